/*
 * Router-exposed face upload service that starts a request for an image and reports the outcome by
 * posting a FaceRecognitionSuccessResult on the default EventBus, never by return value. Each
 * posted map has success, response (the result description) and data keys; data is a JSON object
 * of URLs on success and an empty string otherwise. The tag is passed unchanged to RequestFactory.
 */
package com.welvaza.mp.options.face.imp;

import android.content.Context;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;
import app.result.FaceRecognitionSuccessResult;
import app.face.parser.FaceParser;
import app.face.request.FaceRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.router.FaceUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/face/upload")
public class FaceUtilImpl implements FaceUtil, ResponseCallback {
    @Override
    public void init(Context context) {

    }


    @Override
    public void upload(String tag, String path) {
        // This object is the callback, so the result arrives in onSuccess2 or onFailure below.
        RequestFactory.createRequest(tag, this, FaceParser.getInstance(),
                FaceRequest.checkAction, path, null);
    }

    @Override
    public void uploadByPath(String tag, String path) {
        // Same flow as upload, differing only in using checkUrlAction.
        RequestFactory.createRequest(tag, this, FaceParser.getInstance(),
                FaceRequest.checkUrlAction, path, null);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // Reported with success false, carrying only the result description.
        Map<String, Object> map = new HashMap<>();
        map.put("success", false);
        map.put("response", response.getResultDesc());
        map.put("data", "");
        EventBus.getDefault().post(new FaceRecognitionSuccessResult(map));
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        // Any nonzero code is posted as a failure; code 0 is the success path handled below.
        if (response.getResultCode() != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("success", false);
            map.put("response", response.getResultDesc());
            map.put("data", "");
            EventBus.getDefault().post(new FaceRecognitionSuccessResult(map));
        } else {
            // With code 0 and null data, nothing is posted at all.
            if (response.getResultData() != null) {

                // 结果为逗号分隔的图片地址
                String urls = (String) response.getResultData();
                // For example "a.jpg,b.jpg" becomes ["a.jpg","b.jpg"] under urls, and a string
                // with no comma gives a one-element array.
                String[] split = urls.split(",");
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                for (String s : split) {
                    jsonArray.put(s);
                }

                try{
                    jsonObject.put("urls", jsonArray);

                    Map<String, Object> map = new HashMap<>();
                    map.put("success", true);
                    map.put("response", response.getResultDesc());
                    map.put("data", jsonObject);
                    EventBus.getDefault().post(new FaceRecognitionSuccessResult(map));
                }catch (JSONException e){
                    // If building the JSON fails, the error is only printed and no event is
                    // posted.
                    e.printStackTrace();
                }
            }
        }
    }
}
