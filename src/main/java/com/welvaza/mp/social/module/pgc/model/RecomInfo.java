/*
 * Wraps a list of MoreViewBean items, each holding an object id and type, title, picture, channel
 * name, and comment and like totals.
 */
package com.welvaza.mp.social.module.pgc.model;

import java.util.List;

public class RecomInfo {

    public List<MoreViewBean> moreView;

    public static class MoreViewBean {
        public int commentTotal;
        public int likeItTotal;
        public int objId;
        public int objType;
        public String pic;
        public String title;
        public String channelName;
    }

}
