/*
 * Holds the detail of one main task, with its sub-tasks held in the inner ChildTaskList class,
 * each carrying a module code, required and completed counts, a prize and a survey link. Both
 * classes are Serializable beans with private fields and plain getters and setters.
 * TaskListInfo.MainTaskListBean reuses the ChildTaskList type for its own sub-task list.
 */
package com.welvaza.mp.activities.welratia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 任务详情实体
 */

public class TaskDetailInfo implements Serializable {

    /**
     * 样例id
     */
    private int exampleId;

    /**
     * 任务id
     */
    private int mainTaskId;

    /**
     * This is an int flag rather than a boolean, and the getter and setter pass the raw number
     * through unchanged.
     */
    private int  whetherComplete;

    /**
     * An int flag like whetherComplete, stored and returned unchanged.
     */
    private int  whetherShowLottery;

    /**
     * This is a boxed Long, unlike the int endTime in TaskListInfo.MainTaskListBean. It stays null
     * when not set, and unboxing it in arithmetic would then throw NullPointerException.
     */
    private Long   endTime;
    /**
     * 任务主题
     */
    private String  mainTaskTopic;

    /**
     * 任务规则
     */
    private String mainTaskRule;

    /**
     * 明细列表
     */
    private List<ChildTaskList> childTaskList;

    /**
     * Returns the stored list itself, so a caller that changes it changes this object too.
     */
    public List<ChildTaskList> getChildTaskList() {
        return childTaskList;
    }

    public Long getEndTime() {
        return endTime;
    }

    public int getExampleId() {
        return exampleId;
    }

    public int getMainTaskId() {
        return mainTaskId;
    }

    public String getMainTaskRule() {
        return mainTaskRule;
    }

    public String getMainTaskTopic() {
        return mainTaskTopic;
    }

    public int getWhetherComplete() {
        return whetherComplete;
    }

    public int getWhetherShowLottery() {
        return whetherShowLottery;
    }

    /**
     * Stores the given list reference as is, with no copy and no null check.
     */
    public void setChildTaskList(List<ChildTaskList> childTaskList) {
        this.childTaskList = childTaskList;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setExampleId(int exampleId) {
        this.exampleId = exampleId;
    }

    public void setMainTaskId(int mainTaskId) {
        this.mainTaskId = mainTaskId;
    }

    public void setMainTaskRule(String mainTaskRule) {
        this.mainTaskRule = mainTaskRule;
    }

    public void setMainTaskTopic(String mainTaskTopic) {
        this.mainTaskTopic = mainTaskTopic;
    }

    public void setWhetherComplete(int whetherComplete) {
        this.whetherComplete = whetherComplete;
    }

    public void setWhetherShowLottery(int whetherShowLottery) {
        this.whetherShowLottery = whetherShowLottery;
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * TaskDetailInfo and must be created through one, for example detail.new ChildTaskList().
     * Serializing an instance also serializes that enclosing object.
     */
    public class ChildTaskList implements Serializable{
        private int businessId;
        /**
         * 任务id
         */
        private int childTaskId;
        /**
         * 任务名称
         */
        private String  childTaskName;

        /**
         * 任务完成人数
         */
        private int completeOperateCount;


        /**
         * 模块code
         */
        private String moduleCode;

        /**
         * 所需完成任务个数
         */
        private int  operateNum;

        /**
         * 任务奖励名称
         */
        private String  prizeName;

        /**
         * 是否完成
         */
        private int whetherComplete;

        /**
         * 调研详情链接
         */
        private String surveyDetailLink;



        public int getBusinessId() {
            return businessId;
        }

        public int getChildTaskId() {
            return childTaskId;
        }

        public String getChildTaskName() {
            return childTaskName;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public int getOperateNum() {
            return operateNum;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public int getWhetherComplete() {
            return whetherComplete;
        }

        /**
         * Paired with setsurveyDetailLink. Both spell the property with a lowercase s, and callers
         * must use that exact spelling.
         */
        public String getsurveyDetailLink() {
            return surveyDetailLink;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setChildTaskId(int childTaskId) {
            this.childTaskId = childTaskId;
        }

        public void setChildTaskName(String childTaskName) {
            this.childTaskName = childTaskName;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public void setOperateNum(int operateNum) {
            this.operateNum = operateNum;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public void setWhetherComplete(int whetherComplete) {
            this.whetherComplete = whetherComplete;
        }

        /**
         * The completed count is kept apart from operateNum. Nothing here compares them or caps
         * one by the other, so the completed count can exceed the required number.
         */
        public int getCompleteOperateCount() {
            return completeOperateCount;
        }

        public void setCompleteOperateCount(int completeOperateCount) {
            this.completeOperateCount = completeOperateCount;
        }

        public void setsurveyDetailLink(String surveyDetailLink) {
            this.surveyDetailLink = surveyDetailLink;
        }
    }
}
