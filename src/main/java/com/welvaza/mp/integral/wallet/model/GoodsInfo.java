/*
 * Public-field product details that ExchangeConfirmPresenter casts from response data and shows.
 */
package com.welvaza.mp.integral.wallet.model;

public class GoodsInfo {
    public int coins;
    public int distribution;
    public String imgUrl;
    public String name;
}
