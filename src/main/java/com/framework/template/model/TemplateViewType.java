/*
 * String constants naming each kind of widget a template element can be. Any comparison sees only
 * the string values, so renaming a constant is harmless, but editing a value changes which inputs
 * match it. Names and values do not always line up: TITLE_TEXT holds "title" and STATUS_TEXT holds
 * "statustext". Most values are lowercase with underscores, but some are camelCase, so matching
 * must use the exact spelling. Two entries are marked deprecated and still keep their values.
 */
package com.framework.template.model;

/**
 * 控件类型
 */
public interface TemplateViewType {
    /**
     * 文字
     */
    String TEXT = "text";
    /**
     * 文本域
     */
    String TEXTAREA = "textarea";
    /**
     * 标签——只读
     */
    String LABEL = "label";
    /**
     * 电话控件
     */
    String PHONE = "phone";
    /**
     * 标签-居中——只读
     */
    String TITLE_TEXT = "title";
    /**
     * 标签-字体颜色
     */
    String COLOR_LABEL = "color_label";
    /**
     * 仓库申请详情
     */
    String WAREHOUSE_APPLY_DETAIL = "warehouse_apply_detail";
    /**
     * 状态文字
     */
    String STATUS_TEXT = "statustext";
    /**
     * 相机
     */
    String CAMERA = "camera";
    /**
     * 文件
     */
    String FILE = "file";
    /**
     * 录音
     */
    String RECORD = "record";
    /**
     * 条形码扫描
     */
    String SCAN = "scan";
    /**
     * 流通设备扫描树
     */
    String EQUIPMENT_SCAN = "equipment_scan";
    /**
     * 签名
     */
    String SIGNATURE = "signature";
    /**
     * 选择时间
     */
    String TIME = "time";
    /**
     * 选择日期
     */
    String DATE = "date";
    /**
     * 选择日期时间
     */
    String DATE_TIME = "datetime";
    /**
     * 下拉框选日期时间（不带分秒）
     */
    String DATE_TIME_NO_SECOND = "datetime_nosecond";
    /**
     * 单选框
     */
    String RADIO = "radio";

    /**
     * 经纬度
     */
    String LNGLAT = "lnglat";
    /**
     * 提醒时间(父元素)(多少分钟前提醒)
     */
    @Deprecated
    String REMIND_TIME_MINUTE = "remind_time_minute";
    /**
     * 问卷列项勾选
     */
    @Deprecated
    String QUESTIONNAIRE = "questionnaire";

    /**
     * 多选框
     */
    String CHECKBOX = "checkbox";
    /**
     * 部门选择控件
     */
    String ACCESS = "access";

    /**
     * 单选多选框
     */
    String RADIO_CHECKBOX = "radio_checkbox";

    /**
     * 处理人多选框
     */
    String HANDLER_CHECKBOX = "handler_checkbox";

    /**
     * 处理人单选框
     */
    String HANDLER_RADIO = "handler_radio";

    /**
     * 资源组件
     */
    String RESOURCE_RADIO = "resource_radio";

    /**
     * 枚举
     */
    String ENUM = "enum";
    /**
     * 服务项目类型
     */
    String PROBLEM_CLASS = "problem_class";
    /**
     * 照片选择
     */
    String ALBUM = "album";
    /**
     * 图片选择
     */
    String PHOTO = "photo";
    /**
     * 器件列表
     */
    String EQUIPMENT = "equipment";
    /**
     * 订购产品控件
     */
    String FITTING = "fitting";
    /**
     * 访问入口，即可预览详情的控件
     */
    String DETAIL_HREF = "detail_href";
    /**
     * 报错详情
     */
    String BAD_REPLY = "bad_reply";
    /**
     * 定制服务第三方评价
     */
    String EVALUATE = "evaluate";
    /**
     * 评分服务
     */
    String SCORE_SERVICE = "scoreService";
    /**
     * 好评得积分服务
     */
    String REVIEW_SCORE_SERVICE = "reviewScoreService";
    /**
     * 服务项，服务计费
     */
    String PAID_SERVICE = "paidService";
    /**
     * 请假申请
     */
    String LEAVE_APPLICATION = "leave_application";
    /**
     * 设备远程控制
     */
    String DEVICE_CONTROL = "device_control";
    /**
     * 切换业务工单类型
     */
    String SWITCH_BUSI_TYPE = "switch_busi_type";
    /**
     * app端第三方评价
     */
    String EVALUATE_REPLY = "evaluate_reply";

    /**
     * The value is camelCase rather than snake_case, so any match has to use this exact spelling.
     */
    String PATROL_INST_LIST = "patrolInstList";
    /**
     * This value is a single lowercase word with no separator.
     */
    String PROTOCOL = "protocol";
    /**
     * 工单关联的巡检id
     */
    String PATROL_INSTID = "patrolInstId";
    /**
     * The value is written as one lowercase word, "radiohouse", with no underscore, unlike the
     * constant's name.
     */
    String RADIO_HOUSE = "radiohouse";
    /**
     * 费用
     */
    String FEE = "fee";
    /**
     * 流程通知
     */
    String NOTIFY = "notify";
    /**
     * 社区地址
     */
    String COMMUNITY_LOCATION = "community_location";
    /**
     * 社区区域
     */
    String COMMUNITY_AREA = "community_area";
    /**
     * 家政服务
     */
    String HOME_SERVICES = "homeservices";
    /**
     * 应急管控
     */
    String CONTINGENCY_CONTROL = "contingency_control";
    /**
     * 快捷回复
     */
    String QUICK_REPLY = "quick_reply";
    /**
     * 定位选择
     */
    String POSITION_SELECT = "positionSelect";
}
