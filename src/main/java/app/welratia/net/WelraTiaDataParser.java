/*
 * Turns successful JSON responses for activity requests (details, lists, sign-in, lotteries,
 * invitations, answers and tasks) into model objects and stores each one on the response as its
 * result data. The base handler calls onResponseSuccess, which picks one private parse method by
 * the request's action id. Each parse method reads the raw JSONObject from getNetOriginalData and
 * acts only when the body has a "data" key and the result code is 0; otherwise the result data is
 * left unset. Some parsers copy fields by hand with defaults, while the task and check-in parsers
 * map whole objects with Gson. The task parsers then share sortCompletedTasksLast to move finished
 * subtasks to the end.
 */
package app.welratia.net;

import android.text.TextUtils;

import app.activity.request.ActivityApiRequest;
import app.core.http.BaseRequest2;
import app.core.http.BaseRequest;
import app.model.item.ItemInfo;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.google.gson.Gson;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.welratia.model.YKHCheckInRulerInfo;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.mp.activities.welratia.model.ActListInfo;
import com.welvaza.mp.activities.welratia.model.ActListItemInfo;
import com.welvaza.mp.activities.welratia.model.WelraTiaDetailInfo;
import com.welvaza.mp.activities.welratia.model.AnswerInfo;
import com.welvaza.mp.activities.welratia.model.AnswerListInfo;
import com.welvaza.mp.activities.welratia.model.LineActInfo;
import com.welvaza.mp.activities.welratia.model.LineInvitationInfo;
import com.welvaza.mp.activities.welratia.model.LotteryInfo;
import com.welvaza.mp.activities.welratia.model.LotteryPrizeInfo;
import com.welvaza.mp.activities.welratia.model.LotteryUserInfo;
import com.welvaza.mp.activities.welratia.model.MineUploadInfo;
import com.welvaza.mp.activities.welratia.model.MineUploadListInfo;
import com.welvaza.mp.activities.welratia.model.SignAwardInfo;
import com.welvaza.mp.activities.welratia.model.SignInfo;
import com.welvaza.mp.activities.welratia.model.TaskDetailInfo;
import com.welvaza.mp.activities.welratia.model.TaskListInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelraTiaDataParser extends BaseApiRequestHandler {

	/**
	 * Ties this handler to ActivityApiRequest, whose action id constants are the ones
	 * onResponseSuccess compares against.
	 */
	@Override
	protected Class<? extends BaseRequest2> getHandlerClass() {
		return ActivityApiRequest.class;
	}

	/**
	 * Synchronized so that concurrent first calls go through BaseRequest.getInstance one at a
	 * time; the object it returns for this class is cast back to the parser type.
	 */
	public static synchronized WelraTiaDataParser getInstance() {
		return (WelraTiaDataParser) BaseRequest.getInstance(WelraTiaDataParser.class);
	}

	/**
	 * Dispatches on the action id of the finished request. An id not listed here falls through
	 * with no parsing, so the response keeps whatever result data it already had.
	 */
	@Override
	protected void onResponseSuccess(IRequest request, IResponse response) {
		int actionId = request.getActionId();
		if (actionId == ActivityApiRequest.queryActivityById) {
			parseActDetail(response);
		} else if (actionId == ActivityApiRequest.myComments) {
			parseUploadList(response);
		} else if (actionId == ActivityApiRequest.queryOffLinePerCountById) {
			parseLineAct(response);
		} else if (actionId == ActivityApiRequest.querySignById) {
			parseSignInfo(response);
		} else if (actionId == ActivityApiRequest.queryActivitys) {
			parseActList(response);
		} else if (actionId == ActivityApiRequest.queryLotteryById) {
			parseLottery(response);
		} else if (actionId == ActivityApiRequest.userLottery) {
			parseLotteryResult(response);
		} else if (actionId == ActivityApiRequest.queryInvitation) {
			parseLineInvitation(response);
		} else if (actionId == ActivityApiRequest.checkComment) {
			parseCode(response);
		} else if (actionId == ActivityApiRequest.isSignShow) {
			parseActState(response);
		} else if (actionId == ActivityApiRequest.quizAnswList) {
			parseAnswerList(response);
		} else if (actionId == ActivityApiRequest.queryTaskDetail) {
			parseTaskDetail(response);
		} else if (actionId == ActivityApiRequest.queryTaskList) {
			parseTaskList(response);
		} else if (actionId == ActivityApiRequest.queryTaskListSecond) {
			parseTaskCompletion(response);
		} else if (actionId == ActivityApiRequest.queryBehaviorInfo) {
			parseCheckInRule(response);
		}
	}

	/**
	 * Reads the nested "behaviorInfo" object, turns it back into a string and lets Gson map it to
	 * YKHCheckInRulerInfo. If "data" is not an object or has no "behaviorInfo", no result is set.
	 */
	private void parseCheckInRule(IResponse response) {
		JSONObject result = (JSONObject) response.getNetOriginalData();
		if (result.has("data") && response.getResultCode() == 0) {
			JSONObject data = result.optJSONObject("data");
			if (data != null) {
				if (data.has("behaviorInfo")) {
					YKHCheckInRulerInfo yKHCheckInRulerInfo = new Gson().fromJson(data.optJSONObject("behaviorInfo").toString(), YKHCheckInRulerInfo.class);
					response.setResultData(yKHCheckInRulerInfo);
				}

			}
		}
	}

	/**
	 * 解析答案列表
	 */
	private void parseAnswerList(IResponse response) {
		// Builds a paged answer list from "pageNo", "pageSize" and "totalPage", each defaulting to
		// 0, plus the "answList" array.
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			JSONObject data = resultJson.optJSONObject("data");
			AnswerListInfo list = new AnswerListInfo();
			list.pageNo = data.optInt("pageNo", 0);
			list.pageSize = data.optInt("pageSize", 0);
			list.totalPage = data.optInt("totalPage", 0);
			JSONArray array = data.optJSONArray("answList");
			List<AnswerInfo> answList = new ArrayList<AnswerInfo>();
			// A missing or empty "answList" still yields an empty list rather than null, so
			// readers of answerInfoList can iterate without a null check.
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// Each array element is cast straight to JSONObject and copied field by field;
					// absent strings become "" and absent ints become 0.
					JSONObject answerItem = (JSONObject) array.opt(i);
					AnswerInfo answerInfo = new AnswerInfo();
					// The community name comes from the key "communityName", not from an
					// "answ"-prefixed key like the field name.
					answerInfo.answCommunityName = answerItem.optString("communityName", "");
					answerInfo.answContent = answerItem.optString("answContent", "");
					answerInfo.answId = answerItem.optInt("answId");
					answerInfo.answNick = answerItem.optString("answNick", "");
					answerInfo.byReviewId = answerItem.optInt("byReviewId");
					answerInfo.byReviewNick = answerItem.optString("byReviewNick", "");
					answerInfo.iconUrl = answerItem.optString("iconUrl", "");
					// The praise count is read from the key "pariseTotal".
					answerInfo.praiseTotal = answerItem.optInt("pariseTotal");
					answerInfo.quizId = answerItem.optInt("quizId");
					answerInfo.userId = answerItem.optInt("userId");
					answerInfo.createTime = answerItem.optString("createTime", "");
					answerInfo.isAuth = answerItem.optInt("isAuth");
					answerInfo.isPraise = answerItem.optInt("isPraise");
					answList.add(answerInfo);
				}
			}
			list.answerInfoList = answList;
			response.setResultData(list);
		}
	}

	/** 解析结果码 */
	private void parseCode(IResponse response) {
		// The result data is only the "code" string from "data", or "" when that key is absent.
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			JSONObject data = resultJson.optJSONObject("data");
			response.setResultData(data.optString("code", ""));
		}
	}

	/** 解析的签到信息 */
	private void parseActState(IResponse response) {
		// ItemInfo is used as a generic holder here: count takes "actId", name takes "isHome" and
		// value takes "isSign".
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			JSONObject data = resultJson.optJSONObject("data");
			ItemInfo itemInfo = new ItemInfo();
			// When "data" is not an object, an ItemInfo with its initial field values is still
			// stored as the result.
			if (data != null) {
				itemInfo.count = data.optInt("actId");
				itemInfo.name = data.optString("isHome");
				itemInfo.value = data.optString("isSign");
			}
			response.setResultData(itemInfo);
		}
	}

	/** 邀请函信息 */
	private void parseLineInvitation(IResponse response) {
		// The invitation fields sit one level deeper, under "data" then "invitation".
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			JSONObject data = resultJson.optJSONObject("data");
			data = data.optJSONObject("invitation");

			LineInvitationInfo lineInvitationInfo = new LineInvitationInfo();

			lineInvitationInfo.giftName = data.optString("giftName", "");
			lineInvitationInfo.inviteCode = data.optString("inviteCode", "");
			lineInvitationInfo.nickName = data.optString("nickName", "");
			lineInvitationInfo.offlineAddr = data.optString("offlineAddr", "");
			lineInvitationInfo.offlineName = data.optString("offlineName", "");
			// offlineTime is read as an int and defaults to 0 when absent, like preCount.
			lineInvitationInfo.offlineTime = data.optInt("offlineTime", 0);
			lineInvitationInfo.bckPic = data.optString("bckPic", "");
			lineInvitationInfo.preCount = data.optInt("preCount", 0);
			response.setResultData(lineInvitationInfo);

		}

	}

	/** 抽奖的抽奖结果 */
	private void parseLotteryResult(IResponse response) {
		// The drawn prize sits under "data" then "lotteryResult"; it is mapped to
		// LotteryPrizeInfo, which also carries the remaining draw counts after this draw.
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			JSONObject data = resultJson.optJSONObject("data");
			LotteryPrizeInfo lotteryPrizeInfo = new LotteryPrizeInfo();
			JSONObject prize = data.optJSONObject("lotteryResult");
			lotteryPrizeInfo.prizeId = prize.optLong("prizeId");
			lotteryPrizeInfo.prizeName = prize.optString("prizeName", "");
			lotteryPrizeInfo.prizePic = prize.optString("prizePic", "");
			lotteryPrizeInfo.prizeType = prize.optString("prizeType", "");
			lotteryPrizeInfo.prizeUnitValue = prize.optInt("prizeUnitValue");
			lotteryPrizeInfo.notLotteryMsg = prize.optString("notLotteryMsg", "");
			// freeLotterys and lotteryTimes default to -1 rather than 0, so an absent count can be
			// told apart from a count of zero.
			lotteryPrizeInfo.freeLotterys = prize.optInt("freeLotterys", -1);
			lotteryPrizeInfo.lotteryTimes = prize.optInt("lotteryTimes", -1);
			lotteryPrizeInfo.notLotteryPic = prize.optString("notLotteryPic", "");
			lotteryPrizeInfo.winnerId = prize.optInt("winnerId", 0);
			response.setResultData(lotteryPrizeInfo);
		}

	}

	/** 解析抽奖信息 */
	private void parseLottery(IResponse response) {
		// Builds the lottery page model from "data" then "lotteryDetailInfo": the draw settings,
		// the prize list, recent winners and a ranked winner list.
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			LotteryInfo lotteryInfo = new LotteryInfo();
			JSONObject data = resultJson.optJSONObject("data");

			data = data.optJSONObject("lotteryDetailInfo");
			// When the detail object is missing, an empty LotteryInfo is still stored and parsing
			// stops, so the caller gets a non-null result with default fields instead of nothing.
			if (data == null || TextUtils.isEmpty(data.toString())) {
				response.setResultData(lotteryInfo);
				return;
			}

			lotteryInfo.freeLotterys = data.optInt("freeLotterys", 0);
			lotteryInfo.lotteryTimes = data.optInt("lotteryTimes", 0);
			lotteryInfo.lotteryType = data.optString("lotteryType", "");
			lotteryInfo.price = data.optInt("price", 0);
			lotteryInfo.lotteryUserNum = data.optInt("lotteryUserNum", 0);
			lotteryInfo.notLotteryPic = data.optString("notLotteryPic", "");

			// Prize entries carry only id, name, type, unit value and picture; the message and
			// count fields used by the draw result stay at their defaults.
			ArrayList<LotteryPrizeInfo> infoList = new ArrayList<LotteryPrizeInfo>();
			JSONArray array = data.optJSONArray("prizes");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					LotteryPrizeInfo lotteryPrizeInfo = new LotteryPrizeInfo();
					JSONObject prize = array.optJSONObject(i);
					lotteryPrizeInfo.prizeId = prize.optLong("prizeId");
					lotteryPrizeInfo.prizeName = prize.optString("prizeName", "");
					lotteryPrizeInfo.prizeType = prize.optString("prizeType", "");
					lotteryPrizeInfo.prizeUnitValue = prize.optInt("prizeUnitValue");
					lotteryPrizeInfo.prizePic = prize.optString("prizePic", "");
					infoList.add(lotteryPrizeInfo);
				}
			}
			lotteryInfo.prizes = infoList;

			// Recent winners: each entry gets a nickname, a prize name and a ready-made time
			// phrase for display between them.
			array = data.optJSONArray("lotteryUsers");
			List<LotteryUserInfo> lotteryUserInfos = new ArrayList<LotteryUserInfo>();
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					LotteryUserInfo lotteryUserInfo = new LotteryUserInfo();
					JSONObject user = array.optJSONObject(i);
					lotteryUserInfo.nickName = user.optString("nickName", "");
					// "lotteryTime" is read as an int count of seconds and widened to Long so that
					// the multiplication by 1000 for milliseconds is done in long arithmetic.
					Long time = Long.valueOf(String.valueOf(user.optInt("lotteryTime")));
					// The phrase means roughly "at <time> drew"; the time is formatted as
					// "yyyy-M-d HH:mm", so a month or day below ten has no leading zero.
					lotteryUserInfo.lotteryTime = " 在 " + DateUtils.formatMillis(time * 1000, "yyyy-M-d HH:mm") + " 抽到了 ";
					lotteryUserInfo.prizeName = user.optString("prizeName", "");

					lotteryUserInfos.add(lotteryUserInfo);
				}
			}
			lotteryInfo.lotteryUsers = lotteryUserInfos;

			// The ranked list keeps the server's order: ranking is the array index plus one, so
			// the third element gets ranking 3.
			array = data.optJSONArray("lotteryUsersSort");
			List<LotteryUserInfo> lotteryUserSorts = new ArrayList<LotteryUserInfo>();
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					LotteryUserInfo lotteryUserInfo = new LotteryUserInfo();
					JSONObject user = array.optJSONObject(i);
					lotteryUserInfo.ranking = i + 1;
					lotteryUserInfo.userId = user.optInt("userId");
					lotteryUserInfo.nickName = user.optString("nickName", "");
					lotteryUserInfo.userPic = user.optString("userPic", "");
					lotteryUserInfo.prizeName = user.optString("prizeName", "");

					lotteryUserSorts.add(lotteryUserInfo);
				}
			}
			lotteryInfo.lotteryUsersSort = lotteryUserSorts;

			response.setResultData(lotteryInfo);
		}

	}

	/** 解析的邀约活动提交人数 */
	private void parseLineAct(IResponse response) {
		// Stores the participant count "perCount" (default 0) and the audit status string
		// "applyAuditStatus" (default "") for the offline activity.
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			JSONObject data = resultJson.optJSONObject("data");
			LineActInfo LineActInfo = new LineActInfo();
			LineActInfo.perCount = data.optInt("perCount", 0);
			LineActInfo.applyAuditStatus = data.optString("applyAuditStatus", "");
			response.setResultData(LineActInfo);
		}
	}

	/** 解析已提交的图片 */
	private void parseUploadList(IResponse response) {
		// Builds the paged list of the user's own submissions from "commentDtoList", with the same
		// "pageNo", "pageSize" and "totalPage" keys and 0 defaults as the answer list.
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			MineUploadListInfo list = new MineUploadListInfo();
			JSONObject data = resultJson.optJSONObject("data");
			list.pageNo = data.optInt("pageNo", 0);
			list.pageSize = data.optInt("pageSize", 0);
			list.totalPage = data.optInt("totalPage", 0);
			JSONArray array = data.optJSONArray("commentDtoList");
			List<MineUploadInfo> mineUploadInfos = new ArrayList<MineUploadInfo>();
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject mineUpload = array.optJSONObject(i);
					MineUploadInfo uploadInfo = new MineUploadInfo();
					uploadInfo.communityId = mineUpload.optInt("communityId");
					uploadInfo.communityName = mineUpload.optString("communityName", "");
					uploadInfo.createDate = mineUpload.optString("createDate", "");
					uploadInfo.isShow = mineUpload.optInt("isShow");
					uploadInfo.objId = mineUpload.optInt("objId");
					uploadInfo.quizContent = mineUpload.optString("quizContent", "");
					uploadInfo.quizId = mineUpload.optInt("quizId");
					uploadInfo.quizPic = mineUpload.optString("quizPic", "");
					uploadInfo.status = mineUpload.optInt("status");
					mineUploadInfos.add(uploadInfo);
				}
			}
			list.mineUploadInfos = mineUploadInfos;
			response.setResultData(list);
		}
	}

	/** 签到信息 */
	private void parseSignInfo(IResponse response) {
		// Builds sign-in state: whether the user has signed, the run of consecutive days and one
		// SignAwardInfo per entry in "signAwards".
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			SignInfo signInfo = new SignInfo();
			List<SignAwardInfo> list = new ArrayList<SignAwardInfo>();
			JSONObject data = resultJson.optJSONObject("data");
			JSONArray jsonArray = data.optJSONArray("signAwards");
			signInfo.hadSign = data.optString("hadSign", "");
			signInfo.continuousDays = data.optInt("continuousDays", 0);
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject dataJSONObject = jsonArray.optJSONObject(i);
					SignAwardInfo signAwardInfo = new SignAwardInfo();
					signAwardInfo.awardType = dataJSONObject.optString("awardType", "");
					signAwardInfo.awardValue = dataJSONObject.optInt("awardValue", 0);
					signAwardInfo.pic = dataJSONObject.optString("pic", "");
					signAwardInfo.signDays = dataJSONObject.optString("signDays", "");
					// An awardType of exactly "1" gets the points label; any other value,
					// including "", gets the growth value label.
					if ("1".equals(signAwardInfo.awardType)) {
						signAwardInfo.award = "积分";
					} else {
						signAwardInfo.award = "成长值";
					}
					list.add(signAwardInfo);
					// The first continuousDays awards are marked signed, in array order. With
					// continuousDays 3 and seven awards, indices 0 to 2 are true and 3 to 6 are
					// false. The flag is set after the add, which still changes the same object
					// already in the list.
					if (i < signInfo.continuousDays) {
						signAwardInfo.isSign = true;
					} else {
						signAwardInfo.isSign = false;
					}
				}
			}
			signInfo.signAwards = list;
			response.setResultData(signInfo);
		}
	}

	/** 活动详情 */
	private void parseActDetail(IResponse response) {
		// Unlike the lottery parser, this one returns without setting any result when "data" or
		// its "act" object is missing, so the caller sees no result data at all.
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			WelraTiaDetailInfo acInfo = new WelraTiaDetailInfo();
			JSONObject data = resultJson.optJSONObject("data");
			if (data == null) {
				return;
			}
			data = data.optJSONObject("act");
			if (data == null) {
				return;
			}
			acInfo.actId = data.optInt("actId", 0);
			acInfo.actName = data.optString("actName", "");
			acInfo.actObj = data.optInt("actObj", 0);
			acInfo.actStatus = data.optString("actStatus", "");
			acInfo.actType = data.optString("actType", "");
			// startTime and endTime are read as ints and eventValue as a long, each defaulting to
			// 0.
			acInfo.endTime = data.optInt("endTime", 0);
			acInfo.eventValue = data.optLong("eventValue", 0);
			acInfo.isReview = data.optString("isReview", "");
			acInfo.joinCount = data.optInt("joinCount", 0);
			acInfo.praiseCount = data.optInt("praiseCount", 0);
			acInfo.rulesDesc = data.optString("rulesDesc", "");
			acInfo.shareDigest = data.optString("shareDigest", "");
			acInfo.sharePic = data.optString("sharePic", "");
			acInfo.shareTitle = data.optString("shareTitle", "");
			acInfo.startTime = data.optInt("startTime", 0);
			acInfo.triggerEvent = data.optString("triggerEvent", "");
			acInfo.isLikeed = data.optString("isLikeed", "");
			acInfo.signPic = data.optString("signPic", "");
			// Each of the four string arrays that follow ("actPic", "joinList", "praiseList",
			// "joinObj") is copied with optString, so a non-string element is stored as its string
			// form. A missing array becomes an empty list.
			JSONArray jsonArray = data.optJSONArray("actPic");
			List<String> actPic = new ArrayList<String>();
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					actPic.add(jsonArray.optString(i));
				}
			}
			acInfo.actPic = actPic;

			jsonArray = data.optJSONArray("joinList");
			List<String> joinList = new ArrayList<String>();
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					joinList.add(jsonArray.optString(i));
				}
			}
			acInfo.joinList = joinList;

			jsonArray = data.optJSONArray("praiseList");
			List<String> praiseList = new ArrayList<String>();
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					praiseList.add(jsonArray.optString(i));
				}
			}
			acInfo.praiseList = praiseList;

			jsonArray = data.optJSONArray("joinObj");
			List<String> joinObj = new ArrayList<String>();
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					joinObj.add(jsonArray.optString(i));
				}
			}
			acInfo.joinObj = joinObj;

			response.setResultData(acInfo);
		}
	}

	/** 活动列表 */
	private void parseActList(IResponse response) {
		// Paging values come from the nested "paginator" object under different key names: "page"
		// becomes pageNo, "limit" becomes pageSize and "totalPages" becomes totalPage.
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			ActListInfo ActListInfo = new ActListInfo();
			JSONObject data = resultJson.optJSONObject("data");
			JSONObject page = data.optJSONObject("paginator");
			ActListInfo.pageNo = page.optInt("page", 0);
			ActListInfo.pageSize = page.optInt("limit", 0);
			ActListInfo.totalPage = page.optInt("totalPages", 0);

			JSONArray array = data.optJSONArray("list");
			List<ActListItemInfo> actInfoList = new ArrayList<ActListItemInfo>();

			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					ActListItemInfo actInfo = new ActListItemInfo();
					JSONObject object = array.optJSONObject(i);
					actInfo.actId = object.optInt("actId");
					actInfo.actName = object.optString("actName", "");
					// Each list item carries its own picture array, copied with a separate index j
					// so that it does not clash with the outer loop's i.
					JSONArray jsonArray = object.optJSONArray("actPic");
					List<String> actPic = new ArrayList<String>();
					if (jsonArray != null && jsonArray.length() > 0) {
						for (int j = 0; j < jsonArray.length(); j++) {
							actPic.add(jsonArray.optString(j));
						}
					}
					actInfo.actPic = actPic;
					actInfo.actStatus = object.optString("actStatus", "");
					actInfo.actType = object.optString("actType", "");
					actInfo.isRecommend = object.optString("isRecommend", "");
					actInfo.joinCount = object.optInt("joinCount");
					actInfo.readCount = object.optInt("readCount");
					actInfo.startTime = object.optInt("startTime");
					actInfo.endTime = object.optInt("endTime");

					actInfoList.add(actInfo);
				}
			}
			ActListInfo.actInfoList = actInfoList;
			response.setResultData(ActListInfo);
		}
	}

	/**
	 * Moves every task whose whetherComplete is 1 to the end and keeps the relative order within
	 * each group. For [A done, B, C done, D] the list becomes [B, D, A, C]. The passed list is
	 * changed in place through the iterator, and the same list is returned. Null or empty input is
	 * returned untouched.
	 */
	private List<TaskDetailInfo.ChildTaskList> sortCompletedTasksLast(List<TaskDetailInfo.ChildTaskList> list) {
		if (list != null && list.size() > 0) {
			List<TaskDetailInfo.ChildTaskList> tasks = new ArrayList<>();
			Iterator<TaskDetailInfo.ChildTaskList> iterator = list.iterator();
			while (iterator.hasNext()) {
				TaskDetailInfo.ChildTaskList task = iterator.next();
				if (task.getWhetherComplete() == 1) {
					tasks.add(task);
					iterator.remove();
				}
			}
			// The completed tasks are appended only after the loop, because adding them during
			// iteration would put them back in front of the iterator.
			list.addAll(tasks);
		}
		return list;
	}

	/**
	 * 任务详情
	 */
	private void parseTaskDetail(IResponse response) {
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			JSONObject data = resultJson.optJSONObject("data");
			// The whole "data" object is mapped by Gson. The return value of the sort is
			// discarded, so the reorder only shows in the result through the in-place change to
			// the list passed in.
			TaskDetailInfo task = new Gson().fromJson(data.toString(), TaskDetailInfo.class);
			// 排序（已完成的移动到最下面）
			sortCompletedTasksLast(task.getChildTaskList());
			response.setResultData(task);
		}
	}

	/**
	 * 任务列表
	 */
	private void parseTaskList(IResponse response) {
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			JSONObject data = resultJson.optJSONObject("data");
			// Only the child list of each main task is reordered; the main tasks keep the server's
			// order. Null main tasks are skipped.
			TaskListInfo taskListInfo = new Gson().fromJson(data.toString(), TaskListInfo.class);
			// 排序（已完成的移动到最下面）
			if (taskListInfo != null) {
				List<TaskListInfo.MainTaskListBean> mainTaskList = taskListInfo.getMainTaskList();
				if (mainTaskList != null && mainTaskList.size() > 0) {
					for (int i = 0; i < mainTaskList.size(); i++) {
						if (mainTaskList.get(i) != null) {
							sortCompletedTasksLast(mainTaskList.get(i).getChildTaskList());
						}
					}
				}
			}
			response.setResultData(taskListInfo);
		}
	}

	/** 统计已完成的主任务数与主任务总数 */
	private void parseTaskCompletion(IResponse response) {
		JSONObject resultJson = (JSONObject) response.getNetOriginalData();
		if (resultJson.has("data") && response.getResultCode() == 0) {
			JSONObject data = resultJson.optJSONObject("data");
			// Repeats the child-task reordering of parseTaskList, then counts the main tasks whose
			// whetherComplete is 1.
			TaskListInfo taskListInfo = new Gson().fromJson(data.toString(), TaskListInfo.class);
			// 排序（已完成的移动到最下面）
			if (taskListInfo != null) {
				List<TaskListInfo.MainTaskListBean> mainTaskList = taskListInfo.getMainTaskList();
				if (mainTaskList != null && mainTaskList.size() > 0) {
					for (int i = 0; i < mainTaskList.size(); i++) {
						if (mainTaskList.get(i) != null) {
							sortCompletedTasksLast(mainTaskList.get(i).getChildTaskList());
						}
					}
				}
			}

			List<TaskListInfo.MainTaskListBean> mainTaskList = taskListInfo.getMainTaskList();
			// The result is a two-element array: index 0 holds the completed main-task count and
			// index 1 the total. For five main tasks with two complete it is [2, 5]. A null or
			// empty main-task list leaves it as [0, 0].
			int[] taskCompletion = new int[2];
			if (mainTaskList != null && mainTaskList.size() > 0) {
				int completeTask = 0;
				for (TaskListInfo.MainTaskListBean task : mainTaskList) {
					if (task.getWhetherComplete() == 1) {
						completeTask++;
					}
				}
				taskCompletion[0] = completeTask;
				taskCompletion[1] = mainTaskList.size();

			}
			response.setResultData(taskCompletion);
		}
	}
}
