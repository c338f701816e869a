/*
 * Plain holder of three figures kept as strings, with no parsing or logic.
 */
package com.welvaza.mp.integral.wallet.model;

public class XcmoneyRecord {
    public String today;
    public String total;
    public String yesterday;
}
