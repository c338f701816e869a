/*
 * Lists the order states, keyed by string code, each with a label, a display description and a
 * plain-text description. toEnum matches the code by exact string equality, and toTagName and
 * toTagDesc return an empty string when no state matches.
 */
package com.welvaza.others.module.homeservice.enums;

/***
 * 到家服务订单的状态枚举
 *
 */
public enum HomeServiceStatusEnums {

    // -1:前端用户删除;0:超时未支付;1,待支付;2,待确认;3,商家已确认;4,订单确认;5,服务完成;6:申请退款成功;7:退款中;8,拒绝退款;9,退款成功;10,取消订单成功;11,评价成功;
    STATUS_0_1("-1", "前端用户删除", "删除订单后,前端用户获取不到该订单", "删除订单后,前端用户获取不到该订单"),
    /**
     * tagDesc may contain HTML font markup and must go through an HTML-aware text setter. plainTagDesc
     * is the plain-text form of the same message.
     */
    STATUS_0("0", "超时未支付", "您已超过支付时间，点击<font color=\"#FF6867\">再次购买</font>快速下单", "您已超过支付时间，请重新下单"),
    STATUS_1("1", "待支付", "订单会在<font color=\"#FF6867\">8分15秒</font>后关闭，请尽快支付", "请尽快支付"),
    STATUS_2("2", "待确认", "您已下单成功,请耐心等待商家确认", "已支付,等待商家确认"),
    STATUS_3("3", "商家已确认", "订单已确认，请耐心等待服务人员上门", "订单已确认，请耐心等待服务人员上门"),
    STATUS_4("4", "订单确认", "订单确认,订单已收到货,确认完成", "订单确认,订单已收到货,确认完成"),
    STATUS_5("5", "服务完成", "服务已完成,给个评价吧!", "服务已完成,请进入订单详情给个评价吧!"),
    STATUS_6("6", "申请退款成功", "退款已经申请成功,请耐心等待退款", "退款已经申请成功,请耐心等待退款"),
    STATUS_7("7", "退款中", "退款受理中,申请通过后将直接退款到支付账户", "退款受理中,申请通过后将直接退款到支付账户"),
    STATUS_8("8", "拒绝退款", "申请退款失败,申请退款被拒绝", "申请退款失败,申请退款被拒绝"),
    STATUS_9("9", "退款成功", "退款已处理,请查看支付账户", "退款已处理,请查看支付账户"),
    STATUS_10("10", "取消订单成功", "订单已取消,期待您的<font color=\"#FF6867\">再次预约</font>", "订单已取消,期待您的再次预约"),
    STATUS_11("11", "评价成功", "谢谢您的评价,我们将会继续努力！", "评价成功");

    /**
     * Codes are strings: "-1" and "10" are whole codes, and a value such as "01" or " 1" matches
     * no state.
     */
    private final String value;
    private final String tagName;
    private final String tagDesc;
    private final String plainTagDesc;

    HomeServiceStatusEnums(String value, String tagName, String tagDesc, String plainTagDesc) {

        this.value = value;
        this.tagName = tagName;
        this.tagDesc = tagDesc;
        this.plainTagDesc = plainTagDesc;
    }

    public String value() {
        return value;
    }

    public String tagName() {
        return tagName;
    }

    public String tagDesc() {
        return tagDesc;
    }

    /**
     * plainTagDesc has no lookup by code. Reach it through toEnum, which may return null.
     */
    public String plainTagDesc() {
        return plainTagDesc;
    }

    // 根据状态字符串获取到枚举
    public static HomeServiceStatusEnums toEnum(String value) {

        for (HomeServiceStatusEnums statusEnum : HomeServiceStatusEnums.values()) {
            // equals is called on the constant's code, so a null argument matches nothing and
            // gives null instead of throwing; toTagName(null) is therefore "".
            if (statusEnum.value().equals(value)) {
                return statusEnum;
            }
        }
        return null;
    }

    // 根据状态字符串获取对应的名称
    public static String toTagName(String value) {

        // For example toTagName("5") is "服务完成" and toTagName("12") is "".
        HomeServiceStatusEnums statusEnum = toEnum(value);
        return statusEnum == null ? "" : statusEnum.tagName();
    }

    // 根据状态字符串获取对应的描述
    public static String toTagDesc(String value) {

        // For codes "0", "1" and "10" the result contains font markup; other known codes give
        // plain text and unknown codes "".
        HomeServiceStatusEnums statusEnum = toEnum(value);
        return statusEnum == null ? "" : statusEnum.tagDesc();
    }
}
