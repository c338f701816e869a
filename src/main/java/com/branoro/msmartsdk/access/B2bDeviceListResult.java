package com.branoro.msmartsdk.access;

import java.util.List;

/**
 * 网关（B2B）设备列表应答的 data 部分
 */
public class B2bDeviceListResult {

    public List<B2bDeviceItem> items;

    public static class B2bDeviceItem {
        /** 设备 id */
        public String id;
        /** 设备名称 */
        public String name;
        /** 设备类型，如 "0xAC" */
        public String type;
        /** 设备子类型 */
        public String subtype;
        /** 加密的序列号 */
        public String encryptedSn;
        /** 远程在线标志，"1" 为在线 */
        public String wanFlag;
    }
}
