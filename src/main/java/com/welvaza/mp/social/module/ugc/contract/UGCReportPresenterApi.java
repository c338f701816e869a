/*
 * Presenter contract for reporting content: it exposes the report reasons and keeps one selected
 * reason that can be chosen or cleared. It takes the SendReportInfo describing what is reported,
 * then submits the report.
 */
package com.welvaza.mp.social.module.ugc.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.mp.social.module.ugc.model.SendReportInfo;

import java.util.ArrayList;

public interface UGCReportPresenterApi extends IBasePresenter {
	ArrayList<ViewDataInfo> getReportReasons();

	void selectReason(ViewDataInfo reasonInfo);

	ViewDataInfo getSelectedReason();

	void clearSelection();

	void setReportInfo(SendReportInfo sendReportInfo);

	void submitReport();

}
