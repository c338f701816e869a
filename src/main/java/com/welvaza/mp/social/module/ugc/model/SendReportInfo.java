/*
 * Serializable report payload: a reason code and name, the informant's id and nickname, the
 * reported content's id, type code, images and details, and the reported party's id and nickname;
 * every field is a String.
 */
package com.welvaza.mp.social.module.ugc.model;

import java.io.Serializable;

/**
 * 社区UGC举报信息
 */

public class SendReportInfo implements Serializable {

    public String reportReasonCode;
    public String reportReasonName;
    public String informantId;
    public String informantNickname;
    public String byReportedContId;
    public String byReportedContTypeCode;
    public String byReportedContImages;
    public String byReportedContDetails;
    public String byReportedId;
    public String byReportedNickname;

}
