/*
 * Builds one row of a form from a TemplateTheme and a TemplateViewInfo, and leaves the row's
 * content to subclasses. The constructor stores both objects and then calls applyTheme, which sets
 * the row's background, minimum height and padding before handing off to the abstract setupView.
 * The protected factory methods each create one child view (label, required "*", text, edit field,
 * expandable text, image, divider or nested layout), style it from the theme, add it to the given
 * parent and return it. Subclasses supply formatInputData and getInputDataForSave, and
 * getInputDataOfCheck chains the two for validation.
 */
package com.framework.template.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res5.DrawableRes2;
import app.view.ids.LayoutIds;
import app.template.view.TemplateTheme;

import com.framework.lib.util.ToastUtil;
import com.framework.template.model.TemplateViewInfo;
import com.framework.view.other.ExpandableTextView;

public abstract class BaseTemplateView extends LinearLayout{
    /**
     * Stays as passed to the constructor; applyTheme and the factory methods read their sizes and
     * colours from this field, not from their own arguments.
     */
    private TemplateTheme theme;// 模版视图配置
    /**
     * May be null; each getter below then falls back to an empty string, zero or false instead of
     * failing.
     */
    private TemplateViewInfo viewData;

    /**
     * 构造方法
     *
     * @param context 上下文内容
     * @param theme 配置
     * @param data 数据
     */
    public BaseTemplateView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        // Both fields must be assigned before applyTheme runs, because its padding rule reads
        // viewData through isWritableAndRequired and reads sizes through this.theme.
        super(context);
        this.theme = theme;
        this.viewData = data;
        // setupView runs inside this base constructor, so a subclass's own field initializers have
        // not run yet when it is called; subclass setup must work only from the arguments and the
        // base getters.
        applyTheme(context, this.theme, data);
    }

    /**
     * 创建RelativeLayout布局
     */
    protected RelativeLayout createRelativeLayout(LinearLayout container, int viewGravity, int minHeight, int viewWidth, int viewHeight
    ) {
        // A width or height of 0 becomes WRAP_CONTENT, while negative constants such as
        // MATCH_PARENT pass through unchanged; the layout is attached to container before it is
        // returned.
        RelativeLayout layout = new RelativeLayout(this.getContext());

        // 设置布局的对齐方式
        layout.setGravity(viewGravity);

        // 设置内边距，由具体的LayoutParams负责
        layout.setPadding(0, 0, 0, 0);

        // 创建LayoutParams并配置布局尺寸
        if (viewWidth == 0) {
            viewWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (viewHeight == 0) {
            viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        // 应用LayoutParams到布局
        layout.setLayoutParams(layoutParams);

        // 设置最小高度
        if (minHeight > 0) {
            layout.setMinimumHeight(minHeight);
        }

        // 将布局添加到容器中
        container.addView(layout);
        return layout;
    }

    /**
     * 应用主题和数据到模板视图。
     */
    public void applyTheme(Context context, TemplateTheme theme, TemplateViewInfo data) {

        // 检查数据是否为空
        if (data == null || theme == null) {
            // With no data or no theme the row keeps default styling and setupView is never
            // called, so no child views are created.
            return;
        }
        this.setBackgroundResource(theme.getBackgroundRes());// 设置模板视图背景
        this.setMinimumHeight(this.theme.getRowMinHeight());// 设置模板视图最小高度

        // 如果是必填项，则留出空间显示"*"号
        int leftSpacing = isRequiredMarkEnabled() && isWritableAndRequired() ? 0 : (int) this.theme.getHorizontalPadding();
        this.setPadding(
                leftSpacing,
                (int) this.theme.getVerticalPadding(),
                (int) this.theme.getHorizontalPadding(),
                (int) this.theme.getVerticalPadding()
        );
        // 填充view
        setupView(context, theme, data);
    }

    /**
     * 添加或更新模板视图的标题
     *
     */
    protected TextView createTitleView() {
        // 创建并配置标题视图
        return createLabelView(this, this.theme.getLabelWidth(), this.theme.getCornerRadius(), getTitle(), false);
    }

    /**
     * 获取模版视图是否必输
     */
    public boolean isRequired2() {
        // Only the required flag is checked here; the star and padding logic use
        // isWritableAndRequired, which also needs the writable flag.
        return viewData != null && viewData.required;
    }

    /**
     * 获取模版视图是否可写
     */
    public boolean isWritable() {
        return viewData != null && viewData.writable;
    }

    /**
     * Returns the same value as isWritable.
     */
    public boolean getPageInterface() {
        return isWritable();
    }

    /**
     * 是否是可写且必填的
     */
    protected boolean isWritableAndRequired() {
        if (viewData == null) {
            return false;
        }

        return viewData.writable && viewData.required;
    }

    /**
     * 显示输入提示
     */
    public void showInputTip() {
        // 检查theme或其标题是否为null
        if (theme == null || theme.getEmptyDataMessage() == null) {
            return;
        }

        String message;
        if (viewData != null) {
            // The toast reads as the row title followed by the theme's empty-data message; without
            // viewData only the message is shown.
            message = viewData.title + theme.getEmptyDataMessage();
        } else {
            message = theme.getEmptyDataMessage();
        }

        ToastUtil.show(getContext(), message);
    }

    /**
     * 获取模版视图attr_code
     */
    public String getAttrCode() {
        return viewData != null ? viewData.attrCode : "";
    }

    /**
     * 获取模版视图attr_inst_id
     */
    public String getAttrInstId() {
        return viewData != null ? viewData.attrInstId : "";
    }

    /**
     * 获取模版视图内容长度限制
     */
    public int getContentLengthLimit() {
        return viewData != null ? viewData.contentLengthLimit : 0;
    }

    /**
     * 获取模版视图express_code正则表达式
     */
    public String getExpressCode() {
        return this.viewData != null ? this.viewData.expressCode : "";
    }

    /**
     * 获取模版视图格式错误提示语
     */
    public String getExpressErrorTip() {
        // The fixed suffix follows the title, so a title of "电话" yields "电话输入格式不正确".
        return this.viewData != null ? this.viewData.title + "输入格式不正确" : "输入格式不正确";
    }

    /**
     * 获取模版视图待检查数据，若检验不通过，需弹出错误提示信息getExpressErrorTip()
     */
    public String getInputDataOfCheck() {
        // The saved value from the subclass goes through the subclass's formatInputData, so the
        // checked string can differ from the one that is saved.
        return formatInputData(getInputDataForSave());
    }

    /**
     * 获取模版视图markedWords，用于提示用户输入内容（输入框初始为灰色）
     */
    public String getMarkedWords() {
        if (viewData != null) {
            // An empty or null markedWords falls back to a prompt built from the title, e.g. title
            // "电话" gives "请填写电话".
            if (TextUtils.isEmpty(viewData.markedWords)) {
                return "请填写" + viewData.title;
            } else {
                return viewData.markedWords;
            }
        }
        return "";
    }

    /**
     * 获取数据源ID
     */
    public int getRequestCode() {
        // Without viewData the code falls back to the view's vertical position truncated to int,
        // so a row at y = 312.7 returns 312.
        return viewData != null ? viewData.getRequestCode() : (int) getY();
    }

    /**
     * Builds the same "*" view that createLabelView adds, but does not attach it; the caller has
     * to add it to a parent.
     */
    protected TextView getRequiredTipView() {
        // 创建 TextView
        TextView textView = new TextView(getContext());

        // 设置 TextView 的位置为顶部居中
        final int gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        textView.setGravity(gravity);

        // 设置 TextView 的宽度为主题中的左侧内边距
        textView.setWidth((int) theme.getHorizontalPadding());

        // 设置 TextView 的文本为星号 "*"
        textView.setText("*");
        textView.setTextColor(theme.getErrorColor());// 设置颜色
        return textView;
    }

    /**
     * 获取模版视图主题配置
     */
    public TemplateTheme getTheme() {
        return theme;
    }

    /**
     * 获取模版视图标题
     */
    public String getTitle() {
        return viewData != null ? viewData.title : "";
    }

    /**
     * 获取模版视图数据
     */
    public TemplateViewInfo getViewData() {
        return viewData;
    }

    /**
     * 获取模版视图控件类型
     */
    public String getWidgetType() {
        return viewData != null ? viewData.widgetType : "";
    }

    /**
     * 创建一个可展开折叠文本
     */
    protected ExpandableTextView createExpandableTextView(String text) {
        // Uses the no-padding, content-width form and attaches the result to this row.
        return createExpandableTextView(this, 0.0f, this.theme.getContentWidth(), text);
    }

    /**
     * 创建一个文本编辑器
     */
    protected EditText createEditField(String inputData) {
        // The hint comes from getMarkedWords, and the field is added directly to this row with no
        // weight.
        return createEditField(this, this.theme.getContentWidth(), 0, 0, getMarkedWords(), inputData);
    }

    /**
     * 在指定容器里创建输入框（宽度、重心同上）
     */
    protected EditText createEditField(LinearLayout parent, String hint, String inputData) {
        return createEditField(parent, this.theme.getContentWidth(), 0, 0, hint, inputData);
    }

    /**
     * 创建线性布局
     *
     * @param parentLayout 父容器
     * @param orientation 布局方向
     * @param gravity 重心
     * @param minHeight 最小高度
     * @param width 布局宽度
     * @param height 行高度
     * @param weight 布局权重，为0时不设置
     * @return 创建的LinearLayout实例
     */
    protected LinearLayout createLinearLayout(LinearLayout parentLayout, int orientation, int gravity, int minHeight, int width, int height, int weight) {
        // Padding is zeroed and sizes go through LayoutParams; a weight of 0 uses the two-argument
        // constructor, so the layout takes its width from width alone.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(orientation);
        layout.setGravity(gravity);
        // 设置内边距，此处设置为0，由具体的LayoutParams负责具体内边距设置
        layout.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = null;
        if (weight != 0) {
            // 根据是否提供权重创建不同的LayoutParams实例
            layoutParams = new LinearLayout.LayoutParams(width, height, weight);
        } else {
            layoutParams = new LinearLayout.LayoutParams(width, height);
        }
        // 设置布局参数
        layout.setLayoutParams(layoutParams);
        // 如果提供了最小高度，则设置最小高度
        if (minHeight > 0) {
            layout.setMinimumHeight(minHeight);
        }
        // 将新创建的布局添加到父布局中
        parentLayout.addView(layout);
        return layout;
    }

    /**
     * 添加并格式化标签到视图中，可写且必填时总是显示必填标记
     *
     * @param parent 父视图，用于添加新创建的TextView
     * @param title 标签的标题
     * @return 返回创建并配置好的TextView实例
     */
    protected TextView createLabel(LinearLayout parent, String title) {
        // 创建并配置TextView实例，其中包含标题
        return createLabelView(parent, this.theme.getLabelWidth(), this.theme.getCornerRadius(), title, true);
    }


    /**
     * 添加并格式化标签到视图中
     *
     * @param parent 父视图，用于添加新创建的TextView
     * @return 返回创建并配置好的TextView实例
     */
    protected TextView addTitleView(LinearLayout parent) {
        // 创建并配置TextView实例
        return createLabelView(parent, this.theme.getLabelWidth(), this.theme.getCornerRadius(), getTitle(), false);
    }

    /**
     * 创建一个显示内容的文本视图，提示文字为getMarkedWords()。
     *
     * @param hint 要显示的文本内容。
     * @return 创建的TextView实例。
     */
    protected TextView createHintTextView(String hint) {
        // 创建并配置TextView，设置样式和内容
        return createStyledTextView(this, this.theme.getContentWidth(), 0, 0, getMarkedWords(), hint, 0, 0);
    }

    /**
     * 创建并配置一条竖直分隔线
     *
     * @param parent 父视图，用于添加分隔线
     * @param start 左侧边距
     * @param top 顶部边距
     * @param end 右侧边距
     * @param bottom 底部边距
     * @return 创建并配置的分隔线视图
     */
    protected View createVerticalDivider(ViewGroup parent, int start, int top, int end, int bottom) {
        // 创建分隔线视图
        View dividerView = new View(getContext());
        // 配置分隔线布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) this.theme.getDividerThickness(), ViewGroup.LayoutParams.MATCH_PARENT);
        // The vertical divider is theme.getDividerThickness() wide and spans the parent's height.
        layoutParams.leftMargin = start;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = end;
        layoutParams.bottomMargin = bottom;
        dividerView.setLayoutParams(layoutParams);
        // 设置分隔线背景资源
        dividerView.setBackgroundResource(this.theme.getDividerRes());

        // 将分隔线添加到父布局中
        parent.addView(dividerView);
        return dividerView;
    }

    /**
     * 创建水平布局
     *
     */
    protected LinearLayout createColumnLayout(LinearLayout parent) {
        // 获取对齐方式
        final int textColor = theme.getTextColor();
        // Both sizes are MATCH_PARENT with no weight and no minimum height, and the value from
        // theme.getTextColor() is passed in as the gravity argument.
        return createLinearLayout(parent, LinearLayout.HORIZONTAL, textColor, 0, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0);
    }

    /**
     * 创建并配置一个标签视图，包括必填项标记。
     *
     * @param parent 父容器，用于添加标签视图。
     * @param labelWidth 标签视图的宽度
     * @param cornerRadius 标签视图的右内边距
     * @param labelText 标签视图的文本内容。
     * @param isRequiredNeeded 是否忽略isRequiredMarkEnabled()而显示必填标记
     * @return 创建的标签视图。
     */
    protected TextView createLabelView(LinearLayout parent, int labelWidth, float cornerRadius, String labelText, boolean isRequiredNeeded) {
        // The star needs a writable, required row in every case; isRequiredNeeded only lets it
        // appear when isRequiredMarkEnabled() returns false.
        if ((isRequiredNeeded || isRequiredMarkEnabled()) && isWritableAndRequired()) {
            // 创建一个 TextView 用于显示必填标记
            TextView requiredTextView = new TextView(getContext());
            // 设置 TextView 的重心为顶部并水平居中
            int gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            requiredTextView.setGravity(gravity);
            // 设置 TextView 的宽度为主题左侧内边距的大小
            requiredTextView.setWidth((int) theme.getHorizontalPadding());
            // 设置 TextView 的文本为星号 "*"，表示必填项
            requiredTextView.setText("*");
            // 设置文本颜色
            requiredTextView.setTextColor(theme.getErrorColor());
            // 将 TextView 添加到父容器中
            parent.addView(requiredTextView);
        }


        // 创建并配置标签视图
        TextView labelTextView = new TextView(getContext());
        // An empty title leaves the label blank but still adds it, so it keeps its width in the
        // row.
        if (!TextUtils.isEmpty(labelText)) {
            labelTextView.setText(labelText);
        }
        // 设置文本重心
        labelTextView.setGravity(theme.getTextColor());
        // 设置文本颜色
        labelTextView.setTextColor(theme.getLabelTextColor());
        // 设置字体大小
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getLabelTextSize());

        // 如果右内边距大于0，则设置内边距
        if (cornerRadius > 0) {
            // cornerRadius is truncated to int and used as right padding, e.g. 8.6 gives 8 px
            // between the label and the value.
            labelTextView.setPadding(0, 0, (int) cornerRadius, 0);
        }

        // 如果宽度大于0，则设置布局参数
        if (labelWidth > 0) {
            // When labelWidth is 0 or less, no LayoutParams are set and the parent supplies its
            // default params during addView.
            labelTextView.setLayoutParams(new LinearLayout.LayoutParams(labelWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // 将标签视图添加到父容器中
        parent.addView(labelTextView);
        // 返回创建的标签视图
        return labelTextView;
    }

    /**
     * 根据资源ID获取字符串资源
     *
     * @param resId 字符串资源ID
     * @return 资源对应的字符串
     */
    public String getString3(int resId) {
        return getContext().getResources().getString(resId);
    }

    // 辅助方法：创建标签
    protected TextView createPlainLabel(LinearLayout parent, String labelText) {
        // Unlike createLabel, this passes false, so the star follows isRequiredMarkEnabled().
        return createLabelView(parent, this.theme.getLabelWidth(), this.theme.getCornerRadius(), labelText, false);
    }

    /**
     * 创建一个配置好的文本视图
     *
     * @param parent          父布局容器
     * @param viewWidth       文本视图的宽度
     * @param viewGravity     文本视图的布局权重，为0时不设置
     * @param rightMargin     文本视图的右内边距
     * @param hint            文本视图的提示内容
     * @param content         文本视图的内容
     * @param leftDrawableRes 大于0时在文本视图右侧显示箭头图标
     * @param textColor       文本视图的文字颜色  如果为0，则使用主题中的颜色
     * @return 返回配置好的TextView实例
     */
    protected TextView createStyledTextView(LinearLayout parent, int viewWidth, int viewGravity, float rightMargin, String hint, String content, int leftDrawableRes, int textColor) {
        // 创建文本视图
        TextView textView = new TextView(getContext());
        // Only a positive rightMargin is applied, and it becomes right padding inside the text
        // view rather than a margin.
        if (rightMargin > 0) {
            textView.setPadding(0, 0, (int) rightMargin, 0);
        }

        // A non-zero viewGravity is passed as the layout weight; with 0 the width is taken from
        // viewWidth alone.
        if (viewGravity != 0) {
            textView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT, viewGravity));
        } else {
            textView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }


        // Any value above zero shows the drawable DrawableRes2.arrow_btn on the right side; the
        // number passed only switches the icon on.
        if (leftDrawableRes > 0) {
            Drawable drawable = ContextCompat.getDrawable(this.getContext(), DrawableRes2.arrow_btn);
            // 设置图片在 TextView 中的显示大小
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 设置 TextView 的右侧图片
            textView.setCompoundDrawables(null, null, drawable, null);
            // 设置图片与文本之间的间距
            textView.setCompoundDrawablePadding((int) this.theme.getHorizontalPadding());
        }

        textView.setGravity(this.theme.getTextColor());// 设置重心
        textView.setEnabled(true);
        // Read-only rows never show a hint, so an empty value on them appears blank.
        if (this.isWritable() && !TextUtils.isEmpty(hint)) {
            textView.setHint(hint);
            textView.setHintTextColor(this.theme.getHintTextColor());
        }
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
        //设置文本颜色
        if (textColor == 0) {
            textView.setTextColor(this.theme.getValueTextColor());
        } else {
            textView.setTextColor(textColor);
        }

        //设置文字大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.theme.getTextSize());
        // Clearing the touch listener leaves clicks to whatever listener the caller attaches
        // later.
        textView.setOnTouchListener(null);// 清除触摸事件监听器
        parent.addView(textView);// 将 TextView 添加到父布局中
        return textView;
    }


    /**
     * 创建一个带提示、可选右侧箭头的文本视图
     *
     */
    protected TextView createColoredTextView(LinearLayout parent, String hint, String content, int leftDrawableRes) {
        // The width comes from theme.getContentWidth(), with no weight and no right padding.
        return createStyledTextView(parent, this.theme.getContentWidth(), 0, 0.0f, hint, content, leftDrawableRes, 0);
    }

    /**
     * 创建一个可指定右侧图标和文字颜色的文本视图
     *
     */
    protected TextView createHintTextView(String content, int rightDrawableRes, int textColor) {
        // The hint is getMarkedWords(), so it is shown only when the row is writable.
        return createStyledTextView(this, this.theme.getContentWidth(), 0, 0.0f, this.getMarkedWords(), content, rightDrawableRes, textColor);
    }

    /**
     * 创建一个右侧带图标的文本视图
     *
     */
    protected TextView createHintTextView(String content, int rightDrawableRes) {
        return createStyledTextView(this, this.theme.getContentWidth(), 0, 0.0f, getMarkedWords(), content, rightDrawableRes, 0);
    }

    /**
     * 创建一个文本编辑器
     */
    protected EditText createEditField(LinearLayout parent, int viewWidth, int viewGravity, float rightMargin, String hint, String inputData) {
        // Padding is zeroed and the background made transparent, so the field sits flush with the
        // other row text.
        EditText editText = new EditText(this.getContext());// 创建一个 EditText 对象
        editText.setGravity(this.theme.getTextColor());// 设置主题配置中的重心
        editText.setPadding(0, 0, 0, 0);
        //设置宽度比例
        if (viewGravity != 0) {
            editText.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT, viewGravity));
        } else {
            editText.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // 设置编辑框的属性
        editText.setBackgroundResource(android.R.color.transparent);

        // 根据输入内容限制设置输入过滤器
        if (this.getContentLengthLimit() > 0) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(this.getContentLengthLimit())};
            editText.setFilters(filters);
        }
        // 允许 EditText 获取焦点
        editText.setFocusable(true);
        // 设置提示信息和提示字体颜色
        if (this.isWritable() && !TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
            editText.setHintTextColor(this.theme.getHintTextColor());
        }

        // 设置默认内容和字体大小颜色
        if (!TextUtils.isEmpty(inputData)) {
            editText.setText(inputData);
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.theme.getTextSize());
        editText.setTextColor(this.theme.getValueTextColor());

        // 将光标移动到文本结尾
        if (!TextUtils.isEmpty(inputData)) {
            editText.setSelection(editText.length());
        }

        // 将 EditText 添加到父容器中
        parent.addView(editText);
        return editText;
    }

    /**
     * 创建可以伸缩高度的标签
     *
     * @param parent 父容器
     * @param viewWidth 标签宽度
     * @param expandableText 标签文本
     * @return 创建的标签
     */
    protected ExpandableTextView createExpandableTextView(LinearLayout parent, float rightMargin, int viewWidth, String expandableText) {
        // 加载布局文件模板
        ExpandableTextView textView = (ExpandableTextView) LayoutInflater.from(getContext()).inflate(LayoutIds.template_expandabletv, this, false);

        // The rightMargin argument is not read; width is viewWidth and height wraps the text.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        //设置内边距
        textView.setPadding(0, 0, 0, 0);
        //设置文本大小
        textView.setTextSize((int) this.theme.getTextSize());
        textView.setTextColor(this.theme.getValueTextColor());
        textView.setText(expandableText);

        parent.addView(textView);
        return textView;
    }

    /**
     * 创建图片
     *
     * @param drawableRes 图片资源
     */

    protected ImageView createImageView(LinearLayout parent, int drawableRes, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ImageView imageView = new ImageView(this.getContext());
        // The image wraps its drawable's size, and only the four margins position it inside
        // parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        lp.rightMargin = rightMargin;
        lp.bottomMargin = bottomMargin;
        imageView.setLayoutParams(lp);
        imageView.setImageResource(drawableRes);
        parent.addView(imageView);
        return imageView;
    }


    /**
     * 创建并配置一条水平分隔线
     *
     * @param parent       要添加分隔线的父视图组
     * @param leftMargin   分隔线的左侧边距
     * @param topMargin    分隔线的顶部边距
     * @param rightMargin  分隔线的右侧边距
     * @param bottomMargin 分隔线的底部边距
     * @return 创建并配置完成的分隔线视图
     */
    protected View createHorizontalDivider(ViewGroup parent, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // 创建分隔线视图
        View dividerView = new View(getContext());

        // 配置分隔线的布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) this.theme.getDividerThickness());
        // Divider thickness is theme.getDividerThickness(), truncated to int, and the divider spans the
        // parent's width.
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = bottomMargin;
        dividerView.setLayoutParams(layoutParams);

        // 设置分隔线的背景资源
        dividerView.setBackgroundResource(this.theme.getDividerRes());

        // 将分隔线添加到父布局中
        parent.addView(dividerView);
        return dividerView;
    }

    /**
     * 创建一个水平的分隔线视图，边距均为0。
     *
     * @param parent 父布局容器，分隔线视图将添加到这个容器中。
     * @return 返回创建的分隔线视图。
     */
    protected View createHorizontalDivider(ViewGroup parent) {
        // 调用重载的方法，传入0作为边距参数
        return createHorizontalDivider(parent, 0, 0, 0, 0);
    }

    /**
     * 根据资源ID获取尺寸
     *
     * @param resId 尺寸资源ID
     * @return 像素尺寸
     */
    public int getDimensionSize(int resId) {
        // getDimensionPixelSize converts the dimension to pixels and rounds it to an int, keeping
        // a non-zero size at least 1 px.
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * 主要用于处理数据，供给给检验
     */
    protected abstract String formatInputData(String inputData);

    /**
     * 设置模版视图样式
     */
    public abstract void setupView(Context context, TemplateTheme theme, TemplateViewInfo data);

    /**
     * Defaults to true; a subclass that returns false hides the star in createLabelView and
     * createTitleView and keeps the full left padding, since applyTheme reads this during
     * construction.
     */
    protected boolean isRequiredMarkEnabled() {
        return true;
    }

    /**
     * 获取模版视图待保存的数据
     */
    public abstract String getInputDataForSave();
}
