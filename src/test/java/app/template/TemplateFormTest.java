/*
 * Covers three layers of the work-order form: a form list requested through RequestFactory and
 * parsed by the order parser, JsonListParser turning raw JSON entries into typed TemplateViewInfo
 * fields, and the field views that open a popup or another page when tapped. The view tests build
 * field data with field() and option(), place each view in an Activity with shown(), and drive it
 * with tap, withText and popupText; a pick is written back into the same TemplateViewInfo the test
 * holds.
 */
package app.template;

import static cn.raltero.uhome.ScreenKit.popupText;
import static cn.raltero.uhome.ScreenKit.tap;
import static cn.raltero.uhome.ScreenKit.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.core.http.HttpStackTest.Outcome;
import app.core.http.RequestFactory;
import app.order.api.OrderApiRequest;
import app.service.order.ServiceOrderParser;
import app.template.serial.JsonListParser;
import app.template.view2.EvaluateReasonView;
import app.template.view2.LeaveApplicationFieldView;
import app.template.view2.RadioSelectView;
import app.template.view2.RemarkInputView;
import app.template.view2.ScoreView;
import cn.raltero.uhome.SmsSignIn;
import cn.raltero.uhome.TestServer;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataA;
import com.framework.template.model.init.InitDataI;
import com.framework.template.model.init.InitDataJ;
import com.framework.template.model.init.InitDataK;
import com.framework.template.model.init.InitDataR;
import com.framework.template.model.score.UserScoreItem;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.AttrValueD;
import com.framework.template.model.value.AttrValueF;
import com.framework.template.model.value.AttrValueN;
import com.welvaza.worksheet.module.service.base.DefaultGoPage;
import com.welvaza.worksheet.module.service.base.DefaultTemplateStyle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Work-order form templates: fetched as the submit screen does, parsed into the fields the template views show, and those views as a user fills them in. */
@RunWith(RobolectricTestRunner.class)
public class TemplateFormTest {

    @Test
    @SuppressWarnings("unchecked")
    public void serviceFormFromTheBackendBecomesTemplateFields() throws Exception {
        // Started here only, as this is the one test in the class that goes to the server.
        TestServer.start();
        Outcome<Object> out = new Outcome<>();
        // The body names the community and template instance whose form the server returns.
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
        // Request codes are handed out in list order starting at 100, so the second field gets
        // 101.
        assertEquals(100, text.requestCode);
        assertEquals(101, fields.get(1).requestCode);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void valuesAndOptionsTakeTheClassOfTheirWidget() throws Exception {
        // Five entries go in: the plain string is not an object and is skipped, leaving checkbox,
        // text, radio and photo at indexes 0 to 3.
        JSONArray forms = new JSONArray()
                .put(new JSONObject().put("widgetType", "checkbox").put("attrValue", "3,5")
                        .put("initData", new JSONArray().put(new JSONObject().put("id", "3").put("value", "漏水").put("isDefault", true))))
                .put(new JSONObject().put("widgetType", "text").put("attrValue", "  门锁坏了 "))
                .put(new JSONObject().put("widgetType", "radio").put("initData", new JSONObject().put("id", "1")))
                .put("not a field")
                .put(new JSONObject().put("widgetType", "photo").put("attrValue", new JSONArray().put("p1").put("p2")));
        ArrayList<TemplateViewInfo> fields = JsonListParser.parseList(forms);
        assertEquals(4, fields.size());

        // A comma-separated checkbox value is split into ids, e.g. "3,5" becomes ["3", "5"].
        assertEquals(Arrays.asList("3", "5"), ((AttrValueD) fields.get(0).attrValue).ids);
        InitDataA option = ((List<InitDataA>) fields.get(0).initData).get(0);
        assertEquals("漏水", option.value);
        assertTrue(option.isDefault);
        // Nothing in the entry sets readable or required, so these show the parser's defaults.
        assertTrue("readable by default", fields.get(0).readable);
        assertFalse(fields.get(0).required);

        // Surrounding spaces are trimmed from a text value before it becomes the id.
        assertEquals("门锁坏了", ((AttrValueA) fields.get(1).attrValue).id);
        assertNull("a list widget's options must be an array", fields.get(2).initData);
        // A JSON array value yields the same list class as the split string above.
        assertEquals(Arrays.asList("p1", "p2"), ((AttrValueD) fields.get(3).attrValue).ids);
        // A null input gives an empty list rather than null.
        assertEquals(0, JsonListParser.parseList(null).size());
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets its own resumed Activity
     * to host its view.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    /** A writable field's data, as the form hands it to its view. */
    private static TemplateViewInfo field(String title, Object initData, Object value) {
        TemplateViewInfo info = new TemplateViewInfo();
        info.title = title;
        info.markedWords = "请选择";
        info.readable = info.writable = true;
        info.initData = initData;
        info.attrValue = value;
        return info;
    }

    private static InitDataA option(String id, String value) {
        InitDataA option = new InitDataA();
        option.id = id;
        option.value = value;
        return option;
    }

    /** Puts the field's view on the screen in the work-order form's style. */
    private <T extends View> T shown(T field) {
        // Setting the view as the Activity's content puts it in a window, which taps and anchored
        // popups need.
        screen.setContentView(field);
        return field;
    }

    private DefaultTemplateStyle style() {
        return new DefaultTemplateStyle(screen, new DefaultGoPage());
    }

    @Test
    public void radioFieldOpensItsOptionsAndTakesThePickedOne() {
        // The current value matches option 1, so the view first shows its label, and tapping that
        // label opens the option popup.
        TemplateViewInfo info = field("故障类型", new ArrayList<>(Arrays.asList(option("1", "漏水"), option("2", "堵塞"))),
                new AttrValueA("1", "漏水"));
        RadioSelectView radio = shown(new RadioSelectView(screen, style(), info));
        tap(withText(radio, "漏水"));
        tap(popupText("堵塞"));
        // Picking the second option replaces the value with that option's id, "2".
        assertEquals("2", ((AttrValueA) info.attrValue).id);
        // No assertion wraps this lookup; finding the new label in the view serves as the check
        // that the display followed the pick.
        withText(radio, "堵塞");
    }

    @Test
    public void leaveFieldOpensTheLeavesToChooseFrom() {
        InitDataK leave = new InitDataK();
        leave.leave_id = "L2";
        leave.leave_type_name = "病假";
        // The starting value is a leave not in the option list, yet its label is shown; picking
        // the listed leave copies its leave_id into the value.
        TemplateViewInfo info = field("请假申请", new ArrayList<>(Arrays.asList(leave)), new AttrValueA("L1", "年假"));
        LeaveApplicationFieldView view = shown(new LeaveApplicationFieldView(screen, style(), info));
        tap(withText(view, "年假"));
        tap(popupText("病假"));
        assertEquals("L2", ((AttrValueA) info.attrValue).id);
    }

    @Test
    public void lowEvaluationOffersItsQuickReplies() {
        InitDataJ init = new InitDataJ();
        // With the lowest option marked default the evaluation counts as low, which is when the
        // view offers quick replies under the reason label.
        init.evaluates = new ArrayList<>(Arrays.asList(option("1", "很差"), option("2", "一般"), option("3", "满意")));
        init.evaluates.get(0).isDefault = true;
        init.messages = new ArrayList<>(Arrays.asList("上门太慢"));
        TemplateViewInfo info = field("回访评价", init, null);
        EvaluateReasonView view = shown(new EvaluateReasonView(screen, style(), info));
        tap(withText(view, "差评原因"));
        tap(popupText("上门太慢"));
        // The picked reply reaches info.attrValue only when the view's input is collected, so this
        // call is made for that side effect.
        view.getInputDataForSave();
        assertEquals("上门太慢", ((AttrValueF) info.attrValue).message);
    }

    @Test
    public void remarkOffersItsQuickReplies() {
        InitDataI init = new InitDataI();
        init.messages = new ArrayList<>(Arrays.asList("师傅未按时上门"));
        RemarkInputView view = shown(new RemarkInputView(screen, style(), field("差评原因", init, null)));
        tap(withText(view, "差评原因"));
        tap(popupText("师傅未按时上门"));
        // Here the collected input is returned directly rather than written into the field data.
        assertEquals("师傅未按时上门", view.getInputDataForSave());
    }

    @Test
    public void scoreWithNoSavedScoresOpensWithTheStaffToScore() {
        InitDataR init = new InitDataR();
        init.showScore = "0";
        init.userScoreItems = new ArrayList<>();
        for (String name : new String[] {"张师傅", "李师傅"}) {
            UserScoreItem staff = new UserScoreItem();
            staff.userId = name;
            staff.userName = name;
            init.userScoreItems.add(staff);
        }
        AttrValueN saved = new AttrValueN();
        // An empty saved list is what makes the label read zero selected.
        saved.userScoreItems = new ArrayList<>();
        // Both page hooks record the item they receive, so the check holds whichever page the view
        // opens for this showScore value.
        InitDataR[] opened = new InitDataR[1];
        DefaultTemplateStyle style = new DefaultTemplateStyle(screen, new DefaultGoPage() {
            @Override
            public void goIntoAssignScoreActivity(Activity activity, boolean canEdit, InitDataR item, int requestCode) {
                opened[0] = item;
            }

            @Override
            public void goIntoSelectScoreActivity(Activity activity, boolean canEdit, InitDataR item, int requestCode) {
                opened[0] = item;
            }
        });
        ScoreView view = shown(new ScoreView(screen, style, field("人员打分", init, saved)));
        tap(withText(view, "已选0项"));
        // The opened page is handed both configured staff, not the empty saved list.
        assertEquals(2, opened[0].userScoreItems.size());
    }
}
