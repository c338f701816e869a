/*
 * Groups a work order's charges: discount and receivable amounts as strings, the total as a long
 * in fen, and the materials and paid services, both lists starting empty.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工单收费详情（金额单位：分）
 */
public class ServiceOrderFeeInfoV2 implements Serializable {
    private static final long serialVersionUID = 1L;
    //优惠金额
    public String preferentialFee;
    //应收金额
    public String receivableFee;
    //总金额
    public long totalFee;
    //使用的物料
    public List<MaterielsInfoV2> materielsInfoV2 = new ArrayList<>();
    //有偿服务项
    public List<PayServicesInfoV2> payServicesInfoV2 = new ArrayList<>();
}
