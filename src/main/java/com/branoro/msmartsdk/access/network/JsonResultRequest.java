/*
 * Parses a server reply shaped as errorCode, msg and result into a typed result, and records the
 * code and message on the parser so isSuccess can read them afterwards.
 */
package com.branoro.msmartsdk.access.network;

import com.branoro.msmartsdk.access.json.JsonMapper;
import com.branoro.msmartsdk.common.network.http.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultRequest<Result>
		extends ResponseParser<Result> {

	public JsonResultRequest(Class<Result> resultClass) {
		super(resultClass);
	}

	@Override
	public Result parseResponse(String response) throws Exception {
		JSONObject json = new JSONObject(response);
		if (!json.has("errorCode")) {
			throw new JSONException("Server response illegal,errorCode not found");
		}
		errorCode = json.getInt("errorCode");
		if (errorCode == 0) {
			// A null or Void result class means the caller wants only the status, so no result
			// field is required and null is returned.
			if (resultClass == null || resultClass.equals(Void.class)) {
				return null;
			}
			if (!json.has("result")) {
				throw new JSONException("Server response illegal,result not found");
			}
			JSONObject resultJSON = json.getJSONObject("result");
			return JsonMapper.fromJson(resultJSON, resultClass, null);
		}

		if (!json.has("msg")) {
			throw new JSONException("Server response illegal,msg not found");
		}
		errorMsg = json.getString("msg");
		// On a nonzero code the result object, if present, is handed back as the raw JSONObject,
		// not mapped to resultClass.
		if (json.has("result")) {
			return (Result) json.getJSONObject("result");
		}
		return null;
	}

	@Override
	public boolean isSuccess() {
		return errorCode == 0;
	}

}
