package app.merchant.request;

import app.merchant.process.BusinessCircleProcessor;
import app.merchant.request.type.MerchantActionType;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

/**
 * Every query goes through BusinessCircleProcessor, which parses the response by action id. The
 * map holds the request parameters.
 */
public class MerchantRequest extends RequestManager {
	/**
	 * 描述: 商圈商家分类
	 * @param cb
	 */
	public void queryDictionary(TypedResponseCallback cb) {
		// Passes null params because the dictionary code is fixed in the MerchantActionType URL.
		processNetAction(BusinessCircleProcessor.getInstance(), MerchantActionType.dictionaryInfo,null, cb);
	}
	/**
	 * 描述:优惠列表
	 * @param map
	 * @param cb
	 */
	public void queryItemList(Map<String,String> map,TypedResponseCallback cb) {
		processNetAction(BusinessCircleProcessor.getInstance(), MerchantActionType.itemList, map, cb);
	}
	/**
	 * 描述: 查询商圈商家详情
	 * @param map
	 * @param cb
	 */
	public void queryMerchantDetail(Map<String,String> map, TypedResponseCallback cb) {
		processNetAction(BusinessCircleProcessor.getInstance(), MerchantActionType.merchantDetail, map, cb);
	}
	/**
	 * 描述: 查询商圈商家列表
	 * @param map
	 * @param cb
	 */
	public void queryMerchantList(Map<String,String> map,TypedResponseCallback cb){
		processNetAction(BusinessCircleProcessor.getInstance(), MerchantActionType.merchantList, map, cb);
	}
	/**
	 * 描述: 查询优惠详情
	 * @param map
	 * @param cb
	 */
	public void queryItemDetail(Map<String,String> map,TypedResponseCallback cb){
		processNetAction(BusinessCircleProcessor.getInstance(), MerchantActionType.itemDetail, map, cb);
	}
}
