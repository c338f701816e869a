package com.framework.view.picker.num;

/**
 * 数字选择器的字段组合：年 YYYY、月 MM、日 DD、时 HH、分 mm
 */
public enum PickerEnum {
    YYYYMMDDHHMM,
    YYYYMMDDHH,
    YYYYMMDD,
    YYYYMM,
    YYYY,
    MMDDHHMM,
    MMDDHH,
    MMDD,
    MM,
    DDHHMM,
    DDHH,
    DD,
    HHMM,
    HH,
    mm
}
