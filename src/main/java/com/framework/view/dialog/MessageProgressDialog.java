/*
 * Shows a progress dialog with a single text message, given either as a string resource id
 * resolved in the constructor or as text. setMessage writes straight to the view once initViews
 * has found it; before that it stores the text, and initViews displays it.
 */
package com.framework.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ids.id;
import app.res.ids.layout;
import app.res.ids.style;

import com.framework.lib.dialog.FrameworkDialog;

public class MessageProgressDialog extends FrameworkDialog {
	private TextView messageView;
	
	private CharSequence message;
	
    public MessageProgressDialog(@NonNull Context context, boolean cancelable, int messageId) {
        super(context, style.CustomProgressDialog);

        setCancelable(cancelable);
        
        message = findString(messageId);
    }
    
    public MessageProgressDialog(@NonNull Context context, boolean cancelable, CharSequence message) {
        super(context, style.CustomProgressDialog);

        setCancelable(cancelable);
        
        this.message = message;
    }
    
    /**
     * Once the view exists the message field is left unchanged and keeps the earlier text.
     */
    public void setMessage(CharSequence message) {
    	if (messageView != null) {
    		messageView.setText(message);
    	} else {
    		this.message = message;
    	}
	}

    @Override
    protected int bindLayoutId() {
        return layout.v_alert_progress_dialog;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        messageView = findViewById(id.progress_tv);
    	messageView.setText(message);
    }
    
    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {
        
    }
    
}
