/*
 * Serializable id-name pair with an optional description and a switch state.
 */
package com.welvaza.baselib.bean.common;

import java.io.Serializable;

/**
 * id name
 * 
 */
public class ViewDataInfo implements Serializable{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public ViewDataInfo (String id,String name){
        this.id = id;
        this.name = name;
    }

    /**
     * Leaves id, name and desc null, while isChecked still takes its field default.
     */
    public ViewDataInfo(){

    }

    // 标示
    public String id;

    // 名称
    public String name;
    
    // 描述
    public String desc;
    
    // 可供开关状态使用
    public int isChecked = 4; // 4--默认值

}
