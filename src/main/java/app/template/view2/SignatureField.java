/*
 * A field for a signature image. Tapping any of its parts opens the signature screen with the
 * current file id. A result arriving through restoreValue is stored as an AttrValueA and shown as
 * a thumbnail in place of the hint label. A local id is offered for upload through getRequestData,
 * and updateValue stores the first returned id as the new value.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;
import com.framework.imgloader.facade.RequestBuilder2;
import com.framework.lib.util.FileUtils;
import com.framework.lib.util.StringUtil2;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.AttrValueD;

import java.util.ArrayList;

public class SignatureField extends BaseTemplateView implements TemplateHost, View.OnClickListener{
    private TextView label;
    private ImageView iconView;
    private LinearLayout container;
    public SignatureField(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        super(context, theme, viewData);
    }

    /**
     * Does nothing unless the value is an AttrValueA with a non-empty id. The thumbnail view is
     * created on the first load and reused for later images. Once an image is shown, the hint
     * label is hidden.
     */
    private void loadImage(Context context) {
        if(getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueA){
            String fileId = ((AttrValueA)getViewData().attrValue).id;
            if(!TextUtils.isEmpty(fileId)){
                if(iconView == null){
                    iconView = new ImageView(getContext());
                    // A square thumbnail sized by the x126 dimension, cropped to fill.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getTheme().getDimensionById(DimenRes2.x126), getTheme().getDimensionById(DimenRes2.x126));
                    iconView.setLayoutParams(lp);
                    iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    container.addView(iconView);
                    iconView.setOnClickListener(this);
                }
                label.setVisibility(View.GONE);

                RequestBuilder2 builder = RequestBuilder2.with(getContext());
                builder.cornerRadii(RequestBuilder2.CornerRadii.ofUniform(getTheme().getDimensionById(DimenRes2.x4)));
                builder.placeholder(DrawableRes2.service_icon_default);

                //本地文件或网址直接加载，否则拼接地址前缀
                if(FileUtils.isLocalFile(fileId) || StringUtil2.isUrl(fileId)){
                    builder.intoView(iconView, fileId);
                }else{
                    // An id such as "abc.png" that is neither local nor a URL is loaded from the
                    // theme's base URL followed by "abc.png".
                    builder.intoView(iconView, getTheme().getBaseUrl() + fileId);
                }
            }
        }
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewData){
        createTitleView();

        // Weight 1 lets the container fill the width between the title and the arrow.
        container = createLinearLayout(this, 0, getTheme().getGravity(), 0, 0, LayoutParams.WRAP_CONTENT, 1);
        container.setOnClickListener(this);

        // The hint label shows the marked words until an image replaces it.
        label = createColoredTextView(container, getMarkedWords(), null, 0);
        label.setOnClickListener(this);

        // Shows a signature from the initial value right away.
        loadImage(context);

        addArrowView(context);

        TemplateRegistry.register(this);
    }

    @Override
    public String getInputDataForSave() {
        if(this.getViewData().attrValue != null && this.getViewData().attrValue instanceof AttrValueA){
            return ((AttrValueA)this.getViewData().attrValue).toJsonStr();
        }
        return "";
    }

    /**
     * Returns a one-element list holding the id only when the id is a non-empty local path. Remote
     * ids and other value types give null.
     */
    @Override
    public Object getRequestData() {
        if(this.getViewData().attrValue != null && this.getViewData().attrValue instanceof AttrValueA){
            AttrValueA value = (AttrValueA)this.getViewData().attrValue;
            if(!TextUtils.isEmpty(value.id) && FileUtils.isLocalFile(value.id)){
                ArrayList<String> list = new ArrayList<String>();
                list.add(value.id);
                return list;
            }
        }
        return null;
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    /**
     * Shared handler for the container, label, thumbnail and arrow. It passes the current id, or
     * null when there is no AttrValueA.
     */
    @Override
    public void onClick(View v) {
        String id = null;
        if(this.getViewData().attrValue != null && this.getViewData().attrValue instanceof AttrValueA){
            id = ((AttrValueA)this.getViewData().attrValue).id;
        }
        getTheme().getPageInterface().goIntoSignatureActivity((Activity) getContext(), getTitle(), id, getRequestCode());
    }

    private void addArrowView(Context context){
        ImageView arrowView = new ImageView(context);
        final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        arrowView.setLayoutParams(lp);
        arrowView.setImageResource(DrawableRes2.arrow_btn);
        arrowView.setOnClickListener(this);
        this.addView(arrowView);
    }

    /**
     * Empty input on a field where isRequired2 is true shows the marked words and returns null.
     * Otherwise the input is returned unchanged, even when empty.
     */
    @Override
    protected String formatInputData(String inputTxt) {
        if(TextUtils.isEmpty(inputTxt)){
            if(isRequired2()){
                ToastUtil.show(getContext(), getMarkedWords());
                return null;
            }
        }
        return inputTxt;
    }

    @Override
    public void restoreValue(int requestCode, AttrValue value) {
        if(this.getRequestCode() == requestCode){
            if(value != null && value instanceof AttrValueA){
                this.getViewData().attrValue = value;

                loadImage(getContext());
            }
        }
    }

    /**
     * Replaces the value with a new AttrValueA holding the first returned id. The thumbnail is not
     * reloaded here.
     */
    @Override
    public void updateValue(int requestCode, AttrValue value) {
        if(this.getRequestCode() == requestCode){
            if(value != null && value instanceof AttrValueD){
                AttrValueD values = (AttrValueD)value;
                if(values.ids != null && values.ids.size() > 0){
                    this.getViewData().attrValue = new AttrValueA(values.ids.get(0));
                }
            }
        }
    }

    /**
     * True only when the stored value is an AttrValueA with a non-empty id.
     */
    @Override
    public boolean isRequired() {
        if(this.getViewData().attrValue != null && this.getViewData().attrValue instanceof AttrValueA){
            return !TextUtils.isEmpty(((AttrValueA)this.getViewData().attrValue).id);
        }
        return false;
    }

    @Override
    public String getRequestType() {
        return "signature";
    }
}
