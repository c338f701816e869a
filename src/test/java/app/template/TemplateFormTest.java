package app.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.http.HttpStackTest.Outcome;
import app.core.http.RequestFactory;
import app.order.api.OrderApiRequest;
import app.service.order.ServiceOrderParser;
import app.template.serial.JsonListParser;
import cn.raltero.uhome.SmsSignIn;
import cn.raltero.uhome.TestServer;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataA;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.AttrValueD;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Work-order form templates: fetched as the submit screen does, parsed into the fields the template views show. */
@RunWith(RobolectricTestRunner.class)
public class TemplateFormTest {

    @Test
    @SuppressWarnings("unchecked")
    public void serviceFormFromTheBackendBecomesTemplateFields() throws Exception {
        TestServer.start();
        Outcome<Object> out = new Outcome<>();
        JSONObject body = new JSONObject().put("communityId", "1001").put("templateInstId", "T1");
        RequestFactory.createRequestNoExtra(out, ServiceOrderParser.getInstance(),
                OrderApiRequest.serviceFormListRequest, body.toString());
        SmsSignIn.waitFor(() -> out.kind != null);
        assertEquals("data", out.kind);
        List<TemplateViewInfo> fields = (List<TemplateViewInfo>) out.data;
        assertEquals(2, fields.size());
        TemplateViewInfo text = fields.get(0);
        assertEquals("text", text.widgetType);
        assertEquals("问题描述", text.title);
        assertTrue(text.required && text.writable);
        assertEquals(100, text.requestCode);
        assertEquals(101, fields.get(1).requestCode);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void valuesAndOptionsTakeTheClassOfTheirWidget() throws Exception {
        JSONArray forms = new JSONArray()
                .put(new JSONObject().put("widgetType", "checkbox").put("attrValue", "3,5")
                        .put("initData", new JSONArray().put(new JSONObject().put("id", "3").put("value", "漏水").put("isDefault", true))))
                .put(new JSONObject().put("widgetType", "text").put("attrValue", "  门锁坏了 "))
                .put(new JSONObject().put("widgetType", "radio").put("initData", new JSONObject().put("id", "1")))
                .put("not a field")
                .put(new JSONObject().put("widgetType", "photo").put("attrValue", new JSONArray().put("p1").put("p2")));
        ArrayList<TemplateViewInfo> fields = JsonListParser.parseList(forms);
        assertEquals(4, fields.size());

        assertEquals(Arrays.asList("3", "5"), ((AttrValueD) fields.get(0).attrValue).ids);
        InitDataA option = ((List<InitDataA>) fields.get(0).initData).get(0);
        assertEquals("漏水", option.value);
        assertTrue(option.isDefault);
        assertTrue("readable by default", fields.get(0).readable);
        assertFalse(fields.get(0).required);

        assertEquals("门锁坏了", ((AttrValueA) fields.get(1).attrValue).id);
        assertNull("a list widget's options must be an array", fields.get(2).initData);
        assertEquals(Arrays.asList("p1", "p2"), ((AttrValueD) fields.get(3).attrValue).ids);
        assertEquals(0, JsonListParser.parseList(null).size());
    }
}
