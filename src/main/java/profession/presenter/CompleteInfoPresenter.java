/*
 * Presenter that starts the complete-information request through ProfessionRequest and hands the
 * outcome to the caller's callback.
 */
package profession.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import profession.action.ProfessionAction;
import profession.net.ProfessionRequest;

public class CompleteInfoPresenter extends RequestManager {

    /**
     * 获取资料完善信息
     */
    public void loadCompleteInfo(TypedResponseCallback callback){
        // No input is sent; the parsed result is the completeInformation string.
        processNetAction(ProfessionRequest.getInstance(), ProfessionAction.ACTION_COMPLETE_INFO, null, callback);
    }

}
