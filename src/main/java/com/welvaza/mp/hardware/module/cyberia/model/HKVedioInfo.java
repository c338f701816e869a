/*
 * Plain data holder for one camera entry of a list page; every field is a public String, and the
 * list presenter copies these objects into its list unchanged.
 */
package com.welvaza.mp.hardware.module.cyberia.model;

public class HKVedioInfo {

    public String communityId;
    public String crtTime;
    public String equipmentAreaName;
    public String equipmentCode;
    public String equipmentModel;
    public String equipmentModelName;
    public String equipmentName;
    public String equipmentUrl;
    public String equipmentVendor;
    public String monitorId;
    public String monitorObj;
    public String monitorObjName;
    public String organId;
    public String organName;
    public String userId;



}
