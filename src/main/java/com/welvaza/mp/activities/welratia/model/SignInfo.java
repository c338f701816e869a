/*
 * Holds the user's sign-in state together with its list of reward entries.
 */
package com.welvaza.mp.activities.welratia.model;

import java.util.List;

/**签到信息实体类
 */

public class SignInfo {

    public int continuousDays;//为0说明未签到
    public String hadSign;//当前用户是否签到
    public List<SignAwardInfo> signAwards;
}
