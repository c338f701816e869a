// Stand-in for Baidu map SDK's BaiduMapAppNotSupportNaviException (com.baidu.mapapi.navi).
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
