/*
 * Signs in, then opens the private chat and the contact card for user 10002 directly, and checks a
 * sent message both in the store's privateMessages and on screen.
 */
package com.welvaza.view.options.im;

import static cn.raltero.uhome.ScreenKit.*;

import android.content.Intent;

import com.welvaza.view.options.im.ui.ContactDetailActivity;
import com.welvaza.view.options.im.ui.TextConversationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A private conversation with a neighbour (as a post's chat button opens it) and the neighbour's card. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void messageIsSentToTheNeighbour() {
        // extra_data1 carries the other user's id and common_title the name shown as the title.
        TextConversationActivity chat = start(TextConversationActivity.class,
                intent("extra_data1", "10002", "common_title", "李四"));
        type(chat, "content_et", "你好，明天一起拼车吗");
        tap(view(chat, "send_content"));
        // Exactly one stored message with this text is expected, so a doubled send fails here.
        waitFor(() -> server.Backend.store().where("privateMessages", "content", "你好，明天一起拼车吗").size() == 1);
        waitForText(chat, "你好，明天一起拼车吗");
    }

    @Test
    public void contactCardShowsTheNeighbour() {
        ContactDetailActivity card = start(ContactDetailActivity.class, intent("contactID", "10002"));
        waitForText(card, "李四");
    }
}
