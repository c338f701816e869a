package com.welvaza.mp.services.telsara.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.services.telsara.model.TelsaraData;

/**
 * View wrapper the telsara presenter drives. Both hooks do nothing here unless a subclass
 * overrides them.
 */
public class TelsaraView extends BaseViewWrapper {

    public TelsaraView(@NonNull BaseView baseView) { super(baseView);}

    public void showEmptyState() {
        onRequestCompleted();
    }

    public void showTelsaraData(TelsaraData telsaraData) {
        onTelsaraDataLoaded(telsaraData);
    }

    /** The screens' name for showEmptyState. */
    public void onRequestCompleted() {
    }

    /** The screens' name for showTelsaraData. */
    public void onTelsaraDataLoaded(TelsaraData telsaraData) {
    }
}
