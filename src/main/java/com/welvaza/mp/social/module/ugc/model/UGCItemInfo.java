/*
 * One feed entry: author UserInfo, UGCModelInfo content, its ChildComment list and an int more,
 * plus an AdvertStatus slot, a recommended topic and a position; isOpenMore starts false.
 */
package com.welvaza.mp.social.module.ugc.model;

import com.welvaza.baselib.bean.advert.AdvertStatus;
import com.welvaza.baselib.bean.must.UserInfo;

import java.util.ArrayList;

/**
 * 社区UGC信息
 */

public class UGCItemInfo {

    public UserInfo user;
    public UGCModelInfo model;
    public int more;
    public ArrayList<ChildComment> comment;
    public AdvertStatus txAdListItemInfo;
    public boolean isOpenMore = false;// 默认关闭
    // 推荐话题
    public UgcRecommend ugcRecommend;
    public int position;
}
