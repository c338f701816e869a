/*
 * Shows a star rating whose stars come from an ArrayList of InitDataA in the view's init data. In
 * template mode 2 it inflates a RatingBar and preselects the first default item. When writable,
 * each nonzero rating replaces the view data's attribute value with a new AttrValueA. After
 * building the bar it registers with TemplateRegistry as a host of request type "evaluate". Mode 1
 * only shows the saved AttrValueA's display text. Saving serializes the current AttrValueA, or
 * returns an empty string when none is set.
 */
package app.template.view2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.view.ids.LayoutIds;
import app.template.view.TemplateTheme;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataA;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueA;

import java.util.ArrayList;

public class RatingView extends BaseTemplateView implements TemplateHost {

    public RatingView(Context context, TemplateTheme theme, TemplateViewInfo viewInfo) {
        super(context, theme, viewInfo);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewInfo) {
        createTitleView();
        if (2 == theme.getTemplateMode()) {
            LinearLayout ratingLayout = createColumnLayout(this);
            RatingBar ratingBar = (RatingBar) LayoutInflater.from(context).inflate(LayoutIds.template_view_rating_bar, ratingLayout, false);
            ratingBar.setIsIndicator(!isWritable());
            // The init data must be an ArrayList whose elements are InitDataA. Any other type
            // shows the input tip instead.
            if(viewInfo.initData!=null&&viewInfo.initData instanceof ArrayList) {
                ArrayList<InitDataA> items = (ArrayList<InitDataA>) viewInfo.initData;
                if(items.size()>0) {
                    ratingBar.setNumStars(items.size());
                    for (int i=0;i<items.size();i++) {
                        if (items.get(i).isDefault) {
                            // Positions are 1-based, so a default at index 1 preselects two stars.
                            ratingBar.setRating(i+1);
                            break;
                        }
                    }
                    if (isWritable()) {
                        // Whole-star steps keep rating - 1 a valid index into items.
                        ratingBar.setStepSize(1);
                        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                if (items != null) {
                                    if (0 != rating) {
                                        // A fresh AttrValueA replaces the previous value on each
                                        // change. For example, rating 2 stores items.get(1).id
                                        // with rating 2.0.
                                        AttrValueA attr = new AttrValueA();
                                        attr.id = items.get((int) (rating - 1)).id;
                                        attr.rating = rating;
                                        getViewData().attrValue = attr;
                                    } else {
                                        // A zero rating is reset to one star, and RatingBar
                                        // reports that as a new change of 1.
                                        ratingBar.setRating(1);
                                    }
                                }
                            }
                        });
                    }
                    ratingLayout.addView(ratingBar);
                    // Registration happens only on this path, so an empty or missing list leaves
                    // the view unregistered.
                    TemplateRegistry.register(this);
                    return;
                }
                // Reached only when the list is empty.
                showInputTip();
            }else {
                showInputTip();
            }
        }else if (1 == theme.getTemplateMode()) {
            if (viewInfo.attrValue != null&&viewInfo.attrValue instanceof AttrValueA) {
                createHintTextView(((AttrValueA)viewInfo.attrValue).showContent());
            }
        }
    }

    /**
     * Reports the field as not required to the base view. Required checks instead use
     * isRequired2() in formatInputData.
     */
    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public String getRequestType() {
        return "evaluate";
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {

    }

    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {

    }

    @Override
    public String getInputDataForSave() {
        if(getViewData().attrValue==null) return "";
        return ((AttrValueA)getViewData().attrValue).toJsonStr();
    }

    /**
     * Hands this view's own TemplateViewInfo to the host interface.
     */
    @Override
    public TemplateViewInfo getTemplateData() {
        return super.getViewData();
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
