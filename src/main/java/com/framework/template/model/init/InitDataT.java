package com.framework.template.model.init;

import java.io.Serializable;

/**
 * 明细链接的数据，原样交给明细页面
 */
public class InitDataT implements InitData, Serializable {
}
