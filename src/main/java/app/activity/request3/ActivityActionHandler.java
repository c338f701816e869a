/*
 * Turns server replies to activity actions into response results and keeps the local activity
 * table in step with them. onResponseSuccess branches on the request's action id. List replies are
 * upserted row by row into ActivityDao and then answered from the local table. Save and update
 * replies write the submitted request parameters to the DAO, the participant query becomes a
 * ContactInfo list, and the two local actions read stored lists without network data.
 * ActivityDao.getInstance() is the state shared by every branch except the contact list, so
 * callers get what the database holds after the write rather than the raw JSON.
 */
package app.activity.request3;

import android.text.TextUtils;

import app.account.response.AccountResponseHandler;
import app.activity.db.ActivityDao;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.task.api.activity.ActivityUrls;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.im.model.ContactInfo;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：活动对外接口回调解析
 */
public class ActivityActionHandler extends BaseApiRequestHandler {

	/**
	 * Missing keys become empty strings through optString, which handleContactList relies on to
	 * drop entries that have no userId.
	 */
	private ContactInfo parseContact(JSONObject obj){
		ContactInfo contactInfo = new ContactInfo();
		contactInfo.setContactID(obj.optString("userId"));
		contactInfo.setNickname(obj.optString("nickName"));
		contactInfo.setAvatarUrl(obj.optString("userIcon"));
		return contactInfo;
	}
	/**
	 * Obtains the handler from BaseRequest.getInstance, keyed by this class; synchronized so
	 * concurrent first calls are serialized on the class.
	 */
	public static synchronized ActivityActionHandler getInstance()
	{
		return BaseRequest.getInstance(ActivityActionHandler.class);
	}
	/**
	 * Serves the local-only actions: localRecord reads attended activities and localStatus the
	 * user's own, while any other id sets null result data. The result code is forced to 0 first,
	 * so a DAO exception, which is only printed, still leaves code 0 with no result data set here.
	 */
	private void deliverResponse(final IRequest request, final IResponse response){
		response.setResultCode(0);
		try {
			List<ActivityInfo> arActivities = null;
			if (ActivityUrls.localRecord == request.getActionId()) {
				arActivities = ActivityDao.getInstance().getAttendedActivities();
			} else if (ActivityUrls.localStatus == request.getActionId()) {
				arActivities = ActivityDao.getInstance().getMyActivities();
			}
			response.setResultData(arActivities);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 解析活动列表请求，并返回本地对应的活动列表
	 * @param request
	 * @param response
	 */
	private void deliverResult(final IRequest request, final IResponse response){
		JSONObject obj = (JSONObject)response.getNetOriginalData();
		// JSON is parsed only on code 0, but the local list below is read and returned in every
		// case, so a failed request is still answered with the stored rows.
		if(response.getResultCode() == 0){
			if(obj.has("data")){
				JSONArray objs = obj.optJSONArray("data");
				// For myList, an empty server array means the user has no own activities left, so
				// the local copies are cleared before the table is read back.
				if(objs.length() <= 0 && ActivityUrls.myList == request.getActionId()){
					ActivityDao.getInstance().deleteMyActivities();
				}
				if(objs.length() > 0){
					for(int i = 0; i< objs.length();i++){
						// Each element is upserted by parseActivity; the response is later built
						// from the database, not from these parsed objects.
						parseActivity((JSONObject)objs.opt(i));
					}
				}
			}
		}
		List<ActivityInfo> listActivityInfo;
		// listForPage is answered with attended activities; any other action reaching here, such
		// as myList, gets the user's own activities.
		if (ActivityUrls.listForPage  == request.getActionId()){
			listActivityInfo = ActivityDao.getInstance().getAttendedActivities();
		}else{
			listActivityInfo = ActivityDao.getInstance().getMyActivities();
		}

		if ((listActivityInfo == null || listActivityInfo.size()<=0) && request.getActionId() == ActivityUrls.myList){
			ActivityDao.getInstance().deleteMyActivities();
		}
		response.setResultData(listActivityInfo);
	}


	/**
	 * Handles queryActivityUser by reading data.result and keeping only contacts with a non-empty
	 * userId. With a non-zero code or a missing data or result key, no result data is set.
	 */
	private void handleContactList(IRequest request,IResponse response){
		if (response.getResultCode() == 0) {
			JSONObject obj = (JSONObject) response.getNetOriginalData();
			if(obj.has("data")){
				JSONObject jsData = obj.optJSONObject("data");
				if(jsData.has("result")){
					JSONArray objs = jsData.optJSONArray("result");
					List<ContactInfo> listContact = new ArrayList<>();
					for(int i = 0; i< objs.length();i++)
					{
						ContactInfo info = parseContact((JSONObject)objs.opt(i));
						if (!TextUtils.isEmpty(info.getContactID()))
						{
							listContact.add(info);
						}
					}
					response.setResultData(listContact);
				}
			}
		}
	}
	/**
	 * Links this handler to ActivityUrls, whose action ids the dispatch below compares against.
	 */
	@Override
	protected Class<? extends BaseRequest2> getHandlerClass() {
		return ActivityUrls.class;
	}

	/**
	 * Key is "activity", then the current user's id, then local time to the second; for user id 42
	 * it is "activity42" followed by 14 digits. Two calls by one user within the same second
	 * return the same key.
	 */
	public String createActivityGroup(){
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		return "activity"  + AccountResponseHandler.getInstance().getUserInfo().userId+ formatter.format(curDate);
	}

	/**
	 * Action ids not listed here get no handling from this class.
	 */
	@Override
	protected void onResponseSuccess(IRequest request, IResponse response) {
		int type = request.getActionId();
		if (type == ActivityUrls.myList || type == ActivityUrls.listForPage) {
			deliverResult(request, response);
		} else if (type == ActivityUrls.saveActivity) {
			handleActivityAction(response,request);
		} else if (type == ActivityUrls.updateActivity) {
			handleActivityAction(response,request);
		}else if (type == ActivityUrls.queryActivityUser){
			handleContactList(request,response);
		}else if (type == ActivityUrls.update) {
			handleActivityAction(response, request);
		}else if (type == ActivityUrls.localStatus || type == ActivityUrls.localRecord){
			deliverResponse(request, response);
		}
	}

	/**
	 * 新建活动或修改活动
	 * @param response
	 * @param request
	 */
	private void handleActivityAction(IResponse response, IRequest request) {
		// Runs only on code 0. The result data is a map of the server's serviceId and date, empty
		// when data is absent. The table is then changed from the request parameters, which must
		// be a HashMap holding string values.
		if (response.getResultCode() == 0) {
			HashMap<String, String> map = new HashMap<>();
			JSONObject obj = (JSONObject) response.getNetOriginalData();
			JSONObject jsData = obj.optJSONObject("data");
			if(jsData != null){
				map.put("serviceId",jsData.optString("serviceId"));
				map.put("date",jsData.optString("date"));
			}
			response.setResultData(map);

			HashMap<String, Object> mapParams = (HashMap<String, Object>)request.getRequestData();

			if (response.getResultCode() == 0) {
				int type = request.getActionId();
				if (type == ActivityUrls.updateActivity) {
					// status arrives as a numeric string: 1 removes the row, and any other value
					// stores the new status and group.
					int intStatus = Integer.valueOf((String)mapParams.get("status"));
					if(1 == intStatus){//状态为1时删除数据库该信息
						ActivityDao.getInstance().deleteById((String)mapParams.get("serviceId"));
					}else{
						ActivityDao.getInstance().updateStatusAndGroup(intStatus,(String)mapParams.get("activityGroup")
								,(String)mapParams.get("serviceId"));
					}
				} else if (type == ActivityUrls.saveActivity) {
					ActivityInfo info = new ActivityInfo();
					info.name  = (String)mapParams.get("name");
					info.description = (String)mapParams.get("description");
					info.startDate = DateUtils2.formatShortDate((String)mapParams.get("startDate"));
					// An empty or missing endDate falls back to the start date, so a one-day
					// activity is stored with equal start and end dates.
					info.endDate = TextUtils.isEmpty((CharSequence) mapParams.get("endDate")) ? info.startDate : DateUtils2.formatShortDate((String) mapParams.get("endDate"));
					info.playTime = (String)mapParams.get("place");
					info.personNum = Integer.valueOf((String) mapParams.get("personNum"));
					info.activityGroup = (String)mapParams.get("activityGroup");
					info.image = (String)mapParams.get("pic1");
					// A new activity's id comes from the server reply, not the request; the server
					// date fills both issueTime and updateTime.
					info.serviceId = Integer.valueOf(map.get("serviceId"));
					info.issueTime = map.get("date");
					info.updateTime = map.get("date");
					info.status = 2;
					info.issuePerson  = AccountResponseHandler.getInstance().getUserInfo().userId;
					info.contact = AccountResponseHandler.getInstance().getUserInfo().tel;

					ActivityDao.getInstance().insertActivity(info);
				}else if(type == ActivityUrls.update){
					SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
					ActivityInfo info = new ActivityInfo();
					info.serviceId = Integer.valueOf((String)mapParams.get("serviceId"));
					info.name  = (String)mapParams.get("name");
					info.description = (String)mapParams.get("description");
					info.startDate = DateUtils2.formatShortDate((String)mapParams.get("startDate"));
					info.endDate = DateUtils2.formatShortDate((String)mapParams.get("endDate"));
					info.playTime = (String)mapParams.get("place");
					info.personNum = Integer.valueOf((String) mapParams.get("personNum"));
					info.activityGroup = (String)mapParams.get("activityGroup");
					info.image = (String)mapParams.get("pic1");
					// Update stamps updateTime from the device clock in yyyy-MM-dd HH:mm:ss,
					// whereas save uses the date returned by the server.
					info.updateTime = formatter.format(new Date());
					ActivityDao.getInstance().updateDetails(info);
				}
			}
		}
	}
	/**
	 * 获取到请求回来的业务实体，并保存到本地
	 * @param obj
	 * @return
	 */
	private ActivityInfo parseActivity(JSONObject obj){
		// Missing numeric keys read as 0 through optInt. The upsert is keyed by serviceId as a
		// string, so refreshing the same list updates existing rows instead of adding duplicates.
		ActivityInfo acInfo = new ActivityInfo();
		acInfo.serviceId = obj.optInt("serviceId");
		acInfo.name = obj.optString("name");
		acInfo.startDate = DateUtils2.firstTenChars(obj.optString("startDate"));
		acInfo.endDate =DateUtils2.firstTenChars(obj.optString("endDate"));
		acInfo.status = obj.optInt("status");
		acInfo.image = obj.optString("pic1");
		acInfo.issuePerson = obj.optString("issuePerson");
		acInfo.issueTime = obj.optString("issueTime");
		acInfo.activityGroup = obj.optString("activityGroup");
		acInfo.isAttend = obj.optInt("isAttend");
		acInfo.activityNum = obj.optInt("activityNum");
		ActivityDao dao = ActivityDao.getInstance();
		boolean isExist = dao.exists(String.valueOf(acInfo.serviceId));
		if(!isExist)
			dao.insertSummary(acInfo);
		else
			dao.updateSummary(acInfo);
		return acInfo;
	}
}
