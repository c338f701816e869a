package com.welvaza.others.module.orders.model;

import java.io.Serializable;

/**
 * 订单中的一件商品，同时带有所属订单的信息
 */
public class OrderItemBean implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    //订单号
    public String orderId;
    //下单时间
    public String orderDate;
    //自动处理时间
    public String autoHandleTime;
    //订单总额
    public double totalFee;
    //抵扣金额
    public double deductible;
    //订单状态
    public int status;
    //支付状态
    public int payStatus;
    //物流状态
    public int lpStatus;
    //收货地址
    public String address;
    //收货人
    public String consignee;
    //联系电话
    public String phone;
    //商家名称
    public String traderName;
    //买家留言
    public String desc;
    //审核回复
    public String auditReply;

    //订单项ID
    public int orderItemId;
    //数量
    public int quantity;
    //单价（元）
    public double salePrice;
    //商品名称
    public String offerName;
    //商品类型（gbType）
    public int type;
    //规格ID
    public int specId;
    //规格名称
    public String specName;
    //团购ID（offerId）
    public int gbId;
    //主图
    public String mainImage;

    /**
     * 复制一份（订单信息相同，再各自填入商品信息）
     */
    public OrderItemBean copy() {
        try {
            return (OrderItemBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
