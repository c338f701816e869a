// Stand-in for the jiarble elevator BLE SDK (com.dalrevia.jiarbleaar client API, obfuscated name a).
package com.dalrevia.jiarbleaar;

import com.dalrevia.jiarbleaar.bean.Device;

import java.util.List;

public interface a_2 {

    /** 开始扫描梯控设备：扫描间隔（秒）、扫描时长、要找的设备 */
    void a(int scanInterval, int scanTime, List<Device> devices, SDKCallback callback);

    /** 呼梯：设备、用户、密钥、模式、楼层数据 */
    void a(String devUnique, String userId, String key, String mode, byte[] floors, SDKCallback callback);

    /** 停止扫描服务 */
    void a(SDKCallback callback);
}
