/*
 * Parses the quiz-list response into a PraiseDetailListInfo holding paging numbers and one
 * PraiseDetailInfo per quiz, then sets it as the response's result data. onResponseSuccess checks
 * the result code, takes the top-level data object and hands it to handleQuizList when the action
 * id is QUIZ_LIST_BY_TYPE.
 */
package app.quiz.service;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.quiz.action.QuizAction;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.services.praise.model.PraiseDetailInfo;
import com.welvaza.mp.services.praise.model.PraiseDetailListInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizService extends BaseApiRequestHandler {
  public static synchronized QuizService getInstance() {
    return (QuizService) BaseRequest.getInstance(QuizService.class);
  }

  @Override protected Class<? extends BaseRequest2> getHandlerClass() {
    return QuizAction.class;
  }

  @Override protected void onResponseSuccess(IRequest request, IResponse response) {
    // Only a zero result code is parsed; any other code leaves the result data as it was.
    if (response.getResultCode() == 0) {
      //解析数据
      JSONObject original = (JSONObject) response.getNetOriginalData();
      JSONObject data = original.optJSONObject("data");
      int action = request.getActionId();
      if (action == QuizAction.QUIZ_LIST_BY_TYPE) {
        handleQuizList(response, data);
      }
    }
  }

  /**
   * Paging fields default to 0 when absent. A missing or empty quizList gives an empty list, not
   * null, so the result can be iterated without a null check.
   */
  private void handleQuizList(IResponse response, JSONObject object) {
    PraiseDetailListInfo mPraiseDetailListInfo = new PraiseDetailListInfo();
    mPraiseDetailListInfo.pageNo = object.optInt("pageNo", 0);
    mPraiseDetailListInfo.pageSize = object.optInt("pageSize", 0);
    mPraiseDetailListInfo.totalPage = object.optInt("totalPage", 0);
    JSONArray quizList = object.optJSONArray("quizList");
    List<PraiseDetailInfo> mPraiseDetailInfos = new ArrayList<>();
    if (quizList != null && quizList.length() > 0) {
      for (int i = 0; i < quizList.length(); i++) {
        JSONObject record = quizList.optJSONObject(i);
        PraiseDetailInfo mPraiseDetailInfo = new PraiseDetailInfo();
        // Numeric fields use optInt, so a missing or non-numeric value becomes 0; string fields
        // become an empty string when the key is missing.
        mPraiseDetailInfo.quizId = record.optInt("quizId");
        mPraiseDetailInfo.browseTotal = record.optInt("browseTotal");
        mPraiseDetailInfo.praiseTotal = record.optInt("praiseTotal");
        mPraiseDetailInfo.linkTitle = record.optString("linkTitle", "");
        mPraiseDetailInfo.linkUrl = record.optString("linkUrl", "");
        mPraiseDetailInfo.quizContent = record.optString("quizContent", "");
        mPraiseDetailInfo.quizTypeDesc = record.optString("quizTypeDesc", "");
        mPraiseDetailInfo.quizTypeId = record.optInt("quizTypeId");
        mPraiseDetailInfo.commentTotal = record.optInt("commentTotal");
        // Some JSON keys differ from the field names: latelyAnswer and latelyAnswerIcon feed the
        // lasterAnswer fields, and ico and userName feed the joinUser fields.
        mPraiseDetailInfo.lasterAnswerContent = record.optString("latelyAnswer", "");
        mPraiseDetailInfo.lasterAnswerIcon  = record.optString("latelyAnswerIcon", "");
        mPraiseDetailInfo.createTime = record.optString("createTime");
        mPraiseDetailInfo.joinUserIco = record.optString("ico", "");
        mPraiseDetailInfo.joinUserName = record.optString("userName", "");
        mPraiseDetailInfo.quizPic = record.optString("quizPic", "");
        mPraiseDetailInfo.objId = record.optString("objId", "");
        mPraiseDetailInfo.objType = record.optString("objType", "");
        mPraiseDetailInfo.communityName = record.optString("communityName", "");
        mPraiseDetailInfo.isAuth = record.optInt("isAuth");
        mPraiseDetailInfo.isParise = record.optInt("isParise");
        mPraiseDetailInfo.userId = record.optString("userId");
        mPraiseDetailInfos.add(mPraiseDetailInfo);
      }
    }
    // Set even when empty, so the result always carries a list together with the paging values.
    mPraiseDetailListInfo.praiseDetailInfos = mPraiseDetailInfos;
    response.setResultData(mPraiseDetailListInfo);
  }
}
