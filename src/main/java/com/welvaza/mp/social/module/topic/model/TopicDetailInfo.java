/*
 * Topic detail response that pairs the topic's own fields with a list of hot topics.
 */
package com.welvaza.mp.social.module.topic.model;

import java.util.ArrayList;

public class TopicDetailInfo {
    public ArrayList<HotTopicInfo> hotTopic;
    public TopicDetailModelInfo model;
}
