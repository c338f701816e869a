/*
 * Plain string holder for a quiz summary: title, content, link, picture and time.
 */
package com.welvaza.baselib.bean.social;

public class QuizSummaryInfo {

    public String title;
    public String content;
    public String linkUrl;
    public String picUrl;
    public String time;

}
