package com.welvaza.view.must.message;

import static cn.raltero.uhome.ScreenKit.*;
import static com.welvaza.view.must.message.MessagesTest.openGroup;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seed's messages: each kind of the message center lists its own, and what a message points at opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // room for every group row of the center
public class MessageSeedTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void eachKindListsItsMessages() throws Exception {
        Activity comments = openGroup("李四回复我：算我一个", "com.ganglian.uhome.action.PRAISE_COMMENT_LIST");
        waitForText(comments, "我家有，下午来拿吧");
        waitForText(comments, "算我一个");
        Activity acts = openGroup("幸运大转盘每人可免费抽奖3次", "com.ganglian.uhome.action.ACT_MANAGE_NOTICE_LIST");
        waitForText(acts, "端午包粽子");
        waitForText(acts, "幸运大转盘");
        Activity shop = openGroup("快洁洗衣满50减10", "com.ganglian.uhome.action.SHOP_MALL_MESSAGE_LIST");
        waitForText(shop, "阳光面馆开店啦");
        waitForText(shop, "快洁洗衣开店啦");
        // the neighbours' broadcasts (RADIOTAG, business type 3): the center's row hands the list its group (no menu can)
        Activity radio = openGroup("周末一起去跑步吗？", "com.ganglian.uhome.action.NEIGHBOR_NOTICE");
        waitForText(radio, "谁家有梯子可以借用一下？");
        waitForText(radio, "周末一起去跑步吗？");
    }

    @Test
    public void systemMessagesOpenTheApplicationTheParcelAndThePrizeRecord() throws Exception {
        Activity system = openGroup("快递到了", "com.ganglian.uhome.action.SYSTEM_MESSAGE");
        tap(system, "住户认证申请");
        Intent check = nextStarted(system);
        assertEquals("com.ganglian.uhome.action.HOUSE_APPLY_CHECK", check.getAction());
        assertEquals("9101", check.getStringExtra("apply_id"));
        tap(system, "快递已寄出");
        assertEquals(3102, nextStarted(system).getIntExtra("extra_data1", 0)); // the parcel sent (type 100600)
        tap(system, "中奖通知");
        Activity notice = follow(nextStarted(system));
        waitForText(notice, "恭喜您在端午抽奖中获奖");
        tap(view(notice, "go_accept_prize"));
        Activity record = follow(nextStarted(notice));
        waitForText(record, "10积分");
    }
}
