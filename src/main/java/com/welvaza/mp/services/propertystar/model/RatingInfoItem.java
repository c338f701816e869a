/*
 * Serializable single rating entry: rater id and name, star level, type, int creation time and
 * image.
 */
package com.welvaza.mp.services.propertystar.model;

import java.io.Serializable;

public class RatingInfoItem implements Serializable{
    public int userId;
    public String userName;
    public int ratingStarLevel;
    public int ratingType;
    public int createTime;
    public String image;
}
