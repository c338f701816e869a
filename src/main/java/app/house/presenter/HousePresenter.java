/*
 * Declares a presenter with no members of its own, so its behaviour is whatever RequestManager
 * provides.
 */
package app.house.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;

public class HousePresenter extends RequestManager {
}
