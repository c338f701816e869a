/*
 * Loads the messages of one group for the assistance message screen and keeps them in a list that
 * the view reads through getMessages. The constructor takes a business type and group id from the
 * launching intent's extras. loadMessages sends both to the model's loadMessageCount. A loaded
 * list replaces the held one and the view is told to show content. A failure, error or empty
 * result calls onViewDestroy, which AssistanceMessageView turns into showEmpty.
 */
package com.welvaza.mp.must.message.presenter;

import android.os.Bundle;

import app.message.presenter.MessageVoicePresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.mp.must.message.contract.AssistanceMessagePresenterApi;
import com.welvaza.mp.must.message.contract.AssistanceMessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssistanceMessagePresenter extends BasePresenter<MessageVoicePresenter, AssistanceMessageView>
    implements AssistanceMessagePresenterApi {

  /**
   * Rebuilt in place on each load, so holders of this reference see new data.
   */
  private List<MessageInfo> messages = new ArrayList<>();
  private String bussType;
  private String groupId;

  public AssistanceMessagePresenter(AssistanceMessageView view) {
    super(view);
    // getExtras is null when the intent has no extras; then both fields stay null and go into the
    // request as null values.
    Bundle bundle = this.view.getActivity().getIntent().getExtras();
      if (bundle != null) {
        // Here "extra_data1" holds the business type and "extra_data2" the group id.
        bussType = bundle.getString("extra_data1");
        groupId = bundle.getString("extra_data2");
      }
  }

  @Override
  public List<MessageInfo> getMessages() {
    return messages;
  }

  @Override
  public void loadMessages() {
    Map<String, String> params = new HashMap<>();
    params.put("bussType",bussType);
    params.put("groupId",groupId);
    model.loadMessageCount(params, new TypedResponseCallback<List<MessageInfo>>() {
      @Override
      public void onDataLoaded(List<MessageInfo> data) {
        // Clearing first keeps repeat loads from adding the same messages twice.
        messages.clear();
        messages.addAll(data);
        view.showContent();
      }

      @Override
      public void onFailure(int responseCode, String errorMessage) {

        // The held list keeps its previous contents; only the view switches to its empty state.
        view.onViewDestroy();
      }

      @Override
      public void onError(int actionId, String errorMessage) {
        view.onViewDestroy();
      }
      @Override
      public void onEmpty(String message) {
        view.onViewDestroy();
      }
    });
  }

  @Override
  protected MessageVoicePresenter createModel() {
    return new MessageVoicePresenter();
  }

}
