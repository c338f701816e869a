/*
 * Turns the JSON of order-related responses into model objects and stores them back on the
 * response as result data. onResponseSuccess dispatches on the request's action id. List actions
 * become one item list per order, detail becomes a flat item list carrying order fields, cart
 * confirmation becomes grouped CartBean lists, and dictionary queries become id/name pairs. Delete
 * and status actions leave the response as it is. Order-list parsing also stores the refresh and
 * paging times in RefreshTimeCache, and the action ids are the constants defined by OrderRequest.
 */
package app.orders.processor;

import android.text.TextUtils;

import app.core.http.BaseRequest2;
import app.core.net.http.BaseRequestHandler;
import app.core.crash.Logger;
import app.localstore.RefreshTimeCache;
import app.orders.request.OrderRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.model.IdStringInfo;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.others.module.cart.model.CartBean;
import com.welvaza.others.module.orders.model.OrderItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersProcessor extends BaseApiRequestHandler {

        /**
         * Names OrderRequest as the request class this handler is bound to.
         */
        @Override
        protected Class<? extends BaseRequest2> getHandlerClass() {
            return OrderRequest.class;
        }


		/**
		 * Sets result data only for result code 0 with a "data" object; an absent or empty
		 * "result" array gives an empty list, while a missing "data" leaves the result data
		 * unchanged. Each entry maps dictionaryId to id and name to name.
		 */
		private void handleDictionary(IResponse response) {
            if (response.getResultCode() == 0) {
            	JSONObject objJson = (JSONObject)response.getNetOriginalData();
            	JSONObject jData = objJson.optJSONObject("data");
            	if(jData != null){
            		JSONArray dataArray = jData.optJSONArray("result");
            		List<IdStringInfo> pList = new ArrayList<IdStringInfo>();
            		if (dataArray != null && dataArray.length() > 0) {// 数据存在
            			for (int i = 0; i < dataArray.length(); i++) {
            				JSONObject objTemp = dataArray.optJSONObject(i);
            				IdStringInfo pTemp = new IdStringInfo();
            				pTemp.id = objTemp.optString("dictionaryId");
            				pTemp.name = objTemp.optString("name");
            				pList.add(pTemp);
            			}
            		}
            		response.setResultData(pList);
            	}
            }
        }


		/**
		 * Writes item-level fields onto a bean that already holds the order-level fields and
		 * returns that same bean. specName here replaces the order-level value set before the
		 * call, so an item without specName ends with null; mainImage is also null when absent.
		 */
		private OrderItemBean parseOrderItem(JSONObject jsonItem, OrderItemBean pOrderItem) {
            pOrderItem.orderItemId = jsonItem.optInt("orderItemId");
            pOrderItem.quantity = jsonItem.optInt("ofrQuantity");
            pOrderItem.salePrice = jsonItem.optDouble("salePrice");
            pOrderItem.offerName = jsonItem.optString("offerName");
            pOrderItem.mainImage = jsonItem.optString("mainImage",null);
            pOrderItem.specName = jsonItem.optString("specName", null);
            // mainImage may list several images separated by commas; only the text before the
            // first comma is kept, e.g. "a.jpg,b.jpg" becomes "a.jpg".
            if (!TextUtils.isEmpty(pOrderItem.mainImage) && pOrderItem.mainImage.indexOf(",") != -1) {
            	pOrderItem.mainImage = pOrderItem.mainImage.substring(0, pOrderItem.mainImage.indexOf(","));
            }
            return pOrderItem;
		}


		/**
		 * 获取单例
		 */
        public static synchronized OrdersProcessor getInstance(){
            // Fetches the instance that BaseRequestHandler keeps for this class and casts it.
            return (OrdersProcessor) BaseRequestHandler.getInstance(OrdersProcessor.class);
        }
        
        
        /**
         * Builds one list per element of data.result, with one bean per orderItemList element and
         * the order fields copied into every bean. An order with no items still adds an empty
         * list, so group positions follow the response. A non-zero result code sets an empty list.
         * A JSONException keeps the groups parsed so far and changes the result code to 4003.
         */
        private void handleOrderList(IResponse response){
            List<List<OrderItemBean>> orderListGroups = new ArrayList<List<OrderItemBean>>();
            try {
            	JSONObject jsonData = (JSONObject)response.getNetOriginalData();
            	if (response.getResultCode() == 0) {
            		// "data" is read as text and parsed again, which accepts either an object or
            		// JSON text; when "data" is absent the empty text fails to parse and lands in
            		// the JSONException branch.
            		JSONObject jsonObject = new JSONObject(jsonData.optString("data"));
					// Runs before the groups are parsed, so the paging times are stored even if a
					// later step throws.
					this.saveRefreshTimes(jsonObject);
					
            		if(jsonObject.has("deleteIds")) {
            			this.handleDeleteIds(jsonObject.optJSONArray("deleteIds"));
            		}
            		
            		if(jsonObject.has("result")) {
            			JSONArray jsonGroup = (JSONArray)jsonObject.get("result");
            			if(jsonGroup != null && jsonGroup.length() > 0) {
            				for(int i=0;i<jsonGroup.length();i++) {
            					List<OrderItemBean> orderList = new ArrayList<OrderItemBean>();
            					JSONObject jsonOrderGroup = jsonGroup.optJSONObject(i);
            					
            					if(jsonOrderGroup != null && jsonOrderGroup.has("orderItemList")) {
            						JSONArray jsonItemGroup = jsonOrderGroup.optJSONArray("orderItemList");
            						if(jsonItemGroup != null && jsonItemGroup.length() > 0) {
            							for(int j=0;j<jsonItemGroup.length();j++) {
            								JSONObject jsonItem = jsonItemGroup.optJSONObject(j);
            								OrderItemBean pOrderItem = new OrderItemBean();
                							
            								// Each order-level field falls back to empty text or 0
            								// when the order lacks it, and is written into every
            								// item bean of that order.
            								pOrderItem.orderId = jsonOrderGroup.has("orderId") ? jsonOrderGroup.optString("orderId") : "";
            								pOrderItem.orderDate = jsonOrderGroup.has("orderDate") ? jsonOrderGroup.optString("orderDate") : "";
            								pOrderItem.totalFee = jsonOrderGroup.has("totalFee") ? jsonOrderGroup.optDouble("totalFee") : 0;
            								pOrderItem.deductible = jsonOrderGroup.has("deductible") ? jsonOrderGroup.optDouble("deductible") : 0;
            								pOrderItem.status = jsonOrderGroup.has("status") ? jsonOrderGroup.optInt("status") : 0;//订单状态
            								pOrderItem.payStatus = jsonOrderGroup.has("payStatus") ? jsonOrderGroup.optInt("payStatus") : 0;//支付状态
            								pOrderItem.lpStatus  = jsonOrderGroup.has("lpStatus") ? jsonOrderGroup.optInt("lpStatus") : 0;
            								pOrderItem.traderName  = jsonOrderGroup.has("nickName") ? jsonOrderGroup.optString("nickName") : "";
            								pOrderItem.specName  = jsonOrderGroup.has("specName") ? jsonOrderGroup.optString("specName") : "";
            								// Runs after the order fields, so where both levels
            								// set the same field (specName), the item's value
            								// wins.
            								this.parseOrderItem(jsonItem, pOrderItem);
            								orderList.add(pOrderItem);
            							}
            						}
            					}
            					orderListGroups.add(orderList);
            				}
            			}
            		}
            	}
            	response.setResultData(orderListGroups);
            } catch (JSONException e) {
                // Keeps the groups added before the error and marks the response with code 4003.
                response.setResultData(orderListGroups);
                response.setResultCode(4003);
            }
        }
    
        /**
         * On success it recognises the delete and status actions but acts on none of them, so
         * their responses keep whatever result data they already had.
         */
        private void deliverResponse(final IRequest request, final IResponse response) {
            if (response.getResultCode() == 0) {
                int actionId = request.getActionId();
                if (actionId == OrderRequest.ORDER_DELETE // 删除订单
                 || actionId == OrderRequest.STATUS_CONFIRM_RECEIPT
                 || actionId == OrderRequest.STATUS_DELETE
                 || actionId == OrderRequest.STATUS_RETURN) {
                    // 目前不做处理
                }             
            }
        }
        
        /**
         * The eight list ids, including the paging "_MORE" ones, share one parser; SUBMIT and
         * SUBMIT_FAST match no branch and get no handling here.
         */
        @Override
        protected void onResponseSuccess(IRequest request, IResponse response) {
            int actionId = request.getActionId();
            if (actionId == OrderRequest.LIST_ALL
            		||actionId == OrderRequest.LIST_PLAIN
            		||actionId == OrderRequest.LIST_WAIT_RECEIVE_MORE 
            		||actionId == OrderRequest.LIST_WAIT_PAY_MORE
            		||actionId == OrderRequest.LIST_FINISHED_MORE 
                    || actionId == OrderRequest.LIST_WAIT_RECEIVE
                    || actionId == OrderRequest.LIST_WAIT_PAY
                    || actionId == OrderRequest.LIST_FINISHED) {// 订单列表
                this.handleOrderList(response);
            }else if(actionId == OrderRequest.ORDER_DETAIL){
                this.handleOrderDetail(response);    
            }else if (actionId == OrderRequest.CART_CONFIRM_POST // 提交订单前确认
                    || actionId == OrderRequest.CART_CONFIRM) {// 提交订单前确认
            	this.handleCartConfirm(response);
            }else if(actionId == OrderRequest.ORDER_DELETE// 删除订单
                    || actionId == OrderRequest.STATUS_CONFIRM_RECEIPT
                    || actionId == OrderRequest.STATUS_DELETE
                    || actionId == OrderRequest.STATUS_RETURN
                    ){
            	
            	deliverResponse(request, response);
            }else if (actionId == OrderRequest.DICTIONARY_QUERY) {// 字典信息查询
            	this.handleDictionary(response);
            }
        }

		/**
		 * For result code 0, builds a template bean from the order-level fields (address,
		 * consignee, phone, totals, statuses), then makes one bean per orderItemList entry from
		 * it. When the item list is absent or empty, the result data is set to null, not to an
		 * empty list.
		 */
		private void handleOrderDetail(IResponse response) {
			if (response.getResultCode() == 0) {
            	JSONObject objJson = (JSONObject)response.getNetOriginalData();
            	JSONObject jData = objJson.optJSONObject("data");
            	
                List<OrderItemBean> pOrderList = null; 
                JSONArray itemArray = jData.optJSONArray("orderItemList");
                if (itemArray != null && itemArray.length() > 0) {// 子集存在
                	pOrderList = new ArrayList<OrderItemBean>();
                	OrderItemBean pOrderItem = new OrderItemBean();
                	pOrderItem.orderId = jData.optString("orderId",null);
                	pOrderItem.orderDate = jData.optString("orderDate",null);
                	pOrderItem.autoHandleTime = jData.optString("autoHandleTime",null);
                	pOrderItem.totalFee = jData.optDouble("totalFee");
                	pOrderItem.status = jData.optInt("status");
                	pOrderItem.payStatus = jData.optInt("payStatus");
                	pOrderItem.lpStatus = jData.optInt("lpStatus");
                	pOrderItem.address = jData.optString("address",null);
                	pOrderItem.consignee = jData.optString("consignee",null);
                	pOrderItem.phone = jData.optString("phone",null);
                	pOrderItem.traderName = jData.optString("nickName",null);
                	pOrderItem.desc = jData.optString("exp",null);
                	pOrderItem.auditReply = jData.optString("auditReply",null);
                	pOrderItem.deductible = jData.optDouble("deductible");
                	
                	for (int i = 0; i < itemArray.length(); i++ ) {
                		JSONObject itemObj = itemArray.optJSONObject(i);
                		// Each item starts from copy() of the template, and parseOrderDetailItem
                		// then overwrites the item-level fields on that result.
                		OrderItemBean pItem = pOrderItem.copy();
                		this.parseOrderDetailItem(itemObj,pItem);
                		pOrderList.add(pItem);
                	}
                }
                response.setResultData(pOrderList);
			}
		}
		
		/**
		 * For result code 0, turns each element of data.result into a CartBean list through
		 * parseCartItems, keeping the response order. A missing "data" or an empty "result" leaves
		 * the result data untouched, unlike handleDictionary, which sets an empty list.
		 */
		private void handleCartConfirm(IResponse response) {
			if (response.getResultCode() == 0) {
            	JSONObject objJson = (JSONObject)response.getNetOriginalData();
            	JSONObject jData = objJson.optJSONObject("data");
            	if(jData != null){
            		JSONArray dataArray = jData.optJSONArray("result");
            		if (dataArray != null && dataArray.length() > 0) {// 数据存在
            			List<List<CartBean>> pList = new ArrayList<List<CartBean>>();
            			for (int i = 0; i < dataArray.length(); i++) {
            				JSONObject objTemp = dataArray.optJSONObject(i);
            				List<CartBean> pSigList = parseCartItems(objTemp);
            				pList.add(pSigList);
            			}
            			response.setResultData(pList);
            		}
            	}
            }
		}
		
		/**
		 * Like parseOrderItem, but it also reads gbType, specId and offerId (stored as gbId), and
		 * an absent specName gives empty text instead of null.
		 */
		private OrderItemBean parseOrderDetailItem(JSONObject jsonItem, OrderItemBean pOrderItem) {
			pOrderItem.orderItemId = jsonItem.optInt("orderItemId");
            pOrderItem.quantity = jsonItem.optInt("ofrQuantity");
            pOrderItem.salePrice = jsonItem.optDouble("salePrice");
            pOrderItem.offerName = jsonItem.optString("offerName",null);
            pOrderItem.type = jsonItem.optInt("gbType");
            pOrderItem.specId = jsonItem.optInt("specId");
            pOrderItem.specName = jsonItem.optString("specName");
            pOrderItem.gbId = jsonItem.optInt("offerId");
            pOrderItem.mainImage = jsonItem.optString("mainImage",null);
            if (!TextUtils.isEmpty(pOrderItem.mainImage) && pOrderItem.mainImage.indexOf(",") != -1) {
            	pOrderItem.mainImage = pOrderItem.mainImage.substring(0, pOrderItem.mainImage.indexOf(","));
            }
			return pOrderItem;
		}

		/**
		 * Each shoppingCarts element becomes a CartBean carrying its group's nickName, sellerId
		 * and supplierId next to its own fields, with mainImage cut at the first comma. A group
		 * without shoppingCarts yields an empty list.
		 */
		private List<CartBean> parseCartItems(JSONObject obj) {
        	List<CartBean> pList = new ArrayList<CartBean>();
        	if (obj.has("shoppingCarts")) {
        		JSONArray array = obj.optJSONArray("shoppingCarts");
        		for (int i = 0; i < array.length(); i++) {
        			CartBean pItem = new CartBean();
        			pItem.businessName = obj.optString("nickName");
        			pItem.sellerId = obj.optInt("sellerId");
        			pItem.supplierId = obj.optInt("supplierId");
        			
        			JSONObject jItem = array.optJSONObject(i);
        			pItem.oid = jItem.optInt("oid");
        			pItem.gbName = jItem.optString("gbName");
        			pItem.mainImage = jItem.optString("mainImage");
        			if (!TextUtils.isEmpty(pItem.mainImage) && pItem.mainImage.indexOf(",") != -1) {
                    	pItem.mainImage = pItem.mainImage.substring(0, pItem.mainImage.indexOf(","));
                    }
        			pItem.price = jItem.optDouble("salePrice");
        			pItem.nums = jItem.optInt("nums");
        			pItem.specName = jItem.optString("specName");
        			pItem.classId = jItem.optInt("classId");
        			pItem.specId = jItem.optInt("specId");
        			pList.add(pItem);
        		}
        	}
        	return pList;
        }
		
		/**
		 * 解析刷新时间、更多时间
		 * 
		 * @param jsonResult
		 *            下拉刷新，更多需要的时间
		 * @throws JSONException
		 */
		private void saveRefreshTimes(JSONObject jsonResult) throws JSONException {
			// A time that is absent or empty leaves the cached value as it was, so the log lines
			// below show the times now in effect.
			if (!"".equals(jsonResult.optString("requestTime"))) {
				RefreshTimeCache.getInstance().setAllOrdersRefreshTime(jsonResult.optString("requestTime"));
			}
			if (!"".equals(jsonResult.optString("moreTime"))) {
				RefreshTimeCache.getInstance().setAllOrdersScrollTime(jsonResult.optString("moreTime"));
			}
			Logger.debug("OrdersProcessor", new Object[]{"下拉刷新请求时间:" + RefreshTimeCache.getInstance().getAllOrdersRefreshTime()});
			Logger.debug("OrdersProcessor", new Object[]{"更多请求时间:" + RefreshTimeCache.getInstance().getAllOrdersScrollTime()});
		}

		private void handleDeleteIds(JSONArray jsonArray) {
			if(jsonArray != null && jsonArray.length() > 0) {
				for(int i =0;i<jsonArray.length();i++) {
					// 删除的订单暂不处理
					String orderId = jsonArray.optString(i);
				}
			}
			
		}
        
    }
