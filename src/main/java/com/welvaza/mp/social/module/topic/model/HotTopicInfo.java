/*
 * Plain holder of a hot topic's id and title, listed in TopicDetailInfo.
 */
package com.welvaza.mp.social.module.topic.model;

public class HotTopicInfo {
    public String id;
    public String title;
}
