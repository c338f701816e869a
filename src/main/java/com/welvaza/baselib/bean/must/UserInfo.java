/*
 * Plain serializable record of one user's account, profile, level, authentication, community and
 * address data, with no methods. Several fields hold the same kind of value under different names.
 * Each is kept separately, so writing one leaves the others unchanged.
 */
package com.welvaza.baselib.bean.must;

import java.io.Serializable;

/**
 * 用户信息：当前登录用户（由 UserDataStore 存取），也用作列表、评论里其他用户的资料。
 * Plain holder; strings may be null or "" when not known.
 */
public class UserInfo implements Serializable {

    // 账号
    public String userId;
    public String userKey;
    public String userName;
    public String realName;
    public String name;
    public String creator;
    public String tel;
    public String userTel;
    public String phone;
    public String password;
    public String token;
    public String accessToken;
    public String memberId;
    public String custId;
    public String cid;
    public String mideaAccount;
    public String msmartUserId;
    public String carQueryKey;
    /** 用户类型，-1 表示未登录 */
    public int type;
    public int userType;
    public int userState;

    // 资料
    public String nickName;
    public String nickname;
    public String sex;
    public String gender;
    public String icon;
    public String ico;
    public String avatar;
    public String avatarPath;
    public String headPic;
    public String headImg;
    public String userIcon;
    public String desc;
    public String sign;
    public String signature;
    public String introduce;
    public String job;
    public String jobName;
    public String profession;
    public String professionId;
    public String infoState;
    public String profileFinishFlag;
    public String vipFlag;
    public String status;
    public String signStatus;
    public String ownerFlag;

    // 等级
    public String level;
    public String levelName;
    public String levelUrl;
    public String levelIcon;
    public String growth;

    // 认证
    public int isAuth;
    public int authType;
    public int authState;
    public int authStatus;
    public int userAuth;
    public String submitAuthFlag;
    /**
     * Four separate AuthFlags references, each null until it is assigned.
     */
    public AuthFlags authFlags;
    /**
     * MenuComponent.toMenuPage reads authInfo.authCodes of the current user, so the stored user
     * needs authInfo set before menu pages are built.
     */
    public AuthFlags authInfo;
    public AuthFlags permission;
    public AuthFlags doorAuth;

    // 小区、房屋、地区
    public String communityId;
    public String jobCommunity;
    public String communityName;
    public String communityTel;
    public String organId;
    public String projectId;
    public String servicePhone;
    public String isDoor;
    /** 小区是否开通快递代收：0 开通，1 未开通 */
    public int communitySignExpress;
    public String sendExpressServiceTel;
    /**
     * Int fields such as houseId and addressId default to 0, so an unset value cannot be told
     * apart from a real 0.
     */
    public int houseId;
    public String houseName;
    public String houseInfo;
    public String roomName;
    public String province;
    public String provinceId;
    public String city;
    public String cityId;
    public String cityName;
    public String region;
    public String regionId;
    public String regionName;
    public String areaName;

    // 地址与联系人
    public int addressId;
    public int defaultAddressId;
    public String address;
    public String defaultAddress;
    public String deliveryAddress;
    public String contactName;
    public String contactTel;

    // 计数
    public int messageCount;
    public int cardCount;
    public int orderCount;
}
