package com.welvaza.mp.business.alrenix.mylease;

import android.content.Intent;

import app.alrenix.api.SimpleApi;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.business.alrenix.model.MyIndexStringValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的租售: the intent's "type" picks the lists (1 houses, 2 parking spaces, 3 both with tabs);
 * the publish types offered follow it (房屋出租 0, 房屋出售 4, 车位出租 5, 车位出售 6).
 */
public class MyLeaseActivityPresenterImpl extends BasePresenter<SimpleApi, MyLeaseActivityView> implements IMyLeaseActivityPresenter {

    private int sourceType;
    /** With both lists: 2 opens the parking tab. */
    private int tab = 1;
    private final List<MyIndexStringValue> publishTypes = new ArrayList<>();

    public MyLeaseActivityPresenterImpl(MyLeaseActivityView view) {
        super(view);
    }

    @Override
    protected SimpleApi createModel() {
        return new SimpleApi();
    }

    @Override
    public void initFromIntent() {
        Intent intent = view.getActivity().getIntent();
        sourceType = intent == null ? 0 : intent.getIntExtra("type", 0);
        tab = sourceType == 2 ? 2 : 1;
        buildPublishTypes();
    }

    @Override
    public void buildTabs() {
        view.selectTab(sourceType, tab);
    }

    /**
     * After publishing (or from a notice) the screen is brought back with "type" 1 or 2. With both
     * lists a parking result switches to the parking tab (the shown list reloads when it resumes);
     * a single-list screen shows the list of the new type.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra("type", sourceType);
        if (sourceType == 3) {
            if (type == 2) {
                tab = 2;
                view.refreshList();
            }
        } else if (type != sourceType) {
            sourceType = type;
            tab = type == 2 ? 2 : 1;
            buildPublishTypes();
            view.selectTab(sourceType, tab);
        }
    }

    @Override
    public List<MyIndexStringValue> getPublishTypes() {
        return publishTypes;
    }

    private void buildPublishTypes() {
        publishTypes.clear();
        if (sourceType != 2) {
            publishTypes.add(new MyIndexStringValue("0", "房屋出租", false));
            publishTypes.add(new MyIndexStringValue("4", "房屋出售", false));
        }
        if (sourceType == 2 || sourceType == 3) {
            publishTypes.add(new MyIndexStringValue("5", "车位出租", false));
            publishTypes.add(new MyIndexStringValue("6", "车位出售", false));
        }
    }
}
