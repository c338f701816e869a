/*
 * Also just RequestManager under its own type name, with no members.
 */
package app.elberel.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;

public class ElbeRelPresenter extends RequestManager {
}
