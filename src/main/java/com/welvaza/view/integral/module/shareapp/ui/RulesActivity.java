/*
 * Lists the rule strings passed in the intent's rule extra, one row per rule, and the title button
 * closes the screen.
 */
package com.welvaza.view.integral.module.shareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.core.view.R;
import app.share.adapter.RuleAdapter;

import com.welvaza.baselib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RulesActivity extends BaseActivity implements View.OnClickListener{

    private ListView rulesList;
    private RuleAdapter rulesAdapter;
    /**
     * Empty default so the adapter has a list when there is no intent.
     */
    private List<String> rules = new ArrayList<>();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        Button btnLeft = (Button) findViewById(R.id.LButton);
        btnLeft.setText(R.string.invite_rule);
        btnLeft.setOnClickListener(this);
        rulesList = (ListView)findViewById(R.id.rules_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shareapp_rules_activity;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        if (intent != null) {
            // Replaces the default with the extra read as a string list. The adapter is built
            // afterwards, so it receives whichever list ends up here.
            rules = intent.getStringArrayListExtra("rule");
        }
        rulesAdapter = new RuleAdapter(this, rules, R.layout.shareapp_rules_item);
        rulesList.setAdapter(rulesAdapter);
        rulesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LButton) {
            finish();
        }
    }
}
