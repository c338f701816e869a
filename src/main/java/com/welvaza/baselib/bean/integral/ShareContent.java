package com.welvaza.baselib.bean.integral;

/**
 * 分享所需的部分信息
 * 
 */
public class ShareContent {
    
    /**
     * 分享内容标题
     */
    public String title;
    
    /**
     * 分享内容
     */
    public String content;
}
