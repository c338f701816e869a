/*
 * Serializable version record filled by VersionInfoRequest from the check response;
 * isShowingDialog is not set there and starts as false.
 */
package com.welvaza.baselib.mp.version;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 1L;

    public int versionId;

    /**
     * 版本名称，例如1.1.1
     */
    public String versionName;

    public String url;

    /**
     * APP更新消息
     */
    public String message;

    /**
     * 升级要求，为0时升级框可关闭
     */
    public int must;

    /**
     * 客户端类型
     */
    public int clientType;

    /**
     * 更新方式，1应用内下载安装包，其他打开下载页
     */
    public int updateType;

    public String updateNewsUrl;

    public boolean isShowingDialog=false;
}
