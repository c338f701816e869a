/*
 * Public-field holder for one entry's id, url, picture and description strings.
 */
package com.welvaza.mp.social.module.pgc.model;

public class QuizTypeInfo {

    public String channelDesc;
    public String channelPic;
    public int id;
    public String quizDesc;
    public String url;

}
