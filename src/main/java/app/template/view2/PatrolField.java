/*
 * Shows a titled row with the linked patrol's title and, on tap, asks the theme's page interface
 * to open the patrol screen for the stored AttrValueH id. When writable, the field registers with
 * TemplateRegistry as a TemplateHost and tracks a status in the text view's tag: 0 before any
 * result, then 1 or 2 as updateValue receives results for its request code. That tag decides both
 * isRequired and the toast check in formatInputData. For requests it reports the patrol id under
 * the type patrolInstId.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueH;

import app.res5.DrawableRes2;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;

/**
 * 选巡查弹窗单组件
 */
public class PatrolField extends BaseTemplateView implements TemplateHost {
    // 按钮
    private TextView statusText;

    public PatrolField(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        super(context, theme, viewData);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        createTitleView();
        statusText = createHintTextView(
                viewData.attrValue != null && viewData.attrValue instanceof AttrValueH
                        ? ((AttrValueH) viewData.attrValue).title : "",
                DrawableRes2.arrow_btn);
        statusText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // All guards must pass or the tap does nothing; the context must be an Activity,
                // or the cast throws.
                if (getTheme() != null && getTheme().getPageInterface() != null
                        && getViewData().attrValue != null
                        && getViewData().attrValue instanceof AttrValueH) {
                    // 跳转巡查详情
                    getTheme().getPageInterface().goIntoPatrolActivity(
                            (Activity) getContext(),
                            ((AttrValueH) getViewData().attrValue).id, isWritable());

                }
            }
        });
        // Status 0 means no result has arrived yet; read-only fields get no tag and are not
        // registered.
        if (isWritable()) {
            statusText.setTag(0);
            TemplateRegistry.register(this);
        }
    }

    @Override
    public String getInputDataForSave() {
        if (getViewData().attrValue != null
                && getViewData().attrValue instanceof AttrValueH) {
            return ((AttrValue) getViewData().attrValue).toJsonStr();
        } else {
            return "";
        }
    }

    @Override
    public Object getRequestData() {
        if (getViewData() != null && getViewData().attrValue != null
                && getViewData().attrValue instanceof AttrValueH) {
            return ((AttrValueH) getViewData().attrValue).id;
        }
        return "";
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    protected String formatInputData(String inputValue) {
        // With status 0 the empty-input toast is skipped, so the check only applies after a result
        // has set the tag to 1 or 2.
        if (TextUtils.isEmpty(inputValue) && ((Integer) statusText.getTag()) != 0 && isRequired2()) {
            ToastUtil.showToast(getContext(), getMarkedWords());
            inputValue = null;
        }
        return inputValue;
    }

    @Override
    public boolean isRequired() {
        // Required while status is 0 (nothing returned yet) or 2 (code 1 without canAbort); status
        // 1 clears it. A null tag, as on a read-only field, makes it false.
        return isRequired2() && statusText.getTag() != null &&
                (((Integer) statusText.getTag()) == 0 || 2 == ((Integer) statusText.getTag()));
    }

    @Override
    public void updateValue(int viewRequestCode, AttrValue value) {
        // Status mapping: code 1 with canAbort gives 1, code 1 without it gives 2, code -1 is
        // ignored with nothing changed, and any other code gives 1. E.g. code 0 sets status 1.
        if (viewRequestCode == getRequestCode() && value != null && value instanceof AttrValueH) {
            AttrValueH attrValue = (AttrValueH) value;
            if (1 == attrValue.code) {
                if (attrValue.canAbort) {// 再巡查
                    statusText.setTag(1);
                } else {// 不能再巡查
                    statusText.setTag(2);
                }
            } else if (-1 == attrValue.code) {
                return;
            } else {
                statusText.setTag(1);
            }
            // Only code and message are copied into the stored value, keeping its id and title.
            if (getViewData().attrValue != null) {
                ((AttrValueH) getViewData().attrValue).code = attrValue.code;
                ((AttrValueH) getViewData().attrValue).message = attrValue.message;
            }
        }
    }

    @Override
    public void restoreValue(int viewRequestCode, AttrValue value) {

    }

    @Override
    public String getRequestType() {
        return "patrolInstId";
    }
}
