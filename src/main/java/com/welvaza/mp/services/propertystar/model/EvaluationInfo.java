/*
 * Serializable bundle of a rating summary, paging info and a list of individual rating entries.
 */
package com.welvaza.mp.services.propertystar.model;

import com.welvaza.baselib.bean.common.Paginator;

import java.io.Serializable;
import java.util.ArrayList;

public class EvaluationInfo implements Serializable{
    public RatingCollect ratingCollect;
    public Paginator paginator;
    public ArrayList<RatingInfoItem> ratingInfoList;
}
