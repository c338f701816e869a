/*
 * Holds one page of the user's own uploaded posts together with its paging counts.
 */
package com.welvaza.mp.activities.welratia.model;

import java.util.List;

/**
 * @Description: 我晒过的
 */

public class MineUploadListInfo {
    public int totalPage;
    public int pageNo;
    public int pageSize;

    public List<MineUploadInfo> mineUploadInfos;
}
