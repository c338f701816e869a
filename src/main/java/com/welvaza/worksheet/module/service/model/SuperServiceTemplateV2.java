/*
 * Describes one property-service entry template: its display alias and icon, ids tying it to a
 * template instance, a booking flag and category held as string codes, and its sub-business types
 * in a list that starts empty.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 物业服务模板（报修、投诉等入口）
 */
public class SuperServiceTemplateV2 implements Serializable {
    private static final long serialVersionUID = 1L;
    //别名图标
    public String aliasIcon;
    //别名
    public String aliasName;
    //是否需要预约："1"需要
    public String isBespeak;
    public String templateDifId;
    //模板ID
    public String templateId;
    //模板实例ID
    public String templateInstId;
    //模板名称
    public String templateName;
    //分类ID（"9"为业务办理）
    public String categoryId;
    //是否显示新标记
    public boolean isNew;
    //子业务类型
    public ArrayList<BusiTypeV2> busiTypeV2List = new ArrayList<>();
}
