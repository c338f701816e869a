/*
 * Presenter contract for composing and publishing a post. Setters collect the title, location,
 * images and help type, and saveDraft and publishQuiz take the final values. The two default
 * methods only forward, giving the share screen its own names: publishContent passes its string to
 * selectTopic, and getShareInfo returns what getSendQuizInfo returns.
 */
package com.welvaza.mp.social.module.ugc.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.social.module.ugc.model.HelpCardInfo;
import com.welvaza.mp.social.module.ugc.model.HelpTypeInfo;
import com.welvaza.mp.social.module.ugc.model.SendQuizInfo;

import java.util.List;

public interface AddQuizViewPresenterApi extends IBasePresenter {
	void setSendQuizInfo(SendQuizInfo sendQuizInfo);
	SendQuizInfo getSendQuizInfo();
	void selectTopic(String location);
	String getContent();
	HelpTypeInfo getHelpType();
	void setHelpType(HelpTypeInfo helpTypeInfo);
	HelpCardInfo getHelpCard();
	void setQuizTitle(String title);
	void setLocation(String str);
	void setImages(List<String> list);
	void saveDraft(String title, String topicId, String location);
	void publishQuiz(String title, String content, String topicId, String location, String helpTypeId);

	// The names the PGC share screen calls.

	/**
	 * Publishes the shared PGC article with the user's words.
	 */
	default void publishContent(String content) {
		selectTopic(content);
	}

	/**
	 * The article being shared.
	 */
	default SendQuizInfo getShareInfo() {
		return getSendQuizInfo();
	}
}
