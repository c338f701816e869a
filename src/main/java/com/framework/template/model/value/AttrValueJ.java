/*
 * An attachment list serialized as a JSON array with one object per file; it implements only
 * AttrValue, so it has no display text.
 */
package com.framework.template.model.value;

import com.framework.template.model.other.FileInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附件
 */
public class AttrValueJ implements AttrValue {
    public ArrayList<FileInfo> files;

    public AttrValueJ() {

    }

    public AttrValueJ(ArrayList<FileInfo> files) {
        this.files = files;
    }

    @Override
    public String toJsonStr() {
        if (files != null && files.size() > 0) {
            try {
                JSONArray fileArray = new JSONArray();
                for (FileInfo info : files) {
                    JSONObject fileJson = new JSONObject();
                    fileJson.put("fileName", info.name);
                    fileJson.put("filePath", info.path);
                    // Keys are renamed on output, name becoming fileName and showType becoming
                    // fileType, and the size is sent as a string.
                    fileJson.put("fileSize", Long.toString(info.size));
                    fileJson.put("fileType", info.showType);
                    fileArray.put(fileJson);
                }
                return fileArray.toString();
            } catch (JSONException e) {
                // A JSONException on any file drops the whole array and returns "".
                e.printStackTrace();
            }
        }
        return "";
    }

}
