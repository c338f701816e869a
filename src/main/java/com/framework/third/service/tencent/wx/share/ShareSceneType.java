/*
 * Integer constants for share destinations, plus a source-retained marker annotation that tags int
 * parameters taking these values.
 */
package com.framework.third.service.tencent.wx.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ShareSceneType {

    @Retention(RetentionPolicy.SOURCE)
    @interface ShareSceneTypes{}
    /** 聊天界面 */
    int SESSION = 0;
    /** 朋友圈 */
    int FRIEND = 1;
    /** 收藏 */
    int FAVORITE = 2;
}
