package com.welvaza.mp.social.module.pgc.model;

import com.welvaza.baselib.bean.must.UserInfo;

import java.io.Serializable;

/**
 * A shared PGC article with the user who shared it (reply of the share detail request).
 */
public class PGCShareModelInfo implements Serializable {
    public UserInfo user;
    public PGCShareModel model;
}
