/*
 * Builds a form row with a title, a slide switch and an amount input section that is shown only
 * while the switch is on. The `opened` flag is shared by the switch callbacks, the visibility
 * update and saving, so one switch state both shows the input and decides whether it is saved.
 * setupView lays out the header and content column, then pre-fills the amount from a ShowValue and
 * turns the switch on when that text is non-empty. Saving turns the typed amount into an integer
 * string, or gives an empty string.
 */
package app.template.view2;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.template.view.TemplateTheme;

import com.framework.lib.util.NumberUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.ShowValue;
import com.framework.view.other.SlideSwitch;

public class AmountSwitchView  extends BaseTemplateView implements SlideSwitch.SlideListener {

    /**
     * Starts false and becomes true only from a non-empty initial value or from the switch calling
     * open().
     */
    private boolean opened;
    private EditText amountInput;
    private LinearLayout contentLayout;

    /**
     * Needs contentLayout, so it may only run after setupView has created it.
     */
    private void updateVisibility(){
        contentLayout.setVisibility(opened? VISIBLE: GONE);
    }

    public AmountSwitchView(Context context, TemplateTheme theme, TemplateViewInfo viewInfo) {
        super(context, theme, viewInfo);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewInfo) {
        int itemPadding = (int) getTheme().getVerticalPadding();
        int leftPadding = (int) getTheme().getHorizontalPadding();
        setOrientation(VERTICAL);
        LinearLayout question = createLinearLayout(this,0,
                theme.getTextColor(), theme.getRowMinHeight(), MATCH_PARENT,MATCH_PARENT,0);
        // The left inset is zero when isWritableAndRequired() holds and is the theme's horizontal
        // padding otherwise.
        question.setPadding((isWritableAndRequired()?0:leftPadding), itemPadding, leftPadding, itemPadding);
        createLabel(question,getTitle());
        View view=new View(context);
        // A zero-width spacer with weight 1 takes up the rest of the row, which pushes the switch
        // to the right edge.
        view.setLayoutParams(new LayoutParams(0,WRAP_CONTENT,1f));
        question.addView(view);
        SlideSwitch switch_ = new SlideSwitch(context);
        // The switch is the row's minimum height wide and half that tall, so a 96 px row gives a
        // 96 x 48 switch.
        LayoutParams layoutParams = new LayoutParams((int)getTheme().getRowMinHeight(),(int)(getTheme().getRowMinHeight()/2));
        layoutParams.gravity=Gravity.CENTER_VERTICAL;
        switch_.setLayoutParams(layoutParams);
        switch_.setShapeType(2);
        switch_.setColorTheme(getTheme().getBackgroundColor());
        // With this view as listener, switch changes reach open() and close().
        switch_.setSlideListener(this);
        question.addView(switch_);
        createHorizontalDivider(this);

        contentLayout=createColumnLayout(this);
        contentLayout.setPadding( leftPadding, itemPadding, leftPadding, itemPadding);

        createPlainLabel(contentLayout,"金额(元)");
        amountInput=createEditField(contentLayout, getMarkedWords(),null);
        // These flags accept digits, a sign and a decimal point, which lets negative and
        // fractional amounts be typed.
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Only a ShowValue supplies a pre-fill, and any other attribute value leaves the field
        // empty and the switch off.
        String initValue="";
        if(viewInfo.attrValue!=null&&viewInfo.attrValue instanceof ShowValue){
            initValue=((ShowValue)viewInfo.attrValue).showContent();
        }
        if(!TextUtils.isEmpty(initValue)){
            amountInput.setText(initValue);
            opened=true;
            switch_.setState(opened);
        }
        // Called on both paths, so the content column starts hidden when there is no initial
        // value.
        updateVisibility();
    }

    /**
     * Drops any requested insets and keeps the outer view at zero padding, because the inner
     * layouts carry their own padding.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(0, 0, 0, 0);
    }

    @Override
    protected boolean isRequiredMarkEnabled(){
        return false;
    }

    @Override
    public void open() {
        opened=true;
        updateVisibility();
    }

    @Override
    public void close() {
        opened=false;
        updateVisibility();
    }

    /**
     * Empty input on a field where isRequired2() holds shows the hint text as a toast and returns
     * null. Any other input passes through unchanged.
     */
    @Override
    protected String formatInputData(String uiData) {
        if(TextUtils.isEmpty(uiData)&&isRequired2()){
            ToastUtil.showToast(getContext(),getMarkedWords());
            uiData=null;
        }
        return uiData;
    }

    @Override
    public String getInputDataForSave() {
        // Saving reads the input only while the switch is on.
        if(!opened){
            return "";
        }
        // Trimming makes input that is only whitespace count as empty.
        String value=amountInput.getText().toString().trim();
        if(!TextUtils.isEmpty(value)){
            // An input of 12.5 saves "1250". If parsing or scaling throws, the exception is caught
            // and the save value is an empty string.
            try{
                // saved as the entered amount multiplied by 100
                return Integer.toString((int)NumberUtils.multiplyPrecise(NumberUtils.parseDouble(value),100.0));
            }catch (Exception e){
                return "";
            }
        }
        return "";
    }
}
