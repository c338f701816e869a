/*
 * Serializable topic-square entry; PublishTopicPresenter reads its objId, objType, quizTypeId and
 * title.
 */
package com.welvaza.mp.social.module.topic.model;

import java.io.Serializable;

public class TalkSquareItemInfo implements Serializable {
    public String banner;
    public String isParticipation;
    public String label;
    public String objId;
    public String objType;
    public int pgcType;
    public String quizTypeId;
    public String title;

    /**
     * Local selection flag, false by default.
     */
    public boolean select = false;
}
