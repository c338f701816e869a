/*
 * Shows a two-button confirmation dialog in a custom style, stretched to 90% of the screen width,
 * and reports which button was tapped through the Listener callback. Each button closes the dialog
 * before calling the listener. If the callback shows the dialog again, it is closed once more
 * afterwards. Cancelling by back press or outside tap calls neither listener method.
 */
package app.orders.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res9.ResIds;
import app.home.module.ResStyles;

public class ConfirmDialog extends Dialog
{
    private Context context;
    private Listener listener;

    public ConfirmDialog(Context context, Listener listener)
    {
        super(context, ResStyles.CustomDialog);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.alert_comment_order);
        LinearLayout mainLayout = (LinearLayout) findViewById(ResIds.alert_layout);
        // The width is 90% of the default display width, truncated to whole pixels (a 1080 px
        // display gives 972 px), and the height wraps the content; the stored context must supply
        // the window service.
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tv_title = (TextView) findViewById(ResIds.tv_title);
        ImageView iv_le = (ImageView) findViewById(ResIds.iv_left);
        TextView tv_cofnirm_left = (TextView) findViewById(ResIds.tv_tip_left);

        ImageView iv_right = (ImageView) findViewById(ResIds.iv_right);
        TextView tv_cofnirm_right = (TextView) findViewById(ResIds.tv_tip_right);

        setCancelable(true);
        findViewById(ResIds.btn_left).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The dialog is closed before the callback runs, so the callback sees it already
                // dismissed; with a null listener the tap only closes the dialog.
                dismiss();
                if (listener != null)
                {
                    listener.onLeftClick();
                    // Catches a callback that showed this dialog again, so the dialog always ends
                    // closed after a tap with a listener set.
                    if (isShowing())
                    {
                        dismiss();
                    }
                }
            }
        });
        findViewById(ResIds.btn_right).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dismiss();
                if (listener != null)
                {
                    listener.onRightClick();
                    if (isShowing())
                    {
                        dismiss();
                    }
                }
            }
        });

    }

    /**
     * Receives the button taps, one call per tap, each made after the dialog has been dismissed.
     */
    public interface Listener
    {
        void onLeftClick();

        void onRightClick();
    }
}
