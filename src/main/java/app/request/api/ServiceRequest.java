/*
 * Sends the userLottery and queryLotteryById activity actions through WelraTiaDataParser, each
 * with a text payload and a ResponseCallback.
 */
package app.request.api;

import app.welratia.net.WelraTiaDataParser;
import com.welvaza.baselib.base.mvp.RequestManager;
import app.activity.request.ActivityApiRequest;
import app.core.http.ResponseCallback;

public class ServiceRequest extends RequestManager {



    public void fetchServiceByText(String content,ResponseCallback callback){
        // In both methods a null content throws NullPointerException at toString, before any
        // request is made.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.userLottery, content.toString(), callback);
    }

    public void fetchServiceByCode(String content,ResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.queryLotteryById, content.toString(), callback);
    }


}
