/*
 * Opens the prize notice through its action with topic and id extras, then checks the action and
 * record id of the Intent its accept button fires.
 */
package com.welvaza.view.options.lottery;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welvaza.view.options.lottery.ui.WinningNoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A prize notice (opened from the message box) shows the prize and leads to the winning record. */
@RunWith(RobolectricTestRunner.class)
public class WinningNoticeTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void prizeNoticeLeadsToTheWinningRecord() {
        // extra_data1 gives the push topic and extra_data2 the notice id 8101 that the screen
        // loads.
        WinningNoticeActivity notice = start(WinningNoticeActivity.class, new Intent("com.ganglian.uhome.action.WINNING_NOTICE_INFO")
                .putExtra("extra_data1", "C_PUSH_NOTICE_PRIZE_TOPIC").putExtra("extra_data2", "8101"));
        waitForText(notice, "恭喜您在端午抽奖中获奖");
        tap(view(notice, "go_accept_prize"));
        Intent record = nextStarted(notice);
        assertEquals("com.ganglian.uhome.action.WINNING_RECORD_DETAIL", record.getAction());
        // The record opened is 7901, not 8101, so the notice carries the id of its own winning
        // record.
        assertEquals("7901", record.getStringExtra("extra_data1"));
    }
}
