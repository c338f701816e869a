/*
 * Builds a vertical form from TemplateViewInfo field descriptions and later reads the entered
 * values back. setup clears the container, stores the theme and marker, and hands the list to
 * addTemplates. addTemplates picks a BaseTemplateView subclass per field from its widgetType and
 * writable flag and adds it through addTemplate, with group dividers or in-group lines as the
 * theme's mode asks. Both getUserInputDatas methods walk the resulting children to collect
 * CommonInputDataInfo values, with or without each field's checks. The marker learns whether to
 * show the form after the first layout, or at once for an empty list.
 */
package com.framework.template.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.template.callback.TemplateDataCallback;
import app.template.callback.TemplateMarker;
import app.template.view.TemplateTheme;
import app.template.view2.AgreementView;
import app.template.view2.AmountSwitchView;
import app.template.view2.AudioRecordView;
import app.template.view2.BillingProcessTemplateView;
import app.template.view2.CheckBoxField;
import app.template.view2.CommunityAreaField;
import app.template.view2.CommunityLocationField;
import app.template.view2.ContactsTemplateView;
import app.template.view2.DateTimeFieldView;
import app.template.view2.DateTimeSecondView;
import app.template.view2.DateTimeView;
import app.template.view2.DateView;
import app.template.view2.DetailView;
import app.template.view2.DeviceControlView;
import app.template.view2.DeviceScanView;
import app.template.view2.DeviceView;
import app.template.view2.EvaluateReasonView;
import app.template.view2.FileUploadView;
import app.template.view2.HandlerCheckboxView;
import app.template.view2.HandlerRadioView;
import app.template.view2.HomeServicesView;
import app.template.view2.HouseSelectView;
import app.template.view2.LeaveApplicationFieldView;
import app.template.view2.LengthLimitedInputView;
import app.template.view2.LocationTemplateView;
import app.template.view2.MultiPhotoTemplateView;
import app.template.view2.PaidServiceView;
import app.template.view2.PartsView;
import app.template.view2.PatrolField;
import app.template.view2.PhoneCallView;
import app.template.view2.PhotoField;
import app.template.view2.PhotoPickerView;
import app.template.view2.PositionField;
import app.template.view2.ProblemClassView;
import app.template.view2.QuickReplyInputView;
import app.template.view2.RadioListView;
import app.template.view2.RadioSelectView;
import app.template.view2.RatingView;
import app.template.view2.ReadOnlyTextFieldView;
import app.template.view2.RedTextField;
import app.template.view2.RemarkInputView;
import app.template.view2.ResourceRadioView;
import app.template.view2.ReviewScoreView;
import app.template.view2.ReviewScoreView2;
import app.template.view2.RiskListView;
import app.template.view2.ScanInputView;
import app.template.view2.ScoreView;
import app.template.view2.SignatureField;
import app.template.view2.SingleLineInputView;
import app.template.view2.StaticTextView;
import app.template.view2.SwitchBusiTypeView;
import app.template.view2.TextShowView;
import app.template.view2.WarehouseDetailTemplateView;

import com.framework.lib.util.ToastUtil;
import com.framework.template.model.CommonInputDataInfo;
import com.framework.template.model.TemplateViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板视图容器，根据字段里面的属性判断这个字段是静态展现还是动态输入的
 */
public class GroupLinearLayout extends LinearLayout {

    /**
     * The theme passed to every field view. It supplies the template mode, divider and spacing
     * values. While it is null, setup adds no fields.
     */
    private TemplateTheme pageInterface;

    /**
     * The last field seen whose widgetType is device_control, patrolInstId or contingency_control.
     * setup clears it, and notifyVisibility hands it to the marker, so it is null when no such
     * field exists.
     */
    private TemplateViewInfo controlInfo;

    /**
     * Receives the visibility notice, but only when it also implements TemplateDataCallback.
     */
    private TemplateMarker marker;

    public GroupLinearLayout(Context context) {
        super(context);
    }

    public GroupLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds the form from scratch, so calling it again replaces all earlier fields and forgets
     * the earlier controlInfo. The theme and marker are stored before addTemplates because field
     * creation and the visibility notice both read them.
     */
    public void setup(Context context, ArrayList<TemplateViewInfo> templateViewInfo, TemplateTheme pageInterface, TemplateMarker marker) {
        this.removeAllViews();//重置所有的添加项
        this.controlInfo = null;
        this.pageInterface = pageInterface;
        this.marker = marker;
        // Fields stack top to bottom in list order, and dividers and lines sit between them as
        // extra plain child views.
        setOrientation(LinearLayout.VERTICAL);
        // The value from getGroupBackgroundRes() is used as a background resource id.
        if (pageInterface != null)
            setBackgroundResource(pageInterface.getGroupBackgroundRes());
        addTemplates(context, templateViewInfo);
    }

    /**
     * 获取页面上需要验证的输入值
     */
    public List<CommonInputDataInfo> getUserInputDatasByCheck() {
        // Collects values for submission, reading fields in child order. The whole call returns
        // null as soon as one field fails, and anything gathered before that field is dropped.
        List<CommonInputDataInfo> userInputDatas = new ArrayList<>();
        CommonInputDataInfo templateInputData;
        // The children include the plain divider and line views added by addDivider and
        // addTemplate, and the instanceof test below skips them.
        int fieldCount = getChildCount();
        for (int i = 0; i < fieldCount; i++) {
            View field = getChildAt(i);
            if (field instanceof BaseTemplateView) {
                BaseTemplateView fieldInterface = (BaseTemplateView) field;
                // Only fields whose getPageInterface() returns true are collected; the others are
                // left out of the result.
                if (fieldInterface.getPageInterface()) {
                    templateInputData = new CommonInputDataInfo();
                    templateInputData.attrInstId = fieldInterface.getAttrInstId();
                    templateInputData.attrValue = fieldInterface.getInputDataOfCheck();
                    // A null value from getInputDataOfCheck means that field's own check failed,
                    // and the list built so far is discarded.
                    if (templateInputData.attrValue == null)//必填校验不通过
                        return null;
                    // An empty or null attrInstId also aborts the whole collection, after a toast.
                    if (TextUtils.isEmpty(templateInputData.attrInstId)) {
                        ToastUtil.show(getContext(), "不存在attrInstId");
                        return null;
                    }
                    templateInputData.attrCode = fieldInterface.getAttrCode();

                    String inputType = fieldInterface.getWidgetType();
                    templateInputData.widgetType = inputType;
                    // dataType follows the widget type: photo, album and camera give 1, record
                    // gives 2, file gives 3, and anything else gives 0. For example, a signature
                    // field gets 0.
                    if ("photo".equals(inputType) || "album".equals(inputType) || "camera".equals(inputType)) {
                        templateInputData.dataType = 1;
                    } else if ("record".equals(inputType)) {
                        templateInputData.dataType = 2;
                    } else if ("file".equals(inputType)) {
                        templateInputData.dataType = 3;
                    } else {
                        templateInputData.dataType = 0;
                    }
                    userInputDatas.add(templateInputData);
                }
            }
        }
        return userInputDatas;
    }

    /**
     * 获取页面上已经填写的值
     */
    public List<CommonInputDataInfo> getUserInputDatasNotCheck() {
        // Same walk as getUserInputDatasByCheck, but it reads getInputDataForSave and applies no
        // checks. It therefore never returns null, and it keeps entries with an empty attrInstId
        // as they are.
        List<CommonInputDataInfo> userInputDatas = new ArrayList<>();
        CommonInputDataInfo templateInputData;
        int fieldCount = getChildCount();
        for (int i = 0; i < fieldCount; i++) {
            View field = getChildAt(i);
            if (field instanceof BaseTemplateView) {
                BaseTemplateView fieldInterface = (BaseTemplateView) field;
                if (fieldInterface.getPageInterface()) {
                    templateInputData = new CommonInputDataInfo();
                    templateInputData.attrInstId = fieldInterface.getAttrInstId();
                    templateInputData.attrCode = fieldInterface.getAttrCode();
                    templateInputData.attrValue = fieldInterface.getInputDataForSave();


                    String inputType = fieldInterface.getWidgetType();
                    templateInputData.widgetType = inputType;
                    // Same dataType mapping as the checked variant, so a change to one mapping has
                    // to be made in both.
                    if ("photo".equals(inputType) || "album".equals(inputType) || "camera".equals(inputType)) {
                        templateInputData.dataType = 1;
                    } else if ("record".equals(inputType)) {
                        templateInputData.dataType = 2;
                    } else if ("file".equals(inputType)) {
                        templateInputData.dataType = 3;
                    } else {
                        templateInputData.dataType = 0;
                    }
                    userInputDatas.add(templateInputData);
                }
            }
        }
        return userInputDatas;
    }


    /**
     * Turns each readable field description into a view. The order of lookup matters: display
     * widget types are matched first whatever the writable flag says, then writable input types,
     * then a read-only fallback.
     */
    private void addTemplates(Context context, ArrayList<TemplateViewInfo> templateViewInfo) {
        if (templateViewInfo != null && templateViewInfo.size() > 0) {
            //布局完成后通知显示，回调中自动取消监听
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            if (pageInterface == null)
                return;
            // -9999 means no group has started yet, so the first added field never gets a divider
            // above it.
            int disGroupId = -9999;
            BaseTemplateView templateView;
            boolean isGroup = true;
            for (TemplateViewInfo attrInfo : templateViewInfo) {
                // Unreadable fields get no view and take no part in grouping.
                if (attrInfo.readable) {
                    // Reset for each field, so a writable field with an unmatched widgetType
                    // leaves null and is skipped by the grouping step and by addTemplate.
                    templateView = null;
                    /**
                     * 创建非输入相关的字段
                     */
                    if (attrInfo.widgetType.equals("label")) {
                        templateView = new StaticTextView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("statustext")) {//带样式文本
                        templateView = new TextShowView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("evaluate")) {//评价星级
                        templateView = new RatingView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("protocol")) {//协议
                        templateView = new AgreementView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("evaluate_reply")) {//回访评价
                        templateView = new EvaluateReasonView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("equipment")) {//设备
                        templateView = new DeviceView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("record")) {//录音控件
                        templateView = new AudioRecordView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("homeservices")) {//家庭服务
                        templateView = new HomeServicesView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("device_control")) {//设备控制
                        // Each of the three control types records its descriptor before the mode
                        // check, so controlInfo is set even when mode 1 hides the field. When
                        // several are present, the last one wins.
                        controlInfo = attrInfo;
                        // continue also bypasses the grouping step, so a hidden control field
                        // neither starts a group nor adds a divider.
                        if (1 == pageInterface.getTemplateMode())
                            continue;//隐藏不展示此字段
                        templateView = new DeviceControlView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("patrolInstId")) {//巡检信息
                        controlInfo = attrInfo;
                        if (1 == pageInterface.getTemplateMode())
                            continue;//隐藏不展示此字段
                        templateView = new PatrolField(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("contingency_control")) {//应急设备控制
                        controlInfo = attrInfo;
                        if (1 == pageInterface.getTemplateMode())
                            continue;//隐藏不展示此字段
                        templateView = new RiskListView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("resource_radio")) {//资源类型
                        templateView = new ResourceRadioView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("file")) {//文件上传控件
                        templateView = new FileUploadView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("fitting")) {//配件
                        templateView = new PartsView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("phone")) {//打电话控件
                        templateView = new PhoneCallView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("access")) {//计费流程
                        templateView = new BillingProcessTemplateView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("detail_href")) {//明细链接
                        templateView = new DetailView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("warehouse_apply_detail")) {//仓库申请明细
                        templateView = new WarehouseDetailTemplateView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("title")) {//标题
                        templateView = new ReadOnlyTextFieldView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("color_label")) {//彩色文本
                        templateView = new RedTextField(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("patrolInstList")) {//巡检列表
                        templateView = new ReviewScoreView(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("positionSelect")) {//位置选择
                        templateView = new PositionField(context, pageInterface, attrInfo);
                    } else if (attrInfo.widgetType.equals("equipment_scan")) {//设备扫码
                        templateView = new DeviceScanView(context, pageInterface, attrInfo);
                    }
                    /**
                     * 创建可输入的字段
                     */
                    else if (attrInfo.writable) {
                        // Reached only for writable fields whose widgetType matched none of the
                        // display types above. An unknown type here leaves templateView null.
                        if (attrInfo.widgetType.equals("text")) {//文本控件
                            templateView = new SingleLineInputView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("textarea")) {//多行文本控件
                            templateView = new LengthLimitedInputView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("date")) {//日期
                            templateView = new DateView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("datetime")) {//日期时间
                            templateView = new DateTimeSecondView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("datetime_nosecond")) {//日期时间，不含秒
                            templateView = new DateTimeView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("time")) {//时间点
                            templateView = new DateTimeFieldView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("radio") || attrInfo.widgetType.equals("enum")) {//单选
                            // radio and enum share the same view.
                            templateView = new RadioSelectView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("checkbox")) {//多选
                            templateView = new CheckBoxField(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("photo")) {//多图片上传
                            templateView = new PhotoField(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("camera")) {//拍照
                            templateView = new PhotoPickerView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("album")) {//相册
                            templateView = new MultiPhotoTemplateView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("scan")) {//扫码控件
                            templateView = new ScanInputView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("quick_reply")) {//快捷回复
                            templateView = new QuickReplyInputView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("bad_reply")) {
                            templateView = new RemarkInputView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("signature")) {//签名
                            templateView = new SignatureField(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("fee")) {//费用
                            templateView = new AmountSwitchView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("handler_radio")) {//处理人单选
                            templateView = new HandlerRadioView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("handler_checkbox")) {//处理人多选
                            templateView = new HandlerCheckboxView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("community_area")) {//小区辖区
                            templateView = new CommunityAreaField(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("community_location")) {//小区定位
                            templateView = new CommunityLocationField(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("problem_class")) {//问题分类
                            templateView = new ProblemClassView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("leave_application")) {//请假申请
                            templateView = new LeaveApplicationFieldView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("radiohouse")) {//房屋单选
                            templateView = new HouseSelectView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("radio_checkbox")) {
                            templateView = new RadioListView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("switch_busi_type")) {//切换业务类型
                            templateView = new SwitchBusiTypeView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("paidService")) {//付费服务
                            templateView = new PaidServiceView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("scoreService")) {//打分控件
                            templateView = new ScoreView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("reviewScoreService")) {//回访打分控件
                            templateView = new ReviewScoreView2(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("notify")) {//通知
                            templateView = new ContactsTemplateView(context, pageInterface, attrInfo);
                        } else if (attrInfo.widgetType.equals("lnglat")) {//经纬度
                            templateView = new LocationTemplateView(context, pageInterface, attrInfo);
                        }
                    }
                    /**
                     * 不可写时，图片相关控件按图片显示，其余按文本显示
                     */
                    else if (attrInfo.widgetType.equals("photo") || attrInfo.widgetType.equals("camera") || attrInfo.widgetType.equals("album") || attrInfo.widgetType.equals("signature")) {
                        // Read-only photo, camera, album and signature values are all shown
                        // through PhotoField. When writable, camera and album use PhotoPickerView
                        // and MultiPhotoTemplateView instead.
                        templateView = new PhotoField(context, pageInterface, attrInfo);
                    } else {
                        // Every other read-only type, including unknown ones, falls back to plain
                        // text, so a non-writable field always gets a view here.
                        templateView = new StaticTextView(context, pageInterface, attrInfo);
                    }

                    // 为 true 表示与上一个字段同组
                    isGroup = true;
                    // A new group starts when disGroupId differs from that of the previous added
                    // field. For example, ids 1, 1, 2 give field A with no divider, field B in the
                    // same group, then a divider and field C. Null views are left out so they
                    // cannot start a group.
                    if (disGroupId != attrInfo.disGroupId && templateView != null) {
                        if (disGroupId != -9999) {
                            addDivider();
                        }
                        disGroupId = attrInfo.disGroupId;
                        isGroup = false;
                    }
                    // isGroup is false only for the first field of a group, which tells
                    // addTemplate not to draw an in-group line above it.
                    addTemplate(templateView, isGroup);

                }
            }
        } else {
            // With an empty or null list, the marker is told to hide at once instead of after
            // layout; controlInfo is still null here because setup has just cleared it.
            notifyVisibility(false);
        }
    }


    /**
     * Adds a field view. In theme mode 2 it first adds a thin line when the field continues the
     * current group.
     */
    private void addTemplate(BaseTemplateView templateView, boolean isGroup) {
        if (templateView == null)
            return;
        if (null == pageInterface)
            return;

        // In style 2, a line is drawn above each field after the first one in a group. Between
        // groups the divider from addDivider is used instead. The line is getDividerThickness() high, with
        // getDividerRes() as its background resource.
        if (2 == pageInterface.getTemplateMode()) {
            if (isGroup) {
                // The height is getDividerThickness() cast to int, so a fractional thickness is
                // cut down; for example, 1.5 becomes 1.
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) pageInterface.getDividerThickness());
                lineParams.setMargins(0, 0, 0, 0);
                View lineView = new View(getContext());
                lineView.setLayoutParams(lineParams);
                lineView.setBackgroundResource(pageInterface.getDividerRes());
                addView(lineView);
            }
        }

        addView(templateView);
    }

    /**
     * 添加分割线
     */
    private void addDivider() {
        // Divider height comes from getSpacing(), and its background resource from getGroupDividerRes().
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) pageInterface.getSpacing());
        // Called only from addTemplates after its null-theme check, so pageInterface is non-null
        // here. getSpacing() is likewise truncated to whole pixels.
        View divider = new View(getContext());
        divider.setLayoutParams(params);
        divider.setBackgroundResource(pageInterface.getGroupDividerRes());
        addView(divider);
    }

    //控制子控件的显示或隐藏
    private void notifyVisibility(boolean isVisibility) {
        // A null marker also fails the instanceof test. The callback gets controlInfo, which is
        // null when no control-type field was seen.
        if (marker != null && marker instanceof TemplateDataCallback) {
            ((TemplateDataCallback) marker).updateVisibility(isVisibility, controlInfo);
        }
    }

    /**
     * Removes itself on the first global layout, so each registration yields exactly one show
     * notice. Without the removal it would fire again on every later layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Before API 16 only the older removeGlobalOnLayoutListener name exists, so the
            // removal call is chosen by SDK level.
            if (Build.VERSION.SDK_INT >= 16) {
                GroupLinearLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                GroupLinearLayout.this.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
            // Runs after the fields have been laid out and passes along the controlInfo recorded
            // during addTemplates.
            notifyVisibility(true);
        }
    };
}
