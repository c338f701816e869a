/*
 * Parcelable search result with a success flag and a list of PoiDetailInfoInterface entries.
 */
package com.framework.third.service.bd.map.model;

import android.os.Parcelable;

import java.util.List;

public interface PoiDetailSearchResultInterface extends Parcelable {
    boolean isSuccess();

    List<PoiDetailInfoInterface> getPoiDetailInfoList();
}
