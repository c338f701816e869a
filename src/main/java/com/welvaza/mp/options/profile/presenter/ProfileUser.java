package com.welvaza.mp.options.profile.presenter;

import app.userdata.UserDataStore;

import com.welvaza.baselib.bean.must.UserInfo;

/**
 * The signed-in user as the profile screens read it. UserDataStore keeps the profile under the
 * names of the account responses (nickname, ico, desc, sex, job, jobName); the screens read
 * nickName, avatar, introduce, gender, professionId (the chosen child profession) and profession.
 */
final class ProfileUser {

    private ProfileUser() {
    }

    static UserInfo load() {
        UserInfo stored = UserDataStore.getInstance().getUser();
        UserInfo info = new UserInfo();
        info.userId = stored.userId;
        info.nickName = stored.nickname;
        info.avatar = stored.ico;
        info.phone = stored.tel;
        info.deliveryAddress = stored.defaultAddress;
        info.introduce = stored.desc;
        info.levelName = stored.level;
        info.levelIcon = stored.levelUrl;
        info.gender = stored.sex;
        info.professionId = stored.job;
        info.profession = stored.jobName;
        return info;
    }

    /**
     * Stores what the server accepted for an UPDATE_USER_INFO request (the same keys as sent).
     */
    static void saveUpdated(java.util.Map<String, String> sent) {
        UserDataStore store = UserDataStore.getInstance();
        UserInfo user = store.getUser();
        if (sent.containsKey("nickName")) {
            user.nickname = sent.get("nickName");
        }
        if (sent.containsKey("icon")) {
            user.ico = sent.get("icon");
        }
        if (sent.containsKey("userDesc")) {
            user.desc = sent.get("userDesc");
        }
        if (sent.containsKey("sex")) {
            user.sex = sent.get("sex");
        }
        if (sent.containsKey("job")) {
            user.job = sent.get("job");
        }
        if (sent.containsKey("jobName")) {
            user.jobName = sent.get("jobName");
        }
        store.saveUser(user);
    }
}
