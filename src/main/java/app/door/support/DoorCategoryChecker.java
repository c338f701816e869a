/*
 * Classifies door devices as offline kinds by comparing a DoorCategory against a fixed set of enum
 * constants. isOfflineDoor first derives the category from an AccessInfo's deviceType and doorType
 * through DoorTypeUtils. isOfflineCategory takes a category directly and also counts
 * DOORCATEGORY_NEWUHOME, so the two methods give different answers for that one category.
 */
package app.door.support;

import com.raltero.door.contacts.DoorCategory;
import com.raltero.door.utils.DoorTypeUtils;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

/**
 * 门禁分类判定工具
 */
public class DoorCategoryChecker {

    /**
     * 判定是否离线设备（BLE/蓝牙/IKEY/电梯/QINLIN）
     */
    public static boolean isOfflineDoor(AccessInfo accessInfo) {
        // doorType is passed as text via String.valueOf. A null accessInfo throws
        // NullPointerException on the field access.
        DoorCategory doorCategory = DoorTypeUtils.getDoorCategory(
                accessInfo.deviceType, String.valueOf(accessInfo.doorType));

        return doorCategory == DoorCategory.DOORCATEGORY_BLUETOOTH
                || doorCategory == DoorCategory.DOORCATEGORY_BLE
                || doorCategory == DoorCategory.DOORCATEGORY_IKEY
                || doorCategory == DoorCategory.ELEVATOR_WL
                || doorCategory == DoorCategory.DOORCATEGORY_QINLIN;
    }

    /**
     * 根据 DoorCategory 判定是否离线设备（含 NEWUHOME）
     */
    public static boolean isOfflineCategory(DoorCategory category) {
        // A null category matches none of the constants and yields false.
        return category == DoorCategory.DOORCATEGORY_BLUETOOTH
                || category == DoorCategory.DOORCATEGORY_BLE
                || category == DoorCategory.DOORCATEGORY_IKEY
                || category == DoorCategory.ELEVATOR_WL
                || category == DoorCategory.DOORCATEGORY_QINLIN
                || category == DoorCategory.DOORCATEGORY_NEWUHOME;
    }
}
