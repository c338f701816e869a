/*
 * Serializable data holder for one idle listing, combining goods fields, the rent fields read when
 * the type is the LEND code, and the owner's user details. AddIdlePresenter.setIdle reads classId,
 * className, type, unitName and rentUnit from it. Each submit method sends its goodsId when a
 * listing has been set.
 */
package com.welvaza.mp.social.module.idle.model;

import app.common.EmptyMarker;

import com.welvaza.mp.social.base.model.ItemCommentInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * Describe:闲置信息实体
 */
public class IdleVo implements Serializable {

    public int attenCount;
    public int commentCount;
    public String img;
    public String salePrice;
    public int status;
    public String title;
    public int goodsId;
    public String type;
    //租借
    public String deposit;
    public String depositSign;
    public String rent;
    public String rentUnit;
    public String updateTime;
    public String unitName;
    public int isLike;
    //备注
    public String exp;
    //用户信息
    public int userId;
    public String userName;
    public String userIcon;
    public String className;
    public String changeStatus;
    public String communityName;
    public String isAuth;
    public String classId;
    public String sex;
    public String cityName;
    public ArrayList<ItemCommentInfo> comment;
    public String changeCode;
    public String createTime;
    public String marketPrice;
    public EmptyMarker userLevel;


}
