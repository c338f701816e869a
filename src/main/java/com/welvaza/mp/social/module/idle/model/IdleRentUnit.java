/*
 * Rent unit option as loaded by the market dictionary request.
 */
package com.welvaza.mp.social.module.idle.model;

public class IdleRentUnit {

    public String name;
    public int dictionaryId;
    public String value;
}
