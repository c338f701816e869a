/*
 * Morning or afternoon choice, mapped to day-range column values 0 and 1.
 */
package com.framework.view.picker.num;

public enum DayRangeEnum {

    MORNING,
    AFTERNOON

}
