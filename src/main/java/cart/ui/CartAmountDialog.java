/*
 * Dialog for typing a new quantity for one cart row, seeded from the number shown in targetView.
 * Minus and plus step the edited value, and minus stops at 1. OK stores the difference from the
 * starting value as a tag on targetView and hands targetView to the callback, which builds the
 * update request from it.
 */
package cart.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.ObjectCallback;
import app.res3.LayoutRes;
import app.res9.ResIds;

import com.welvaza.baselib.utils.ToastUtil;

public class CartAmountDialog extends AlertDialog implements View.OnClickListener{
    EditText amountEdit;
    TextView targetView;
    ObjectCallback listener;
    /**
     * This is the value shown when the dialog opened, and OK reports only the change from it.
     */
    int baseAmount;
    
    public CartAmountDialog(Context context, TextView targetView, ObjectCallback listener) {
        super(context);
        this.targetView = targetView;
        this.listener = listener;
    }
    
    private void bindViews(){
        amountEdit = (EditText) findViewById(ResIds.amount_edit);
        // bindViews runs from onCreate after setContentView, because findViewById needs the
        // inflated layout.
        baseAmount = Integer.valueOf(targetView.getText().toString());
        amountEdit.setText(Integer.toString(baseAmount));
        amountEdit.setSelection(amountEdit.getText().length());
        ((ImageView)findViewById(ResIds.amount_minus)).setOnClickListener(this);
        ((ImageView)findViewById(ResIds.amount_add)).setOnClickListener(this);
        ((TextView)findViewById(ResIds.ok)).setOnClickListener(this);
        ((TextView)findViewById(ResIds.cancel)).setOnClickListener(this);
    }
    
    /**
     * Empty or non-numeric text counts as 0, so plus on an empty field gives 1 and OK rejects it.
     */
    private int parseAmount(){
        try{
            return Integer.parseInt(amountEdit.getText().toString());
        }catch(NumberFormatException e){
            return 0;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.cart_item_amount_dialog);
        // let the soft keyboard show for the amount field
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        bindViews();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        int num = 0;
        if(resId == ResIds.amount_minus){
            num = parseAmount();
            // A value of 1 or less is left as is.
            if(num > 1){
                amountEdit.setText(Integer.toString(num - 1));
                amountEdit.setSelection(amountEdit.getText().length());
            }
        }else if(resId == ResIds.amount_add){
            num = parseAmount();
            amountEdit.setText(Integer.toString(num + 1));
            amountEdit.setSelection(amountEdit.getText().length());
        }else if(resId == ResIds.cancel){
            dismiss();
        }else if(resId == ResIds.ok){
            num = parseAmount();
            if(num > 0){
                // The tag holds a delta, not the total: a dialog opened at 3 and confirmed at 5
                // stores 2, which the listener adds to the bean's nums.
                targetView.setTag(ResIds.cart_update_num, num - baseAmount);
                listener.accept(targetView);
                dismiss();
            }else{
                // On zero or unparsable input the dialog stays open and shows a toast.
                ToastUtil.showToast("购买数量不能小于0");
            }
        }
    }

}
