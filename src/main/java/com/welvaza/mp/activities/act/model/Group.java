/*
 * Mutable holder pairing a group id and name with its member contacts. getMembers returns the same
 * list reference passed to setMembers, so changes made through either one are shared.
 */
package com.welvaza.mp.activities.act.model;

import com.welvaza.baselib.mp.im.model.ContactInfo;

import java.util.List;

public class Group {

    private String id;

    private String name;

    private List<ContactInfo> members;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ContactInfo> getMembers() {
        return members;
    }

    public void setMembers(List<ContactInfo> members) {
        this.members = members;
    }
}
