/*
 * Holds the list of main tasks. Each entry is a static nested MainTaskListBean that summarises one
 * task and carries its sub-tasks as TaskDetailInfo.ChildTaskList items. Only the nested bean
 * implements Serializable, so a single bean can be serialized on its own while the outer holder
 * cannot.
 */
package com.welvaza.mp.activities.welratia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 任务列表实体
 */

public class TaskListInfo {

    /**
     * A public int constant with value 1, the same int type as the bean's whetherComplete and
     * whetherReceive flags.
     */
    public static final int COMPLETE_TASK_FLAG = 1;

    /**
     * 任务列表
     */
    private List<MainTaskListBean> mainTaskList;

    /**
     * Returns the stored list itself, or null when none was set. It is never replaced by an empty
     * list.
     */
    public List<MainTaskListBean> getMainTaskList() {
        return mainTaskList;
    }

    public void setMainTaskList(List<MainTaskListBean> mainTaskList) {
        this.mainTaskList = mainTaskList;
    }

    /**
     * This is a static nested class, so it can be created without a TaskListInfo, unlike
     * TaskDetailInfo.ChildTaskList, which needs an enclosing TaskDetailInfo.
     */
    public static class MainTaskListBean implements Serializable{
        /**
         * 样例id
         */
        private int exampleId;

        /**
         * 任务id
         */
        private int mainTaskId;

        /**
         * 任务是否完成
         */
        private int whetherComplete;

        /**
         * 是否完成并领取奖励
         */
        private int whetherReceive;

        /**
         * 展示抽奖按钮
         */
        private int whetherShowLottery;

        /**
         * 明细任务完成个数
         * */
        private int completeChildTaskCount;

        /**
         * 明细任务个数
         * */
        private int childTaskCount;

        /**
         * 任务结束时间
         * */
        private int endTime;

        /**
         * 背景图
         * */
        private String mainTaskBackgroundImage;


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
        private List<TaskDetailInfo.ChildTaskList> childTaskList;

        /**
         * childTaskCount and completeChildTaskCount are set on their own and are not derived from
         * childTaskList, so they may differ from its size. For example, 3 of 5 can be stored
         * alongside a null list.
         */
        public int getChildTaskCount() {
            return childTaskCount;
        }

        /**
         * The elements are the inner ChildTaskList type of TaskDetailInfo, so building them by
         * hand needs a TaskDetailInfo instance, as in detail.new ChildTaskList().
         */
        public List<TaskDetailInfo.ChildTaskList> getChildTaskList() {
            return childTaskList;
        }

        public int getCompleteChildTaskCount() {
            return completeChildTaskCount;
        }

        /**
         * This is an int here, while TaskDetailInfo stores endTime as a boxed Long, so this one
         * reads as 0 rather than null when unset.
         */
        public int getEndTime() {
            return endTime;
        }

        public int getExampleId() {
            return exampleId;
        }

        public String getMainTaskBackgroundImage() {
            return mainTaskBackgroundImage;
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

        /**
         * whetherReceive is a separate int flag from whetherComplete, and neither setter checks or
         * updates the other.
         */
        public int getWhetherReceive() {
            return whetherReceive;
        }

        public int getWhetherShowLottery() {
            return whetherShowLottery;
        }

        public void setChildTaskCount(int childTaskCount) {
            this.childTaskCount = childTaskCount;
        }

        public void setChildTaskList(List<TaskDetailInfo.ChildTaskList> childTaskList) {
            this.childTaskList = childTaskList;
        }

        public void setCompleteChildTaskCount(int completeChildTaskCount) {
            this.completeChildTaskCount = completeChildTaskCount;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setExampleId(int exampleId) {
            this.exampleId = exampleId;
        }

        public void setMainTaskBackgroundImage(String mainTaskBackgroundImage) {
            this.mainTaskBackgroundImage = mainTaskBackgroundImage;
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

        public void setWhetherReceive(int whetherReceive) {
            this.whetherReceive = whetherReceive;
        }

        public void setWhetherShowLottery(int whetherShowLottery) {
            this.whetherShowLottery = whetherShowLottery;
        }

    }
}
