/*
 * Sends the queryActivitys activity action through WelraTiaDataParser with a text payload.
 */
package app.request.api;

import app.welratia.net.WelraTiaDataParser;
import com.welvaza.baselib.base.mvp.RequestManager;
import app.activity.request.ActivityApiRequest;
import app.core.http.ResponseCallback;

public class OrderRequest extends RequestManager {



    public void submitText(String content,ResponseCallback callback){
        // content.toString() throws NullPointerException on a null content before processNetAction
        // is reached.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.queryActivitys, content.toString(), callback);
    }
}
