/*
 * Holds the default front light mode for the scan module, which starts with the light off.
 */
package com.framework.scan.light;

import com.framework.scan.camera.FrontLightMode;

/**
 * 功能：手电筒配置
 *
 */
public interface FrontLightConfig {

    FrontLightMode defaultLightMode = FrontLightMode.OFF; //默认手电筒关

}
