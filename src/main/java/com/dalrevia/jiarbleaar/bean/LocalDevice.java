/*
 * Serializable record of a device's unique code, its set of macs and a random string. Each setter
 * returns this so calls can be chained.
 */
package com.dalrevia.jiarbleaar.bean;

import java.io.Serializable;
import java.util.HashSet;

public class LocalDevice implements Serializable {
    private String devUnique;
    private HashSet<String> macs;
    private String random;

    public String getDevUnique() {
        return devUnique;
    }

    public LocalDevice setDevUnique(String devUnique) {
        this.devUnique = devUnique;
        return this;
    }

    /**
     * macs stays null until setMacs is called, and getMacs hands back that same set rather than a
     * copy.
     */
    public HashSet<String> getMacs() {
        return macs;
    }

    public LocalDevice setMacs(HashSet<String> macs) {
        this.macs = macs;
        return this;
    }

    public String getRandom() {
        return random;
    }

    public LocalDevice setRandom(String random) {
        this.random = random;
        return this;
    }
}
