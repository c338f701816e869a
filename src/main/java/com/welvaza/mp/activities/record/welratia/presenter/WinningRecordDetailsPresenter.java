/*
 * Presenter for one winning record's detail screen. fetchDetails posts the winner and user ids
 * through LotteryRecordRequest, caches the returned WinningRecordDetailsInfo and passes it to the
 * view, and copyWinnerInfo reads that cache to put comp and compNum on the clipboard.
 * submitRecharge posts a phone number and on success calls fetchDetails again to refresh the
 * record.
 */
package com.welvaza.mp.activities.record.welratia.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.lottery.net.LotteryRecordRequest;
import app.home.worksheet.Strings;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.account.model.WinningRecordDetailsInfo;
import com.welvaza.mp.activities.record.welratia.contract.WinningRecordDetailsIPresenter;
import com.welvaza.mp.activities.record.welratia.contract.WinningRecordDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

public class WinningRecordDetailsPresenter extends BasePresenter<LotteryRecordRequest, WinningRecordDetailsView> implements WinningRecordDetailsIPresenter {

    /**
     * Null until the first successful fetchDetails reply; replaced by each later one, including
     * the refetch after a recharge.
     */
    private WinningRecordDetailsInfo winnerDetailInfo;//中奖信息

    public WinningRecordDetailsPresenter(WinningRecordDetailsView view) {
        super(view);
    }

    @Override
    protected LotteryRecordRequest createModel() {
        return new LotteryRecordRequest();
    }

    @Override
    public void copyWinnerInfo() {//复制信息
        // copyWinnerInfo needs fetchDetails to have delivered data first, because it reads
        // winnerDetailInfo directly.
        ClipboardManager cmb = (ClipboardManager) view.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is comp, a separator from the string resources, then compNum; "Label" is
        // only the clip's description.
        ClipData mClipData = ClipData.newPlainText("Label", winnerDetailInfo.comp + view.getActivity().getResources().getString(Strings.space_1) + winnerDetailInfo.compNum);
        // getSystemService may return null; then nothing is copied, but the success toast below
        // still shows.
        if (cmb != null) {
            cmb.setPrimaryClip(mClipData);
        }
        view.showToast5(view.getActivity().getResources().getString(Strings.copy_success));
    }

    @Override
    public void fetchDetails(String winnerId) {//获取中奖详情
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("winnerId", winnerId);
            // The request body carries winnerId and the stored user's userId; getUser() must
            // return a user here.
            jsonObject.put("userId", UserDataStore.getInstance().getUser().userId);
            model.queryLotteryRecordList(jsonObject.toString(), new TypedResponseCallback<WinningRecordDetailsInfo>() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    // Hiding the loading indicator happens here; none of the outcome hooks below
                    // do it.
                    view.hideLoading();
                }

                @Override
                public void onDataLoaded(WinningRecordDetailsInfo winningRecordDetailsInfo) {
                    // Cached before showing so copyWinnerInfo can read the same record.
                    winnerDetailInfo = winningRecordDetailsInfo;
                    view.showDetails(winningRecordDetailsInfo);
                }

                @Override
                public void onEmpty(String s) {
                    // An empty reply is reported with the fixed details-failed message rather than
                    // the server text s.
                    view.showToast5(view.getActivity().getString(Strings.winning_get_details_failed));
                }

                @Override
                public void onError(int i, String s) {
                    view.showToast5(s);
                }

                @Override
                public void onFailure(int i, String s) {
                    view.showToast5(s);
                }
            });
        } catch (JSONException e) {
            // A JSON build error is only printed; no request is sent and loading is not hidden.
            e.printStackTrace();
        }
    }

    @Override
    public void submitRecharge(final String phone, final String winnerId) {//提交充值号码
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("winnerId", winnerId);
            jsonObject.put("userId", UserDataStore.getInstance().getUser().userId);
            // Same body as fetchDetails plus rechargeTel set to phone.
            jsonObject.put("rechargeTel", phone);
            model.queryLotteryRecordDetail(jsonObject.toString(), new TypedResponseCallback<WinningRecordDetailsInfo>() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    view.hideLoading();
                }

                @Override
                public void onDataLoaded(WinningRecordDetailsInfo winningRecordDetailsInfo) {
                    // The reply body is ignored; success triggers a fresh fetchDetails for the
                    // same winnerId, which re-caches and redraws the record.
                    fetchDetails(winnerId);
                }

                @Override
                public void onEmpty(String s) {
                    view.showToast5(view.getActivity().getString(Strings.winning_get_details_failed));
                }

                @Override
                public void onError(int i, String s) {
                    view.showToast5(s);
                }

                @Override
                public void onFailure(int i, String s) {
                    view.showToast5(s);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
