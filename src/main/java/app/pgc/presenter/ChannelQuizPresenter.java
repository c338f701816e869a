/*
 * Starts the channel query through PictorialResponseHandler. On result code 0, the callback
 * receives the PGCV2Model.DataBean parsed from the reply.
 */
package app.pgc.presenter;

import app.pgc.api.PictorialApiRequest;
import app.pgc.handler.PictorialResponseHandler;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

/**
 * @desc  频道查询 Presenter
 */
public class ChannelQuizPresenter extends RequestManager {

    /**
     * 查询频道
     */
    public void fetchChannelQuiz(Map<String, String> requestData, TypedResponseCallback callback) {
        processNetAction(PictorialResponseHandler.getInstance(), PictorialApiRequest.ACTION_CHANNEL_QUERY, requestData, callback);
    }

}
