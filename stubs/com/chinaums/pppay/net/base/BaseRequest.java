// Stand-in for ChinaUMS quick pay's BaseRequest (com.chinaums.pppay.net.base): a request to the UMS pay server.
package com.chinaums.pppay.net.base;

public class BaseRequest {
}
