/*
 * Renders one agreement consent field from InitDataD init data and keeps the accepted state in an
 * AttrValueA whose id is "1" or "0". In read-only mode it shows a title and one hint line reading
 * agree or disagree, followed by the agreement name in 《》 brackets. In writable mode it builds a
 * tappable check icon, an agree label and a tappable agreement name that opens its url through the
 * theme's page interface. Without InitDataD the whole view is hidden. The saved value is the
 * AttrValueA serialised as JSON, or an empty string when none is set.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.template.view.TemplateTheme;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataD;
import com.framework.template.model.value.AttrValueA;

public class AgreementView extends BaseTemplateView{

    private ImageView checkIcon;

    public AgreementView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    protected boolean isWritableAndRequired(){
        return false;
    }

    @Override
    public String getInputDataForSave() {
        // Only an AttrValueA is serialised; null or any other value type yields "", which
        // formatInputData then rejects with the marked-words toast.
        return getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueA ? ((AttrValueA)getViewData().attrValue).toJsonStr() : "";
    }

    @Override
    protected String formatInputData(String v) {
        // "0" means the agreement has not been accepted
        if(TextUtils.isEmpty(v) || "0".equals(v)){
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return v;
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        if(data.initData != null && data.initData instanceof InitDataD) {
            InitDataD agreement = (InitDataD) data.initData;
            if(!isWritable()){
                // Any id other than "1", including a missing value read as "0", shows as not
                // agreed.
                String value = getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueA ? ((AttrValueA)getViewData().attrValue).id : "0";
                createTitleView();
                createHintTextView(("1".equals(value) ? "同意" : "不同意") +"《"+ agreement.name+"》", 0);
            }else {

                // leftPadding becomes the icon's right padding, separating it from the agree
                // label.
                int leftPadding = (int) getTheme().getHorizontalPadding(), recMargin = (int) getTheme().getCornerRadius();
                checkIcon = new ImageView(context);
                // WRAP_CONTENT width and MATCH_PARENT height, so the icon spans the row height.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -1);
                checkIcon.setLayoutParams(lp);
                checkIcon.setPadding(0, 0, leftPadding, 0);
                checkIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value = getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueA ? ((AttrValueA)getViewData().attrValue).id : "0";
                        // Toggles the stored id: "1" becomes "0", and anything else, including a
                        // missing value read as "0", becomes "1".
                        updateSelectedId(!"1".equals(value) ? "1" : "0");
                    }
                });
                addView(checkIcon);

                createStyledTextView(this, -2, 0, recMargin, "", "同意", 0, 0);
                // Must run after checkIcon is created, because updateSelectedId sets its image; it
                // seeds the stored id from the init data's value.
                updateSelectedId(agreement.value);

                TextView text = createStyledTextView(this, -2, 0, 0, "", "《" + agreement.name + "》", 0, getTheme().getGravity());
                text.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The context must be an Activity for the cast; nothing opens when the
                            // theme has no page interface.
                            if(getTheme().getPageInterface() != null) getTheme().getPageInterface().goIntoWebActivity((Activity) getContext(), agreement.name, agreement.url);
                        }
                });
            }
        }else
            setVisibility(GONE);
    }

    private void updateSelectedId(String newId){
        // Creates the AttrValueA on first use, so the id always has an object to live in.
        if(getViewData().attrValue == null) getViewData().attrValue = new AttrValueA();
        ((AttrValueA)getViewData().attrValue).id = newId;
        // Only exactly "0" shows the unselected radio image; every other id, including null, shows
        // the selected one.
        if("0".equals(newId)) checkIcon.setImageResource(DrawableRes2.btn_list_radio_nor);
        else checkIcon.setImageResource(DrawableRes2.btn_list_radio_tp_pre);
    }
}
