/*
 * One convenience page entry; it implements Serializable, so lists of it can be written out in
 * serialized form.
 */
package com.welvaza.mp.services.page.model;

import java.io.Serializable;

public class PageBean implements Serializable {
    public String address;
    public int isCommonUse;
    public int category;
    public int version;
    public int convenientId;
    public String name;
    public String categoryName;
    public String tel;
}
