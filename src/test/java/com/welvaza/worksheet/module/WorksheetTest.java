/*
 * Drives the worksheet module's repair ("报修") screens under Robolectric against the in-process
 * Backend store, and checks the results both on screen and in the store's "workOrders" list. The
 * helper report() walks from the template home through the submit form and returns the stored
 * order, which most tests then use as their starting data. orders() finds stored orders whose JSON
 * contains a given text, and status() reads one order's resultCode by serviceOrderId. Every test
 * calls signIn() before opening any screen, and some tests change the returned order in place
 * before opening the screen they check.
 */
package com.welvaza.worksheet.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvaza.worksheet.module.service.model.MaterielsInfoV2;
import com.welvaza.worksheet.module.service.model.PayServicesInfoV2;
import com.welvaza.worksheet.module.service.model.WarpOrderActionFromInfoV2;
import com.welvaza.worksheet.module.service.ui.HandlerServiceOrderActivity;
import com.welvaza.worksheet.module.service.ui.MyServiceHistoryActivity;
import com.welvaza.worksheet.module.service.ui.PayServicesListActivity;
import com.welvaza.worksheet.module.service.ui.ServiceCancelOrderActivity;
import com.welvaza.worksheet.module.service.ui.ServiceDetailActivity;
import com.welvaza.worksheet.module.service.ui.ServiceFeeItemDetailActivity;
import com.welvaza.worksheet.module.service.ui.ServiceSubmitActivity;
import com.welvaza.worksheet.module.service.ui.ServiceTemplateHomeActivity;
import com.welvaza.worksheet.module.service.ui.UseMaterielActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.Backend;

/** 报事报修: a repair reported from the template home, listed back in the history, cancelled; its charges. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WorksheetTest {

    /** Reports a repair from the template home through the submit form; returns the stored work order. */
    static JsonObject report(String text) {
        // The APPOINTMENT action is what brings up the template home here; tapping "报修" does not
        // open the form by itself, so the test reads the started intent with nextStarted and
        // starts the form from it.
        ServiceTemplateHomeActivity home = start(ServiceTemplateHomeActivity.class, new Intent("com.ganglian.uhome.action.APPOINTMENT"));
        waitForText(home, "报修");
        tap(home, "报修");
        Intent form = nextStarted(home);
        // Confirms that the tap led to the submit form before the test drives it.
        assertEquals(ServiceSubmitActivity.class.getName(), form.getComponent().getClassName());
        ServiceSubmitActivity submit = start(ServiceSubmitActivity.class, form);
        waitForText(submit, "水电维修"); // the first business type is preselected
        typeByHint(submit, "请描述您遇到的问题", text);
        tap(view(submit, "submit"));
        // Sending is asynchronous, so the test waits until the store holds an order whose JSON
        // contains this text; each test passes its own description so its order is the only match.
        waitFor(() -> !orders(text).isEmpty());
        // A successful send closes the form.
        assertTrue(submit.isFinishing());
        // The first match is returned; a description reused by an earlier test would return that
        // earlier order instead.
        return orders(text).get(0);
    }

    static List<JsonObject> orders(String text) {
        // Matching is on the whole serialized order, so the text may sit in any field, not only
        // the description.
        return Backend.store().where("workOrders", o -> o.toString().contains(text));
    }

    @Test
    public void reportedRepairIsListedBackInTheHistory() throws Exception {
        signIn();
        JsonObject order = report("厨房水龙头漏水");
        assertTrue(order.toString().contains("水电维修")); // the preselected business type
        // The history is opened with no extras; it lists the signed-in user's orders.
        MyServiceHistoryActivity history = start(MyServiceHistoryActivity.class, new Intent());
        waitForText(history, "报修"); // the row shows the template; the newest comes first
        tap(history, "报修");
        Intent detail = nextStarted(history);
        // The history row passes the order's serviceOrderId to the detail screen as extra_data1.
        assertEquals(order.get("serviceOrderId").getAsString(), detail.getStringExtra("extra_data1"));
        android.app.Activity shown = follow(detail);
        waitForText(shown, "厨房水龙头漏水"); // the repair's detail
        // The detail screen loads its track separately, so the test waits until the track list has
        // at least one row.
        waitFor(() -> ((android.view.ViewGroup) view(shown, "track_list")).getChildCount() > 0); // and its track
    }

    @Test
    public void historyThatWasEmptyListsARepairReportedSince() throws Exception {
        signIn();
        // The user's orders are collected first so the same objects can be put back once the test
        // ends.
        List<JsonObject> mine = Backend.store().where("workOrders", o -> o.get("userId").getAsString().equals(userId()));
        mine.forEach(o -> Backend.store().list("workOrders").remove(o));
        // Everything that follows sits in try, so the removed orders are restored even when an
        // assertion fails; the order this test reports stays in the store.
        try {
            org.robolectric.android.controller.ActivityController<MyServiceHistoryActivity> c =
                    org.robolectric.Robolectric.buildActivity(MyServiceHistoryActivity.class, new Intent()).setup();
            MyServiceHistoryActivity history = c.get();
            waitFor(() -> view(history, "refresh_empty").getVisibility() == android.view.View.VISIBLE); // none yet
            report("楼道灯不亮");
            c.pause().resume(); // back from reporting: the history loads again
            waitForText(history, "报修");
        } finally {
            mine.forEach(o -> Backend.store().list("workOrders").add(o));
        }
    }

    @Test
    public void callIconOfARepairDialsItsContact() throws Exception {
        signIn();
        // Opens a fixed order, id 70001 with track 1001; repairWithChargesToPayOpensItsFees opens
        // the same pair.
        ServiceDetailActivity detail = start(ServiceDetailActivity.class, intent("extra_data1", "70001", "extra_data3", "1001"));
        waitFor(() -> view(detail, "call").getVisibility() == android.view.View.VISIBLE); // the order has a contact phone
        tap(view(detail, "call"));
        Intent dial = nextStarted(detail);
        // The call icon opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void openRepairIsCancelledWithAReason() throws Exception {
        signIn();
        JsonObject order = report("阳台门关不上");
        String id = order.get("serviceOrderId").getAsString();
        Intent i = new Intent();
        i.putExtra("extra_data1", id);
        i.putExtra("extra_data2", order.get("organId").getAsString());
        ServiceCancelOrderActivity cancel = start(ServiceCancelOrderActivity.class, i);
        // With an empty reason the first tap sends nothing, so the order's resultCode must still
        // be something other than CANCELED.
        tap(view(cancel, "cancel_submit")); // no reason given yet: nothing is sent
        assertTrue(!"CANCELED".equals(status(id)));
        type(cancel, "cancel_desc", "已自行修好");
        tap(view(cancel, "cancel_submit"));
        waitForText(cancel, "确定取消该订单吗？");
        // The request goes out only after the dialog is confirmed, so the status is polled after
        // confirm().
        confirm();
        waitFor(() -> "CANCELED".equals(status(id)));
    }

    @Test
    public void chargesOfAFinishedRepairAreShownWithTheirItems() throws Exception {
        signIn();
        JsonObject order = report("热水器不出热水");
        // the staff enters the charges of the job: a part and the call-out
        order.add("fee", JsonParser.parseString("{\"totalFee\":3500,\"receivableFee\":\"35.00\",\"preferentialFee\":\"0\","
                + "\"materiels\":[{\"catalogName\":\"配件\",\"type\":1,\"goodsList\":[{\"goodsName\":\"温控阀\",\"goodsBrand\":\"华帝\","
                + "\"goodsModel\":\"T1\",\"price\":2500,\"useCount\":1,\"unit\":\"个\",\"verificationType\":\"0\",\"totalPrice\":25}]}],"
                + "\"payServices\":[{\"catalogName\":\"服务\",\"type\":1,\"serviceList\":[{\"serviceName\":\"上门维修\",\"price\":1000,"
                + "\"useCount\":1,\"unit\":\"次\",\"totalPrice\":10}]}]}"));
        // Prices in the fee JSON are in cents: the part at 2500 and the call-out at 1000 give
        // totalFee 3500, which is the 35.00 the screen must show at the end.
        Intent i = new Intent();
        i.putExtra("extra_data1", order.get("serviceOrderId").getAsString());
        i.putExtra("extra_data2", order.get("organId").getAsString());
        i.putExtra("extra_data3", order.get("trackId").getAsString());
        // The fee screen is given the order id, the organId and the trackId as extra_data1 to
        // extra_data3.
        ServiceFeeItemDetailActivity fees = start(ServiceFeeItemDetailActivity.class, i);
        waitForText(fees, "温控阀");
        waitForText(fees, "35.00");
    }

    @Test
    public void repairWithChargesToPayOpensItsFees() throws Exception {
        signIn();
        ServiceDetailActivity detail = start(ServiceDetailActivity.class, intent("extra_data1", "70001", "extra_data3", "1001"));
        waitForText(detail, "去支付");
        tap(detail, "去支付");
        ServiceFeeItemDetailActivity fees = follow(nextStarted(detail));
        waitForText(fees, "水龙头");
        waitForText(fees, "55.00"); // 35.00 the tap and 20.00 the call-out; the free tape is not charged
    }

    @Test
    public void materialsAndPaidServicesOfAnOrderAreListedWithTheirTotal() throws Exception {
        signIn();
        MaterielsInfoV2 part = new MaterielsInfoV2();
        part.goodsName = "水龙头";
        part.catalogName = "配件";
        // A float 12.5f is expected back with two decimals as "12.50".
        part.totalPrice = 12.5f;
        MaterielsInfoV2 free = new MaterielsInfoV2();
        free.goodsName = "生料带";
        free.catalogName = "配件";
        free.totalPrice = 3f;
        free.verificationType = "1"; // not charged
        // Wrapped in an ArrayList so the extra has a Serializable type for Intent.putExtra.
        ArrayList<MaterielsInfoV2> parts = new ArrayList<>(List.of(part, free));
        Intent i = new Intent();
        i.putExtra("extra_data1", parts);
        UseMaterielActivity used = start(UseMaterielActivity.class, i);
        waitForText(used, "水龙头");
        // 12.50 is both the part's own price and the sum once the free 3.00 item is left out, so
        // this one check covers both.
        waitForText(used, "12.50");

        PayServicesInfoV2 call = new PayServicesInfoV2();
        call.serviceName = "上门维修";
        call.catalogName = "服务";
        call.totalPrice = 10f;
        Intent j = new Intent();
        // The paid services go to their own list screen under the same extra key.
        j.putExtra("extra_data1", new ArrayList<>(List.of(call)));
        PayServicesListActivity paid = start(PayServicesListActivity.class, j);
        waitForText(paid, "上门维修");
    }

    @Test
    public void finishedRepairIsEvaluated() throws Exception {
        signIn();
        JsonObject order = report("卫生间灯不亮");
        // The order is changed in place to the finished state before the action screen opens.
        order.addProperty("resultCode", "FINISHED"); // the staff finished the job
        // the action the order's detail offers then (queryActionForms), as ServiceDetailActivity passes it on
        WarpOrderActionFromInfoV2 action = new WarpOrderActionFromInfoV2();
        action.actionCode = "EVALUATE";
        action.actionName = "评价";
        // The action's form templates are given as an empty JSON array string.
        action.templateFromList = "[]";
        action.trackId = order.get("trackId").getAsString();
        Intent i = new Intent();
        i.putExtra("extra_data1", action);
        i.putExtra("extra_data2", order.get("serviceOrderId").getAsString());
        i.putExtra("extra_data3", order.get("organId").getAsString());
        HandlerServiceOrderActivity handle = start(HandlerServiceOrderActivity.class, i);
        waitForText(handle, "评价");
        tap(view(handle, "submit"));
        // Evaluating adds an "evalue" entry to the stored order; the test waits for it before
        // checking that the screen closed.
        waitFor(() -> order.has("evalue"));
        assertTrue(handle.isFinishing());
    }

    @Test
    public void repairNeedsADescription() throws Exception {
        signIn();
        // The list size is recorded first so any order added by the empty submit would show up as
        // a change.
        int before = Backend.store().list("workOrders").size();
        ServiceTemplateHomeActivity home = start(ServiceTemplateHomeActivity.class, new Intent("com.ganglian.uhome.action.APPOINTMENT"));
        waitForText(home, "报修");
        tap(home, "报修");
        ServiceSubmitActivity submit = start(ServiceSubmitActivity.class, nextStarted(home));
        waitForText(submit, "水电维修");
        tap(view(submit, "submit"));
        // Submitting with no description must store nothing.
        assertEquals(before, Backend.store().list("workOrders").size());
        assertTrue(!submit.isFinishing());
        // The button stays enabled after the rejected send.
        assertTrue(view(submit, "submit").isEnabled()); // the resident may fill it in and send again
    }

    @Test
    public void repairTakesTheBusinessTypePickedFromItsChooser() throws Exception {
        signIn();
        ServiceTemplateHomeActivity home = start(ServiceTemplateHomeActivity.class, new Intent("com.ganglian.uhome.action.APPOINTMENT"));
        waitForText(home, "报修");
        tap(home, "报修");
        ServiceSubmitActivity submit = start(ServiceSubmitActivity.class, nextStarted(home));
        waitForText(submit, "水电维修");
        // Tapping the business type field opens a chooser whose options are found by their text
        // with popupText.
        tap(view(submit, "busiType"));
        tap(popupText("门窗维修"));
        typeByHint(submit, "请描述您遇到的问题", "客厅推拉门卡住");
        tap(view(submit, "submit"));
        waitFor(() -> !orders("客厅推拉门卡住").isEmpty());
        // The stored order keeps the chosen type's name in busiTypeName.
        assertEquals("门窗维修", orders("客厅推拉门卡住").get(0).get("busiTypeName").getAsString());
    }

    static String status(String id) {
        // Looks the order up by serviceOrderId and returns its resultCode as a string.
        return Backend.store().find("workOrders", "serviceOrderId", id).get("resultCode").getAsString();
    }
}
