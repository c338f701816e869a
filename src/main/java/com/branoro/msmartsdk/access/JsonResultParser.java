/*
 * Parses a server reply envelope of errorCode, msg and data into a typed result, storing the code
 * and message in the ResponseParser fields. errorCode 0 means success. For a Void or null result
 * class it then returns null; otherwise it maps the data object with JsonMapper. A missing
 * errorCode, success without data, or failure without msg throws JSONException.
 */
package com.branoro.msmartsdk.access;

import com.branoro.msmartsdk.access.json.JsonMapper;
import com.branoro.msmartsdk.common.network.http.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultParser<Result> extends ResponseParser<Result> {
    public JsonResultParser(Class<Result> resultClazz) {
        super(resultClazz);
    }

    @Override
    public Result parse(String result) throws Exception {
        JSONObject jsonResp = new JSONObject(result);
        if (!jsonResp.has("errorCode")) {
            throw new JSONException("Server response illegal,errorCode not found");
        }
        errorCode = jsonResp.getInt("errorCode");
        if (errorCode == 0) {//表明解析成功
            if (resultClass == null || resultClass.equals(Void.class)) {
                return null;
            }
            if (!jsonResp.has("data")) {
                throw new JSONException("Server response illegal,result not found");
            }
            JSONObject sub = jsonResp.getJSONObject("data");
            return JsonMapper.fromJson(sub, resultClass, null);
        } else {
            if (!jsonResp.has("msg")) {
                throw new JSONException("Server response illegal,msg not found");
            }
            // For example, {"errorCode":3,"msg":"x"} sets errorMessage to x and returns null.
            errorMessage = jsonResp.getString("msg");
            if (jsonResp.has("data")) {
                JSONObject jsonObject = jsonResp.getJSONObject("data");
                return (Result) jsonObject;
            }
        }

        return null;
    }

    @Override
    public boolean isSuccess() {
        // Reflects the code of the last parse.
        return errorCode == 0;
    }
}
