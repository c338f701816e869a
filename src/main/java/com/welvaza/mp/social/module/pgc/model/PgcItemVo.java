package com.welvaza.mp.social.module.pgc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the PGC content list: one pictorial, or two side by side (DUBLE_PIC style).
 */
public class PgcItemVo implements Serializable {
    public List<PictorialInfo> pictorialInfoList = new ArrayList<>();
}
