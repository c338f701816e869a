/*
 * Turns contact-related network responses into ContactInfo objects and keeps the local contact
 * store in step with them. onResponseSuccess picks one of four handlers by action id. One answers
 * from the stored contacts, one bulk-inserts a fetched list, one applies a single contact's
 * change, and one applies deletions followed by upserts. Every handler uses the static
 * contactManager, which getInstance assigns, so getInstance must run before any response is
 * handled. The list and delete handlers also store the server's requestTime in RefreshTimeCache.
 */
package app.contact.parser;

import android.text.TextUtils;

import app.account.response.AccountResponseHandler;
import app.core.crash.Logger;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.localstore.RefreshTimeCache;
import app.message.api.MessageApi;
import contact.db.ContactAdapter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.im.model.ContactInfo;
import com.welvaza.baselib.utils.PinyinUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactParser extends BaseApiRequestHandler {
    /**
     * Static store shared by every instance and reassigned on each getInstance call; it stays null
     * until getInstance has run once.
     */
    private static ContactAdapter contactManager;

    public static ContactParser getInstance() {
        contactManager = ContactAdapter.getInstance();
        return BaseRequest.getInstance(ContactParser.class);
    }

    /**
     * Ignores the request and the network body: it sets result code 0 and fills the result from
     * the local store only.
     */
    public void deliverResponse(IRequest request, IResponse response) {
        response.setResultCode(0);
        response.setResultData(contactManager.getAllContacts());
    }

    /**
     * Does work only when the result code is 0 and the "data" object holds a "data" key.
     * Otherwise, or when insertContacts returns -1, the result data and the saved refresh time are
     * left untouched.
     */
    private void deliverResult(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject resposeJson = (JSONObject) response.getNetOriginalData();
            JSONObject dataJson = resposeJson.optJSONObject("data");
            if (null != dataJson && dataJson.has("data")) {
                List<ContactInfo> contacts = parseContactList(dataJson.optJSONArray("data"));
                int rst = contactManager.insertContacts(contacts);
                // A return of -1 is treated as failure, so the list is not swapped in and the
                // refresh time is not advanced.
                if (rst != -1) {
                    List<ContactInfo> allContacts = contactManager.getAllContacts();
                    response.setResultData(allContacts);
                    //刷新时间
                    RefreshTimeCache.getInstance().setContactRefreshTime(dataJson.optString("requestTime"));
                    Logger.log("ContactProcessor", String.valueOf(contacts.size()));
                }
            }

        }

    }

    /**
     * Applies one contact's changed profile. The result data is set to the parsed contact, or to
     * null when the code is non-zero or "data" is missing. It is set even when the contact is the
     * logged-in user and nothing was stored.
     */
    private void handleContactUpdate(IRequest request, IResponse response) {
        ContactInfo info = null;
        if (response.getResultCode() == 0) {
            JSONObject resposeJson = (JSONObject) response.getNetOriginalData();
            JSONObject dataJson = resposeJson.optJSONObject("data");
            if (dataJson != null) {
                info = parseContact(dataJson);
                //当用户资料变更是当前登陆用户时不更新
                if (info != null && !info.getContactID().equals(AccountResponseHandler.getInstance().getUserInfo().userId)) {
                    // The boolean from removeContact chooses the next step: true leads to
                    // refreshContact with the new data, false to updateContact.
                    if (contactManager.removeContact(info.getContactID())) {
                        contactManager.refreshContact(info);
                    } else {
                        contactManager.updateContact(info);
                    }
                }

            }
        }
        response.setResultData(info);
    }

    /**
     * Incremental sync in three steps: delete the ids listed in deleteIds, upsert each contact in
     * "data", then save requestTime when it is non-empty. The result data becomes the full stored
     * list only when at least one contact was parsed.
     */
    private void handleContactDelete(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject resposeJson = (JSONObject) response.getNetOriginalData();
            JSONObject dataJson = resposeJson.optJSONObject("data");
            if (dataJson != null && dataJson.has("deleteIds")) {
                // 把被删除的用户删除
                List<String> removingIds = parseIdList(dataJson
                        .optJSONArray("deleteIds"));
                contactManager.deleteContacts(removingIds);
                Logger.log("ContactProcessor", String.valueOf(removingIds
                        .size()));
            }
            if (dataJson != null && dataJson.has("data")) {
                // 更新或添加用户信息
                JSONArray array = dataJson.optJSONArray("data");
                List<ContactInfo> contacts = parseContactList(array);
                if (array != null && array.length() > 0) {
                    for (ContactInfo contact : contacts) {
                        if (contactManager.removeContact(contact.getContactID())) {
                            contactManager.refreshContact(contact);
                        } else {
                            contactManager.updateContact(contact);
                        }
                    }
                }
                // parseContactList returns a new list, so this test really asks whether the "data"
                // array had entries; an empty array leaves the result data as it was.
                if (contacts != null && contacts.size() > 0) {
                    List<ContactInfo> allContacts = contactManager.getAllContacts();
                    response.setResultData(allContacts);
                }
            }

            // Saved even when neither deleteIds nor data was present, unlike deliverResult, which
            // saves only after an insert that did not return -1.
            if (dataJson != null && !TextUtils.isEmpty(dataJson.optString("requestTime"))) {
                //刷新时间
                RefreshTimeCache.getInstance().setContactRefreshTime(dataJson.optString("requestTime"));
            }
        }

    }

    /**
     * A null array yields an empty list rather than null, so callers can iterate without a check.
     */
    private List<ContactInfo> parseContactList(JSONArray array) {

        List<ContactInfo> data = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            ContactInfo contact = parseContact(json);
            if (null != contact) {
                data.add(contact);
            }
        }
        return data;
    }

    /**
     * Copies userId, nickname, type, tel, updateTime, ico and desc onto a ContactInfo; missing
     * keys become "" or 0 through optString/optInt. A non-empty ico is treated as a path and gets
     * the fixed picture host prepended.
     */
    private ContactInfo parseContact(JSONObject json) {

        ContactInfo contact = new ContactInfo();
        contact.setContactID(json.optString("userId"));
        contact.setNickname((json.optString("nickname")));
        contact.setType(json.optInt("type"));
        contact.setPhoneNumber(json.optString("tel"));
        contact.setUpdateTime(json.optString("updateTime"));
        contact.setAvatarUrl(json.optString("ico"));

        if (!TextUtils.isEmpty(contact.getAvatarUrl())){
            contact.setAvatarUrl("https://pic.portal.example" + contact.getAvatarUrl());
        }

        contact.setDescription(json.optString("desc"));
        //首字母
        String pinYin = PinyinUtil.getInstance().toPinyin(contact.getNickname());
        if (!TextUtils.isEmpty(pinYin)) {
            pinYin = pinYin.substring(0, 1).toUpperCase();
        }
        contact.setFirstAlpha(firstLetter(pinYin));

        return contact;
    }

    /**
     * Despite the parameter name, it receives the pinyin initial. It returns the uppercased first
     * non-blank character when that is an ASCII letter, else "#". Null or blank input gives "#", "
     * b" gives "B", and "é" gives "#".
     */
    private String firstLetter(String nickname) {
        String s = "#";
        if (null != nickname && nickname.trim().length() != 0) {
            nickname = nickname.trim();
            char c = nickname.substring(0, 1).charAt(0);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(String.valueOf(c)).matches()) {
                s = String.valueOf(c).toUpperCase();
            }
        }
        return s;
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return MessageApi.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionID = request.getActionId();
        if (actionID == MessageApi.chatListCode) {
            deliverResponse(request, response);
        } else if (actionID == MessageApi.mailListCode) {
            deliverResult(request, response);
        } else if (actionID == MessageApi.mailDetailCode) {
            handleContactUpdate(request, response);
        } else if (actionID == MessageApi.refreshMailCode) {
            handleContactDelete(request, response);
        }
    }

    /**
     * 解析移除用户id列表
     */
    private List<String> parseIdList(JSONArray jsonArray) {
        // Each entry goes through optString, so numeric ids become their decimal text and
        // duplicates are kept.
        List<String> idList = new ArrayList<String>();
        for (int i = 0; i < jsonArray.length(); i++) {
            idList.add(jsonArray.optString(i));
        }
        return idList;
    }

}
