/*
 * Contact and profile fields for one housekeeper; lists of these from loadHouseKeepers go to
 * HotlineView.showHouseKeepers.
 */
package com.welvaza.mp.services.hotline.model;

public class HouseKeeperInfo {
    public String email;
    public String tel;
    public String icoPath;
    public String qq;
    public String nickName;
    public long userId;
    public String userDesc;
    public String userName;
    public int sex;
}
