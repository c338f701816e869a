/*
 * Lists HKVedioInfo records as rows of the haikang_vedio_list_item layout, showing each record's
 * equipmentName as the title and its monitorObjName as the description.
 */
package app.cyberia.adapter;

import android.content.Context;

import app.anim.res.IdRes2;
import app.res3.LayoutRes;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.hardware.module.cyberia.model.HKVedioInfo;

import java.util.List;

/**
 * <海康威视视频 adapter类>
 */
public class CybeRiaAdapter extends BaseListAdapter<HKVedioInfo>{
    public CybeRiaAdapter(Context context, List<HKVedioInfo> hkVedios, int layoutId){
        super(context, hkVedios, LayoutRes.haikang_vedio_list_item);
    }

    /**
     * Both text views are set on every call, so a reused holder shows only this record's values.
     */
    @Override
    public void convert(ViewHolder holder, HKVedioInfo hkVedio) {
            holder.setText3(IdRes2.vedio_title, hkVedio.equipmentName);
            holder.setText3(IdRes2.vedio_desc, hkVedio.monitorObjName);
    }
}
