/*
 * One page of video list results: paging details plus its entries.
 */
package com.welvaza.mp.hardware.module.cyberia.model;

import java.util.ArrayList;

public class HKVedioListInfo {
    public PageInfo pageInfo;
    public ArrayList<HKVedioInfo> hkVedioInfos;
}
