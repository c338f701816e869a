/*
 * Plain data holder for a sub business type: id, name and code as strings, with no behaviour.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;

/**
 * 服务模板下的子业务类型
 */
public class BusiTypeV2 implements Serializable {
    private static final long serialVersionUID = 1L;
    //业务类型ID
    public String busiTypeId;
    //业务名称
    public String busiName;
    //业务编码
    public String busiCode;
}
