/*
 * Serializable record of one activity whose public fields the presenters fill from requests and
 * read back; ActDetailPresenter keys requests on serviceId and activityGroup.
 */
package com.welvaza.mp.activities.act.model;

import java.io.Serializable;

public class ActivityInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int status;

    public int isTop;

    public String image;

    public int activityNum;

    public String name;

    public String startDate;

    public int version;

    public int unReadNumber;

    public int isAttend;

    public String endDate;

    public String description;

    public long servicetypeId;

    public String contactImg;

    public int serviceId;

    public String activityGroup;

    public String contact;

    /**
     * CreateActPresenter sends this value under the "place" parameter.
     */
    public String playTime;

    public int personNum;

    public String updateTime;

    public String issueTime;

    public String issuePerson;

    public int isRead;
}
