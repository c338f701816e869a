package com.welvaza.mp.services.telsara.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Presenter operations the telsara screen calls. Page numbers and employee ids travel as
 * strings.
 */
public interface TelsaraIPresenter extends IBasePresenter {
    void loadTelsaraList(String pageNo);
    void likeEmployee(String excellentEmpeeId);
    /** The screens' names for the two operations. */
    default void getActivityList(String pageNo) { loadTelsaraList(pageNo); }
    default void prizeEmployee(String excellentEmpeeId) { likeEmployee(excellentEmpeeId); }
}
