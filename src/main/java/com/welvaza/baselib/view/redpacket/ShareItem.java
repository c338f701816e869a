/*
 * Data for one channel button: its channel, icon and label text.
 */
package com.welvaza.baselib.view.redpacket;

import android.graphics.drawable.Drawable;

import com.welvaza.baselib.config.ShareChanel;

public class ShareItem {
    public ShareChanel channel;
    public Drawable icon;
    public String label;
}
