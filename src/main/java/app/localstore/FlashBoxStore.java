/*
 * Stores the type and content of a GrowthIntegralBean in the "flash_box_service_start"
 * preferences, but only for two accepted type codes. Any other type returns false and writes
 * nothing.
 */
package app.localstore;

import android.content.Context;
import android.content.SharedPreferences;

import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.must.GrowthIntegralBean;

/**
 * 快闪服务启动信息存储
 *
 */
public class FlashBoxStore {

    private SharedPreferences prefs;

    /**
     * One editor is created in the constructor and reused for every write.
     */
    private SharedPreferences.Editor editor;

    private static FlashBoxStore instance;

    public FlashBoxStore (Context context) {
        prefs = context.getSharedPreferences("flash_box_service_start", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static FlashBoxStore getInstance() {
        if (instance == null) {
            instance = new FlashBoxStore(AppInitializer.getContext());
        }
        return instance;
    }

    public boolean saveFlashBoxContent(GrowthIntegralBean growthIntegralData) {
        // Comparing with the literal first means a null type is simply rejected. A null bean,
        // however, would throw.
        if ("400001".equals(growthIntegralData.type) || "400002".equals(growthIntegralData.type)) {
            // Two separate commits, so type and content are written in two steps.
            editor.putString("type", growthIntegralData.type).commit();
            editor.putString("content", growthIntegralData.content).commit();
            return true;
        }
        return false;
    }

}
