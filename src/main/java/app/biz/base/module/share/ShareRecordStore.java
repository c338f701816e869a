/*
 * Keeps a pending share record (channel, paper id and share code) and a separate activity share
 * record id in a private SharedPreferences file. The shared instance reuses one editor for every
 * write, and each write uses commit(), so it has finished before the call returns.
 * ShareRecordSubmitter reads the record through getShareInfo and then calls clearShareInfo.
 */
package app.biz.base.module.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.mp.share.model.SubmitShareAppRecordInfo;

public class ShareRecordStore {
    private static ShareRecordStore sharedInstance = null;

    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    /**
     * One object is refilled on every getShareInfo call, so a result a caller got earlier has its
     * fields overwritten by the next call.
     */
    private SubmitShareAppRecordInfo shareInfo;

    public ShareRecordStore(Context context) {
        preferences = context.getSharedPreferences("share_record_info",
                Context.MODE_PRIVATE);
        preferencesEditor = this.preferences.edit();
    }

    public static ShareRecordStore getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ShareRecordStore(AppInitializer.getContext());
        }
        return sharedInstance;
    }

    public boolean saveShareInfo(SubmitShareAppRecordInfo shareInfo) {
        // The three keys are written in one batch, and commit() reports whether the write
        // succeeded.
        return preferencesEditor.putString("share_app_share_channel", shareInfo.shareChannel)
                .putString("share_app_paper_id", shareInfo.paperId)
                .putString("share_app_share_code", shareInfo.shareCode).commit();
    }

    public SubmitShareAppRecordInfo getShareInfo() {
        if (shareInfo == null) {
            shareInfo = new SubmitShareAppRecordInfo();
        }
        // Missing keys read back as null, so after clearShareInfo all three fields are null.
        shareInfo.shareChannel = preferences.getString("share_app_share_channel", null);
        shareInfo.paperId = preferences.getString("share_app_paper_id", null);
        shareInfo.shareCode = preferences.getString("share_app_share_code", null);
        return shareInfo;
    }

    public void clearActShareRecord() {
        // Removes only the activity record id and leaves the three share-info keys in place.
        preferencesEditor.remove("act_share_record").commit();
    }

    public void clearShareInfo() {
        preferencesEditor.remove("share_app_share_channel").remove("share_app_paper_id")
                .remove("share_app_share_code").commit();
    }

    public void saveActShareRecord(String recordId) {
        preferencesEditor.putString("act_share_record", recordId).commit();
    }

    public String getActShareRecord() {
        return preferences.getString("act_share_record", null);
    }

}
