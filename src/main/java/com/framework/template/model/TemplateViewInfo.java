/*
 * Holds the configuration of one template element, such as its widget type, title, value, hint,
 * permissions and display group. Its natural order sorts elements by display group and then by
 * sequence number, so a sorted list keeps each group together in seq order.
 */
package com.framework.template.model;

import androidx.annotation.NonNull;

/***
 * 模板元素控件类
 * @ func 保存模板属性数据，同时实现比较
 */
public class TemplateViewInfo implements Comparable<TemplateViewInfo>{
    /**
     * 元素序列号
     */
    public int seq;
    /**
     * 控件类型
     */
    public String widgetType;
    /**
     * 标题文字
     */
    public String title;
    /**
     * 元素属性值
     */
    public Object attrValue;
    /**
     * 提示语信息
     */
    public String markedWords;
    /**
     * 数据类型
     */
    public int attrValueType;


    /**
     * 别名
     */
    public String expressCode;

    /**
     * 可读性
     */
    public boolean readable;
    /**
     * 可写性
     */
    public boolean writable;
    /**
     * 必填项判断
     */
    public boolean required;
    /**
     * 展示控件组号
     */
    public int disGroupId;

    /**
     * 列表项ID标识,serviceModelId or title
     */
    public String attrCode;
    /**
     * 实例id
     */
    public String attrInstId;
    /**
     * 内容字数上限
     */
    public int contentLengthLimit;
    /**
     * 初始化数据(例如巡检项)
     */
    public Object initData;
    /**
     * 拓展数据
     */
    public Object otherData;
    /**
     * 操作请求码
     */
    public int requestCode;

    public TemplateViewInfo(){

    }
    /**
     * Fills only the core display and permission fields. The String value goes into the Object
     * attrValue, and dataInputType becomes attrValueType. disGroupId and the other fields keep
     * their defaults, so a disGroupId of 0 sorts these ahead of any positive group.
     */
    public TemplateViewInfo(int seq, String widgetType, String title, String attrValue, String markedWords, int dataInputType, boolean readable,boolean writable, boolean required){
        this.seq = seq;
        this.widgetType = widgetType;
        this.title = title;
        this.attrValue = attrValue;
        this.markedWords = markedWords;
        this.attrValueType = dataInputType;
        this.readable = readable;
        this.writable = writable;
        this.required = required;
    }


    public int getRequestCode() {
        return requestCode;
    }


    @Override
    public int compareTo(@NonNull TemplateViewInfo o) {
        // Group decides first. Group 1 seq 5 against group 2 seq 1 gives -1, so the first comes
        // earlier. In the same group, seq 4 against seq 2 gives 2, so the first comes later.
        int  result = disGroupId-o.disGroupId;
        if(result==0){
            result = seq-o.seq;
        }
        return result;
    }
}
