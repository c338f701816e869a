/*
 * Collects a car's monthly-card record as plain strings, covering owner, card, parking lot, expiry
 * date, monthly fee and lock status, plus two lists created empty at construction: the card's
 * charging rules and the parking places offered for selection. No field is parsed or validated
 * here.
 */
package com.welvaza.pay.moudle.mooncard.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆的月卡信息、收费规则及可选车位。
 */
public class ParkingInfo implements Serializable {
    public String acctitem;
    public String acctitemdetail;
    public String address;
    public String cardcode;
    public String cardname;
    public String cardtype;
    public String carNo;
    public String carowner;
    public String communityId;
    public String communityParkingSeq;
    public String createdate;
    public String currentpos;
    public String expiredate;
    public String istoendmonth;
    public String lockstatus;
    public String monthlyfee;
    public String parkingcode;
    public String parkingName;
    public String parkingPayField;
    public String tel;
    public String userId;
    public List<RuleInfo> ruleInfoList = new ArrayList<>();
    public List<ParkingPlace> parkPlaceList = new ArrayList<>();
}
