/*
 * Renders an evaluation field: a star rating built from InitDataJ.evaluates and a reason section
 * shown for ratings below four. In template mode 2 a RatingBar is shown. When the field is
 * writable, each rating change writes the chosen evaluate id and a mustFillMessage flag into the
 * AttrValueF in the view data, and a quick-reply button opens a QuickReplyChooseWindow that sends
 * its choice back through setAttrValue. When read-only, or in mode 1, the saved text is shown as
 * labels instead. Saving copies the typed message into the AttrValueF only when a reason is
 * required, then serializes it to JSON.
 */
package app.template.view2;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.template.callback.AttrValueCallback;
import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.view.ids.LayoutIds;
import app.template.view.TemplateTheme;

import com.framework.lib.util.KeyboardUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataJ;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueF;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.QuickReplyChooseWindow;

public class EvaluateReasonView extends BaseTemplateView implements View.OnClickListener,AttrValueCallback {

    /**
     * Starts GONE and is shown, along with lineView, for a rating below four.
     */
    private LinearLayout reasonLayout;
    /**
     * Created only in template mode 2 when the field is writable.
     */
    private EditText messageInput;
    /**
     * Created only in template mode 2, which is why setLineVisibility accepts null.
     */
    private View lineView;
    /**
     * Built on the first click and reused on later clicks.
     */
    private QuickReplyChooseWindow replyWindow;

    private void setLineVisibility(boolean visible){
        if(lineView==null) return;
        lineView.setVisibility(visible?VISIBLE:GONE);
    }

    @Override
    public String getInputDataForSave() {
        if(getViewData().attrValue==null) return "";
        // When no reason is required, the typed text is not copied and the AttrValueF keeps any
        // message it already held.
        if(((AttrValueF)getViewData().attrValue).mustFillMessage){
            ((AttrValueF)getViewData().attrValue).message=messageInput.getText().toString().trim();
        }
        return ((AttrValueF)getViewData().attrValue).toJsonStr();
    }

    @Override
    public void onClick(View view) {
        // Without quick-reply messages a click does nothing.
        if(getViewData().initData==null||((InitDataJ)getViewData().initData).messages==null){
            return;
        }
        if(replyWindow==null) {
            replyWindow = new QuickReplyChooseWindow(getContext(), this,getViewData());
        }
        replyWindow.showPopupWindow();
        KeyboardUtils.hideKeyboard(messageInput);
    }

    /**
     * Called back by the quick-reply window, which receives this view as its AttrValueCallback.
     * The chosen value must be a ShowValue, and its text replaces the message.
     */
    @Override
    public void setAttrValue(AttrValue value) {
        messageInput.setText(((ShowValue)value).showContent());
    }

    public EvaluateReasonView(Context context, TemplateTheme theme, TemplateViewInfo viewInfo) {
        super(context, theme, viewInfo);
    }

    /**
     * Keeps the outer view at zero padding, because insets are applied to the inner layouts
     * instead.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(0, 0, 0, 0);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewInfo) {
        int itemPadding = (int) getTheme().getVerticalPadding();
        int leftPadding = (int) getTheme().getHorizontalPadding();
        setOrientation(VERTICAL);
        LinearLayout question = createLinearLayout(this,0,
                getTheme().getTextColor(), 0, MATCH_PARENT,MATCH_PARENT,0);
        // The left inset is zero when isWritableAndRequired() holds and is the horizontal padding
        // otherwise.
        question.setPadding((isWritableAndRequired()?0:leftPadding), itemPadding, leftPadding, itemPadding);
        if (2 == theme.getTemplateMode()) {
            lineView=createHorizontalDivider(this);
        }

        // The writable and read-only reason layouts differ only in the second argument passed to
        // createLinearLayout.
        if(isWritable()){
            reasonLayout=createLinearLayout(this,1,
                    getTheme().getTextColor(), 0, MATCH_PARENT,WRAP_CONTENT,0);
        }else {
            reasonLayout=createLinearLayout(this,0,
                    getTheme().getTextColor(), 0, MATCH_PARENT,WRAP_CONTENT,0);
        }
        reasonLayout.setPadding(leftPadding, itemPadding, leftPadding, itemPadding);
        reasonLayout.setVisibility(GONE);
        setLineVisibility(false);

        addTitleView(question);
        // Missing InitDataJ or an empty evaluates list shows the input tip instead of a rating.
        if(viewInfo.initData!=null&&viewInfo.initData instanceof InitDataJ){
            InitDataJ initData= (InitDataJ) viewInfo.initData;
            if(initData.evaluates!=null&&initData.evaluates.size()>0) {
                // The default rating is the 1-based position of the first evaluate marked
                // isDefault. If the third is marked, the rating is 3. If none is marked, it stays
                // 0, which later counts as below four.
                int rating = 0;
                for (int i = 0; i < initData.evaluates.size(); i++) {
                    if (initData.evaluates.get(i).isDefault) {
                        rating = i + 1;
                        break;
                    }
                }

                if (2 == theme.getTemplateMode()) {
                    LinearLayout ratingLayout = createColumnLayout(question);
                    RatingBar ratingBar = (RatingBar) LayoutInflater.from(context).inflate(LayoutIds.template_view_rating_bar, ratingLayout, false);
                    ratingBar.setIsIndicator(!isWritable());
                    // There is one star per evaluate, so star n maps to evaluates.get(n - 1).
                    ratingBar.setNumStars(initData.evaluates.size());
                    if (isWritable()) {
                        // A step of 1 keeps ratings whole, so the index rating - 1 always falls
                        // inside the evaluates list.
                        ratingBar.setStepSize(1);
                        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                if (initData.evaluates != null) {
                                    if (0 != rating) {
                                        if(getViewData().attrValue==null){
                                            getViewData().attrValue=new AttrValueF();
                                        }
                                        // a rating below four stars asks for a reason
                                        reasonLayout.setVisibility(rating<4?VISIBLE:GONE);
                                        setLineVisibility(rating<4);
                                        ((AttrValueF)getViewData().attrValue).mustFillMessage=rating<4;
                                        ((AttrValueF)getViewData().attrValue).evaluate=initData.evaluates.get((int) (rating - 1)).id;
                                    } else {
                                        // A zero rating is pushed back to one star. RatingBar
                                        // reports this change to the same listener, which then
                                        // records the first evaluate.
                                        ratingBar.setRating(1);
                                    }
                                }
                            }
                        });
                    }
                    ratingLayout.addView(ratingBar);
                    // The listener is attached before this call, so on a writable bar a nonzero
                    // default runs through it. That creates the AttrValueF and shows the reason
                    // section when the default is below four.
                    ratingBar.setRating(rating);
                    if(isWritable()){
                        // The message is pre-filled from an existing AttrValueF, and is otherwise
                        // empty.
                        messageInput=createEditField(reasonLayout, getMarkedWords(),  (viewInfo.attrValue!=null&&viewInfo.attrValue instanceof AttrValueF)?((AttrValueF)viewInfo.attrValue).message:"");
                        ((LayoutParams)messageInput.getLayoutParams()).height =(int)getTheme().getDimensionById(DimenRes2.x180);
                        // Assigning the modified params again makes the new fixed height take
                        // effect.
                        messageInput.setLayoutParams(messageInput.getLayoutParams());
                        // The button is added only when messages exist, which matches the guard in
                        // onClick.
                        if(initData.messages!=null&&initData.messages.size()>0){
                            TextView replyButton=new TextView(context);
                            LayoutParams replyLayoutParams = new LayoutParams((int)getTheme().getDimensionById(DimenRes2.x140),(int)getTheme().getDimensionById(DimenRes2.x38));
                            replyLayoutParams.bottomMargin=theme.getDimensionById(DimenRes2.x8);
                            replyButton.setLayoutParams(replyLayoutParams);
                            replyButton.setBackgroundResource(DrawableRes2.b1_fill_c19_oval);
                            replyButton.setOnClickListener(this);
                            replyButton.setGravity(Gravity.CENTER);
                            replyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes2.x24));
                            replyButton.setTextColor(ContextCompat.getColor(context,ColorRes2.white));
                            replyButton.setText("差评原因");
                            reasonLayout.addView(replyButton);
                        }
                    }else if(rating<4){
                        createPlainLabel(reasonLayout,"原因");
                        if(viewInfo.attrValue!=null&&viewInfo.attrValue instanceof AttrValueF) {
                            createColoredTextView(reasonLayout,getMarkedWords(), (((AttrValueF)viewInfo.attrValue).message),0);
                        }
                        reasonLayout.setVisibility(VISIBLE);
                        setLineVisibility(true);
                    }
                    // Returning here keeps the mode 1 branch from also running. Template modes
                    // other than 1 and 2 show only the title.
                    return;
                }
                // Mode 1 shows evaluateName beside the title and, for a default rating below four,
                // the saved message as read-only text.
                if (1 == theme.getTemplateMode()) {
                    if (viewInfo.attrValue != null&&viewInfo.attrValue instanceof AttrValueF) {
                        createColoredTextView(question,"", ((AttrValueF)viewInfo.attrValue).evaluateName,0);
                    }
                    if(rating<4) {
                        createPlainLabel(reasonLayout,"评价内容");
                        if (viewInfo.attrValue != null&&viewInfo.attrValue instanceof AttrValueF) {
                            createColoredTextView(reasonLayout,getMarkedWords(), (((AttrValueF)viewInfo.attrValue).message),0);
                        }
                        reasonLayout.setVisibility(VISIBLE);
                        setLineVisibility(true);
                    }
                    return;
                }
            }else{
                showInputTip();
            }
        }else {
            showInputTip();
        }
    }

    /**
     * Empty input on a field where isRequired2() holds shows the hint text as a toast and returns
     * null.
     */
    @Override
    protected String formatInputData(String uiData) {
        if(TextUtils.isEmpty(uiData)&&isRequired2()){
            ToastUtil.showToast(getContext(),getMarkedWords());
            uiData=null;
        }
        return uiData;
    }

}
