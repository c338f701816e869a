/*
 * Tests the topic square, a topic's detail, choosing a topic and publishing a reply, all against
 * the Backend store. A reply is stored as a post whose linkUrl holds the topic id. publishedTo
 * seeds such a post before a detail screen opens, and replies reads them back, so these two
 * helpers tie the screens to the store. The chooser hands back the chosen item in its result
 * intent, which the publish test delivers to the form by hand.
 */
package com.welvaza.view.social.module.topic;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import cn.raltero.uhome.R;
import com.google.gson.JsonObject;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;
import com.welvaza.view.social.module.topic.activity.ChooseTopicListActivity;
import com.welvaza.view.social.module.topic.activity.PublishTopicActivity;
import com.welvaza.view.social.module.topic.activity.TopicDetailActivity;
import com.welvaza.view.social.module.topic.activity.TopicListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 话题: the square, a topic with its replies, choosing a topic and publishing to it. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void topicSquareListsTopics() {
        TopicListActivity screen = start(TopicListActivity.class, new Intent("com.ganglian.uhome.action.TALK_LIST"));
        waitForText(screen, "晒晒我家的阳台花园");
        waitForText(screen, "小区停车难怎么办");
    }

    @Test
    public void topicDetailShowsTopicAndReplies() {
        // Stored before the screen starts, so the detail's first load already includes the reply.
        publishedTo("702", "建议错峰停车");
        TopicDetailActivity screen = start(TopicDetailActivity.class,
                new Intent("com.ganglian.uhome.action.TOPIC_DETAIL").putExtra("topic_id", "702"));
        waitForText(screen, "小区停车难怎么办");
        waitForText(screen, "建议错峰停车");
    }

    @Test
    public void imageTopicDetailShowsItsReplies() {
        publishedTo("701", "阳台上的三角梅开了");
        TopicDetailActivity screen = start(TopicDetailActivity.class,
                new Intent("com.ganglian.uhome.action.TOPIC_DETAIL").putExtra("topic_id", "701"));
        waitForText(screen, "阳台上的三角梅开了");
    }

    @Test
    public void choosingATopicHandsItBack() {
        ChooseTopicListActivity screen = start(ChooseTopicListActivity.class, new Intent());
        waitForText(screen, "小区停车难怎么办");
        tap(withText(screen, "小区停车难怎么办"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The chooser returns the whole list item under the topic_id extra, not a bare id; its
        // objId is the topic's id.
        TalkSquareItemInfo item = (TalkSquareItemInfo) shadowOf(screen).getResultIntent().getSerializableExtra("topic_id");
        assertEquals("702", item.objId);
    }

    @Test
    public void publishesToTheChosenTopic() {
        PublishTopicActivity screen = start(PublishTopicActivity.class, new Intent("com.ganglian.uhome.action.PUBLISH_TOPIC"));
        tap(view(screen, "topic_name"));
        Intent choose = nextStarted(screen);
        // The chooser runs from the intent the form sent, and its result is delivered back by
        // hand, because Robolectric routes no results between screens.
        ChooseTopicListActivity chooser = start(ChooseTopicListActivity.class, choose);
        waitForText(chooser, "小区停车难怎么办");
        tap(withText(chooser, "小区停车难怎么办"));
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // Lets the form show the chosen topic before the description is typed.
        settle();
        type(screen, "topic_desc_et", "地下车库晚上还有空位");
        ((CheckBox) screen.findViewById(R.id.release_agree)).setChecked(true);
        tap(view(screen, "RButton"));
        // The reply is saved asynchronously, so the test polls until topic 702 has any reply
        // before reading the first one.
        waitFor(() -> !replies("702").isEmpty());
        assertEquals("地下车库晚上还有空位", replies("702").get(0).get("content").getAsString());
    }

    @Test
    public void publishingWithoutATopicAsksForOne() throws InterruptedException {
        // Counted before the screen opens, so only posts this test makes could change the count.
        int posts = server.Backend.store().list("posts").size();
        PublishTopicActivity screen = start(PublishTopicActivity.class, new Intent("com.ganglian.uhome.action.PUBLISH_TOPIC"));
        Thread.sleep(1100); // ToastUtil and ClickThrottle let one toast/tap through a second (wall clock)
        tap(view(screen, "RButton"));
        waitForToast("请选择话题");
        assertEquals(posts, server.Backend.store().list("posts").size());
    }

    @Test
    public void anImageTopicPostsThePicturePickedFromTheAlbum() throws Exception {
        TopicDetailActivity topic = start(TopicDetailActivity.class,
                new Intent("com.ganglian.uhome.action.TOPIC_DETAIL").putExtra("topic_id", "701"));
        waitForText(topic, "晒晒我家的阳台花园");
        tap(view(topic, "join_topic"));
        // The album entry starts a picker for a result. The test answers it with a temp file path,
        // and the topic screen then starts the post form for a result.
        tap(inPopup("album_tv"));
        // Writes the decoded bytes to a temp .png so the picker's answer carries a real file path.
        java.io.File photo = java.io.File.createTempFile("balcony", ".png");
        java.nio.file.Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        shadowOf(topic).receiveResult(shadowOf(topic).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_iv_list", new java.util.ArrayList<>(List.of(photo.getPath()))));
        settle();
        // Once the picture arrives, the topic screen starts the post form; that intent is taken
        // from the result queue and run.
        Activity add = follow(shadowOf(topic).getNextStartedActivityForResult().intent);
        type(add, "quiz_desc_et", "阳台上的三角梅开了");
        ((CheckBox) view(add, "release_agree")).setChecked(true);
        tap(view(add, "RButton"));
        waitFor(() -> !server.Backend.store().where("posts", "content", "阳台上的三角梅开了").isEmpty());
        JsonObject post = server.Backend.store().where("posts", "content", "阳台上的三角梅开了").get(0);
        // linkUrl ties the new post to topic 701, the same field replies() filters on.
        assertEquals("701", post.get("linkUrl").getAsString());
        // quizPic containing upload/ shows the picture was uploaded. The whole post is the failure
        // message.
        assertTrue(post.toString(), post.get("quizPic").getAsString().contains("upload/"));
    }

    /** A reply another resident published to the topic (stored as the app's saveQuiz stores it). */
    static void publishedTo(String topicId, String content) {
        // The fields match what the app's own save writes: linkUrl carries the topic id and
        // objType is 1. The id is fixed at 990001, so every call adds a post with that same id.
        JsonObject post = new JsonObject();
        post.addProperty("id", 990001);
        post.addProperty("userId", "10002");
        post.addProperty("content", content);
        post.addProperty("linkUrl", topicId);
        post.addProperty("objType", "1");
        // The current time in epoch milliseconds.
        post.addProperty("time", System.currentTimeMillis());
        server.Backend.store().add("posts", post);
    }

    static List<JsonObject> replies(String topicId) {
        // Every post whose linkUrl equals the topic id, which is how replies are tied to their
        // topic.
        return server.Backend.store().where("posts", "linkUrl", topicId);
    }
}
