package com.welvaza.view.social;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HSmokeTest {
    static final String[] SCREENS = {
        "com.welvaza.view.activities.module.act.ui.ActDetailActivity",
        "com.welvaza.view.activities.module.act.ui.ActHomePage",
        "com.welvaza.view.activities.module.act.ui.ActListActivity",
        "com.welvaza.view.activities.module.act.ui.AllUserActivity",
        "com.welvaza.view.activities.module.act.ui.CreateActActivity",
        "com.welvaza.view.activities.module.act.ui.EditActActivity",
        "com.welvaza.view.activities.module.record.task.ui.TaskWinningRecordActivity",
        "com.welvaza.view.activities.module.record.task.ui.TaskWinningRecordDetailsActivity",
        "com.welvaza.view.activities.module.record.welratia.ui.WinningRecordActivity",
        "com.welvaza.view.activities.module.record.welratia.ui.WinningRecordDetailsActivity",
        "com.welvaza.view.activities.module.welratia.ui.CommentDetailActivity",
        "com.welvaza.view.activities.module.welratia.ui.LineInvitationActivity",
        "com.welvaza.view.activities.module.welratia.ui.MineJoinActivity",
        "com.welvaza.view.activities.module.welratia.ui.MineUploadActivity",
        "com.welvaza.view.activities.module.welratia.ui.TaskGroupDetailPopWindowActivity",
        "com.welvaza.view.activities.module.welratia.ui.TaskMessagePopWindowActivity",
        "com.welvaza.view.activities.module.welratia.ui.TouchLotteryActivity",
        "com.welvaza.view.activities.module.welratia.ui.UploadActivity",
        "com.welvaza.view.activities.module.welratia.ui.WelraTiaDetailActivity",
        "com.welvaza.view.activities.module.welratia.ui.WelraTiaListActivity",
        "com.welvaza.view.activities.module.welratia.ui.WelraTiaSignDetailActivity",
        "com.welvaza.view.social.module.idle.activity.AddGiftActivity",
        "com.welvaza.view.social.module.idle.activity.AddIdleActivity",
        "com.welvaza.view.social.module.idle.activity.AddRentActivity",
        "com.welvaza.view.social.module.idle.activity.AddSecondHandActivity",
        "com.welvaza.view.social.module.idle.activity.AddSmallBusActivity",
        "com.welvaza.view.social.module.idle.activity.IdleGoodsTypeActivity",
        "com.welvaza.view.social.module.idle.activity.IdleListActivity",
        "com.welvaza.view.social.module.pgc.ui.ChannelDetailActivity",
        "com.welvaza.view.social.module.pgc.ui.PictorialDetailActivity",
        "com.welvaza.view.social.module.topic.activity.ChooseTopicListActivity",
        "com.welvaza.view.social.module.topic.activity.PublishTopicActivity",
        "com.welvaza.view.social.module.topic.activity.TopicDetailActivity",
        "com.welvaza.view.social.module.topic.activity.TopicListActivity",
        "com.welvaza.view.social.module.ugc.ui.AddChatActivity",
        "com.welvaza.view.social.module.ugc.ui.AddHelpActivity",
        "com.welvaza.view.social.module.ugc.ui.AddImageTopicActivity",
        "com.welvaza.view.social.module.ugc.ui.AddQuizActivity",
        "com.welvaza.view.social.module.ugc.ui.HelpTypeActivity",
        "com.welvaza.view.social.module.ugc.ui.PersonalHomePageActivity",
        "com.welvaza.view.social.module.ugc.ui.SharePgcActivity",
        "com.welvaza.view.social.module.ugc.ui.UGCDetailActivity",
        "com.welvaza.view.social.module.ugc.ui.UGCListActivity",
        "com.welvaza.view.social.module.ugc.ui.UgcRecommendCommentsListActivity",
    };

    @Test
    @SuppressWarnings("unchecked")
    public void smoke() throws Exception {
        HTestKit.signIn();
        StringBuilder out = new StringBuilder();
        for (String name : SCREENS) {
            String only = System.getProperty("only");
            if (only != null && !name.contains(only)) continue;
            try {
                Activity a = HTestKit.start((Class<Activity>) Class.forName(name), new Intent());
                out.append("OK   ").append(name).append(" | ").append(HTestKit.texts(a).replace('\n', '/')).append('\n');
            } catch (Throwable t) {
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                StringBuilder st = new StringBuilder();
                for (StackTraceElement e : c.getStackTrace()) {
                    if (e.getClassName().startsWith("com.welvaza") || e.getClassName().startsWith("app.") || e.getClassName().startsWith("com.framework")) {
                        st.append(" @").append(e); if (st.length() > 400) break;
                    }
                }
                out.append("FAIL ").append(name).append(" : ").append(c).append(st).append('\n');
            }
        }
        System.out.println("SMOKE\n" + out);
    }
}
