/*
 * Read-only fields of one identity card, all strings apart from the photo Bitmap, with the
 * birthday also split into year, month and day.
 */
package com.framework.third.service.ble.idcard;

import android.graphics.Bitmap;

public interface IdCardInfoInterface {

    String getName();

    String getGender();

    String getFolk();

    String getBirthday();

    String getBirthdayYear();

    String getBirthdayMonth();

    String getBirthdayDay();

    String getId();

    String getAgency();

    String getExpireStart();

    String getExpireEnd();

    String getAddress();

    Bitmap getPhoto();
}
