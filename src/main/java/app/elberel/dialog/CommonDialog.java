/*
 * Shows a styled dialog with an optional title, a scrollable message and up to two text buttons,
 * chosen by the strings passed to the constructor. The constructor only stores those values.
 * onCreate inflates the layout, sizes it to three quarters of the screen width and hides each part
 * whose string is null or empty. A button click first goes to the DialogCallback, if one was
 * given, and then closes the dialog while dismissOnClick is true.
 */
package app.elberel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.ResStyle;
import app.owner.resource.ViewIds;

import com.framework.lib.util.ScreenUtil;
import com.framework.view.dialog.callback.DialogCallback;

public class CommonDialog extends Dialog {

    private DialogCallback listener; // 按钮监听
    /**
     * onCreate applies this through setCancelable, so it takes effect only once the dialog is
     * created.
     */
    private boolean cancelable;

    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;

    private String title;
    private String content;
    private String leftText;
    private String rightText;
    /**
     * Alignment for the message text; 0 keeps whatever alignment the layout defines.
     */
    private int gravity;

    /**
     * While true, either button closes the dialog right after its callback runs.
     */
    private boolean dismissOnClick = true;

    /**
     * Stores the texts and the callback only; no views exist until onCreate runs, so nothing here
     * touches the layout.
     */
    public CommonDialog(Context context, DialogCallback listener, String title, String content, String leftText, String rightText, boolean cancelable) {
        super(context, ResStyle.CustomDialog);
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        this.cancelable = cancelable;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(OwnerLayoutRes.common_dialog_bch);
        View reLayout = findViewById(ViewIds.common_layout);
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives 1080
        // * 3 / 4 = 810 pixels, and the height wraps the content.
        int screenWidth = ScreenUtil.getScreenWidth();

        // 设置弹出框宽度
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        reLayout.setLayoutParams(linearParams);
        titleView = (TextView) findViewById(ViewIds.common_title);
        contentView = (TextView) findViewById(ViewIds.common_content);
        leftButton = (TextView) findViewById(ViewIds.lbtn);
        rightButton = (TextView) findViewById(ViewIds.rbtn);

        // TextUtils.isEmpty treats null and an empty string alike, so a missing title removes the
        // view with GONE and frees its space instead of leaving a blank gap.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            // 设置内容文字的对齐方式
            if (gravity != 0) {
                contentView.setGravity(gravity);
            }
            contentView.setText(content);
            // Lets a long message scroll inside the text view instead of stretching the dialog.
            contentView.setMovementMethod(new ScrollingMovementMethod());
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so the dialog is still showing when it
                    // runs; with a null listener the click only closes the dialog.
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                    if(dismissOnClick) {
                        dismiss();
                    }
                }
            });
        } else {
            // With no left text the button is hidden and never gets a click handler; the right
            // button below follows the same rule.
            leftButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                    if (dismissOnClick) {
                        dismiss();
                    }
                }
            });
        } else {
            rightButton.setVisibility(View.GONE);
        }
        // Set last, after all views are bound, from the flag given to the constructor.
        setCancelable(cancelable);
    }
}
