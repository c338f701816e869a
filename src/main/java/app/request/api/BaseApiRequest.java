/*
 * Declares an empty RequestManager subclass that adds no actions.
 */
package app.request.api;

import com.welvaza.baselib.base.mvp.RequestManager;

public class BaseApiRequest extends RequestManager {

}
