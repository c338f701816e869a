/*
 * Plain holder of one record's public fields; completeTime and prizeTime default to 0, the rest to
 * null, and it nests TaskWinnerDetail and TaskIssueDetailInfo alongside the string fields
 * winnerDetail and issueDetail.
 */
package com.welvaza.mp.activities.record.task.model;

public class TaskWinningRecordInfo {
    public String recordId;
    public String prizeId;
    public String mainTaskId;
    public String winnerStatus;
    public String endTime;
    public int completeTime;
    public String links;
    public String exampleId;
    public String prizeName;
    public String pic;
    public String issueDetail;
    public String prizeType;
    public int prizeTime;
    public TaskWinnerDetail taskWinnerDetail;
    public TaskIssueDetailInfo taskIssueDetailInfo;
    public String beginTime;
    public String childTaskName;
    public String winnerDetail;


}
