/*
 * Shows a determinate progress dialog with a bar running from 0 to 100 and a tip line. initViews
 * sets the card to 72% and the bar to 45% of the screen width and shows the initial tip;
 * setProgress then moves the bar and rewrites the tip, using tipFormat when it is given and a
 * string resource otherwise. The dialog is not cancelable unless the four-argument constructor
 * says so.
 */
package com.framework.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ids.id;
import app.res.ids.layout;
import app.res.ids.string;
import app.res.ids.style;

import com.framework.lib.dialog.FrameworkDialog;
import com.framework.lib.util.ScreenUtils;

public class ProgressDialog extends FrameworkDialog {

    private TextView tipView;
    
    private ProgressBar progressBar;
    
    /** 提示信息 */
    private String tip;
    
    /** 提示信息格式化字符串，如：下载中{%s} */
    private String tipFormat;

    public ProgressDialog(@NonNull Context context) {
        this(context, null);
    }

    public ProgressDialog(@NonNull Context context, String tip) {
        this(context, tip, null);
    }

    public ProgressDialog(@NonNull Context context, String tip, String tipFormat) {
        this(context, tip, tipFormat, false);
    }

    public ProgressDialog(@NonNull Context context, String tip, String tipFormat, boolean cancelable) {
        super(context, style.CustomDialog);

        this.tip = tip;
        this.tipFormat = tipFormat;
        
        setCancelable(cancelable);
    }

    @Override
    protected int bindLayoutId() {
        return layout.v_alert_determine_progress_dialog;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        tipView = findViewById(id.tip_tv);
        progressBar = findViewById(id.progress_pb);
        // A max of 100 makes progress values read directly as percentages.
        progressBar.setMax(100);
        
        View linearLayout = findViewById(id.bg_ll);
        // On a 1080-pixel-wide screen the card becomes 777 pixels (777.6 truncated by the cast)
        // and the bar 486.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.72), ViewGroup.LayoutParams.WRAP_CONTENT));
        
        // The cast holds only while the bar's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.45);
        progressBar.setLayoutParams(params);
        
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

    public void setProgress(int progress) {
        // Calls made before initViews has run update nothing, and their values are not kept.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        
        if (tipView != null) {
        	// Without a format the progress is passed as a bare number string, so 42 gives "42";
        	// with a format a percent sign is appended, so a %s placeholder receives "42%".
        	if (TextUtils.isEmpty(tipFormat)) {
        		tipView.setText(String.format(getContext().getString(string.progress_tip), Integer.toString(progress)));
        	} else {
        		tipView.setText(String.format(tipFormat, progress + "%"));
        	}
        }
    }
    
}
