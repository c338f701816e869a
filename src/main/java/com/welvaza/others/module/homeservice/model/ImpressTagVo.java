/*
 * Serializable tag record; AddEvaluateActivity sends tagCode and tagName of checked tags, never
 * tagSize.
 */
package com.welvaza.others.module.homeservice.model;

import java.io.Serializable;

/**
 * 服务商的印象标签
 */
public class ImpressTagVo implements Serializable {
    private static final long serialVersionUID = 1L;
    //标签名称
    public String tagName;
    //标签编码
    public String tagCode;
    //标签次数
    public int tagSize;
}
