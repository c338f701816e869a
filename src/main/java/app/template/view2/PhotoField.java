/*
 * Manages a list of photo keys kept as an AttrValueD in the view data, showing the first as a
 * thumbnail with a count badge and, when writable, an add button that offers camera or gallery
 * selection. Results arrive through the ActionTemplateHost callbacks matched by request code:
 * restoreValue appends, updateValue swaps local paths for new entries, and saveValue removes
 * matching keys; restoreValue and saveValue then redraw through refreshViews. Keys that FileUtils
 * reports as local files drive isRequired and getRequestData, while the saved JSON holds all keys.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.imgloader.facade.RequestBuilder2;
import com.framework.lib.util.FileUtils;
import com.framework.lib.util.StringUtil2;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.AttrValueD;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.PicTypeSelectListener;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.template.callback.registry.ActionTemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 选择照片单组件
 */
public class PhotoField extends BaseTemplateView implements ActionTemplateHost {

    /**
     * imageView shows the first photo; addButton exists only on writable fields and stays null
     * otherwise.
     */
    private ImageView imageView, addButton;
    private TextView countBadge;
    /**
     * Vertical margin in pixels from dimension x8, set in setupView before the first refreshViews
     * uses it.
     */
    int margin;
    /**
     * Created on the first add tap and reused afterwards.
     */
    private SelectPicTypePopupWindow picTypePopup;
    /**
     * Null until the first refreshViews builds it; that null check is what separates building from
     * updating.
     */
    private RelativeLayout container;

    private void loadImage(String imageKey) {
        // The badge's tag remembers the last loaded key, so repeated refreshes with the same first
        // photo skip a new image request.
        if (!imageKey.equals(countBadge.getTag())) {
            countBadge.setTag(imageKey);
            RequestBuilder2 rb = RequestBuilder2.with(getContext());
            rb.cornerRadii(RequestBuilder2.CornerRadii.ofUniform(getTheme().getDimensionById(DimenRes2.x4)));
            rb.placeholder(DrawableRes2.service_icon_default);
            // Local paths and absolute URLs load as given; any other key is treated as relative
            // and prefixed with the theme's base URL, e.g. key k becomes baseUrl + k.
            if (FileUtils.isLocalFile(imageKey) || StringUtil2.isAbsoluteUrl(imageKey)) {
                rb.intoView(imageView, imageKey);
            } else {
                rb.intoView(imageView, getTheme().getBaseUrl() + imageKey);
            }
        }
    }

    private void refreshViews() {
        // The first call builds the thumbnail container with the image filling it and the badge
        // pinned bottom-right and hidden, then calls itself once to apply the current value; that
        // second call takes the else branch since container is now set.
        if (container == null) {
            container = createRelativeLayout(this, getTheme().getGravity(), 0, getTheme().getDimensionById(DimenRes2.x126), getTheme().getDimensionById(DimenRes2.x126));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
            lp.topMargin = lp.bottomMargin = margin;
            lp.rightMargin = (int) getTheme().getSpacing();
            container.setLayoutParams(lp);

            imageView = new ImageView(getContext());
            RelativeLayout.LayoutParams imgLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(imgLP);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);

            RelativeLayout.LayoutParams labParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            labParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            countBadge = new TextView(getContext());
            countBadge.setGravity(Gravity.CENTER);
            countBadge.setTextColor(getResources().getColor(ColorRes2.white));
            countBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTheme().getPlaceholderTextSize());
            countBadge.setPadding(0, 0, 0, 0);
            countBadge.setLayoutParams(labParams);
            countBadge.setBackgroundResource(DrawableRes2.img_upload_badge);
            countBadge.setVisibility(GONE);
            container.addView(countBadge);

            // Tapping the thumbnail opens the image viewer with all keys, passing writability and
            // this field's request code.
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueD) {
                        AttrValueD attrValue = (AttrValueD) getViewData().attrValue;
                        if (attrValue.ids != null) {
                            getTheme().getPageInterface().goIntoImageViewerActivity((Activity) getContext(), attrValue.ids, isWritable(), getRequestCode());
                        }
                    }
                }
            });
            container.setVisibility(GONE);
            refreshViews();
        } else {
            // An AttrValueA is converted to an AttrValueD built from its id and written back, so
            // later calls see an AttrValueD.
            if (getViewData().attrValue != null) {
                AttrValueD attrValue = null;
                if (getViewData().attrValue instanceof AttrValueD) {
                    attrValue = (AttrValueD) getViewData().attrValue;
                } else if (getViewData().attrValue instanceof AttrValueA) {
                    attrValue = new AttrValueD(((AttrValueA) getViewData().attrValue).id);
                    getViewData().attrValue = attrValue;
                }
                if (attrValue.ids != null && attrValue.ids.size() > 0) {
                    container.setVisibility(VISIBLE);
                    // The badge appears only for two or more photos; e.g. 3 keys show "3", one key
                    // hides it.
                    if (attrValue.ids.size() > 1) {
                        countBadge.setVisibility(VISIBLE);
                        countBadge.setText(Integer.toString(attrValue.ids.size()));
                    } else {
                        countBadge.setVisibility(GONE);
                    }
                    loadImage(attrValue.ids.get(0));
                    // Add stays visible while under the limit, where 0 means no limit: limit 9
                    // with 3 keys shows it, with 9 keys hides it. addButton is still null on the
                    // first refresh from setupView.
                    if (addButton != null) {
                        addButton.setVisibility(getContentLengthLimit() == 0 || attrValue.ids.size() < getContentLengthLimit()
                                ? VISIBLE : GONE);
                    }
                    return;
                }
            }
            // No photos: show the add button and hide both badge and thumbnail.
            if (addButton != null) {
                addButton.setVisibility(VISIBLE);
            }
            if (countBadge != null) {
                countBadge.setVisibility(GONE);
            }
            if (container != null) {
                container.setVisibility(GONE);
            }
        }
    }

    public PhotoField(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        super(context, theme, viewData);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        // The margin has to be set before refreshViews, which applies it to the container.
        margin = getTheme().getDimensionById(DimenRes2.x8);
        createTitleView();
        // Runs before the add button exists, so the button's initial visibility is set below from
        // the limit instead.
        refreshViews();
        if (isWritable()) {
            addButton = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getTheme().getDimensionById(DimenRes2.x126), getTheme().getDimensionById(DimenRes2.x126));
            lp.topMargin = lp.bottomMargin = margin;
            addButton.setLayoutParams(lp);
            addButton.setImageResource(DrawableRes2.img_upload_img);
            addButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(addButton);
            addButton.setOnClickListener(getAddPhotoClickListener());
            if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueD) {
                AttrValueD value = (AttrValueD) getViewData().attrValue;
                // Hide add when the limit is reached, e.g. limit 3 with 3 or more keys.
                if (getContentLengthLimit() != 0 && value.ids != null && value.ids.size() >= getContentLengthLimit()) {
                    addButton.setVisibility(GONE);
                }
            }
            // Only writable fields register for results.
            TemplateRegistry.register(this);
        }
    }

    @Override
    public void restoreValue(int viewRequestCode, AttrValue seatValue) {
        if (getRequestCode() == viewRequestCode && seatValue != null && seatValue instanceof AttrValueD) {
            AttrValueD value = (AttrValueD) seatValue;
            // Empty keys in the incoming list are dropped first, so blanks never reach the stored
            // list.
            if (value.ids != null && value.ids.size() > 0) {
                for (Iterator<String> i = value.ids.iterator(); i.hasNext(); ) {
                    if (TextUtils.isEmpty(i.next()))
                        i.remove();
                }
                if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueD) {
                    AttrValueD attrValue = (AttrValueD) getViewData().attrValue;
                    // A non-empty existing list gets the incoming keys appended, e.g. [a] plus [b,
                    // c] gives [a, b, c]; otherwise the incoming value replaces the stored one.
                    if (attrValue.ids != null && attrValue.ids.size() > 0) {
                        attrValue.ids.addAll(value.ids);
                        refreshViews();
                        return;
                    }
                }
                getViewData().attrValue = value;
                refreshViews();
            }
        }
    }

    @Override
    public void updateValue(int viewRequestCode, AttrValue seatValue) {
        if (getRequestCode() == viewRequestCode && seatValue != null && seatValue instanceof AttrValueD) {
            _doUpdateData((AttrValueD) seatValue);
        }
    }

    // 用新的列表替换已有的本地图片，保留已上传的
    private void _doUpdateData(AttrValueD seatValue) {
        AttrValueD value = (AttrValueD) seatValue;
        if (value != null && value.ids != null && value.ids.size() > 0) {
            if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueD) {
                AttrValueD attrValue = (AttrValueD) getViewData().attrValue;
                // Only runs when the stored list already has keys: local-file keys are removed and
                // the new keys appended, e.g. [local x, uploaded y] plus [z] gives [y, z]. Nothing
                // is redrawn here.
                if (attrValue.ids != null && attrValue.ids.size() > 0) {
                    for (Iterator<String> i = attrValue.ids.iterator(); i.hasNext(); ) {
                        if (FileUtils.isLocalFile(i.next()))
                            i.remove();
                    }
                    attrValue.ids.addAll(value.ids);
                }
            }
        }
    }

    @Override
    public void saveValue(int viewRequestCode, AttrValue seatValue) {
        if (getRequestCode() == viewRequestCode && seatValue!=null&&seatValue instanceof AttrValueD) {
            AttrValueD value = (AttrValueD) seatValue;
            // Every stored key equal to any incoming key is removed, e.g. stored [a, b, c] minus
            // [b] leaves [a, c], then the view is redrawn.
            if (value != null && value.ids != null && value.ids.size() > 0) {
                if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueD) {
                    AttrValueD attrValue = (AttrValueD) getViewData().attrValue;
                    for (Iterator<String> i = attrValue.ids.iterator(); i.hasNext(); ) {
                        String old = i.next();
                        for (String cur : value.ids) {
                            if (old.equals(cur)) {
                                i.remove();
                                break;
                            }
                        }
                    }
                    refreshViews();
                }
            }
        }
    }

    @Override
    public boolean isRequired() {
        // True as soon as one key is a local file, e.g. [uploaded, local] gives true; no value or
        // an empty list gives false.
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueD) {
            AttrValueD attrValue = (AttrValueD) getViewData().attrValue;
            if (attrValue.ids != null && attrValue.ids.size() > 0) {
                for (String key : attrValue.ids) {
                    if (FileUtils.isLocalFile(key)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    protected View.OnClickListener getAddPhotoClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a limit is set and already reached, the tap does nothing.
                if (getContentLengthLimit() != 0 && getContentLengthLimit() - getPhotoCount() <= 0) {
                } else {
                    if (picTypePopup == null) {
                        picTypePopup = new SelectPicTypePopupWindow(getContext(), new PicTypeSelectListener() {

                            @Override
                            public void onTakePhoto() {
                                getTheme().getPageInterface().goIntoCameraActivity((Activity) getContext(), getRequestCode());
                            }

                            @Override
                            public void onSelectPhotos() {
                                // Gallery picks are capped at the remaining room: no limit allows
                                // 100, limit 9 with 4 photos allows 5.
                                getTheme().getPageInterface().goIntoSelectMorePhotoActivity(
                                        (Activity) getContext(),
                                        getContentLengthLimit() == 0 ? 100 : getContentLengthLimit() - getPhotoCount(),
                                        getRequestCode());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                    picTypePopup.clearAndDismiss();
                }
            }
        };
    }

    @Override
    public String getInputDataForSave() {
        if (getViewData().attrValue != null
                && getViewData().attrValue instanceof AttrValueD) {
            return ((AttrValueD) getViewData().attrValue).toJsonStr();
        } else {
            return "";
        }
    }

    @Override
    public Object getRequestData() {
        // Returns only local-file keys, in order, e.g. [local a, uploaded b] gives [a]; null when
        // there is no AttrValueD or no keys.
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueD) {
            AttrValueD attrValue = (AttrValueD) getViewData().attrValue;
            if (attrValue.ids != null && attrValue.ids.size() > 0) {
                ArrayList<String> result = new ArrayList<String>();
                for (String key : attrValue.ids) {
                    if (FileUtils.isLocalFile(key)) {
                        result.add(key);
                    }
                }
                return result;
            }
        }
        return null;
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    /**
     * Counts every key, local or uploaded; 0 when there is no AttrValueD or no list.
     */
    protected int getPhotoCount() {
        return getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueD
                && ((AttrValueD) getViewData().attrValue).ids != null ? ((AttrValueD) getViewData().attrValue).ids.size() : 0;
    }

    @Override
    protected String formatInputData(String inputValue) {
        // Empty input on a required field toasts the marked words and returns null; anything else
        // is returned unchanged.
        if (TextUtils.isEmpty(inputValue) && isRequired2()) {
            ToastUtil.showToast(getContext(), getMarkedWords());
            inputValue = null;
        }
        return inputValue;
    }

    @Override
    public String getRequestType() {
        return "photo";
    }
}
