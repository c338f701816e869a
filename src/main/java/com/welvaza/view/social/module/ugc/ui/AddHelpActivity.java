/*
 * Help-request posting screen built on the shared publish flow. It adds a type picker, a name
 * field and a contact field. Tapping the type label opens HelpTypeActivity with request code
 * 10085, and the chosen HelpTypeInfo comes back into the presenter and the label. publish checks
 * the type, the text length and the field lengths before deferring to the base class. submitQuiz
 * sends at most one image path with the other fields, then saves a draft. finishWithResult returns
 * the created help card to the caller.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.welvaza.mp.social.module.ugc.model.HelpTypeInfo;

/**
 * 发布UGC-Help本界面
 */
public class AddHelpActivity extends AddQuizActivity {

    private TextView typeText;
    private EditText contactEdit;
    private EditText nameEdit;

    private String getNameText() {
        return nameEdit.getText().toString();
    }

    private String getContactText() {
        return contactEdit.getText().toString();
    }

    @Override
    protected void submitQuiz() {
        // Only the first upload path is sent, and initListeners caps the image layout at one view.
        // With no image, an empty string is passed in place of a path.
        if (getImagePaths() != null && getImagePaths().size() > 0) {
            presenter.publishQuiz(getImagePaths().get(0), this.getContent(), presenter.getHelpType().labelName, getNameText(), getContactText());
        } else {
            presenter.publishQuiz("", this.getContent(), presenter.getHelpType().labelName, getNameText(), getContactText());
        }
        // The draft is saved right after publishQuiz is called, so it is stored whatever the
        // outcome of that publish.
        presenter.saveDraft(getContent(), getNameText(), getContactText());
    }

    @Override
    protected void finishWithResult() {
        // The caller only gets a result and the card when the presenter holds a card with a
        // non-empty quizId. Otherwise the screen just finishes, with no result set here.
        if (presenter.getHelpCard() != null && !TextUtils.isEmpty(presenter.getHelpCard().quizId)) {
            Intent intent = getIntent();
            intent.putExtra("help_card", presenter.getHelpCard());
            // This uses the same result code as the base finishWithResult, but it also carries the
            // card in the launching intent.
            setResult(22361, intent);
        }
        finish();
    }

    @Override
    protected void publish() {
        int len = this.getContent().trim().length();
        // The type is checked first. The presenter must hold a type, and the label must show
        // non-blank text.
        if (presenter.getHelpType() == null || TextUtils.isEmpty(typeText.getText().toString().trim())) {
            showToastRes(StringRes2.help_select_type);
            return;
        }

        if (len == 0) {
            showToastRes(StringRes2.help_decs);
            return;
        } else if(len < minLength()){
            showToast(getString(StringRes2.add_tips_short,String.valueOf(minLength())));
            return;
        }else if (len > maxLength()) {
            showToast(getString(StringRes2.input_tip, String.valueOf(maxLength())));
            return;
        }
        String name = nameEdit.getText().toString();
        String contact = contactEdit.getText().toString();
        // Limits apply to trimmed text: at most 10 characters for the name and 20 for the contact.
        // Empty values pass both checks.
        if (name.trim().length() > 10) {
            showToastRes(StringRes2.help_contact_name_tip);
            return;
        }
        if (contact.trim().length() > 20) {
            showToastRes(StringRes2.help_contact_tip);
            return;
        }
        super.publish();
    }

    protected int maxLength() {
        return 140;
    }

    protected int minLength() {
		return 5;
	}

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        findViewById(ResourceIds.add_help_type).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.add_help_contact).setVisibility(View.VISIBLE);
        typeText = (TextView) findViewById(ResourceIds.select_type);
        contactEdit = (EditText) findViewById(ResourceIds.contact_et);
        nameEdit = (EditText) findViewById(ResourceIds.name_et);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10085 matches the one used in onClick. The "extra_data1" key is the one
        // HelpTypeActivity.returnResult writes.
        if (requestCode == 10085 && resultCode == RESULT_OK) {
            HelpTypeInfo ht = (HelpTypeInfo) data.getSerializableExtra("extra_data1");
            if (ht != null) {
                presenter.setHelpType(ht);
                typeText.setText(presenter.getHelpType().labelName);
                // The text colour changes once a real type replaces the placeholder.
                typeText.setTextColor(getResources().getColor(ColorRes2.gray1));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ResourceIds.select_type) {
            Intent intent = new Intent(this, HelpTypeActivity.class);
            if (presenter.getHelpType() != null) {
                // The current label id is sent as a string so the picker can highlight it.
                intent.putExtra("label_id", String.valueOf(presenter.getHelpType().labelId));
            }
            startActivityForResult(intent, 10085);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // After AddQuizActivity.initListeners, which sets the title and shows the community row.
        leftButton.setText(StringRes2.help_title);
        communityNameView.setVisibility(View.GONE);
        contentEdit.setHint(StringRes2.help_hint);
        // One image at most, which matches submitQuiz reading only index 0.
        imageLayout.setMaxViewNumber(1);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The click listener is attached here because typeText is only bound in initContentView.
        typeText.setOnClickListener(this);
    }
}
