package app.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;

/**
 * presenter Base Class
 */
public class AppPresenter extends RequestManager {

}
