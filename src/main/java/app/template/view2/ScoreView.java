/*
 * Shows a score summary under a title and opens a scoring screen when tapped. The offered user
 * score items live in InitDataR, and the scored items live in AttrValueN. updateScoreText shows
 * either the summed score in red, when showScore is "1", or a count of selected items in gray. A
 * tap first copies dealFlag values from the init items onto matching attribute items and moves the
 * attribute list into the init data. It then opens the assign or select screen depending on the
 * item count. Results come back through restoreValue, but only for writable views, because only
 * those register.
 */
package app.template.view2;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.template.callback.registry.FormTemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.res3.ColorRes2;
import app.res5.DrawableRes2;
import app.res5.StringRes2;
import app.template.view.TemplateTheme;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataR;
import com.framework.template.model.score.UserScoreItem;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueN;

import java.util.List;

public class ScoreView extends BaseTemplateView implements FormTemplateHost {

    private TextView scoreText;
    /**
     * Captured in setupView for the colour lookups in updateScoreText.
     */
    private Context viewContext;

    /**
     * A null or empty list gives 0.
     */
    private double sumTotalScore(List<UserScoreItem> items){
        double total=0;
        if(items!=null&&items.size()>0){
            for(UserScoreItem item:items){
                total+=item.totalScore;
            }
        }
        return total;
    }

    private int sumTotalItems(List<UserScoreItem> items){
        int total=0;
        if(items!=null&&items.size()>0){
            for(UserScoreItem item:items){
                total+=item.totalItem;
            }
        }
        return total;
    }

    private void updateScoreText(AttrValueN attr,String showScore) {
        if(attr==null) return;
        // With showScore "1", a score appears only when the summed totalItem is positive. Items
        // with totalScore 3.5 and 4 and a positive count show "7.5" followed by the selected-score
        // text.
        if(showScore.equals("1")) {
            if(attr.userScoreItems==null||attr.userScoreItems.size()<=0){
                scoreText.setText("");
            }else {
                int num = sumTotalItems(attr.userScoreItems);
                if(num>0) {
                    scoreText.setText(String.format("%.1f", sumTotalScore(attr.userScoreItems)) + getString3(StringRes2.template_selected_score));
                    scoreText.setTextColor(viewContext.getResources().getColor(ColorRes2.red));
                }else {
                    scoreText.setText("");
                }
            }
        }else {
            int num = sumTotalItems(attr.userScoreItems);
            // In the other mode the count fills the selected-items format string. For example,
            // totalItem values 1 and 2 insert 3.
            scoreText.setText(String.format(getString3(StringRes2.template_selected), num));
            scoreText.setTextColor(viewContext.getResources().getColor(ColorRes2.gray1));
        }
    }

    @Override
    public String getInputDataForSave() {
        // Only an AttrValueN is saved, and any other value saves an empty string.
        if(getViewData().attrValue!=null&&getViewData().attrValue instanceof AttrValueN) {
            return ((AttrValueN)getViewData().attrValue).toJsonStr();
        }else {
            return "";
        }
    }

    public ScoreView(Context context, TemplateTheme theme, TemplateViewInfo viewInfo) {
        super(context, theme, viewInfo);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewInfo) {
        viewContext=context;
        LinearLayout question = createLinearLayout(this,0,
                getTheme().getTextColor(), 0, MATCH_PARENT,WRAP_CONTENT,0);
        question.setPadding( 0, 0, 0, 0);
        addTitleView(question);

        // The arrow icon is added only when the field is writable.
        scoreText=createColoredTextView(question,getMarkedWords(),"",isWritable()?DrawableRes2.arrow_btn:0);
        // The init data must be an InitDataR here, because its showScore picks the display mode.
        InitDataR initData=(InitDataR)viewInfo.initData;
        updateScoreText((AttrValueN)viewInfo.attrValue,initData.showScore);
        scoreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getTheme() ==null|| getTheme().getPageInterface()==null) return;
                if(getViewData().attrValue!=null&&getViewData().attrValue instanceof AttrValueN) {
                    AttrValueN attr = (AttrValueN)getViewData().attrValue;
                    InitDataR initData = (InitDataR) getViewData().initData;
                    if (attr.userScoreItems != null && attr.userScoreItems.size() > 0) {
                        if(initData.userScoreItems != null && initData.userScoreItems.size() > 0) {
                            // Each attribute item takes the dealFlag of the init item with the
                            // same userId. The loop compares every pair, so the work grows with
                            // the product of the two list sizes.
                            for (UserScoreItem i1 : initData.userScoreItems) {
                                for (UserScoreItem i2 : attr.userScoreItems) {
                                    if (i1.userId.equals(i2.userId) && i1.dealFlag != i2.dealFlag) {
                                        i2.dealFlag = i1.dealFlag;
                                    }
                                }
                            }
                        }
                        // The init list is replaced by the attribute list, so the scoring screen
                        // opens showing the items already scored.
                        initData.userScoreItems = attr.userScoreItems;
                    }
                }
                if(getViewData().initData!=null) {
                    List<UserScoreItem> items=( (InitDataR) getViewData().initData).userScoreItems;
                    // A null list or more than one item opens the assign screen. Zero items or
                    // exactly one item opens the select screen.
                    if(items==null||items.size()>1) {
                        getTheme().getPageInterface().goIntoAssignScoreActivity((Activity) getContext(),isWritable(),
                                (InitDataR) getViewData().initData, getRequestCode());
                    }else {
                        getTheme().getPageInterface().goIntoSelectScoreActivity((Activity) getContext(),isWritable(),
                                (InitDataR) getViewData().initData, getRequestCode());
                    }
                }
            }
        });
        // Only writable views register, so read-only views never receive restoreValue results.
        if(isWritable()) {
            TemplateRegistry.register(this);
        }
    }

    @Override
    protected String formatInputData(String uiData) {
        // A missing attribute or item list fails. An item with dealClass 1 needs a positive
        // totalItem, and an item with dealClass 2 needs one only when dealFlag is above -1. For
        // example, dealClass 2 with dealFlag -1 and totalItem 0 passes. When every item passes,
        // empty uiData returns "" instead of null.
        if(isRequired2()){
            AttrValueN attr=(AttrValueN)getViewData().attrValue;
            if(attr==null){
                ToastUtil.showToast(getContext(),getMarkedWords());
                return null;
            }
            if(attr.userScoreItems==null){
                ToastUtil.showToast(getContext(),getMarkedWords());
                return null;
            }
            for(UserScoreItem item:attr.userScoreItems){
                if(item.dealClass==1&&item.totalItem<=0){
                    ToastUtil.showToast(getContext(),getMarkedWords());
                    return null;
                }
                if(item.dealClass==2&&item.dealFlag>-1&&item.totalItem<=0){
                    ToastUtil.showToast(getContext(),getMarkedWords());
                    return null;
                }
            }
            if(TextUtils.isEmpty(uiData)){
                return "";
            }
        }
        return uiData;
    }
    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {
    }

    /**
     * The returned value replaces the attribute value and must be an AttrValueN. Its own showScore
     * picks the display mode. A null result puts the hint text back.
     */
    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {
        if(requestCode==getRequestCode()) {
            getViewData().attrValue = attrValue;
            if(getViewData().attrValue!=null) {
                updateScoreText((AttrValueN)getViewData().attrValue,((AttrValueN) getViewData().attrValue).showScore);
            }else {
                scoreText.setText(getMarkedWords());
            }
        }
    }

    @Override
    public String getRequestType() {
        return "scoreService";
    }

    @Override
    public Object getRequestData(){
        return null;
    }

    /**
     * Reports the field as not required to the base view. Completeness is checked in
     * formatInputData through isRequired2().
     */
    @Override
    public boolean isRequired() {
        return false;
    }

    /**
     * Returns this view's own TemplateViewInfo to the host interface.
     */
    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }
}
