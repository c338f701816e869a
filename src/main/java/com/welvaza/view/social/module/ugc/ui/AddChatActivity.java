/*
 * Chat posting screen on top of the shared publish flow. publish only lets text through whose
 * trimmed length is from 5 to 140 before the base checks run. submitQuiz hands the text to the
 * presenter as the quiz title.
 */
package com.welvaza.view.social.module.ugc.ui;

import app.res6.StringRes2;

/**
 * 发布UGC-Chat本界面
 */
public class AddChatActivity extends AddQuizActivity {

    @Override
    protected void submitQuiz() {
        presenter.setQuizTitle(getContent());
    }

    @Override
    protected void publish() {
        // The length check uses trimmed text. For example, "  hi  " gives 2, which is not 0 but is
        // below 5, so the too-short toast shows the minimum 5.
        int len = this.getContent().trim().length();
        if (len == 0) {
            showToastRes(StringRes2.please_input_quiz_content);
            return;
        }else if(len < minLength()){
            showToast(getString(StringRes2.add_tips_short,String.valueOf(minLength())));
            return;
        } else if (len > maxLength()) {
            showToast(getString(StringRes2.input_tip, String.valueOf(maxLength())));
            return;
        }
        super.publish();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        contentEdit.setHint(StringRes2.pgc_share_hint);
    }

    protected int maxLength() {
        return 140;
    }

	protected int minLength() {
		return 5;
	}
}
