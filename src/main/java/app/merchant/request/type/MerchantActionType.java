/*
 * Declares the merchant action ids, each taken from nextId() when the class initializes, and
 * prepare maps an id to its relative URL; BusinessCircleProcessor dispatches on the same
 * constants.
 */
package app.merchant.request.type;

import app.core.http.BaseRequest2;

/** 商圈Action */
public class MerchantActionType extends BaseRequest2 {
    
    /** 商圈列表 */
	public static final int merchantList = nextId();
	/** 优惠列表 */
	public static final int itemList = nextId();
	/** 商圈详情 */
	public static final int merchantDetail = nextId();
	/** 优惠详情 */
	public static final int itemDetail = nextId();

	public static final int dictionaryInfo = nextId();
	
    public MerchantActionType(int beanId, Object param) {
        super(beanId, param);
    }

    /**
     * An id that matches none of these checks leaves the URL unset.
     */
    @Override
    public void prepare(int beanId, Object obj) {
    	if (beanId == merchantDetail) {//商圈详情
    		setRelativeUrl("community-service-web/communityMerchant/app/merchant-detail?");
    	}
    	if (beanId == itemDetail) {//优惠详情
    		setRelativeUrl("community-service-web/communityMerchant/app/item-detail?");
    	}
    	if (beanId == dictionaryInfo) {//商圈分类dictionaryInfo
    		setRelativeUrl("uhomecp-app/common/findDictionaryInfo.json?code=ECOMM_TYPE_CODE");
    	}
    	if (beanId == merchantList) {
    		// Only the two list actions call asForm(), chained on the object that setRelativeUrl
    		// returns.
    		setRelativeUrl("community-service-web/communityMerchant/app/merchant-list").asForm();
    	}
    	if (beanId == itemList) {
    		setRelativeUrl("community-service-web/communityMerchant/app/item-list").asForm();
    	}
    }
}
