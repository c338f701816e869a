/*
 * Callbacks a share popup invokes on a channel tap: notify the choice, then rewrite the link.
 */
package com.welvaza.baselib.view.redpacket;

import com.welvaza.baselib.config.ShareChanel;

public interface ShareCallback {
    /**
     * 选择了某个分享渠道
     */
    void onChannelSelected(ShareChanel channel);


    /**
     * 构建分享链接
     */
    String buildShareUrl(String baseUrl, ShareChanel channel);
}
