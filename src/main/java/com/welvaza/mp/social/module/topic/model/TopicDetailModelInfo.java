/*
 * Fields of one topic's detail: text content, picture list, ids, type codes, tag and title.
 */
package com.welvaza.mp.social.module.topic.model;

import java.util.ArrayList;

public class TopicDetailModelInfo {
    public String content;
    public String id;
    public String objId;
    public String objType;
    public int pgcType;
    public ArrayList<String> picture;
    public String quizTypeId;
    public String tag;
    public String title;
}
