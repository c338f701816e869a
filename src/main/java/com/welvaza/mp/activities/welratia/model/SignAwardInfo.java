/*
 * Holds one sign-in reward entry with its day count, reward kind, value and picture.
 */
package com.welvaza.mp.activities.welratia.model;

/**签到奖励信息实体类
 */

public class SignAwardInfo {

    public String signDays;
    public String awardType;
    public String award;
    public int awardValue;
    public boolean isSign;
    public String pic;//抽奖时展现图片
}
