/*
 * Handles replies to activity refresh, list, detail and sign-up requests and mirrors them into the
 * local activity table. onResponseSuccess branches on the action id. refreshIds compares server
 * (id, version) pairs with the stored ones, yielding the ids whose data is newer or unknown and
 * deleting rows the server no longer lists. newList and detail upsert the fetched activities, save
 * updates attendance with the returned bill id, and the two local actions read rows back without
 * network data. The refresh result is a SelectableItem whose value is a comma-separated id list
 * and whose selected flag reports local deletions.
 */
package app.activity.request3;

import android.text.TextUtils;

import app.activity.db.ActivityDao;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.task.api.activity.ActivityUrls;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.common.IntRange;
import com.welvaza.baselib.bean.common.SelectableItem;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：活动对外接口回调解析
 */
public class ActivityRequestHandler extends BaseApiRequestHandler
{
	/**
	 * Acts only on code 0 with a data key. A non-empty array is compared against the stored pairs
	 * and the SelectableItem becomes the result. An empty array, or a data value that is not an
	 * array (optJSONArray gives null), clears the other-activity rows and sets no result data.
	 */
	private void handleActivityListResponse(final IResponse response)
	{
		if (response.getResultCode() == 0)
		{
			JSONObject obj = (JSONObject)response.getNetOriginalData();
			if (obj.has("data"))
			{
				JSONArray objs = obj.optJSONArray("data");
				ActivityDao dao = ActivityDao.getInstance();
				//没有任何活动，删除活动表
				if(objs != null && objs.length() > 0)
				{
					ArrayList<IntRange> listOldIds = dao.getOtherActivities();
					response.setResultData(compareIdVersions(objs, listOldIds));
				}else
					dao.deleteOtherActivities();
			}
		}
	}

	/**
	 * Obtains the handler from BaseRequest.getInstance, keyed by this class; synchronized so
	 * concurrent first calls are serialized on the class.
	 */
	public static synchronized ActivityRequestHandler getInstance()
	{
		return BaseRequest.getInstance(ActivityRequestHandler.class);
	}

	/**
	 * Serves localCache; the request data must be the serviceId string. The code is forced to 0
	 * first, so an exception, which is only printed, leaves code 0 and no result data.
	 */
	private void deliverResponse(final IRequest request, final IResponse response){
		response.setResultCode(0);
		try {
			String serviceId = (String)request.getRequestData();
			List<ActivityInfo> list = ActivityDao.getInstance().getActivitiesByTop(serviceId);
			response.setResultData(list);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	private void deliverResult(final IRequest request, final IResponse response){
		response.setResultCode(0);
		try {
			Object id = request.getRequestData(); // the act detail hands a Map {serviceId}, the edit screen the id as a String
			// Stringifying then parsing accepts both an Integer and a numeric String. A missing id
			// becomes "null", and like any non-numeric id it throws NumberFormatException, which
			// the catch prints, leaving code 0 and no result data.
			ActivityInfo info = ActivityDao.getInstance().getById(Integer.parseInt(String.valueOf(id instanceof java.util.Map ? ((java.util.Map) id).get("serviceId") : id)));
			response.setResultData(info);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected Class<? extends BaseRequest2> getHandlerClass()
	{
		return ActivityUrls.class;
	}

	/**
	 * Action ids not listed here get no handling from this class.
	 */
	@Override
	protected void onResponseSuccess(IRequest request, IResponse response) {
		int type = request.getActionId();
		if (type == ActivityUrls.save){
			handleBillSubmit(response,request);
		}else if (type == ActivityUrls.detail) {
			saveActivityDetail(response);
		} else if(type == ActivityUrls.refreshIds){
			handleActivityListResponse(response);
		} else if (type == ActivityUrls.newList) {
			saveActivityList(response);
		}else if (type == ActivityUrls.localCache){
			deliverResponse(request, response);
		}else if (type == ActivityUrls.localQuery){
			deliverResult(request, response);
		}
	}

	private void handleBillSubmit(IResponse response, IRequest request) {

		// The request data is cast to a HashMap before the code is checked, so every request
		// routed here must carry one.
		HashMap<String, Object> map = (HashMap<String, Object>)request.getRequestData();
		if (response.getResultCode() == 0) {
			JSONObject obj = (JSONObject) response.getNetOriginalData();
			if(request.getActionId() == ActivityUrls.save){
				JSONObject jsData = obj.optJSONObject("data");
				response.setResultData(jsData.optString("billId"));
				String strPersonNum = (String)map.get("personNum");
				// An empty or missing personNum counts as 0, so "" gives 0 and "3" gives 3. billId
				// goes to the result as a string and to the DAO as an int.
				int iPersonNum = TextUtils.isEmpty(strPersonNum) ? 0 : Integer.valueOf(strPersonNum);
				ActivityDao.getInstance().updateAttendance(jsData.optInt("billId"),iPersonNum,(String)map.get("serviceId"));
			}
		}
	}
	/**
	 * 解析新列表并保存到本地，无数据时结果为1
	 * @param response
	 */
	private void saveActivityList(IResponse response) {
		// The result is Integer 1 when nothing was stored (non-zero code, no data key or an empty
		// array), and 0 as soon as any single item is upserted.
		JSONObject obj = (JSONObject) response.getNetOriginalData();
		boolean showEmpty = true;
		if (response.getResultCode() == 0) {
			if(obj.has("data")){
				JSONArray objs = obj.optJSONArray("data");
				ActivityInfo AcInfo = null;
				ActivityDao dao = ActivityDao.getInstance();
				showEmpty = true;
				for (int i = 0; i < objs.length(); i++) {
					AcInfo = parseActivitySummary(objs.optJSONObject(i),2);
					// Upsert keyed by serviceId, so an item already stored is overwritten by the
					// full update rather than added again.
					if (dao.exists(String.valueOf(AcInfo.serviceId)))
						dao.updateFull(AcInfo);
					else
						dao.insertFull(AcInfo);
					showEmpty = false;
				}
			}
		}
		response.setResultData(showEmpty ? 1 : 0);
	}

	/**
	 * 从列表里解析出数据
	 */
	private ActivityInfo parseActivitySummary(JSONObject obj,int source){
		// The list form carries updateTime, the "top" flag and version, but no description,
		// contact, place or personNum; missing keys give empty strings or 0.
		ActivityInfo acInfo = new ActivityInfo();
		acInfo.serviceId = obj.optInt("serviceId");
		acInfo.name = obj.optString("name");
		acInfo.startDate = DateUtils2.firstTenChars(obj.optString("startDate"));
		acInfo.endDate = DateUtils2.firstTenChars(obj.optString("endDate"));
		acInfo.status = obj.optInt("status");
		acInfo.image = obj.optString("pic1");
		acInfo.issuePerson = obj.optString("issuePerson");
		acInfo.issueTime = obj.optString("issueTime");
		acInfo.updateTime = obj.optString("updateTime");
		acInfo.activityGroup = obj.optString("activityGroup");
		acInfo.isAttend = obj.optInt("isAttend");
		acInfo.isTop = obj.optInt("top");
		acInfo.activityNum = obj.optInt("activityNum");
		acInfo.version = obj.optInt("version");
		return acInfo;
	}

	/**
	 * 详情页面请求回来解析数据
	 * @param response
	 */
	public void saveActivityDetail(IResponse response) {
		// The activity is upserted through updateDetails or insertActivity and becomes the result
		// data. On a non-zero code or a missing data key, no result data is set.
		JSONObject obj = (JSONObject)response.getNetOriginalData();
		ActivityInfo AcInfo = null;
		if(response.getResultCode() == 0){
			if(obj.has("data")){
				JSONObject jsData = obj.optJSONObject("data");
				AcInfo = parseActivityDetail(jsData,2);
			}
		}
		if(AcInfo != null){
			ActivityDao dao = ActivityDao.getInstance();
			if(dao.exists(String.valueOf(AcInfo.serviceId)))
				dao.updateDetails(AcInfo);
			else
				dao.insertActivity(AcInfo);
			response.setResultData(AcInfo);
		}
	}

	/**
	 * 刷新活动时，查询所有本地的id和version，与服务器回来的数据相比较，决定要查询的id列表
	 * @param objs JSONArray 服务的id对象数组
	 * @param listOldIds ArrayList<IntRange> 本地的<id,version>对象数组
	 * @return SelectableItem  value为服务器对象数组中和本地版本不一样的id列表，删除过本地记录时selected为true
	 */
	private SelectableItem compareIdVersions(JSONArray objs,ArrayList<IntRange> listOldIds)
	{
		StringBuilder listId = new StringBuilder();
		SelectableItem item = new SelectableItem();
		boolean isNewAdd = true;
		if(listOldIds != null && listOldIds.size()!=0)
			isNewAdd = false;
		// Example: local [(1,3),(2,5),(4,1)] and server [(1,4),(2,5),(3,1)] give value "1,3": 1
		// has a newer version, 2 is equal and skipped, 3 is unknown locally, and 4 is left over,
		// so it is deleted and selected is set to true. With no local pairs, every server id is
		// listed.
		for (int i = 0; i < objs.length(); i++)
		{
			JSONObject curObj = objs.optJSONObject(i);
			IntRange curRange = new IntRange();
			try
			{
				// optJSONObject returns null for a non-object element, so the NullPointerException
				// here is caught and that element is skipped.
				curRange.start = curObj.optInt("id");
				curRange.end = curObj.optInt("version");
			}catch (Exception e){
				continue;
			}
			boolean isExist = false;
			if(!isNewAdd){
				//遍历本地保存的id列表，如果本地有，且version不比服务器旧，则不保存
				Iterator<IntRange> iter = listOldIds.iterator();
				while (iter.hasNext())
				{
					IntRange range = iter.next();
					if(range.start == curRange.start)
					{
						if(curRange.end > range.end){
							listId.append(curRange.start).append(",");
						}
						isExist = true;
						// Removing matched entries from the caller's list leaves, after the loop,
						// exactly the local ids the server no longer has. A repeated server id
						// then finds no match and is listed a second time.
						iter.remove();
						break;
					}
				}
				//本地没找到
				if (!isExist){
					listId.append(curRange.start).append(",");
				}
			}else{
				listId.append(curRange.start).append(",");
			}
		}
		//需要删除本地数据表对应的活动记录
		if (listOldIds != null && listOldIds.size() > 0){
			ArrayList<IntRange> deleteList = listOldIds;
			Iterator<IntRange> iter = deleteList.iterator();
			while (iter.hasNext()){
				IntRange range = iter.next();
				ActivityDao.getInstance().deleteById(Integer.toString(range.start));
			}
			item.selected = true;
		}
		if (listId.length() > 0){
			// Drops the trailing comma; value stays unset when no id needs fetching.
			listId.setLength(listId.length() - 1);
			item.value = listId.toString();
		}
		return item;
	}
	/**
	 * 从详情请求返回json中分析数据
	 * @param obj JSONObject 请求json数据
	 */
	private ActivityInfo parseActivityDetail(JSONObject obj,int source){
		// The detail form adds description, contact, contactIcon (into contactImg), place (into
		// playTime) and personNum; missing keys give empty strings or 0.
		ActivityInfo AcInfo = new ActivityInfo();
		AcInfo.serviceId = obj.optInt("serviceId");
		AcInfo.name = obj.optString("name");
		AcInfo.description = obj.optString("description");
		AcInfo.startDate = DateUtils2.firstTenChars(obj.optString("startDate"));
		AcInfo.endDate = DateUtils2.firstTenChars(obj.optString("endDate"));
		AcInfo.status = obj.optInt("status");
		AcInfo.image = obj.optString("pic1");
		AcInfo.issuePerson = obj.optString("issuePerson");
		AcInfo.contact = obj.optString("contact");
		AcInfo.contactImg = obj.optString("contactIcon");
		AcInfo.issueTime = obj.optString("issueTime");
		AcInfo.updateTime = obj.optString("updateTime");
		AcInfo.playTime = obj.optString("place");
		AcInfo.personNum = obj.optInt("personNum");
		AcInfo.activityGroup = obj.optString("activityGroup");
		AcInfo.isAttend = obj.optInt("isAttend");
		AcInfo.activityNum = obj.optInt("activityNum");
		return AcInfo;
	}
}
