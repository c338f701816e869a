/*
 * Shows update notes, an update button, and a close button that appears only when mustUpdate is
 * true. The dialog cannot be cancelled, so it closes only through those buttons or a call from
 * outside. Tapping update dismisses the dialog and then calls the UpdateListener.
 */
package com.welvaza.baselib.mp.version;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.StyleRes2;
import app.res3.ViewIds;

public class VersionUpdateDialog extends Dialog {

    private String message;

    private UpdateListener listener;

    private boolean mustUpdate;

    /**
     * Stores the values for onCreate, where the layout is set and views are bound, and applies the
     * CustomDialog style.
     */
    public VersionUpdateDialog(Context context, UpdateListener listener, String title,
                               String message, boolean mustUpdate) {
        super(context, StyleRes2.CustomDialog);
        this.message = message;
        this.listener = listener;
        this.mustUpdate = mustUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.alert_version_update);
        TextView contentTxt = findViewById(ViewIds.content);
        ImageView colseView = findViewById(ViewIds.close);
        Button updateBtn = findViewById(ViewIds.update);

        // A null or empty message hides the text view; otherwise the text scrolls so that long
        // notes fit the dialog.
        if (TextUtils.isEmpty(message)) {
            contentTxt.setVisibility(View.GONE);
        } else {
            contentTxt.setText(message);
            contentTxt.setMovementMethod(new ScrollingMovementMethod());
        }

        // Back presses and outside touches do not close the dialog, so leaving it depends on the
        // buttons below.
        setCancelable(false);

        // True here means the user may close the prompt; NewVersionAutoDownloadUtil passes true
        // when must is 0.
        if (mustUpdate) {
            colseView.setVisibility(View.VISIBLE);
            colseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        } else {
            colseView.setVisibility(View.GONE);
        }

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first so the progress dialog or browser that the listener opens is not
                // covered by this prompt.
                dismiss();
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        });
    }

    /**
     * Called once for each tap on the update button, after the dialog is dismissed.
     */
    public interface UpdateListener {
        void onUpdate();

    }
}
