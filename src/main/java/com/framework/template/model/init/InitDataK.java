/*
 * Five string fields, times included, so no date parsing happens here.
 */
package com.framework.template.model.init;

/**
 * 请假申请
 */
public class InitDataK implements InitData {
    public String leave_id;
    public String leave_type_name;
    public String leave_start_time;
    public String leave_end_time;
    public String leave_reason;
}
