/*
 * Shows a dialog whose title, message and two button labels come from string resource ids, and
 * reports which button was tapped to a ButtonClickListener registered after construction. onCreate
 * inflates the layout and binds the views. The dialog itself handles both button clicks and routes
 * them by view id. A click never closes the dialog, so dismissing is up to the listener.
 */
package app.elberel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.ResStyle;
import app.owner.resource.ViewIds;

public class TwoButtonDialog extends Dialog implements View.OnClickListener{

    private int negativeTextRes;
    private int positiveTextRes;
    /**
     * 0 means no title, and initViews then hides the title view; contentRes follows the same rule.
     */
    private int titleRes;
    private int contentRes;
    private ButtonClickListener listener;


    public TwoButtonDialog(@NonNull Context context, int negativeTextRes,
                           int positiveTextRes,int titleRes, int contentRes){
        super(context, ResStyle.customDialog);
        this.negativeTextRes=negativeTextRes;
        this.positiveTextRes=positiveTextRes;
        this.titleRes=titleRes;
        this.contentRes=contentRes;
        this.listener=listener;
    }

    /**
     * Must run after setContentView, because each findViewById here looks up views in the inflated
     * layout.
     */
    private void initViews(){
        if(titleRes!=0){
            ((TextView)findViewById(ViewIds.title)).setText(titleRes);
        }
        else {
            findViewById(ViewIds.title).setVisibility(View.GONE);

        }
        if(contentRes!=0){
            ((TextView)findViewById(ViewIds.content)).setText(contentRes);
        }
        else {
            findViewById(ViewIds.content).setVisibility(View.GONE);
        }
        ((TextView)findViewById(ViewIds.negative)).setText(negativeTextRes);
        ((TextView)findViewById(ViewIds.positive)).setText(positiveTextRes);

        TextView negativeBtn=(TextView) findViewById(ViewIds.negative);
        TextView positiveBtn=(TextView) findViewById(ViewIds.positive);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before setButtonListener is called are ignored, as are clicks on
        // views other than the two buttons.
        if(listener!=null){
            int id=view.getId();
            if(ViewIds.negative==id){
                listener.onNegativeClick();

            }else if(ViewIds.positive==id){
                listener.onPositiveClick();

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OwnerLayoutRes.phone_verfy_fail_dialog);
        initViews();
    }
    /**
     * Can be called before or after the dialog is shown, since onClick reads the field at click
     * time.
     */
    public void setButtonListener(ButtonClickListener listener){
        this.listener=listener;
    }
    public interface ButtonClickListener{
        public void onNegativeClick();
        public void onPositiveClick();
    }
}
