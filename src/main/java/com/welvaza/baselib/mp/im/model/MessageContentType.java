/*
 * Integer codes for message kinds; the negative markers (-1 to -4) and the positive content codes
 * (1 to 5) never overlap, so one int can hold either.
 */
package com.welvaza.baselib.mp.im.model;

/**
 * @Description 消息的类型
 */
public interface MessageContentType {

   public static final int TIMELINE = -1;
   public static final int NO_MORE = -2;
   public static final int IS_MINE = -3;
   public static final int IS_FRIEND = -4;
   
   public static final int TEXT = 1;
   public static final int IMAGE = 2;
   public static final int AUDIO = 3;
   public static final int VIDEO = 4;
   public static final int RENT = 5;
   
}
