/*
 * Builds a list of max slots in which every slot starts as the filler prize, then the given prizes
 * are placed at evenly spaced slots counted from the end.
 */
package app.lottery.util;

import com.welvaza.mp.activities.welratia.model.LotteryPrizeInfo;

import java.util.Arrays;
import java.util.List;

public class PrizeListUtil {   
	public static List<LotteryPrizeInfo> fillPrizeList(List<LotteryPrizeInfo> allPrizeList, LotteryPrizeInfo prize, int max) {   
		
		LotteryPrizeInfo[] retList = new LotteryPrizeInfo[max];
		for(int i=0; i< retList.length ; i++) {
			retList[i] = prize;
		}
		
		// When spreadIndices returns null, meaning no prizes or at least max of them, every slot
		// keeps the filler prize.
		int[] indexs = spreadIndices(allPrizeList.size(),max);

		if (indexs != null) {
			for(int i= 0; i < indexs.length; i++) {
				retList[indexs[i]] = allPrizeList.get(i);
			}
		}
		return Arrays.asList(retList);
	}

	/** Spreads the given number of indices evenly over the length, counting down from the last slot. */
	public static int[] spreadIndices(final int indices, final int length) {
		if (indices == 0)
			return null;
		if (indices >= length)
			return null;

		final int ret[] = new int[indices];
		float s = (float )length/ (float )ret.length;
		for (int i = 0; i < ret.length; ++i) {
			// For example, 3 prizes over 8 slots give a step of 8/3 ≈ 2.67 and slots 7, 5 and 2.
			ret[i] = length - 1 -(int) (i * s + 0 );
		}

		for(int i= 0; i < ret.length; ++i) { }
		return ret;
	}
}
