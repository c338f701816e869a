/*
 * Has no fields, so an instance carries only its type.
 */
package com.welvaza.baselib.bean.social;

public class QuizPlaceholder {

    // 占位数据
    public QuizPlaceholder() {
    }
}
