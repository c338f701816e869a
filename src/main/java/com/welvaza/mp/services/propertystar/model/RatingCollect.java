/*
 * Serializable weekly rating summary for one organization and community, with average level,
 * praise and criticism counts, and work percent.
 */
package com.welvaza.mp.services.propertystar.model;

import java.io.Serializable;

public class RatingCollect implements Serializable{
    public int ratingId;
    public int organId;
    public int communityId;
    public String weekTime;
    public String avgLevel;
    public int criticizeNum;
    public int praiseNum;
    public String workPercent;
    public String workPercentLevel;

    @Override
    public String toString() {
        // Joins all nine fields as "name = value" pairs separated by " | " and ends with " .". For
        // ratingId 5 the text starts "ratingId = 5 | organId = ...", and null strings print as
        // null.
        return "ratingId = " + ratingId
                + " | organId = " + organId
                + " | communityId = " + communityId
                + " | weekTime = " + weekTime
                + " | avgLevel = " + avgLevel
                + " | criticizeNum = " + criticizeNum
                + " | praiseNum = " + praiseNum
                + " | workPercent = " + workPercent
                + " | workPercentLevel = " + workPercentLevel
                + " .";
    }
}
