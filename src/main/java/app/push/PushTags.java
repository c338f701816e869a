/*
 * Applies tag sets through the router's push service and builds the default tag set from the
 * current user's community, project and city ids. When no push SDK is present, tags are silently
 * not applied.
 */
package app.push;

import app.userdata.UserDataStore;

import com.welvaza.baselib.base.exception.NoSdkImplementException;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.router.ModuleRouter;

import java.util.HashSet;
import java.util.Set;

public final class PushTags {

    public static void applyTags(Set<String> tags){
        try {
            ModuleRouter.getJPushApiService().setTags(tags);
        } catch (NoSdkImplementException e) {
            // push SDK not available, tags are not applied
        }

    }

    public static Set<String> defaultTags(){
        UserInfo userInfo = UserDataStore.getInstance().getUser();//准备设置标签
        // For community "7" the set holds "RADIOCOMMUNITY7" and "UHOME7", plus one tag each for
        // project and city and the fixed "RADIOALL".
        Set<String> tagSet = new HashSet<>();
        tagSet.add("RADIOCOMMUNITY"+userInfo.communityId); //社区小区
        tagSet.add("RADIORADIOPRO"+userInfo.projectId); //项目
        tagSet.add("RADIOCITY"+userInfo.cityId);//地区
        tagSet.add("RADIOALL");    //广播全部
        tagSet.add("UHOME"+userInfo.communityId);
        return tagSet;
    }

}
