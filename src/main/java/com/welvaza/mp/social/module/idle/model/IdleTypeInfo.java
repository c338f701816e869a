/*
 * Plain holder pairing a market id with its name.
 */
package com.welvaza.mp.social.module.idle.model;

public class IdleTypeInfo {

    public String marketId;
    public String marketName;
}
