/*
 * Presenter for a help-type picker. loadHelpTypes asks the LabelListRequest model for labels and
 * sorts the answer into two lists: one for asking for help and one for providing help. The view is
 * told which sections to show and reads the lists back through getHelpTypes and getRecommendTypes.
 * A separate keyword string is set by selectHelpType and returned unchanged by getSelectedTypeId;
 * no request here uses it.
 */
package com.welvaza.mp.social.module.ugc.presenter;

import app.cms.request.LabelListRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.social.module.ugc.contract.HelpTypeView;
import com.welvaza.mp.social.module.ugc.contract.HelpTypePresentApi;
import com.welvaza.mp.social.module.ugc.model.HelpTypeInfo;
import com.welvaza.mp.social.module.ugc.model.HelpTypeListInfo;

import java.util.ArrayList;

public class HelpTypePresent extends BasePresenter<LabelListRequest, HelpTypeView> implements HelpTypePresentApi {

    /**
     * Both lists live as long as the presenter, and the getters return these same objects, so the
     * view sees items added later without needing new references.
     */
    private ArrayList<HelpTypeInfo> askForHelpList = new ArrayList<>();
    private ArrayList<HelpTypeInfo> provideHelpList = new ArrayList<>();

    private String keyword;

    public HelpTypePresent(HelpTypeView pt) {
        super(pt);
    }

    @Override
    protected LabelListRequest createModel() {
        return new LabelListRequest();
    }

    @Override
    public void selectHelpType(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getSelectedTypeId() {
        return keyword;
    }

    @Override
    public ArrayList<HelpTypeInfo> getHelpTypes() {
        return askForHelpList;
    }

    @Override
    public ArrayList<HelpTypeInfo> getRecommendTypes() {
        return provideHelpList;
    }

    @Override
    public void loadHelpTypes() {
        // The loading indicator shown here is hidden in preProcess, which handles the raw response
        // for this request.
        view.showLoading();
        model.loadLabels(new TypedResponseCallback<HelpTypeListInfo>() {
            @Override
            public void onError(int code, String desc) {
                view.showToast(desc);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onEmpty(String msg) {
                view.showEmptyView();
            }

            @Override
            public void onDataLoaded(HelpTypeListInfo data) {
                view.showContentView();
                // Each list is filled, and its section shown, only when the server sent a
                // non-null, non-empty list; otherwise that section is left untouched. Items are
                // added to whatever the list already holds.
                if ( data.askForHelp != null && data.askForHelp.size() > 0 ) {
                    askForHelpList.addAll(data.askForHelp);
                    view.showAskForHelpTypes();
                }
                if ( data.provideHelp != null && data.provideHelp.size() > 0 ) {
                    provideHelpList.addAll(data.provideHelp);
                    view.showProvideHelpTypes();
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                view.showToast(desc);
            }
        });
    }
}
