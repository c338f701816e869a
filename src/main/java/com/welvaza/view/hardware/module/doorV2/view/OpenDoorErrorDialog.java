/*
 * Confirmation dialog that shows a title and a tips message and closes from its confirm button.
 * The constructor only stores the strings, and onCreate inflates the layout and fills the views,
 * because the views exist only after setContentView.
 */
package com.welvaza.view.hardware.module.doorV2.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.anim.res.IdRes2;
import app.res3.LayoutRes;
import app.module.hardware.res.StyleRes;

public class OpenDoorErrorDialog extends Dialog {

    private TextView titleView;
    private TextView tipsView;
    private TextView sureButton;

    private String title;
    private String tips;

    public OpenDoorErrorDialog(Context context,String title,String tips) {
        super(context, StyleRes.CustomDialog);
        this.title = title;
        this.tips = tips;
    }

    /**
     * Runs when the dialog is first created, on its first show, so the stored title and tips are
     * applied at that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_opendoor_error);
        titleView =  findViewById(IdRes2.dialog_title);
        tipsView =  findViewById(IdRes2.dialog_tips);
        sureButton = findViewById(IdRes2.dialog_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button closes the dialog when DoorErrorDialogHelper has made it
                // non-cancelable.
                OpenDoorErrorDialog.this.dismiss();
            }
        });

        titleView.setText(title);
        tipsView.setText(tips);
    }
}
