/*
 * Keeps, per user, a comma-terminated list of "name/id" entries that the user marked as
 * uninteresting, in the "ugc_uninterested_info" preferences. reportUninterested notifies
 * listeners, then appends the entry unless it is already present.
 */
package app.localstore;

import android.content.Context;
import android.content.SharedPreferences;

import app.userdata.UserDataStore;
import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizLabel;
import com.welvaza.baselib.utils.EventDispatcher;

/**
 * 被用户标记为不感兴趣的对象记录
 *
 */
public class UninterestedCache {

    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    private static UninterestedCache instance;

    private UserInfo userInfo;

    private UninterestedCache(Context context) {
        prefs = context.getSharedPreferences("ugc_uninterested_info", Context.MODE_PRIVATE);
        editor = prefs.edit();
        userInfo = UserDataStore.getInstance().getUser();
    }

    public static UninterestedCache getInstance() {
        if (instance == null) {
            instance = new UninterestedCache(AppInitializer.getContext());
        }
        return instance;
    }

    /**
     * 保存不感兴趣的列表
     *
     * @param uninterestedList 不感兴趣的列表
     */
    public void saveUninterestedList(String uninterestedList) {
        // The user is re-read on every call so that the key follows the current user.
        userInfo = UserDataStore.getInstance().getUser();
        editor.putString(userInfo.userId + "obj_uninterested_list", uninterestedList).commit();
    }

    /**
     * 获取不感兴趣的列表
     *
     * @return 不感兴趣的列表
     */
    public String getUninterestedList() {
        userInfo = UserDataStore.getInstance().getUser();
        return prefs.getString(userInfo.userId + "obj_uninterested_list", "");
    }

    /**
     * 添加不感兴趣对象记录
     *
     * @param objName 对象名称
     * @param objId 对象ID
     */
    public void reportUninterested(String objName, String objId) {
        QuizLabel quizLabel = new QuizLabel();
        quizLabel.labelId = objId;
        quizLabel.labelName = objName;
        // The event is dispatched before the duplicate check, so repeated reports still notify
        // listeners.
        EventDispatcher.dispatchEvent("ugc_report_success", quizLabel);
        String entry = objName + "/" + objId + ",";
        String savedList = getInstance().getUninterestedList();
        // Prefixing a comma lets the first entry match too. Saved "a/1,b/2," becomes ",a/1,b/2,",
        // which contains ",b/2,", so reporting b/2 again writes nothing.
        if (("," + savedList).contains("," + entry)) {
            return;
        }
        // The appended entry keeps its trailing comma, so the next entry needs no separator.
        savedList += entry;
        getInstance().saveUninterestedList(savedList);
    }
}
