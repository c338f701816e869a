/*
 * Declares the action ids for the idle goods API and maps each one to a relative URL when a
 * request is prepared. The ids come from the inherited nextId() as the class initializes.
 * IdleGoodsModel branches on these same fields to parse each reply, so a new action needs a field
 * here, a branch in prepare and a parse branch there.
 */
package idle.market.api;

import app.core.http.BaseRequest2;

public class IdleApiActions extends BaseRequest2 {
    public static final int marketListAction = nextId();
    public static final int idleGoodsAction = nextId();
    public static final int dictionaryInfoAction = nextId();
    public static final int classifyAction = nextId();
    public static final int dictionaryInfoQueryAction = nextId();
    public static final int marketTypeListAction = nextId();
    public static final int marketSingleAction = nextId();

    public IdleApiActions(int actionId, Object params) {
        super(actionId, params);
    }

    /**
     * An id that matches none of these fields sets no URL. Three of the paths are also switched
     * with asForm() on the value that setRelativeUrl returns.
     */
    @Override
    public void prepare(int actionId, Object params) {

        if (marketListAction == actionId) {  //集市列表
            setRelativeUrl("cms-api/api/v4/getMarketListByType?");
        } else if (idleGoodsAction == actionId) {//跳蚤商品详情
            setRelativeUrl("uhomecp-app/ecomm/goodsIdel/getGoodsIdel.json").asForm();
        } else if (dictionaryInfoAction == actionId) { //上传商品时 字典查询，如计价单位等
            setRelativeUrl("uhomecp-app/common/findDictionaryInfo.json").asForm();
        } else if (classifyAction == actionId) {//分类查询
            setRelativeUrl("bms-api/bms/classify/api/classify?");
        } else if (dictionaryInfoQueryAction == actionId) {//字典查询
            // Same path as dictionaryInfoAction plus a trailing ?, but IdleGoodsModel parses the
            // two replies into different types.
            setRelativeUrl("uhomecp-app/common/findDictionaryInfo.json?").asForm();
        } else if (marketTypeListAction == actionId) {
            setRelativeUrl("cms-api/api/v4/getMarketTypeList");
        } else if (marketSingleAction == actionId) {
            setRelativeUrl("ugc-pgc/api/v4/queryMarketSingle?");
        }
    }
}
