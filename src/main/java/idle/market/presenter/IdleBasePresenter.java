/*
 * Empty RequestManager subclass that adds no members of its own.
 */
package idle.market.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;

public class IdleBasePresenter extends RequestManager {
}
