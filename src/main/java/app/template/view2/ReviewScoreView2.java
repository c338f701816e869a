/*
 * Shows a review score row: the title plus a score text that opens the scoring screens. On setup,
 * a stored AttrValueO shows its total score. Without one, the view reads InitDataQ: if it has no
 * reviewer items, the row is disabled at "0.0 分"; otherwise an AttrValueO is built from those
 * items so that saving and validation have a value. On tap, the AttrValueO items are copied into
 * initData. Exactly one reviewer item opens its detail form; otherwise the score list opens.
 * Validation requires at least one counted score item.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataQ;
import com.framework.template.model.score.ReviewUserScoreItem;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueO;
import com.framework.template.model.value.ShowValue;
import com.framework.lib.util.ToastUtil;
import app.core.services.view.ColorRes;
import app.task.DrawableRes;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分功能<br>
 * 评分界面交互：ReviewScoreActivity <br>
 * 评分数据保存：AttrValueO
 */
public class ReviewScoreView2  extends BaseTemplateView implements TemplateHost {

    /**
     * Holds the total or content text, the hint, and the red score color.
     */
    private TextView scoreView;
    /**
     * Kept from setupView so restoreValue can look up the red color.
     */
    private Context context;

    public ReviewScoreView2(Context context, TemplateTheme pageInterface, TemplateViewInfo data) {
        super(context, pageInterface, data);
    }

    @Override
    public void setupView(Context context, TemplateTheme mPageInterface, TemplateViewInfo data) {
        this.context = context;

        // Null unless the stored value implements ShowValue, in which case it supplies the initial
        // text and triggers the red color.
        ShowValue showValue = getTemplateData().attrValue != null
                && getTemplateData().attrValue instanceof ShowValue ? (ShowValue) getTemplateData().attrValue : null;

        LinearLayout linearLayout = createLinearLayout(this, 0, getTheme().getGravity(), 0, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
        // Padding is cleared so the row's children set the spacing.
        linearLayout.setPadding(0, 0, 0, 0);
        addTitleView(linearLayout);
        scoreView = createColoredTextView(linearLayout, getMarkedWords(), showValue != null ? showValue.showContent() : "", isWritable() ? DrawableRes.arrow_btn : 0);
        // The listener is set in both modes, and isWritable is passed on so the screens can be
        // read-only.
        scoreView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getTheme() == null || getTheme().getPageInterface() == null) {
                    return;
                }
                // 如果已经有评分，那么把评分数据传入
                if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueO
                        && getViewData().initData != null) {
                    // The items list reference is shared into initData, so the screens start from
                    // the scores already stored.
                    AttrValueO attrValueO = (AttrValueO) getViewData().attrValue;
                    ((InitDataQ) getViewData().initData).reviewUserScoreItems = attrValueO.reviewUserScoreItems;
                }
                // 只有一个评分项时直接打开该评分项的评分表单，否则打开评分列表界面
                if (getViewData().initData != null) {
                    InitDataQ initData = (InitDataQ) getViewData().initData;
                    List<ReviewUserScoreItem> reviewUserScoreItems = initData.reviewUserScoreItems;
                    // For example, one item opens its detail form. Zero, two or more, or a null
                    // list opens the score list.
                    if (reviewUserScoreItems != null && reviewUserScoreItems.size() == 1) {
                        ReviewUserScoreItem reviewUserScoreItem = initData.reviewUserScoreItems.get(0);
                        // If the single item has no scoreItems, the tap does nothing.
                        if (reviewUserScoreItem.scoreItems != null) {
                            getTheme().getPageInterface().goIntoReviewScoreDetailActivity((Activity) getContext(), isWritable(),
                                    reviewUserScoreItem, getRequestCode());
                        }
                    } else {
                        getTheme().getPageInterface().goIntoReviewScoreActivity((Activity) getContext(), isWritable(), (InitDataQ) getViewData().initData,
                                getRequestCode());
                    }
                }
            }
        });
        if (showValue != null) {
            scoreView.setTextColor(context.getResources().getColor(ColorRes.red));
        }
        // Only writable instances register for results.
        if (isWritable()) {
            TemplateRegistry.register(this);
        }

        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueO) {
            AttrValueO attrValueO = (AttrValueO) getViewData().attrValue;
            // The total is shown with one decimal, for example 86.04 shows as "86.0 分".
            scoreView.setText(String.format("%.1f", attrValueO.totalScore) + " 分");
            scoreView.setTextColor(context.getResources().getColor(ColorRes.red));
        } else {
            InitDataQ initData = (InitDataQ) getViewData().initData;
            if (initData != null) {
                // With no reviewer items, the row is made non-clickable, its drawables are removed
                // and it shows "0.0 分".
                if (initData.reviewUserScoreItems == null) {
                    scoreView.setClickable(false);
                    scoreView.setText("0.0 分");
                    scoreView.setCompoundDrawables(null, null, null, null);
                    scoreView.setTextColor(context.getResources().getColor(ColorRes.red));
                } else {
                    // This synthesized value lets saving and formatInputData work before the user
                    // opens any scoring screen.
                    AttrValueO attrValueO = new AttrValueO();
                    attrValueO.reviewUserScoreItems = (ArrayList<ReviewUserScoreItem>) initData.reviewUserScoreItems;
                    getViewData().attrValue = attrValueO;
                    // The text shows initData's total rather than a total computed from the items.
                    scoreView.setText(String.format("%.1f", initData.totalScore) + " 分");
                    scoreView.setTextColor(context.getResources().getColor(ColorRes.red));
                }
            }

        }
    }

    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {

    }

    @Override
    public String getRequestType() {
        return "reviewScoreService";
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    public void restoreValue(int requestCode, AttrValue data) {
        // The data is stored even when it is null. A non-AttrValueO result resets the text to the
        // marked words but leaves the text color unchanged.
        if (requestCode == getRequestCode()) {
            getViewData().attrValue = data;
            if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueO) {
                scoreView.setText(((ShowValue) getViewData().attrValue).showContent());
                scoreView.setTextColor(context.getResources().getColor(ColorRes.red));
            } else {
                scoreView.setText(getMarkedWords());
            }
        }
    }

    @Override
    protected String formatInputData(String realValue) {
        // Checks run only when required: a missing value, or an item total of 0 or less, shows the
        // toast and returns null. For example, items with totalItem 0 and 3 sum to 3 and pass.
        if (isRequired2()) {
            //评分项一定要填
            AttrValueO scoreValue = (AttrValueO)getViewData().attrValue;
            if (scoreValue == null) {
                ToastUtil.show(getContext(), getMarkedWords());
                realValue = null;
            } else if (sumItemCount(scoreValue.reviewUserScoreItems) <= 0) {
                ToastUtil.show(getContext(), getMarkedWords());
                realValue = null;
            } else if (TextUtils.isEmpty(realValue)) {
                realValue = "";
            }
        }
        return realValue;
    }

    /**
     * Adds totalItem across the reviewer items. A null or empty list gives 0.
     */
    private int sumItemCount(List<ReviewUserScoreItem> data) {
        int sumItemCount = 0;
        if (data != null && data.size() > 0) {
            for (ReviewUserScoreItem item : data)
                sumItemCount += item.totalItem;
        }
        return sumItemCount;
    }

    @Override
    public String getInputDataForSave() {
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueO) {
            // A missing or non-AttrValueO value saves as "".
            return ((AttrValueO) getViewData().attrValue).toJsonStr();// 以json格式保存值
        }
        return "";
    }

    @Override
    public Object getRequestData() {
        return null;
    }

}
