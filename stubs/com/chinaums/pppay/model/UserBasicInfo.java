// Stand-in for ChinaUMS quick pay's UserBasicInfo (com.chinaums.pppay.model): the signed-in pay user.
package com.chinaums.pppay.model;

public class UserBasicInfo {

    public static String MOBILE = "";
    public static String ACCOUNTNO = "";
}
