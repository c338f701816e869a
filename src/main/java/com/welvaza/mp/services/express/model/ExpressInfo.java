package com.welvaza.mp.services.express.model;

import java.io.Serializable;

public class ExpressInfo implements Serializable {
	/**
	 * Fixed serial version. Keep it when fields change so instances serialized earlier can still
	 * be read back.
	 */
	public static final long serialVersionUID = 1L;
	// 收件ID
    public int id;
    //快递单号
    public String expressNumber;
    //快递公司
    public String expressCompany;
    //取件码
    public String boxNumber;
    //快递类型
    public int type;
    //收件状态
    public String status;
    //发件人
    public String sender;
    //发件人手机号
    public String tel;
    //到件时间
    public String issueTime;
    //收件人
    public String receiver;
    //收件人地址
    public String address;
    //智能柜二维码
    public String QRCodeContent;
    //智能柜IMEI
    public String imei;
    //版本号
    public int version;
}
