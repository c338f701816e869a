// Stand-in for ChinaUMS quick pay's BaseResponse (com.chinaums.pppay.net.base): "0000" is success.
package com.chinaums.pppay.net.base;

public class BaseResponse {

    public String errCode;
    public String errInfo;
}
