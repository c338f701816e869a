/*
 * Shows a title and a list of checkpoints taken from the init data, an ArrayList of InitDataV,
 * each with a normal/abnormal switch and a remark field. The adapter edits the InitDataV objects
 * in place: the switch flips statusNormal and redraws the list, and typed text is written into
 * message as it changes. getInputDataForSave turns that list into a JSON array, and
 * formatInputData blocks saving while a required form has any abnormal item without a message. In
 * read-only mode the switches are replaced by status text and only non-empty remarks are shown.
 */
package app.template.view2;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.view.ids.LayoutIds;
import app.owner.resource.ViewIds;
import app.template.callback.registry.TemplateHost;
import app.template.view.TemplateTheme;
import com.framework.lib.util.SpanUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataV;
import com.framework.template.model.value.AttrValue;
import com.framework.view.other.ExpandableTextView;
import com.framework.view.scroll.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡更组件或者巡检组件
 * 巡检异常原因提选择
 */
public class ReviewScoreView extends BaseTemplateView implements TemplateHost {

    private ArrayList<InitDataV> items;
    private NoScrollListView listView;
    private ReviewScoreAdapter adapter;

    public ReviewScoreView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public void applyTheme(Context context, TemplateTheme theme, TemplateViewInfo data) {
        // Returns without building anything when data or theme is null.
        if (data == null || theme == null)
            return;

        setBackgroundResource(theme.getBackgroundRes());
        setMinimumHeight(context.getResources().getDimensionPixelOffset(DimenRes2.x88));
        setPadding(0, 0, 0, 0);
        setupView(context, theme, data);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        setOrientation(LinearLayoutCompat.VERTICAL);
        TextView textView = new TextView(getContext());
        textView.setGravity(theme.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getLabelTextSize());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The title has x22 padding above and below; the left padding is zero in the
        // writable-and-required layout and the horizontal padding otherwise.
        textView.setPadding(isWritableAndRequired() ? 0 :(int) theme.getHorizontalPadding(), context.getResources().getDimensionPixelOffset(DimenRes2.x22), 0, context.getResources().getDimensionPixelOffset(DimenRes2.x22));
        if (isWritableAndRequired()) {
            // The required title is a red " * " followed by the title in the label color, applied
            // to the text view by create.
            SpanUtils ssb = SpanUtils.with(textView);
            ssb.append(" * ");
            ssb.setForegroundColor(theme.getErrorColor());
            ssb.append(getTitle());
            ssb.setForegroundColor(theme.getLabelTextColor());
            ssb.create();
        } else {
            textView.setText(getTitle());
            textView.setTextColor(theme.getLabelTextColor());
        }

        addView(textView);

        listView = new NoScrollListView(context);
        listView.setVerticalScrollBarEnabled(false);

        // The separator is added for any ArrayList init data, but the list only when it holds at
        // least one item; the elements are taken to be InitDataV.
        if (data.initData != null && data.initData instanceof ArrayList) {
            View line = new View(context);
            line.setBackgroundColor(context.getResources().getColor(ColorRes2.common_line));
            line.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, 1));
            addView(line);

            items = (ArrayList<InitDataV>) data.initData;
            if (items.size() > 0) {
                // The adapter gets the same list object as items, so edits made in rows are what
                // getInputDataForSave reads.
                adapter = new ReviewScoreAdapter(context, items);
                listView.setDivider(getResources().getDrawable(ColorRes2.common_line));
                listView.setDividerHeight(1);
                listView.setPadding(context.getResources().getDimensionPixelOffset(DimenRes2.x30), 0, context.getResources().getDimensionPixelOffset(DimenRes2.x30), 0);
                listView.setAdapter(adapter);
                addView(listView);
            }
        }
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {
        if (requestCode == getRequestCode()) {
            // Only the stored value is replaced; the checkpoint list and its statuses are
            // unaffected.
            getViewData().attrValue = attrValue;
        }
    }

    @Override
    public String getInputDataForSave() {
        // For example, one normal item with spotDetailId A and one abnormal item with id B and
        // message "m" give
        // [{"spotDetailId":A,"status":"0"},{"spotDetailId":B,"status":"1","message":"m"}]; a null
        // or empty list gives "[]", and an item whose put throws is left out.
        JSONArray array = new JSONArray();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                InitDataV item = items.get(i);
                JSONObject jo = new JSONObject();
                try {
                    jo.put("spotDetailId", item.spotDetailId);
                    jo.put("status", (item.statusNormal) ? "0" : "1");
                    //异常添加备注信息
                    if (!item.statusNormal) {
                        jo.put("message", item.message);
                    }
                    array.put(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array.toString();
    }

    @Override
    protected String formatInputData(String inputData) {
        // The first abnormal item with an empty message stops the loop, shows a toast naming that
        // checkpoint and makes the result null; non-required forms pass the input through
        // unchanged.
        if (isRequired2() && items != null) {
            for (InitDataV item : items) {
                if (!item.statusNormal && TextUtils.isEmpty(item.message)) {
                    inputData = null;
                    ToastUtil.show(getContext(), "请输入问题记录" + item.spotDetailName);
                    break;
                }
            }
        }
        return inputData;
    }


    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    protected boolean isRequiredMarkEnabled() {
        return false;
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        return "reviewScoreService";
    }

    /**
     * Row adapter over the checkpoint list; expandStates, keyed by position, remembers which
     * criteria texts are expanded across redraws.
     */
    class ReviewScoreAdapter extends BaseAdapter implements View.OnClickListener {
        protected Context context;
        protected List<InitDataV> items;
        protected SparseBooleanArray expandStates;

        public ReviewScoreAdapter(Context context, List<InitDataV> items) {
            this.context = context;
            this.items = items;
            expandStates = new SparseBooleanArray();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public InitDataV getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, ignoring convertView, so the TextWatcher added
            // below never stacks onto an EditText that already has one.
            convertView = View.inflate(context, LayoutIds.template_view_check_item, null);


            InitDataV item = (InitDataV) getItem(position);
            TextView tvname = convertView.findViewById(ViewIds.name);
            tvname.setText(item.spotDetailName);
            ExpandableTextView tvContent = convertView.findViewById(ViewIds.expand_tv);
            tvContent.setText(item.inspectCriteria, expandStates, position);

            ImageView switchBtn = convertView.findViewById(ViewIds.switch_btn);
            TextView status = convertView.findViewById(ViewIds.status_tv);
            // The item is stored as the tag so onClick can find which checkpoint to flip.
            switchBtn.setTag(item);
            switchBtn.setImageResource(item.statusNormal ? DrawableRes2.btn_xungeng_nor : DrawableRes2.btn_xungeng_abnor);


            EditText record = (EditText) convertView.findViewById(ViewIds.record);
            // When writable the remark field is visible only for abnormal items; read-only mode
            // below shows it only when a message exists.
            record.setVisibility(item.statusNormal ? View.GONE : View.VISIBLE);
            if (isWritable()) {
                switchBtn.setOnClickListener(this);
                switchBtn.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
                status.setText("");

                record.setEnabled(true);
            } else {
                switchBtn.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText(item.statusNormal ? "正常" : "异常");
                status.setTextColor(item.statusNormal ? getResources().getColor(ColorRes2.theme) : getResources().getColor(ColorRes2.red));


                record.setEnabled(false);


                record.setVisibility(!TextUtils.isEmpty(item.message) ? View.VISIBLE : View.GONE);
                record.setBackgroundDrawable(getResources().getDrawable(DrawableRes2.img_tipbg_o));

                // Read-only rows place the remark below the criteria text with x30 padding and
                // margins, and tighten the criteria's bottom margin to x8.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                record.setPadding(getResources().getDimensionPixelOffset(DimenRes2.x30), getResources().getDimensionPixelOffset(DimenRes2.x30),
                        getResources().getDimensionPixelOffset(DimenRes2.x30), getResources().getDimensionPixelOffset(DimenRes2.x24));
                layoutParams.addRule(RelativeLayout.BELOW, ViewIds.expand_tv);
                layoutParams.bottomMargin = getResources().getDimensionPixelOffset(DimenRes2.x30);

                RelativeLayout.LayoutParams layoutParam = ((RelativeLayout.LayoutParams) tvContent.getLayoutParams());
                layoutParam.bottomMargin = getResources().getDimensionPixelOffset(DimenRes2.x8);

                record.setLayoutParams(layoutParams);

            }
            record.setTag(item);
            // The text is set before the watcher is attached, so filling the field does not write
            // back into the item.
            record.setText(item.message);
            record.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change is written to the item at this row's position in the outer list,
                    // the same list the adapter shows.
                    ReviewScoreView.this.items.get(position).message = (s + "");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            return convertView;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.switch_btn) {
                InitDataV item = (InitDataV) v.getTag();
                // Flipping keeps any typed message, but the JSON leaves it out once the item is
                // normal; notifyDataSetChanged redraws the rows so the icon and the remark field
                // follow the new status.
                item.statusNormal = !item.statusNormal;

                notifyDataSetChanged();

            }
        }
    }
}
