package com.welvaza.baselib.mp.account.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @func:中奖记录基本数据
 */

public class WinningRecordInfo implements Serializable {
    /**
     * 用户ID
     */
    public  String winnerId;
    /**
     * 申领活动名称
     */
    public String actName;
    /**
     * 奖品名称
     */
    public  String prizeName;
    /**
     * 获奖时间
     */
    public int winnerTime;
    /**
     * 是否失效 1-已经领取奖品，0-未领取奖品
     */
    public int isInvalid;
    /**
     * 物流发货状态 1未签收，2转寄，3派件，4签收，5问题件，6快递单已生成，7异常
     */
    public String sendStatus;
    /**
     * 数据明细
     */
    public ArrayList slider;

    /**
     * The paging flags are stored as given. firstPage, lastPage, hasPrePage and hasNextPage are
     * not derived from page or totalPages here.
     */
    public boolean firstPage ;// 第一页,
    public boolean lastPage ;// 最后一页,
    public int page ;// 查询页数,
    public int endRow ;// 当前页上数据最后的位置,
    public int startRow ;// 当前页上数据第一条的位置,
    public int totalCount ;// 数据总条数,
    public int totalPages ;// 总页数,
    public boolean hasPrePage ;// 有上一页,
    public boolean hasNextPage ;// 有下一页,
    public int prePage ;// 上一个页号,
    public int nextPage ;// 下一页页号,
    /**
     * offset and limit are kept independently of page, and nothing here keeps them consistent.
     */
    public int offset ;// 当前偏移量5,
    public int limit ;// 应返回数据量10

}
