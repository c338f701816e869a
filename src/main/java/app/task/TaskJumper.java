/*
 * Turns a configured task entry into a screen jump. openTaskTarget reads the entry's module code
 * and business id, picks the first branch whose TaskCodeEnum value matches, builds an Intent and
 * starts it on the given Context. Most branches also set the shared CommonDataStore flag that
 * forces activity sign data to refresh. Tab-style targets are sent to the main action with flags
 * that reuse an existing main screen, plus a tab extra when CommonDataStore reports that tab. It
 * returns true only when startActivity is reached; unmatched codes and any exception show a
 * failure toast and return false.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.localstore.CommonDataStore;

import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.mp.activities.welratia.enums.TaskCodeEnum;
import com.welvaza.mp.activities.welratia.model.TaskDetailInfo;
import com.welvaza.mp.activities.routeimpl.ActJumperImpl;

public class TaskJumper {
    /**
     * 根据任务配置跳转不同的tab和相应的activity
     */
    public static boolean openTaskTarget(Context act, TaskDetailInfo.ChildTaskList target) {
        try {
            Intent intent;
            String modelCode = target.getModuleCode();
            int businessId = target.getBusinessId();
            if (modelCode.equals(TaskCodeEnum.TOPIC_DETAIL.value())) {//话题
                if (businessId > 0) {
                    intent = new Intent(TaskCodeEnum.TOPIC_DETAIL.tagName());
                    intent.putExtra("topic_id", String.valueOf(businessId));
                } else {
                    intent = new Intent("com.ganglian.uhome.action.TALK_LIST");
                }
                // The flag is set before startActivity, so it stays set even if starting the
                // activity then throws.
                CommonDataStore.getInstance().setMustRefreshActSignData(true);
            } else if (modelCode.equals(TaskCodeEnum.ARTICLE_DETAIL.value())) {//图文
                if (businessId > 0) {
                    intent = new Intent(TaskCodeEnum.ARTICLE_DETAIL.tagName());
                    intent.putExtra("entrance_type", "com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL");
                    intent.putExtra("pictorial_id", String.valueOf(businessId));
                    CommonDataStore.getInstance().setMustRefreshActSignData(true);

                } else {
                    // Without an article id this falls back to the discover tab. It is built
                    // exactly like the ENJOY branch and, unlike the article detail case, does not
                    // set the refresh flag.
                    intent = new Intent(TaskCodeEnum.ENJOY.tagName());
                    if (CommonDataStore.getInstance().hasShareTab()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // setAction replaces the action given to the constructor, so the main
                        // screen is what opens. CLEAR_TOP with SINGLE_TOP lets an existing main
                        // screen receive the tab extra instead of being recreated.
                        intent.setAction("com.ganglian.uhome.action.MAIN");
                        intent.putExtra("extra_data1", "TAB_SHARE");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setAction("com.ganglian.uhome.action.MAIN");
                    }
                }

            } else if (modelCode.equals(TaskCodeEnum.MAIN_STATION.value()) && businessId > 0) {//首页
                intent = new Intent(TaskCodeEnum.MAIN_STATION.tagName());
                intent.putExtra("extra_data1", String.valueOf(businessId));
                CommonDataStore.getInstance().setMustRefreshActSignData(true);
            } else if (modelCode.equals(TaskCodeEnum.ACTIVITY_DETAIL.value())) {//活动
                if (businessId > 0) {
                    // The detail jump is delegated to ActJumperImpl and leaves before the shared
                    // startActivity, so this path returns false even though a jump was started.
                    new ActJumperImpl().jump(act, String.valueOf(businessId), true);
                    CommonDataStore.getInstance().setMustRefreshActSignData(true);
                    return false;
                } else {
                    intent = new Intent("com.ganglian.uhome.action.ACT_MANAGE_LIST");
                    CommonDataStore.getInstance().setMustRefreshActSignData(true);
                }

            } else if (modelCode.equals(TaskCodeEnum.SURVEY_DETAIL.value())
                    && !TextUtils.isEmpty(target.getsurveyDetailLink())) {//问卷
                intent = new Intent(TaskCodeEnum.SURVEY_DETAIL.tagName());
                if (businessId > 0) {
                    // The id is appended as text: a link ending in "=" with businessId 42 becomes
                    // that link followed by "42".
                    intent.putExtra("params_url", target.getsurveyDetailLink() + businessId);
                } else {
                    intent.putExtra("params_url", target.getsurveyDetailLink());
                }
                CommonDataStore.getInstance().setMustRefreshActSignData(true);
            } else if (modelCode.equals(TaskCodeEnum.INVITE_NEIGHBOR.value())) {//邀请邻居
                intent = new Intent(TaskCodeEnum.INVITE_NEIGHBOR.tagName());
                CommonDataStore.getInstance().setMustRefreshActSignData(true);
            } else if (modelCode.equals(TaskCodeEnum.PROFILE_PAGE.value())) {//个人主页
                intent = new Intent(TaskCodeEnum.PROFILE_PAGE.tagName());
                CommonDataStore.getInstance().setMustRefreshActSignData(true);
            } else if (modelCode.equals(TaskCodeEnum.CHAT_SQUARE.value())) {//聊聊广场
                intent = new Intent(TaskCodeEnum.CHAT_SQUARE.tagName());
                CommonDataStore.getInstance().setMustRefreshActSignData(true);
            } else if (modelCode.equals(TaskCodeEnum.ACTIVITY_SQUARE.value())) {//活动广场
                intent = new Intent(TaskCodeEnum.ACTIVITY_SQUARE.tagName());
                CommonDataStore.getInstance().setMustRefreshActSignData(true);
            } else if (modelCode.equals(TaskCodeEnum.NEIGHBORHOOD_CIRCLE.value())) {//邻里圈
                intent = new Intent(TaskCodeEnum.NEIGHBORHOOD_CIRCLE.tagName());
                // Same main-screen redirect as the discover branch, but selecting the UGC tab; the
                // refresh flag is not set here.
                if (CommonDataStore.getInstance().hasUgcTab()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction("com.ganglian.uhome.action.MAIN");
                    intent.putExtra("extra_data1", "TAB_UGC");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("com.ganglian.uhome.action.MAIN");
                }
            } else if (modelCode.equals(TaskCodeEnum.ENJOY.value())) {//发现
                intent = new Intent(TaskCodeEnum.ENJOY.tagName());
                if (CommonDataStore.getInstance().hasShareTab()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction("com.ganglian.uhome.action.MAIN");
                    intent.putExtra("extra_data1", "TAB_SHARE");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("com.ganglian.uhome.action.MAIN");
                }
            } else {
                ToastUtil.showToast("跳转失败，请稍后重试");
                return false;
            }

            act.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtil.showToast("跳转失败，请稍后重试");
        }
        return false;
    }
}
