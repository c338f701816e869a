/*
 * Presenter contract that loads help types, keeps two lists of them (all types and recommended
 * types) and records which type id was selected.
 */
package com.welvaza.mp.social.module.ugc.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.social.module.ugc.model.HelpTypeInfo;

import java.util.ArrayList;

public interface HelpTypePresentApi extends IBasePresenter {

	void loadHelpTypes();

	void selectHelpType(String typeId);

	ArrayList<HelpTypeInfo> getHelpTypes();

	ArrayList<HelpTypeInfo> getRecommendTypes();

	String getSelectedTypeId();
}
