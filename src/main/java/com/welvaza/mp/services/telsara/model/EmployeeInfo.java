/*
 * Same fields as EmployeeDetailInfo, and declares no serialVersionUID, so Java derives the
 * serialization version from the class structure.
 */
package com.welvaza.mp.services.telsara.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class EmployeeInfo implements Serializable {
    public int excellentEmpeeId;
    public String empeeName;
    public String empeePhoto;
    public String empeeJob;
    public String prizeName;
    public String prizeDesc;
    public int likeStatus;
    public int likeNum;
    public String ext1;
    public LinkedHashMap<String, String> telsaraStatus = new LinkedHashMap<>();
}
