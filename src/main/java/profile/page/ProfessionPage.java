/*
 * Empty RequestManager subclass; all of its behaviour comes from the base class.
 */
package profile.page;

import com.welvaza.baselib.base.mvp.RequestManager;

public class ProfessionPage extends RequestManager {

}
