/*
 * Keeps one lottery result string per user in the "act_touch_lottery_info" preferences. The key is
 * the user id followed directly by "lottery_list".
 */
package app.localstore;

import android.content.Context;
import android.content.SharedPreferences;

import app.userdata.UserDataStore;
import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.must.UserInfo;

/**
 * 趣味活动 抽奖缓存
 *
 */
public class LotteryCache {

    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    private static LotteryCache instance;

    private UserInfo userInfo;

    public LotteryCache(Context context) {
        prefs = context.getSharedPreferences("act_touch_lottery_info", Context.MODE_PRIVATE);
        editor = prefs.edit();
        userInfo = UserDataStore.getInstance().getUser();
    }

    public static LotteryCache getInstance() {
        if (instance == null) {
            instance = new LotteryCache(AppInitializer.getContext());
        }
        return instance;
    }

    /**
     * 保存抽奖结果列表
     * @param lotteryList 抽奖结果列表
     */
    public void setLotteryList(String lotteryList) {
        // The current user is re-read on each call, so switching accounts changes the key without
        // rebuilding the singleton.
        userInfo = UserDataStore.getInstance().getUser();
        editor.putString(userInfo.userId + "lottery_list", lotteryList).commit();
    }

    /**
     * 获取抽奖结果列表
     * @return 抽奖结果列表
     */
    public String getLotteryList() {
        userInfo = UserDataStore.getInstance().getUser();
        // Returns an empty string when this user has nothing saved.
        return prefs.getString(userInfo.userId + "lottery_list", "");
    }
}
