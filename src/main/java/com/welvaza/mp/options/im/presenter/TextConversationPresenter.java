/*
 * Drives a one-to-one text conversation. It parses a group id into the other party's id, a message
 * type and a service id, sends messages through the ContactSyncPresenter model, and keeps the
 * in-memory list the view renders. A time-separator entry is inserted whenever more than ten
 * minutes pass between messages. setConversationInfo must run first, because sending and loading
 * both read the ids it sets.
 */
package com.welvaza.mp.options.im.presenter;

import android.text.TextUtils;

import app.userdata.UserDataStore;
import app.contact.presenter.ContactSyncPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.MessageTypeEnum;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.mp.options.im.contract.TextConversationView;
import com.welvaza.mp.options.im.contract.ConversationPresenterApi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TextConversationPresenter extends BasePresenter<ContactSyncPresenter, TextConversationView> implements
		ConversationPresenterApi {

	private String groupId;
	/**
	 * Minute precision; the times of both sent and loaded messages are parsed with this pattern to
	 * measure the gaps between them.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Holds real messages interleaved with time separators; getMessages returns this same list,
	 * not a copy.
	 */
	private ArrayList<MessageInfo> messages = new ArrayList<>();
	private UserInfo userInfo = UserDataStore.getInstance().getUser();
	private String userId;
	private String serviceId;
	private String messageType;

	public String getMessageType() {
		// Falls back to a default type code when setConversationInfo found none.
		return TextUtils.isEmpty(messageType)?"101800":messageType;
	}


	public TextConversationPresenter(TextConversationView view) {
		super(view);
	}

	@Override
	public void sendMessage(String message) {
		view.showLoading();
		Map<String, String> params = new HashMap<>();
		params.put("msgType", "0");
		params.put("userId", getUserId());
		params.put("description", message);
		params.put("type",getMessageType());
		params.put("serviceId", !TextUtils.isEmpty(getServiceId())?getServiceId():"0");
		params.put("from", "2");
		params.put("contentType", String.valueOf(1));
		params.put("content", message);
		params.put("groupId", groupId);
		params.put("userType", "1");
		params.put("title", userInfo.userName);

		JSONObject jsonObject = new JSONObject(params);
		model.sendPrivateChat(jsonObject, new TypedResponseCallback<MessageInfo>() {

			@Override
			public void preProcess(IRequest request, IResponse response) {
				super.preProcess(request, response);
				view.hideLoading();
			}

			@Override
			public void onDataLoaded(MessageInfo contact) {
				try {
					Date lastDate;
					if (messages.size() > 0) {
						// The gap is measured from the last entry in the list, which may be a time
						// separator carrying its message's time.
						lastDate = dateFormat.parse(messages.get(messages.size() - 1).updateTime);
					} else {
						// When the list is empty, the first sent message always gets a separator.
						lastDate = new Date();
						addTimeSeparator(contact);
					}
					Date currentDate = dateFormat.parse(contact.updateTime);
					if (currentDate != null && lastDate != null) {
						// Minutes are truncated integers: a message at 10:21 after one at 10:10
						// gives 11 and gets a separator, while one at 10:20 gives 10 and does not.
						long minute = (currentDate.getTime() - lastDate.getTime()) / (60 * 1000);
						if (minute > 10) {
							addTimeSeparator(contact);
						}
						messages.add(contact);
						view.refreshMessages();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onEmpty(String response) {
			}

			@Override
			public void onFailure(int resultCode, String resultDesc) {
				view.showToast5(resultDesc);
			}

			@Override
			public void onError(int eCode, String rm) {
				view.showToast5(rm);
			}
		});
	}


	@Override
	public void loadAreaInfo() {
		Map<String, String> params = new HashMap<>();
		params.put("provinceId", userInfo.provinceId);
		params.put("cityId", userInfo.cityId);
		model.sendMessage(params, new TypedResponseCallback() {
			@Override
			public void onError(int resultCode, String resultDesc) {
				view.showToast5(resultDesc);
			}

			@Override
			public void onFailure(int resultCode, String resultDesc) {
				view.showToast5(resultDesc);
			}

			@Override
			public void preProcess(IRequest request, IResponse response) {
				super.preProcess(request, response);
				if (response.getResultCode() == 0) {
					// Local messages are reloaded only when the area request returns result code
					// 0.
					loadMessages();
				}
			}


			@Override
			public void onDataLoaded(Object obj) {
			}

			@Override
			public void onEmpty(String response) {
			}
		});
	}

	@Override
	public void setConversationInfo(String groupId) {
		this.groupId = groupId;
		// Example, with the user's id "7": "7|42|9-5" splits into three parts. The first part that
		// is neither the user's own id nor "1" becomes userId (42), and the third part yields
		// messageType 9 and serviceId 5.
		String[] ids = groupId.split("\\|");
		for (String id : ids) {
			if (!id.equals(userInfo.userId) && !id.equals("1")) {
				userId = id;
				break;
			}
		}
		// The third part is parsed only when it is not "1" and splits into exactly two
		// hyphen-separated pieces; otherwise messageType and serviceId are left unchanged.
		if (ids.length == 3 && !"1".equals(ids[2])) {
			String[] infos = ids[2].split("-");
			if (infos.length == 2) {
				messageType = infos[0];
				serviceId = infos[1];
			}
		}
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getUserId() {
		return userId;
	}

	public void loadMessages() {
		if (TextUtils.isEmpty(getGroupId())) {
			return;
		}
		model.loadLocalMessages(getGroupId(), new TypedResponseCallback<List<MessageInfo>>() {
			@Override
			public void onFailure(int resultCode, String resultDesc) {
			}

			@Override
			public void onDataLoaded(List<MessageInfo> contactInfos) {
				// The list is rebuilt from scratch, and a separator always precedes the first
				// stored message.
				messages.clear();
				addTimeSeparator(contactInfos.get(0));
				messages.add(contactInfos.get(0));
				if (contactInfos.size() > 1) {
					for (int i = 1; i < contactInfos.size(); i++) {
						try {
							Date lastDate = dateFormat.parse(contactInfos.get(i - 1).updateTime);
							Date currentDate = dateFormat.parse(contactInfos.get(i).updateTime);
							// Gaps here compare consecutive loaded messages, not separators; an
							// entry whose time fails to parse is skipped rather than ending the
							// loop.
							long minute = (currentDate.getTime() - lastDate.getTime()) / (60 * 1000);
							if (minute > 10) {
								addTimeSeparator(contactInfos.get(i));
							}
							messages.add(contactInfos.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				view.refreshMessages();
			}

			@Override
			public void onEmpty(String response) {
			}

			@Override
			public void onError(int eCode, String rm) {
			}
		});
	}

	@Override
	public String getGroupId() {
		return groupId;
	}

	@Override
	public ArrayList<MessageInfo> getMessages() {
		return messages;
	}

	@Override
	protected ContactSyncPresenter createModel() {
		return new ContactSyncPresenter();
	}

	/**
	 * A separator copies the message's times and is marked by content type -1 and the time message
	 * type.
	 */
	private void addTimeSeparator(MessageInfo contactInfo) {
		MessageInfo timeBean = new MessageInfo();
		timeBean.updateTime = contactInfo.updateTime;
		timeBean.formatTime = contactInfo.formatTime;
		timeBean.contentType = -1;
		timeBean.isMine = 1;
		timeBean.typeEnum = MessageTypeEnum.MESSAGETYPE_TIME;
		messages.add(timeBean);
	}
}
