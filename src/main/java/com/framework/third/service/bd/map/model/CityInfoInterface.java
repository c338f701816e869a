/*
 * Parcelable city entry that exposes a city name string and an int from getNum.
 */
package com.framework.third.service.bd.map.model;

import android.os.Parcelable;

public interface CityInfoInterface extends Parcelable {
    String getCity();

    int getNum();
}
