/*
 * Plain data holder pairing a user id and name with an ico string.
 */
package com.welvaza.mp.social.module.pgc.model;

public class PraiseVo{
    public String ico;
    public int userId;
    public String userName;
}
