/*
 * Pairs a list of TaskWinningRecordInfo entries with a PaginatorInfo; both fields start null.
 */
package com.welvaza.mp.activities.record.task.model;

import com.welvaza.baselib.bean.common.PaginatorInfo;

import java.util.ArrayList;

public class TaskWinningRecordList {
    public ArrayList<TaskWinningRecordInfo> winningRecordList;
    public PaginatorInfo paginator;
}
