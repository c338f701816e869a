/*
 * Plain holder for two payment strings in public fields, with no checks.
 */
package com.framework.third.service.pay.app.qmf;

public class QmfPayModel {

    public String tn; // TN流水号信息
    public String qrCode; // 二维码信息

}
