/*
 * Holds a relation id and two picture values for authentication.
 */
package com.welvaza.mp.options.elberel.model;

import java.io.Serializable;

public class AuthPicInfo implements Serializable {

    public String relId;
    public String pic1;
    public String pic2;

}
