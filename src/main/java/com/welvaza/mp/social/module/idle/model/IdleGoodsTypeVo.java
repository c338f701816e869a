/*
 * Serializable goods category with public fields, so it can travel as an Intent extra between
 * screens.
 */
package com.welvaza.mp.social.module.idle.model;

import java.io.Serializable;

public class IdleGoodsTypeVo implements Serializable {

    public String memo;
    public String seq;
    public String typeId;
    public String typeName;
    /**
     * 是否选择
     */
    public boolean isSelect;
    /**
     * 分类父typeId
     */
    public String parentId;

}
