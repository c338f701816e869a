/*
 * Pairs a label id with its display name, both held as strings.
 */
package com.welvaza.baselib.bean.social;

public class QuizLabel {

    public String labelId;

    public String labelName;


}
