package app.door.support;

import com.raltero.door.contacts.DoorCategory;
import com.raltero.door.utils.DoorTypeUtils;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.mp.hardware.module.elevator.model.ElevatorInfo;

import app.door.model.DoorInfo2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 门禁设备 → DoorInfo2 统一转换
 */
public class DoorModelFactory {

    /**
     * AccessInfo → DoorInfo2
     */
    public static DoorInfo2 toDoorModel(AccessInfo info) {
        DoorInfo2 model = new DoorInfo2();
        // The field names do not line up: deviceId fills mac, ssid fills deviceName, doorIdStr
        // fills doorId, and the numeric doorId goes to extraInfo, which OpenRecordUtil later
        // reports as the door id.
        model.category = DoorTypeUtils.getDoorCategory(info.deviceType, String.valueOf(info.doorType));
        model.mac = info.deviceId;
        model.deviceName = info.ssid;
        model.doorId = info.doorIdStr;
        model.extraInfo = info.doorId;
        return model;
    }

    /**
     * 电梯信息 → DoorInfo2（电梯统一走 ELEVATOR_WL 分类）
     * @param doorId 写入首字节的编号，非数字时为 0
     * @param elevator 电梯信息
     * @param userKey 用户密钥
     * @param userId 用户 ID
     */
    public static DoorInfo2 buildElevatorModel(String doorId, ElevatorInfo.Elevtor elevator,
                                                String userKey, String userId) {
        DoorInfo2 model = new DoorInfo2();
        model.category = DoorCategory.ELEVATOR_WL;

        Map<String, Object> extraData = new HashMap<>();
        extraData.put("keyU", userKey);
        extraData.put("userId", userId);

        // A tag string without commas yields a one-element array; a null tag string throws here.
        String[] deviceTags = elevator.getElevTag().split(",");
        // Layout is [0] id, [1] zero, [2] floor count, then one byte per floor, so two floors give
        // a 5-byte array.
        byte[] floorDatas = new byte[elevator.getFloors().size() + 3];

        // 首字节：编号
        if (isParsableInt(doorId)) {
            // The cast keeps only the low 8 bits, so "300" stores 44 (300 - 256).
            floorDatas[0] = (byte) Integer.parseInt(doorId);
        } else {
            floorDatas[0] = 0;
        }
        floorDatas[1] = 0;

        // 楼层数量
        floorDatas[2] = (byte) elevator.getFloors().size();

        // 每层楼层号，方向标记不为 0 时加 128
        for (int i = 0; i < elevator.getFloors().size(); i++) {
            String floor = elevator.getFloors().get(i).getFloor();
            if (isParsableInt(floor)) {
                if (elevator.getFloors().get(i).getDirectionFlag() == 0) {
                    floorDatas[i + 3] = (byte) Integer.parseInt(floor);
                } else {
                    // A nonzero direction flag adds 128: floor "5" stores 133, which reads as -123
                    // in a signed Java byte.
                    floorDatas[i + 3] = (byte) (Integer.parseInt(floor) + 128);
                }
            } else {
                // Labels the digit check rejects, such as "B1" or "-1", become 0.
                floorDatas[i + 3] = 0;
            }
        }

        extraData.put("deviceTags", deviceTags);
        extraData.put("floors_side", floorDatas);
        model.extraData = extraData;

        return model;
    }

    /**
     * Matches only ASCII digits 0-9 from start to end. A null argument throws NullPointerException
     * from matcher.
     */
    public static boolean isDigits(String str) {
        Pattern pattern = Pattern.compile("^[0-9]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * The digit check rejects signs and letters. The parse then catches strings that pass the
     * regex but are not valid ints, such as "3000000000" (too large) or the empty string.
     */
    private static boolean isParsableInt(String str) {
        if (!isDigits(str)) {
            return false;
        }
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
