package com.welvaza.view.must.message;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvaza.view.must.home.MainActivity;
import com.welvaza.view.must.message.ui.MessageCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message center lists what the server sent the resident; each group opens its own list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    private static int sent;

    /** A message the server holds for the seed resident (getMsgV3 hands it out), newer than any before it. */
    private static void send(String group, String title, String text, String from) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", "m" + System.nanoTime());
        m.addProperty("userid", "10001");
        m.addProperty("groupid", group);
        m.addProperty("title", title);
        m.addProperty("message", text);
        m.addProperty("sender", "李四");
        m.addProperty("sendUserId", from);
        m.addProperty("type", "1");
        // the app keeps minutes ("yyyy-MM-dd HH:mm") and shows each group's newest message
        m.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new java.util.Date(System.currentTimeMillis() + 60000L * ++sent)));
        server.Backend.store().add("messages", m);
    }

    private static MessageCenterActivity center() {
        return start(MessageCenterActivity.class, new Intent("com.ganglian.uhome.action.MSG_CENTER"));
    }

    /** Opens the message center, taps the group row showing this text and starts the list it opens. */
    static Activity openGroup(String row, String action) throws Exception {
        MessageCenterActivity center = center();
        waitForText(center, row);
        tap(center, row);
        Intent list = nextStarted(center);
        assertEquals(action, list.getAction());
        return follow(list);
    }

    @Test
    public void systemMessageOpensTheSystemList() throws Exception {
        send("SYSTEM|10001", "房屋认证已通过", "您的房屋认证已通过审核", "0");
        Activity system = openGroup("房屋认证已通过", "com.ganglian.uhome.action.SYSTEM_MESSAGE");
        waitForText(system, "您的房屋认证已通过审核");
    }

    @Test
    public void commentOpensThePraiseAndCommentList() throws Exception {
        send("COMMENT|10001", "评论", "楼主说得对", "10002");
        Activity comments = openGroup("李四回复我：楼主说得对", "com.ganglian.uhome.action.PRAISE_COMMENT_LIST");
        waitForText(comments, "楼主说得对");
    }

    @Test
    public void activityNoticeOpensTheNoticeList() throws Exception {
        send("ACTIVITYTAG", "端午活动报名", "端午节包粽子活动报名中", "20001");
        Activity notices = openGroup("端午节包粽子活动报名中", "com.ganglian.uhome.action.ACT_MANAGE_NOTICE_LIST");
        waitForText(notices, "端午活动报名");
    }

    @Test
    public void shopNoticeOpensTheShopMessages() throws Exception {
        send("SEGI_OPEN_NOTICE_GROUP", "便利店开业", "社区便利店今日开业", "30001");
        Activity shop = openGroup("社区便利店今日开业", "com.ganglian.uhome.action.SHOP_MALL_MESSAGE_LIST");
        waitForText(shop, "便利店开业");
    }

    @Test
    public void openingAGroupMarksItsMessagesRead() {
        send("LIKE|10001", "赞", "赞了你的话题", "10002");
        send("LIKE|10001", "赞", "也赞了你的话题", "10002");
        MessageCenterActivity center = center();
        waitForText(center, "李四也赞了你的话题");
        int likes = server.Backend.store().where("messages", "groupid", "LIKE|10001").size(); // the seed's and these two
        assertEquals(String.valueOf(likes), unread(center, "李四也赞了你的话题").getText().toString());
        tap(center, "李四也赞了你的话题");
        nextStarted(center);
        waitFor(() -> unread(center, "李四也赞了你的话题").getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void messageTabOpensAGroupAndMarksItRead() throws Exception {
        Activity main = mainScreen(3); // 消息 (MessageCenterFragment)
        waitForText(main, "系统消息");
        assertEquals(android.view.View.VISIBLE, unread(main, "系统消息").getVisibility());
        tap(main, "系统消息");
        assertEquals("com.ganglian.uhome.action.SYSTEM_MESSAGE", nextStarted(main).getAction());
        // marking the group read is the handler's local action (TYPE_3): sent as a network request it never ran
        waitFor(() -> unread(main, "系统消息").getVisibility() != android.view.View.VISIBLE);
    }

    /** The unread badge of the group row showing this text. */
    private static android.widget.TextView unread(Activity center, String rowText) {
        android.view.View row = withText(center, rowText);
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (android.view.View) row.getParent();
        }
        return row.findViewById(id("tv_unread_count"));
    }

    @Test
    public void otherResidentsGroupsAreNotShown() {
        send("SYSTEM|10002", "别人的通知", "不该看到", "0");
        send("SYSTEM|10001", "自己的通知", "看得到", "0");
        MessageCenterActivity center = center();
        waitForText(center, "自己的通知");
        assertEquals(false, shown(center).contains("别人的通知"));
    }

    @Test
    public void propertyServiceNumberOpensItsMessages() throws Exception {
        // the main screen asks for the community's service number (the property's message group)
        start(MainActivity.class, new Intent("com.ganglian.uhome.action.MAIN"));
        send("fixedGroup1001", "停水通知", "6月20日停水检修", "20001");
        Activity property = openGroup("阳光花园物业服务中心", "com.ganglian.uhome.action.PROPERTY_PUBLIC");
        waitForText(property, "6月20日停水检修");
    }
}
