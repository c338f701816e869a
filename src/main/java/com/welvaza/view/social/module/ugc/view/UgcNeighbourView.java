/*
 * Home-page widget that lists neighbourhood UGC posts for the current user's city and lets the
 * user praise, un-praise, expand comments or open related screens from each row. Data goes from
 * loadData through newRequestAlt into onRequestFinished, which picks a branch by request action
 * id, changes ugcItems (the list the UgcItemAdapter shares) and then notifies the adapter. onShow
 * schedules a refresh half a second later and onHide cancels it. Row child views carry their data
 * in view tags, which itemClickListener reads by view id, and several of its actions send requests
 * whose results return through the same onRequestFinished.
 */
package com.welvaza.view.social.module.ugc.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.social.PraiseResponseHandler;
import app.userdata.UserDataStore;
import app.cms.endpoints.CmsApiRequest;
import app.ugc.response.UgcResponseParser;
import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.framework.view.scroll.NoScrollListView;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.must.PreviewImageVo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.BbsOperationEnums;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;
import com.welvaza.mp.social.module.ugc.model.UGCInfo;
import com.welvaza.mp.social.module.ugc.model.UGCItemInfo;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;
import com.welvaza.view.social.module.pgc.ui.ChannelDetailActivity;
import com.welvaza.view.social.module.pgc.ui.PictorialDetailActivity;
import com.welvaza.view.social.module.topic.activity.TopicDetailActivity;
import com.welvaza.view.social.module.ugc.adapter.UgcItemAdapter;
import com.welvaza.view.social.module.ugc.ui.PersonalHomePageActivity;
import com.welvaza.view.social.module.ugc.ui.UGCDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页圈子对话控件
 *
 */
public class UgcNeighbourView extends RequestWidget {

	/**
	 * Used only to delay and cancel refreshRunnable from onShow and onHide.
	 */
	private Handler handler;

	private UgcItemAdapter adapter;
	/**
	 * The adapter holds this same list (see initView). Refreshes must mutate it in place rather
	 * than reassign it, or the list stops updating.
	 */
	private ArrayList<UGCItemInfo> ugcItems;
	
	/**
	 * Filled from a NoScrollListView in initView, where it also gets the adapter, the row tap
	 * listener and the empty view.
	 */
	private ListView listView;

	public UgcNeighbourView(Context context) {
		super(context);
		// The Handler binds to the constructing thread's looper, and the list must exist before
		// initView hands it to the adapter. Every constructor keeps this order.
		handler = new Handler();
		ugcItems = new ArrayList<UGCItemInfo>();
		initView();
	}

	public UgcNeighbourView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new Handler();
		ugcItems = new ArrayList<UGCItemInfo>();
		initView();
	}

	public UgcNeighbourView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new Handler();
		ugcItems = new ArrayList<UGCItemInfo>();
		initView();
	}

	public UgcNeighbourView(Context context, MenuSection menuSection, WidgetViewPadding padding, Bundle extra) {
		super(context, menuSection, padding, extra);
		handler = new Handler();
		ugcItems = new ArrayList<UGCItemInfo>();
		initView();
	}

	@Override
	@NonNull
	protected View createContentView(Context context, Bundle extra) {
		return View.inflate(context, LayoutRes.layout_ugc, null);
	}

	/**
	 * 邻居对话数据更新
	 */
	Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			loadData();
		}
	};

	@Override
	public void onHide() {
		// Drops every pending refresh, so a widget hidden within 500 ms of being shown makes no
		// request.
		handler.removeCallbacks(refreshRunnable);
	}

	@Override
	public void onShow() {
		// Each call posts one more delayed run, and a single onHide removes all of them.
		handler.postDelayed(refreshRunnable, 500);
	}

	/**
	 * 邻居对话数据更新
	 */
	@Override
	public void loadData() {
		// 如果网络OK，则执行请求
		if (NetworkUtils.isNetworkAvailable()) {
			// 准备参数
			HashMap<String, String> params = new HashMap<String, String>();

			// 添加请求参数
			params.put("scopeId", "3");
			// Scoped to the current user's stored city; only page 1 with a page limit of five is
			// requested, and no later page is fetched here.
			params.put("cityId", UserDataStore.getInstance().getUser().cityId);
			params.put("pageNo", "1");
			params.put("pageLimit", "5");
			params.put("moduleId", "1");

			// 发起请求
			newRequestAlt(UgcResponseParser.getInstance(), CmsApiRequest.neighborhoodMoreV2, params);
		}
	}

	@Override
	public void onRequestError(IRequest request, IResponse response) {
	}

	@Override
	public void onRequestFinished(IRequest request, IResponse response) {
		// Branches on the finished request's action id; ids matching no branch are ignored, and
		// onRequestError does nothing, so a failed request leaves the rows unchanged.
		int action = request.getActionId();
		if (CmsApiRequest.neighborhoodMoreV2 == action) {
			// Only result code 0 with non-null data changes the list; any other outcome keeps the
			// current rows.
			if (response.getResultCode() == 0) {
				Object data = response.getResultData();
				if (data != null) {
					UGCInfo ugcInfo = (UGCInfo) data;
					DateParts dateParts = new DateParts();
					dateParts.year = ugcInfo.pageNo;
					dateParts.month = ugcInfo.totalPage;
					// Clearing then adding keeps the same list object the adapter holds, and
					// replaces the rows wholesale: after a refresh, only the newly returned items
					// remain, in the order they came back.
					ugcItems.clear();// 清空所有数据
					ugcItems.addAll(ugcInfo.neighborhood);
					adapter.notifyDataSetChanged();
				}
			}
		} else if (action == CmsRequestTask.PRAISE_SAVE_FIRST) {
			String desc = response.getResultDesc();
			if (response.getResultCode() == 0) {
				// The result is applied to the list entries whose objId matches the objId sent
				// with the request.
				HashMap<String, String> requestData = (HashMap<String, String>) request.getRequestData();
				// The objId is read back from the request's own parameter map, which praiseUgc
				// filled, so the reply needs no id of its own.
				String objId = requestData.get("objId");
				for (UGCItemInfo info : ugcItems) {
					UGCModelInfo modelInfo = info.model;
					// The isPraise guard makes the update repeat-proof per row: with praiseCount 4
					// a success sets 5, and a second success for the same row leaves 5. Every row
					// sharing the objId is updated.
					if (objId.equals(modelInfo.objId) && !"1".equals(modelInfo.isPraise)) {
						modelInfo.isPraise = "1";
						modelInfo.praiseCount += 1;
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				// Falls back to the local failure text when the server's description is empty.
				ToastUtil.showToast(TextUtils.isEmpty(desc) ? getResources().getString(StringRes2.praise_fail) : desc);
			}
		} else if (action == CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_FIRST) {
			String desc = response.getResultDesc();
			if (response.getResultCode() == 0) {
				HashMap<String, String> requestData = (HashMap<String, String>) request.getRequestData();
				String objId = requestData.get("objId");
				for (UGCItemInfo info : ugcItems) {
					UGCModelInfo modelInfo = info.model;
					// Mirror of the praise branch: a row with isPraise "1" and count 5 becomes "0"
					// and 4, and a row already at "0" is left alone.
					if (objId.equals(modelInfo.objId) && !"0".equals(modelInfo.isPraise)) {
						modelInfo.isPraise = "0";
						modelInfo.praiseCount -= 1;
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				ToastUtil.showToast(TextUtils.isEmpty(desc) ? getResources().getString(StringRes2.cancel_fail) : desc);
			}
		} else if (action == CmsApiRequest.comments) {
			if (response.getResultCode() == 0) {
				Object ob = response.getResultData();
				// instanceof already rejects null, so only a List result reaches the row update.
				if (null != ob && ob instanceof List) {
					// 获取列表对应的bbsId
					HashMap<String, String> requestData = (HashMap<String, String>) request.getRequestData();
					String objId = requestData.get("objId");
					// 遍历ugc列表找到对应的ugc
					if (null != ugcItems && ugcItems.size() > 0) {
						for (int i = 0; i < ugcItems.size(); i++) {
							UGCItemInfo item = ugcItems.get(i);
							UGCModelInfo model = item.model;
							if (objId.equals(model.objId)) {
								// The fetched list replaces the row's comments and commentCount is
								// rewritten from its length, so 7 returned comments give "7".
								item.comment = (ArrayList) ob;
								// 更新评论数
								model.commentCount = String.valueOf(item.comment.size());
								// 评论更多控制
								if (item.isOpenMore) {
									// more is 2 once the user has asked to open more, or when
									// three or fewer comments came back; it is 1 only for more
									// than three on an unexpanded row. Example: 5 comments on an
									// unexpanded row give 1, and after open_more_comment_tv sets
									// isOpenMore the reload gives 2.
									item.more = 2;
								} else if (item.comment.size() > 3) {
									item.more = 1;
								} else {
									item.more = 2;
								}
								adapter.notifyDataSetChanged();
							}
						}
					}
				}
			} else {
				// 提示异常
				ToastUtil.showToast(response.getResultDesc());
			}
		}
	}

	/**
	 * Handles clicks on row child views and is passed to the adapter in initView. It branches on
	 * the clicked view's id and reads the row's data from the view's tag, in most branches
	 * checking the tag's type first and doing nothing when it does not match.
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int id = view.getId();
			Object tag = view.getTag();

			if (id == CustomImageLayout.showImageId) {
				// The image data sits under a keyed tag rather than the plain tag.
				Object paths = view.getTag(CustomImageLayout.showImageId);
				if (paths != null && paths instanceof PreviewImageVo) {
					PreviewImageVo imageVo = (PreviewImageVo) paths;
					StringBuffer urls = new StringBuffer();
					// Each path is formatted onto the fixed prefix and followed by a comma, so two
					// paths give one string with a comma after each; the viewer gets that string
					// plus the tapped index.
					for (String path : imageVo.paths) {
						urls.append(String.format("https://pic.cdn.example%s", path));
						urls.append(",");
					}
					Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
					intent.putExtra("image_from_server", true);
					intent.putExtra("image_current_index", imageVo.index);
					intent.putExtra("image_string_path", urls.toString());
					getContext().startActivity(intent);
				}
			} else if (id == ResourceIds.user_lay) {
				// Opens the author's home page with the userId from the tagged UserInfo.
				if (tag != null && tag instanceof UserInfo) {
					UserInfo userinfo = (UserInfo) view.getTag();
					Intent userintent = new Intent(getContext(), PersonalHomePageActivity.class);
					userintent.putExtra("extra_data1", userinfo.userId);
					getContext().startActivity(userintent);
				}
			} else if (id == ResourceIds.pgc_view) {
				if (tag != null && tag instanceof UGCModelInfo) {
					UGCModelInfo modelInfo = (UGCModelInfo) view.getTag();
					Intent pgcIntent = new Intent(getContext(), PictorialDetailActivity.class);
					pgcIntent.putExtra("pictorial_id", modelInfo.shareId);
					pgcIntent.putExtra("pictorial_name", modelInfo.shareTitle);
					getContext().startActivity(pgcIntent);
				}

			} else if (id == ResourceIds.attion_btn) {
				// The button toggles: any isPraise other than "0" sends the cancel request through
				// praiseByIntegral, and "0" sends a new praise through praiseUgc; the row itself
				// changes only when the reply arrives.
				if (tag != null && tag instanceof UGCItemInfo) {
					UGCItemInfo info = (UGCItemInfo) view.getTag();
					if (!info.model.isPraise.equals("0")) {
						praiseByIntegral(info.model);
					} else {
						praiseUgc(info);
					}
				}
			} else if (id == ResourceIds.comment_btn) {
				// Opens the post detail with is_comment_btn true.
				if (tag != null && tag instanceof UGCItemInfo) {
					UGCItemInfo info = (UGCItemInfo) tag;
					openUgcDetail(info.model, true);
				}
			} else if (id == ResourceIds.topic_tag) {
				if (tag != null && tag instanceof UGCModelInfo) {
					UGCModelInfo info = (UGCModelInfo) tag;
					Intent topicDetailintent = new Intent(getContext(), TopicDetailActivity.class);
					topicDetailintent.putExtra("topic_id", info.shareId);
					topicDetailintent.putExtra("topic_name", info.shareTitle);
					getContext().startActivity(topicDetailintent);
				}
			} else if (id == ResourceIds.idle_share || id == ResourceIds.child_comment_list) {// 点击一级评论跳入到帖子详情页面
				// The row position comes from the plain tag or from the tag keyed by
				// child_comment_list_item; the plain tag wins when it is set.
				Object childTag = view.getTag(ResourceIds.child_comment_list_item);
				if ((tag != null && tag instanceof Integer) || (childTag != null && childTag instanceof Integer)) {
					int i;
					if (tag != null) {
						i = (Integer) tag;
					} else {
						i = (Integer) childTag;
					}
					
					// Opens detail with is_comment_btn false, telling a tap on the comment area
					// apart from one on the comment button.
					UGCModelInfo modelInfo = ugcItems.get(i).model;
					openUgcDetail(modelInfo, false);
				}
			} else if (id == ResourceIds.image_topic_pic) {
				// Same joined-path format as the image grid, but the viewer starts at index 0.
				if (tag != null && tag instanceof String[]) {
					String[] paths = (String[]) tag;
					StringBuffer urls = new StringBuffer();
					for (String path : paths) {
						urls.append(String.format("https://pic.cdn.example%s", path));
						urls.append(",");
					}
					Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
					intent.putExtra("image_from_server", true);
					intent.putExtra("image_current_index", 0);
					intent.putExtra("image_string_path", urls.toString());
					getContext().startActivity(intent);
				}
			} else if (id == ResourceIds.open_more_comment_tv) {
				// isOpenMore is set before the request because the comments branch of
				// onRequestFinished reads it to set more to 2 whatever the count.
				if (tag != null && tag instanceof Integer) {
					if (ugcItems.size() > 0) {
						int index = (Integer) tag;
						UGCItemInfo ugcItem = ugcItems.get(index);
						ugcItem.isOpenMore = true;
						UGCModelInfo modelInfo = ugcItem.model;
						String objId = modelInfo.objId;
						String objType = modelInfo.objType;
						loadComments(objId, objType);// 加载下来数据
					}
				}
			} else if (id == ResourceIds.pgc_share_channel) {
				if (tag != null) {
					String channelId = (String) tag;
					Intent channelIntent = new Intent(getContext(), ChannelDetailActivity.class);
					channelIntent.putExtra("extra_data1", channelId);
					getContext().startActivity(channelIntent);
				}
			}
		}
	};

	/**
	 * 点赞帖子
	 */
	private void praiseUgc(UGCItemInfo info) {
		// info.user is the post's author, sent as byReviewUserId, while the praising user is read
		// from UserDataStore further down.
		UserInfo userInfo = info.user;
		UGCModelInfo modelInfo = info.model;

		// 检查参数是否正确
		if (!TextUtils.isEmpty(String.valueOf(modelInfo.objId))) {
			// 数据埋点
			if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(modelInfo.operationType)) {
				// Tracking depends on operationType: topics log the shared topic, idle posts log
				// only when objType maps to one of four idle kinds, and help and shared PGC posts
				// log LIKE_HELP with "1" or "2"; other types log nothing but are still praised.
				EventTracker.track(getContext(), BehaviorsEventEnum.LIKE_TITLE, String.valueOf(modelInfo.shareId),
						String.valueOf(modelInfo.shareTitle), "1");
			} else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(modelInfo.operationType)) {
				// Stays empty for an idle objType outside the four mapped kinds, which skips the
				// tracking call below.
				String ugcType = "";
				if (String.valueOf(BbsBussEnums.IDLE_SECOND.value()).equals(modelInfo.objType)) {
					ugcType = String.valueOf(IdleTypeEnums.SECONDE_HAND.value());
				} else if (String.valueOf(BbsBussEnums.IDLE_LENT.value()).equals(modelInfo.objType)) {
					ugcType = String.valueOf(IdleTypeEnums.LEND.value());
				} else if (String.valueOf(BbsBussEnums.SMALBUS.value()).equals(modelInfo.objType)) {
					ugcType = String.valueOf(IdleTypeEnums.SMALLBUS.value());
				} else if (String.valueOf(BbsBussEnums.GIFT.value()).equals(modelInfo.objType)) {
					ugcType = String.valueOf(IdleTypeEnums.GIFT.value());
				}

				if (!TextUtils.isEmpty(ugcType)) {
					EventTracker.track(getContext(), BehaviorsEventEnum.LIKE_MKT, String.valueOf(modelInfo.objId),
							String.valueOf(modelInfo.content), ugcType, "1");
				}
			} else if (String.valueOf(UGCTypeEnums.HELP.value()).equals(modelInfo.operationType)) {
				EventTracker.track(getContext(), BehaviorsEventEnum.LIKE_HELP, String.valueOf(modelInfo.objId),
						String.valueOf(modelInfo.content), "1", "1");
			} else if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(modelInfo.operationType)) {
				EventTracker.track(getContext(), BehaviorsEventEnum.LIKE_HELP, String.valueOf(modelInfo.objId),
						String.valueOf(modelInfo.content), "2", "1");
			}

			// 用户当前用户信息
			UserInfo user = UserDataStore.getInstance().getUser();
			// Joins the current user's community name and nickname into the communityName
			// parameter.
			String userinfo = "来自" + user.communityName + " " + user.nickName;
			// 准备参数
			HashMap<String, String> params = new HashMap<String, String>();
			// 添加请求参数
			params.put("objId", String.valueOf(modelInfo.objId));
			// A TOPIC objType is sent as the QUESTION business value; any other objType goes
			// through unchanged. The cancel request uses the same mapping.
			params.put("objType", modelInfo.objType.equals(String.valueOf(UGCTypeEnums.TOPIC.value())) ? String.valueOf(BbsBussEnums.QUESTION.value()) : modelInfo.objType);
			params.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
			params.put("userId", user.userId);
			// 用于生成积分消息
			params.put("objPicUrlForMsg", modelInfo.picture.toString());
			params.put("objTitleForMsg", modelInfo.content);
			params.put("byReviewUserId", userInfo.userId);
			params.put("communityName", userinfo);

			// parentObjId and parentObjType repeat the post's own objId and objType.
			params.put("parentObjId", modelInfo.objId);
			params.put("creator", user.creator);
			params.put("parentObjType", modelInfo.objType);
			params.put("operationType", modelInfo.operationType);

			params.put("isParent", "1");
			// 发起请求
			newRequestAlt(PraiseResponseHandler.getInstance(), CmsRequestTask.PRAISE_SAVE_FIRST, params);
		}
	}

	/**
	 * 取消点赞帖子
	 */
	private void praiseByIntegral(UGCModelInfo modelInfo) {
		// 检查参数是否正确
		if (!TextUtils.isEmpty(modelInfo.objId)) {
			// 用户当前用户信息
			UserInfo user = UserDataStore.getInstance().getUser();

			// 准备参数
			HashMap<String, String> params = new HashMap<String, String>();
			// 添加请求参数
			params.put("objId", String.valueOf(modelInfo.objId));
			// Sends only objId, mapped objType, type and userId; the reply is matched back to rows
			// by objId.
			params.put("objType", modelInfo.objType.equals(String.valueOf(UGCTypeEnums.TOPIC.value())) ? String.valueOf(BbsBussEnums.QUESTION.value()) : modelInfo.objType);
			params.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
			params.put("userId", user.userId);

			// 发起请求
			newRequestAlt(PraiseResponseHandler.getInstance(), CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_FIRST, params);
		}
	}

	/**
	 * Fetches one post's full comment list; onRequestFinished applies the result to every row
	 * whose objId equals this objId.
	 */
	private void loadComments(String objId, String objType) {
		// 准备参数
		HashMap<String, String> params = new HashMap<String, String>();
		// 添加请求参数
		params.put("objType", objType);
		params.put("objId", objId);
		// 发起请求
		newRequestAlt(UgcResponseParser.getInstance(), CmsApiRequest.comments, params);
	}

	/**
	 * A tap on the row itself opens detail with the same extras as openUgcDetail, except that
	 * is_comment_btn is not set.
	 */
	private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			UGCItemInfo item = ugcItems.get(position);
			UGCModelInfo model = item.model;

			Intent intent = new Intent(getContext(), UGCDetailActivity.class);
			intent.putExtra("ugc_type", model.operationType);// 详情
			intent.putExtra("obj_id", model.objId);
			intent.putExtra("obj_type", model.objType);
			intent.putExtra("entrance_type", "discover");
			intent.putExtra("ugc_name", model.content);
			getContext().startActivity(intent);
		}
	};

	public void initView() {
		// The header opens the main screen by implicit action, with the UGC tab requested in
		// extra_data1.
		findViewById(ResourceIds.neighbor_talks).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("com.ganglian.uhome.action.MAIN");
				intent.putExtra("extra_data1", "TAB_UGC");
				getContext().startActivity(intent);
			}
		});
		listView = (NoScrollListView) findViewById(ResourceIds.neighbor_talks_list);
		// The adapter keeps ugcItems itself, and itemClickListener handles clicks on row child
		// views.
		adapter = new UgcItemAdapter(getContext(), ugcItems, LayoutRes.ugc_list_item, itemClickListener, 2);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listItemClickListener);

		listView.setEmptyView(findViewById(ResourceIds.empty_layout));// 空数据
		TextView empty_txt = (TextView) findViewById(ResourceIds.emptytxt);
		empty_txt.setText("邻居太懒，暂无聊天内容！");
		ImageView empty_img = (ImageView) findViewById(ResourceIds.empty_img);
		empty_img.setImageResource(DrawableRes2.pic_default_nodynamic);
		// 设置空数据布局留白
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) empty_txt.getLayoutParams();
		// Changes the existing layout params object in place, setting top and bottom margins from
		// two dimension values passed through dpToPx.
		params.setMargins(0, ScreenUtils.dpToPx(getContext(), DimenRes2.x40), 0,
				ScreenUtils.dpToPx(getContext(), DimenRes2.x130));
	}

	private void openUgcDetail(UGCModelInfo modelInfo, boolean isBtn) {
		// 跳转到帖子详情界面
		Intent intent = new Intent(getContext(), UGCDetailActivity.class);
		intent.putExtra("ugc_type", modelInfo.operationType);// 论坛帖子
		intent.putExtra("obj_id", modelInfo.objId);
		intent.putExtra("obj_type", modelInfo.objType);
		intent.putExtra("entrance_type", "discover");
		intent.putExtra("ugc_name", modelInfo.content);
		// isBtn is forwarded as is_comment_btn: true from the comment button, false from the
		// idle_share and child comment list taps.
		intent.putExtra("is_comment_btn", isBtn);
		getContext().startActivity(intent);
	}
}
