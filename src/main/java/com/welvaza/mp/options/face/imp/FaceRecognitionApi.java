/*
 * Issues the three face requests that FaceRecognitionPresenter needs: checking an uploaded image,
 * saving the face path, and querying the saved path.
 */
package com.welvaza.mp.options.face.imp;

import app.face.parser.FaceParser;
import app.face.request.FaceRequest;

import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Thin wrappers over processNetAction. Every call uses FaceParser.getInstance() as its parser.
 */
public class FaceRecognitionApi extends RequestManager {

    /**
     * Sends the image path as the checkAction payload; the presenter reads the String result as
     * the stored face path.
     */
    public void uploadImage(String path,
                            TypedResponseCallback callback) {
        processNetAction(FaceParser.getInstance(), FaceRequest.checkAction,
                path, callback);
    }

    /**
     * Saves the face record, sent as the JSON body built in submitFacePath, under savePathAction.
     */
    public void submitFaceInfo(JSONObject data,
                               DataResponseCallback callback) {
        processNetAction(FaceParser.getInstance(), FaceRequest.savePathAction,
                data, callback);
    }

    /**
     * Looks up the saved face path by the given params; the presenter passes only custId.
     */
    public void queryFaceInfo(HashMap<String, String> params,
                              TypedResponseCallback callback) {
        processNetAction(FaceParser.getInstance(), FaceRequest.queryPathAction,
                params, callback);
    }
}
