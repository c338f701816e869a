/*
 * Turns a response list of encrypted serials into plain serial strings.
 */
package com.branoro.msmartsdk.access.cloud.response;

import com.branoro.msmartsdk.access.support.DeviceSnDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplianceSNApExistsResult implements Serializable {
    private List<SnEntry> list;

    /**
     * Builds a new list on each call, decoding entries in order. A null list throws
     * NullPointerException in the loop.
     */
    public List<String> getList() {
        List<String> result = new ArrayList<String>();
        for (SnEntry e : list) {
            result.add(e.getSn());
        }
        return result;
    }

    /**
     * Non-static inner class whose getSn decodes the stored serial on every call.
     */
    public class SnEntry {
        private String encryptedSn;

        public String getSn() {
            return DeviceSnDecoder.decode(encryptedSn);
        }
    }
}
