/*
 * Shows a message dialog with an optional title, a scrollable message and up to two buttons, each
 * hidden when its text is empty. The constructor only stores settings; initViews fills the views
 * and keeps the button references, and initEvents then attaches click handlers to the buttons
 * still visible, so it relies on initViews having run first. A click notifies the DialogCallback,
 * plus the MessageDialogCallback variant with the dialog itself, and dismisses only when
 * dismissOnClick is set. The nested generic Builder collects the same settings with chainable
 * setters.
 */
package com.framework.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.res.ids.id;
import app.res.ids.layout;
import app.res.ids.style;

import com.framework.lib.dialog.FrameworkDialog;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.dialog.callback.MessageDialogCallback;

public class MessageDialog extends FrameworkDialog {
    protected String title;
    protected String message;
    protected String leftText;
    protected String rightText;
    
    protected boolean cancelable; // 是否能够返回操作，true：表示按返回键关闭窗口，false：表示点击窗口以为的区域，窗口也不能关闭
    protected boolean boldRightText; // 字体是否加粗，默认true
    protected int rightTextColor; // 右侧文字颜色
    
    protected int gravity; // message个文字gravity的一些属性
    protected boolean dismissOnClick; // 点击操作之后，窗口是否销毁，true：表示销毁，false：表示不启用销毁
    
    protected TextView leftButton;
    protected TextView rightButton;
    
    protected DialogCallback listener;

    /**
     * Protected, so instances come from subclasses; textColor becomes the right button's colour,
     * and 0 for it or for gravity means the layout's own value is kept.
     */
    protected MessageDialog(Context context, DialogCallback listener, String title, String message
            , String leftText, String rightText, boolean cancelable, int gravity, boolean dismissOnClick, boolean boldRightText, int textColor) {
        super(context, style.CustomDialog);
        
        this.title = title;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        this.cancelable = cancelable;
        this.gravity = gravity;
        this.dismissOnClick = dismissOnClick;
        this.boldRightText = boldRightText;
        this.rightTextColor = textColor;
    }

    @Override
    protected int bindLayoutId() {
        return layout.v_alert_dialog;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        TextView titleView = findViewById(id.alert_title_tv);
        TextView contentView = findViewById(id.alert_content_tv);
        leftButton = findViewById(id.alert_lbtn);
        rightButton = findViewById(id.alert_rbtn);

        if (TextUtils.isEmpty(title)) {
        	titleView.setVisibility(View.GONE);
        } else {
        	titleView.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
        	contentView.setVisibility(View.GONE);
        } else {
        	// 0 counts as unset and leaves the layout's gravity in place; any other value replaces
        	// it whole.
        	if (gravity != 0) {
        		contentView.setGravity(gravity);
        	}
        	contentView.setText(message);
        	// ScrollingMovementMethod lets the text view scroll a message taller than its visible
        	// area.
        	contentView.setMovementMethod(new ScrollingMovementMethod());
        }

        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
            if (boldRightText) {
            	// Fake bold is applied by the Paint, so the text looks bold without a bold
            	// typeface.
            	rightButton.getPaint().setFakeBoldText(true);
            }
        } else {
        	rightButton.setVisibility(View.GONE);
        }
        
        // Applied even when the right button is hidden, where it has no visible effect.
        if (rightTextColor != 0) {
        	rightButton.setTextColor(rightTextColor);
        }
        
        setCancelable(cancelable);
    }
    
    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {
        // Buttons hidden in initViews get no listener; the null check covers fields that were
        // never assigned.
        if (this.leftButton != null && this.leftButton.getVisibility() == View.VISIBLE) {
        	this.leftButton.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			if (MessageDialog.this.listener != null) {
        				// A MessageDialogCallback first receives the dialog itself and then, like
        				// any DialogCallback, the plain onLeftClick, so such a listener is called
        				// twice per tap.
        				if (MessageDialog.this.listener instanceof MessageDialogCallback) {
        					((MessageDialogCallback)MessageDialog.this.listener).onLeftButtonClick(MessageDialog.this);
        				}
        				
        				MessageDialog.this.listener.onLeftClick();
        			}

        			// With dismissOnClick false the dialog stays open, and the callback can close
        			// it through the instance passed to onLeftButtonClick.
        			if (dismissOnClick) {
        				dismiss();
        			}
        		}
        	});
        }

        if (this.rightButton != null && this.rightButton.getVisibility() == View.VISIBLE) {
        	this.rightButton.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			if (MessageDialog.this.listener != null) {
        				if (MessageDialog.this.listener instanceof MessageDialogCallback) {
        					((MessageDialogCallback)MessageDialog.this.listener).onRightButtonClick(MessageDialog.this);
        				}
        				
        				// Same order as the left button: the dialog-aware call first, then
        				// onRightClick.
        				MessageDialog.this.listener.onRightClick();
        			}

        			if (dismissOnClick) {
        				dismiss();
        			}
        		}
        	});
        }
        
    }

    /** 
     * @Description 消息 dialog 构造器
     * @param <T>
     */
    public static class Builder<T extends Builder<T>> {
        protected Context context;
        protected String title;
        protected String message;
        protected String leftText;
        protected String rightText;
        
        protected DialogCallback listener;
        /**
         * Builder defaults are cancelable true and bold right text true; dismissOnClick, gravity
         * and textColor start at false and 0, which the dialog reads as no auto dismiss, layout
         * gravity and layout colour.
         */
        protected boolean cancelable = true; // 是否能够返回操作，true：表示按返回键关闭窗口，false：表示点击窗口以为的区域，窗口也不能关闭
        protected boolean dismissOnClick; // 点击操作之后，窗口是否销毁，true：表示销毁，false：表示不启用销毁
        protected boolean boldRightText = true; // 字体是否加粗，默认true
        protected int gravity; // message个文字gravity的一些属性
        protected int textColor; // 右侧文字颜色

        public Builder(Context context) {
            this.context = context;
        }
        
        public T setTitle(String title) {
            this.title = title;
            // The unchecked cast returns the concrete builder subclass, so chained calls keep that
            // subclass's own setters, provided the subclass names itself as T.
            return (T) this;
        }

        public T setMessage(String message) {
            this.message = message;
            return (T) this;
        }

        public T setRightText(String rightText) {
            this.rightText = rightText;
            
            return (T) this;
        }
        
        public T setLeftText(String leftText) {
            this.leftText = leftText;
            
            return (T) this;
        }
        
        public T setLeftText(@StringRes int leftText) {
            // Resource overloads resolve the string at once through the builder's Context and
            // store the text.
            this.leftText = context.getResources().getString(leftText);
            
            return (T) this;
        }

        public T setRightText(@StringRes int rightText) {
            this.rightText = context.getResources().getString(rightText);
            
            return (T) this;
        }
        
        public T setMessage(@StringRes int message) {
            this.message = context.getResources().getString(message);
            
            return (T) this;
        }
        
        public T setCancelable2(boolean cancelable) {
        	this.cancelable = cancelable;
            return (T) this;
        }

        /** 同 setCancelable2 */
        public T setCancelable(boolean cancelable) { return setCancelable2(cancelable); }
        
        public T setBoldRightText(boolean boldRightText) {
        	this.boldRightText = boldRightText;
        	return (T) this;
        }
        
        public T setListener(DialogCallback listener) {
        	this.listener = listener;
        	return (T) this;
        }
    }
}
