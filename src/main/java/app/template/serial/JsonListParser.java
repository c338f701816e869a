/*
 * Turns a JSON array of template field descriptions into TemplateViewInfo objects, and turns
 * filled-in CommonInputDataInfo values back into a JSON array for submission. parseList walks the
 * array and hands each object to parse. parse reads the scalar keys with defaults, then resolves
 * attrValue and initData through parseValue and parseInitData. Those two pick a target class by
 * widgetType from three static tables filled once in the static initializer, and Gson builds the
 * objects. A JsonSyntaxException inside one field is logged and leaves only that part null, so the
 * rest of the list still parses.
 */
package app.template.serial;

import android.text.TextUtils;

import com.framework.template.model.CommonInputDataInfo;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataA;
import com.framework.template.model.init.InitDataB;
import com.framework.template.model.init.InitDataD;
import com.framework.template.model.init.InitDataE;
import com.framework.template.model.init.InitDataF;
import com.framework.template.model.init.InitDataG;
import com.framework.template.model.init.InitDataH;
import com.framework.template.model.init.InitDataI;
import com.framework.template.model.init.InitDataJ;
import com.framework.template.model.init.InitDataK;
import com.framework.template.model.init.InitDataM;
import com.framework.template.model.init.InitDataN;
import com.framework.template.model.init.InitDataP;
import com.framework.template.model.init.InitDataQ;
import com.framework.template.model.init.InitDataR;
import com.framework.template.model.init.InitDataT;
import com.framework.template.model.init.InitDataU;
import com.framework.template.model.init.InitDataV;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.AttrValueB;
import com.framework.template.model.value.AttrValueC;
import com.framework.template.model.value.AttrValueD;
import com.framework.template.model.value.AttrValueE;
import com.framework.template.model.value.AttrValueF;
import com.framework.template.model.value.AttrValueG;
import com.framework.template.model.value.AttrValueH;
import com.framework.template.model.value.AttrValueI;
import com.framework.template.model.value.AttrValueJ;
import com.framework.template.model.value.AttrValueK;
import com.framework.template.model.value.AttrValueL;
import com.framework.template.model.value.AttrValueM;
import com.framework.template.model.value.AttrValueN;
import com.framework.template.model.value.AttrValueO;
import com.framework.template.model.value.AttrValueP;
import com.framework.template.model.value.AttrValueR;
import com.framework.template.model.value.AttrValueS;
import com.framework.template.model.value.AttrValueT;
import com.framework.template.model.value.AttrValueU;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板字段列表的解析与提交值的组装。
 * <p>
 * Each element of the list is one field: the keys are the names of TemplateViewInfo's fields
 * (seq, widgetType, title, markedWords, attrValueType, expressCode, readable, writable, required,
 * disGroupId, attrCode, attrInstId, contentLengthLimit), plus attrValue and initData, whose shape
 * depends on widgetType: attrValue is the object (or plain text) of the AttrValue class that the
 * widget's view reads, initData the object or array of its InitData class. Field names inside
 * them are those of the classes. Plain text for a list-valued attrValue (photos, checkboxes) is
 * a comma-separated id list.
 */
public class JsonListParser {

    /**
     * Shared by every parse call; one Gson instance can be reused across calls and threads.
     */
    private static final Gson GSON = new Gson();

    /** widgetType -> attrValue class; widgets not listed take AttrValueA (plain text / id + value) */
    private static final Map<String, Class<?>> VALUE_TYPES = new HashMap<>();
    /** widgetType -> initData element class */
    private static final Map<String, Class<?>> INIT_TYPES = new HashMap<>();
    /** widgetTypes whose initData is a list of INIT_TYPES elements */
    private static final List<String> INIT_LISTS = new ArrayList<>();

    static {
        // Each call maps every listed widgetType to one class; because put overwrites, a
        // widgetType listed twice would keep the later class.
        value(AttrValueD.class, "checkbox", "photo", "camera", "album", "signature");
        value(AttrValueB.class, "community_location", "problem_class", "radiohouse");
        value(AttrValueC.class, "handler_radio");
        value(AttrValueE.class, "handler_checkbox");
        value(AttrValueF.class, "evaluate_reply");
        value(AttrValueG.class, "homeservices");
        value(AttrValueH.class, "patrolInstId", "device_control");
        value(AttrValueI.class, "resource_radio");
        value(AttrValueJ.class, "file");
        value(AttrValueK.class, "radio_checkbox");
        value(AttrValueL.class, "fitting");
        value(AttrValueM.class, "paidService");
        value(AttrValueN.class, "scoreService");
        value(AttrValueO.class, "reviewScoreService");
        value(AttrValueP.class, "notify");
        value(AttrValueR.class, "positionSelect");
        value(AttrValueS.class, "lnglat");
        value(AttrValueT.class, "equipment_scan");
        value(AttrValueU.class, "contingency_control");

        // initList entries are also recorded in INIT_LISTS, so their initData must be a JSON
        // array, while init entries expect a single object. A widgetType such as checkbox can sit
        // in both VALUE_TYPES and INIT_TYPES because the two tables are looked up independently.
        initList(InitDataA.class, "evaluate", "radio", "enum", "checkbox");
        initList(InitDataB.class, "handler_radio", "handler_checkbox", "notify");
        initList(InitDataE.class, "community_area");
        initList(InitDataF.class, "community_location");
        initList(InitDataG.class, "problem_class");
        initList(InitDataK.class, "leave_application");
        initList(InitDataN.class, "radio_checkbox");
        initList(InitDataP.class, "switch_busi_type");
        initList(InitDataV.class, "patrolInstList");
        init(InitDataD.class, "protocol");
        init(InitDataH.class, "homeservices");
        init(InitDataI.class, "quick_reply", "bad_reply");
        init(InitDataJ.class, "evaluate_reply");
        init(InitDataM.class, "file");
        init(InitDataQ.class, "reviewScoreService");
        init(InitDataR.class, "scoreService");
        init(InitDataT.class, "detail_href", "warehouse_apply_detail");
        init(InitDataU.class, "title");
    }

    private static void value(Class<?> type, String... widgets) {
        for (String widget : widgets) {
            VALUE_TYPES.put(widget, type);
        }
    }

    private static void init(Class<?> type, String... widgets) {
        for (String widget : widgets) {
            INIT_TYPES.put(widget, type);
        }
    }

    /**
     * Registers the class through init, then flags each widgetType as list-shaped; INIT_LISTS is a
     * List, so contains later scans it entry by entry.
     */
    private static void initList(Class<?> type, String... widgets) {
        init(type, widgets);
        for (String widget : widgets) {
            INIT_LISTS.add(widget);
        }
    }

    /**
     * A null array gives an empty list. Each field gets requestCode 100 + its position, so the
     * pages it opens answer to that field alone.
     */
    public static ArrayList<TemplateViewInfo> parseList(JSONArray array) {
        ArrayList<TemplateViewInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        // The index also counts skipped elements, so requestCodes follow array positions: for
        // [object, 5, object] the two fields get 100 and 102.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // Numbers, strings and JSON null in the array are dropped without error.
            if (json == null) {
                continue;
            }
            TemplateViewInfo info = parse(json);
            info.requestCode = 100 + i;
            list.add(info);
        }
        return list;
    }

    public static TemplateViewInfo parse(JSONObject json) {
        TemplateViewInfo info = new TemplateViewInfo();
        // Missing numeric keys become 0 and missing string keys become empty strings. readable
        // defaults to true, while writable and required default to false.
        info.seq = json.optInt("seq");
        info.widgetType = json.optString("widgetType", "");
        info.title = json.optString("title", "");
        info.markedWords = json.optString("markedWords", "");
        info.attrValueType = json.optInt("attrValueType");
        info.expressCode = json.optString("expressCode", "");
        info.readable = json.optBoolean("readable", true);
        info.writable = json.optBoolean("writable", false);
        info.required = json.optBoolean("required", false);
        info.disGroupId = json.optInt("disGroupId");
        info.attrCode = json.optString("attrCode", "");
        info.attrInstId = json.optString("attrInstId", "");
        info.contentLengthLimit = json.optInt("contentLengthLimit");
        // widgetType must be read before these two calls because it selects the classes; an
        // unknown widgetType still gets an AttrValueA value but never initData.
        info.attrValue = parseValue(info.widgetType, json.opt("attrValue"));
        info.initData = parseInitData(info.widgetType, json.opt("initData"));
        return info;
    }

    private static Object parseValue(String widgetType, Object raw) {
        // An absent key and an explicit JSON null both give no value.
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        Class<?> type = VALUE_TYPES.containsKey(widgetType) ? VALUE_TYPES.get(widgetType) : AttrValueA.class;
        // For a JSONArray or JSONObject, toString gives its JSON text; otherwise text is the raw
        // scalar. Whitespace-only input therefore ends as null just below.
        String text = raw.toString().trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Arrays are understood only for AttrValueD, where ["a","b"] becomes ids a and b; an
            // array for any other widget type gives null.
            if (raw instanceof JSONArray) {
                if (type == AttrValueD.class) {
                    JSONArray ids = (JSONArray) raw;
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < ids.length(); i++) {
                        list.add(ids.optString(i));
                    }
                    return new AttrValueD(list);
                }
                return null;
            }
            // A string holding object text, such as {"id":"7"}, is parsed the same way as a real
            // JSON object.
            if (raw instanceof JSONObject || text.startsWith("{")) {
                return GSON.fromJson(text, type);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
        // plain text
        if (type == AttrValueA.class) {
            return new AttrValueA(text);
        }
        if (type == AttrValueD.class) {
            return new AttrValueD(text.split(","));
        }
        // Building {"id": text, "value": text} and passing it to Gson fills whichever of those two
        // field names the target class declares; its other fields keep their defaults.
        JSONObject idValue = new JSONObject();
        try {
            idValue.put("id", text);
            idValue.put("value", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return GSON.fromJson(idValue.toString(), type);
    }

    private static Object parseInitData(String widgetType, Object raw) {
        // A widgetType with no INIT_TYPES entry never gets initData, whatever the JSON holds.
        Class<?> type = INIT_TYPES.get(widgetType);
        if (type == null || raw == null || raw == JSONObject.NULL) {
            return null;
        }
        try {
            // List-shaped widgets need a JSON array, parsed into an ArrayList of the element class
            // through a parameterized type built at run time; an object here gives null.
            if (INIT_LISTS.contains(widgetType)) {
                if (!(raw instanceof JSONArray)) {
                    return null;
                }
                return GSON.fromJson(raw.toString(), TypeToken.getParameterized(ArrayList.class, type).getType());
            }
            // Single-object widgets need a JSON object; an array or string here falls through to
            // the null return.
            if (raw instanceof JSONObject) {
                return GSON.fromJson(raw.toString(), type);
            }
        } catch (JsonSyntaxException e) {
            // After logging, control falls through to the null return below.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 提交值：每项 {attrInstId, attrCode, attrValue, widgetType, dataType}
     */
    public static JSONArray toJsonArray(List<CommonInputDataInfo> infos) {
        // A null list gives an empty array, so the caller always has something to submit.
        JSONArray array = new JSONArray();
        if (infos == null) {
            return array;
        }
        for (CommonInputDataInfo info : infos) {
            JSONObject json = new JSONObject();
            try {
                json.put("attrInstId", info.attrInstId);
                json.put("attrCode", info.attrCode);
                // A null attrValue is sent as an empty string because JSONObject.put with a null
                // value removes the key; other keys whose value is null are left out of the
                // object.
                json.put("attrValue", info.attrValue == null ? "" : info.attrValue);
                json.put("widgetType", info.widgetType);
                json.put("dataType", info.dataType);
            } catch (JSONException e) {
                // A failed put is only logged and the partly filled object is still added, so the
                // array keeps one entry per input.
                e.printStackTrace();
            }
            array.put(json);
        }
        return array;
    }
}
