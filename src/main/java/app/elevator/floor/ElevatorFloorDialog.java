/*
 * Shows a dialog listing elevator floors by their manufacturer floor name and reports the tapped
 * row back through FloorSelectListener. The constructor only stores the floor list and the
 * listener. onCreate builds the views, attaches a FloorAdapter when the list is non-empty, and
 * caps the list height at three rows with updateListHeight. On a tap it passes the row position to
 * the listener before dismissing, while the bottom button dismisses without any callback.
 */
package app.elevator.floor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.anim.res.IdRes2;
import app.res3.LayoutRes;
import app.module.hardware.res.StyleRes;

import com.framework.lib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.hardware.module.elevator.model.ElevatorInfo;

import java.util.List;

/**
 * 楼层列表弹框
 */
public class ElevatorFloorDialog extends Dialog {
    private TextView bottomButton;
    private ListView floorList;
    /**
     * Receives the tapped position; onCreate calls it without a null check, so it must be non-null
     * whenever floors is non-empty.
     */
    private FloorSelectListener listener = null;
    private List<ElevatorInfo.Elevtor.Floors> floors;

    public ElevatorFloorDialog(Context context, List<ElevatorInfo.Elevtor.Floors> floors, FloorSelectListener listener) {
        super(context, StyleRes.CustomDialog);

        this.listener = listener;
        this.floors = floors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.alert_listview_dialog);

        TextView titleView = (TextView) findViewById(IdRes2.alert_list_title);

        bottomButton = (TextView) findViewById(IdRes2.alert_dialog_bottom);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        floorList = (ListView) this.findViewById(IdRes2.alert_list_content);
        // With a null or empty list no adapter is set, so the list shows nothing and
        // updateListHeight, which reads row 0, is never reached.
        if (floors != null && floors.size()>0) {
            floorList.setAdapter(new FloorAdapter(getContext(), floors, LayoutRes.text_black_item_center));
            updateListHeight();
            floorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.onFloorSelected(position);
                    dismiss();
                }

            });
        }
    }

    /**
     * 设置最多显示3个条目的ListView的高度
     */
    private void updateListHeight() {
        ListAdapter adapter = floorList.getAdapter();
        if (adapter == null) {
            return;
        }
        // Row 0 is inflated and measured with measure(0, 0), an unspecified width and height spec,
        // and its height is used for every row, so rows of differing heights are not allowed for.
        // For example, 45 px rows and 5 floors give 45 * 3 = 135 px, while 2 floors give 90 px.
        View oneItem = adapter.getView(0, null, floorList);
        LinearLayout.LayoutParams params = null;
        int itemCount = floors.size();
        oneItem.measure(0, 0);
        int oneItemHeight = oneItem.getMeasuredHeight();
        if (itemCount <= 3) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, oneItemHeight * itemCount);

        } else if (itemCount > 3) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, oneItemHeight * 3);

        }
        floorList.setLayoutParams(params);
    }

    class FloorAdapter extends BaseListAdapter<ElevatorInfo.Elevtor.Floors> {

        public FloorAdapter(Context context, List<ElevatorInfo.Elevtor.Floors> floors, int layoutId) {
            super(context, floors, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, ElevatorInfo.Elevtor.Floors floor , int position) {
            holder.setText3(IdRes2.text_item_content, floor.getManufacturerFloor());
        }
    }
    public interface FloorSelectListener {
        void onFloorSelected(int pos);
    }
}
