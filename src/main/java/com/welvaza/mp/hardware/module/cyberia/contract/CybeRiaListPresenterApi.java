/*
 * Presenter contract for a paged video list: loading the next page or a page by number, and
 * reading the loaded HKVedioInfo entries.
 */
package com.welvaza.mp.hardware.module.cyberia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.hardware.module.cyberia.model.HKVedioInfo;

import java.util.ArrayList;

public interface CybeRiaListPresenterApi extends IBasePresenter {
    void loadNextPage();
    void loadPage(int i);
    ArrayList<HKVedioInfo> getVideoList();
}
