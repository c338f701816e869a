/*
 * Presenter contract that loads recommended themes, selects one by its int id and exposes the
 * loaded UgcRecommend list.
 */
package com.welvaza.mp.social.module.ugc.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.social.module.ugc.model.UgcRecommend;

import java.util.List;

public interface UgcRecommendThemePresenterApi extends IBasePresenter {

	void loadThemes();

	void selectTheme(int themeId);

	List<UgcRecommend> getRecommendThemes();

}
