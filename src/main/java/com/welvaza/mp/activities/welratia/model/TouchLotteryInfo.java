package com.welvaza.mp.activities.welratia.model;

import java.util.List;

/**触摸抽奖实体类
 */

public class TouchLotteryInfo {
    /**
     * All ids here are text, unlike the int ids in the other models.
     */
    public String msgType;
    public String actId;
    public String triggerEventId;
    public String lotteryId;
    /**
     * Draw style: "1" egg, "2" pan, "3" red packet (as LotteryInfo.lotteryType).
     */
    public String lotteryType;
    public String userId;
    /**
     * Each element is a LotteryPrizeInfo, so this list can feed a RotatePan directly.
     */
    public List<LotteryPrizeInfo> prizeList;
}
