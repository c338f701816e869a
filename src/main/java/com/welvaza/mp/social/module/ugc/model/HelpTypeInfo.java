/*
 * Serializable label pair; AddQuizViewPresenter.saveDraft sends its labelId as the labelId param.
 */
package com.welvaza.mp.social.module.ugc.model;

import java.io.Serializable;

/**
 * 求助类型信息
 */

public class HelpTypeInfo implements Serializable {

    public String labelId;
    public String labelName;
}
