/*
 * Builds the views of an order's track timeline, one row per call to createItemView. Each row is a
 * horizontal LinearLayout of a right-aligned time column, a dot with a vertical line, and a
 * content column. The index passed in picks the highlighted dot and green tag for row 0, and the
 * extra bottom padding for row count - 1. Beyond the type tag, content is filled only for tracks
 * whose group type is "track": a status sentence chosen from the track code and status, variable
 * fields, paid-service and materiel links with a total charge, and an optional divider. Photo taps
 * and link taps go to the listener field, which each handler reads only when clicked.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.resources.main.Colors;
import app.ui.module.res.Dimens;
import app.home.worksheet.Drawables;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.worksheet.module.service.model.MaterielsInfoV2;
import com.welvaza.worksheet.module.service.model.OrderTrackInfoNew;
import com.welvaza.worksheet.module.service.model.PayServicesInfoV2;
import com.welvaza.worksheet.module.service.model.Track;
import com.welvaza.worksheet.module.service.view.TrackRecordView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TrackTimelineBuilder {
    /**
     * Creates every view and resolves all colors, drawables and dimensions.
     */
    Context context;
    /**
     * Total number of rows; used only to spot the last row, which gets extra bottom padding.
     */
    int count;
    /**
     * May stay null; each click handler checks it when the click happens, so it can be set after
     * the views are built.
     */
    TrackActionListener listener;
    /**
     * Default tag text color, applied by createTagView; addTypeTag then sets the tag color again.
     */
    int tagColor;
    /**
     * Body text color for variable rows, link lines, the charge line and the status line.
     */
    int textColor;

    /**
     * Both colors are resolved once here and reused for every row this builder makes.
     */
    public TrackTimelineBuilder(Context context, int count) {
        this.count = count;
        this.context = context;
        this.tagColor = context.getResources().getColor(Colors.gray2);
        this.textColor = context.getResources().getColor(Colors.gray1);
    }

    public int getCount() {
        return count;
    }

    /**
     * Child order fixes the left-to-right layout: time, dot, content. A new view tree is built on
     * each call.
     */
    public View createItemView(Track track, final int index) {
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.HORIZONTAL);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addTimeColumn(itemView, track, index);
        addTimelineDot(itemView, track, index);
        addTrackNode(itemView, track, index);
        return itemView;
    }

    /**
     * The dot column is x20 wide with x20 margins on both sides. A fixed x48 line segment sits
     * above the dot and a second segment fills the rest of the row height below it, so consecutive
     * rows show one unbroken vertical line.
     */
    private void addTimelineDot(LinearLayout parent, Track track, int index) {
        LinearLayout item = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.getDimenPx(context, Dimens.x20), LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(ScreenUtils.getDimenPx(context, Dimens.x20), 0, ScreenUtils.getDimenPx(context, Dimens.x20), 0);
        item.setLayoutParams(lp);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        View traceLine = new View(context);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ScreenUtils.getDimenPx(context, Dimens.x2), ScreenUtils.getDimenPx(context, Dimens.x48));
        traceLine.setLayoutParams(llp);
        traceLine.setBackgroundColor(context.getResources().getColor(Colors.divider_color_l));
        item.addView(traceLine);

        View traceLine1 = new View(context);
        LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(ScreenUtils.getDimenPx(context, Dimens.x2), LinearLayout.LayoutParams.MATCH_PARENT);
        traceLine1.setLayoutParams(llp1);
        traceLine1.setBackgroundColor(context.getResources().getColor(Colors.divider_color_l));
        ImageView dot = new ImageView(context);
        dot.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getDimenPx(context, Dimens.x20), ScreenUtils.getDimenPx(context, Dimens.x20)));
        // Only the first row, index 0, gets the current-point drawable; every other index gets the
        // gray point.
        if (index == 0) {
            dot.setImageDrawable(context.getResources().getDrawable(Drawables.shape_order_timeline_point_current));
        } else {
            dot.setImageDrawable(context.getResources().getDrawable(Drawables.img_orderpoint_gray));
        }

        // The dot must be added between the two segments; adding traceLine1 first would move the
        // dot to the bottom of the column.
        item.addView(dot);
        item.addView(traceLine1);
        parent.addView(item);
    }

    /**
     * Fixed-width x110 column, right-aligned, with the minute text above the date text.
     */
    private void addTimeColumn(LinearLayout parent, Track track, int index) {
        LinearLayout column = new LinearLayout(context);
        column.setGravity(Gravity.RIGHT);
        column.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getDimenPx(context, Dimens.x110), LinearLayout.LayoutParams.WRAP_CONTENT));
        column.setOrientation(LinearLayout.VERTICAL);
        TextView tvMintute = new TextView(context);
        tvMintute.setText(track.trackTimeMinutes);
        TextView tvDate = new TextView(context);
        tvDate.setText(track.trackTimeDays);
        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getDimenPx(context, Dimens.x20));
        tvDate.setTextColor(context.getResources().getColor(Colors.gray3));

        // Only "track" group rows get the larger minute text, the darker color and the x35 top
        // margin; other rows keep the TextView defaults for the minute line.
        if (isTrackGroupType(track.trackGroupType)) {
            tvMintute.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getDimenPx(context, Dimens.x30));
            tvMintute.setTextColor(context.getResources().getColor(Colors.gray1));
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.setMargins(0, ScreenUtils.getDimenPx(context, Dimens.x35), 0, 0);
            tvMintute.setLayoutParams(llp);
        }
        tvDate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        column.addView(tvMintute);
        column.addView(tvDate);
        parent.addView(column);
    }

    /**
     * Builds a padded label on the rounded gray background.
     */
    private TextView createTagView(Context context, String text) {
        TextView tvTag = new TextView(context);
        tvTag.setText(text);
        tvTag.setBackgroundResource(Drawables.shape_radius_gray);
        tvTag.setTextColor(tagColor);
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(Dimens.x22));
        tvTag.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.getDimenPx(context, Dimens.x30)));
        tvTag.setPadding(ScreenUtils.getDimenPx(context, Dimens.x8), 0, ScreenUtils.getDimenPx(context, Dimens.x8), 0);

        // These params replace the ones set just above, so the tag ends up wrap-content in both
        // directions, with x40 above and x20 below.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, ScreenUtils.getDimenPx(context, Dimens.x40), 0, ScreenUtils.getDimenPx(context, Dimens.x20));
        tvTag.setLayoutParams(llp);
        return tvTag;
    }

    /**
     * True only for the exact string "track". A null value gives false, since equals is called on
     * the literal.
     */
    private boolean isTrackGroupType(String trackGroupType) {
        return "track".equals(trackGroupType);
    }

    /**
     * Returns the row passed in, not the content column. Rows outside the "track" group show only
     * their type tag.
     */
    private LinearLayout addTrackNode(LinearLayout parent, Track track, int index) {
        //节点内容框
        LinearLayout content = new LinearLayout(context);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.setLayoutParams(llp);
        content.setOrientation(LinearLayout.VERTICAL);
        // For example, with count 5 only index 4 gets the x40 bottom padding, which leaves space
        // under the last entry.
        if (index == getCount() - 1) {
            content.setPadding(0, 0, ScreenUtils.getDimenPx(context, Dimens.x30), ScreenUtils.getDimenPx(context, Dimens.x40));
        } else {
            content.setPadding(0, 0, ScreenUtils.getDimenPx(context, Dimens.x30), 0);
        }

        addTypeTag(content, track, index);

        if (isTrackGroupType(track.trackGroupType)) {
            //状态描述
            TextView trackStatusView = new TextView(context);
            // Requires trackInfoNew to be non-null for "track" rows; every branch below reads it.
            setStatusText(trackStatusView, track.trackInfoNew);
            content.addView(trackStatusView);


            //特殊处理
            if ("NODE_DS_OVER".equals(track.trackType)) {
                // This branch returns early, so it must attach the content itself. The divider is
                // then added into content, which is already attached.
                parent.addView(content);
                //分割线
                if (track.hasLine == 1) {
                    addDivider(content);
                }
                // Ending nodes of this code show only tag, status and divider, with no variables,
                // services or charge.
                return parent;
            }
            //任务项
            if (track.trackInfoNew.variables.size() > 0) {
                // Variables go into their own container, which is attached only if at least one
                // produced a view. Variables with an empty value or an unknown widget type add
                // nothing, so the container can stay empty.
                LinearLayout varContent = new LinearLayout(context);
                varContent.setOrientation(LinearLayout.VERTICAL);
                addVariables(varContent, track.trackInfoNew.variables);
                if (varContent.getChildCount() > 0) {
                    content.addView(varContent);
                }
            }

            //有偿服务与物料
            if (track.trackInfoNew.payServices.size() > 0 ||
                    track.trackInfoNew.materiels.size() > 0) {

                // Each block adds a tag, a caption line and a tappable list line.
                if (track.trackInfoNew.payServices.size() > 0) {
                    content.addView(createTagView(context, "有偿"));
                    TextView type = new TextView(context);
                    type.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(Dimens.x28));
                    type.setText("确认了有偿服务");
                    content.addView(type);

                    TextView tvLinkService = new TextView(context);
                    applyServicesLink(tvLinkService, track);
                    content.addView(tvLinkService);
                    // getLayoutParams is read after addView, because addView gives a view with no
                    // params the parent's default LinearLayout.LayoutParams. Before that it would
                    // return null and the cast would fail.
                    LinearLayout.LayoutParams servicesLp = (LinearLayout.LayoutParams) tvLinkService.getLayoutParams();
                    servicesLp.topMargin = ScreenUtils.getDimenPx(context, Dimens.x16);
                }

                if (track.trackInfoNew.materiels.size() > 0) {
                    content.addView(createTagView(context, "物料"));
                    TextView type = new TextView(context);
                    type.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(Dimens.x28));
                    type.setText("确认了物料");
                    content.addView(type);

                    TextView tvLinkMaterial = new TextView(context);
                    applyMaterielsLink(tvLinkMaterial, track);
                    content.addView(tvLinkMaterial);
                    LinearLayout.LayoutParams materialsLp = (LinearLayout.LayoutParams) tvLinkMaterial.getLayoutParams();
                    materialsLp.topMargin = ScreenUtils.getDimenPx(context, Dimens.x16);
                }

                // One total line follows the blocks. It shows whenever either list is non-empty,
                // even if only one block was drawn.
                TextView tvCharge = new TextView(context);
                setChargeText(tvCharge, track);
                content.addView(tvCharge);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvCharge.getLayoutParams();
                lp.topMargin = ScreenUtils.getDimenPx(context, Dimens.x16);
            }

            //分割线
            if (track.hasLine == 1) {
                addDivider(content);
            }
        }
        parent.addView(content);
        return parent;
    }

    /**
     * Walks the variables in order and, by widgetType, appends a text, photo, record or file row,
     * each with an x24 top margin. The params local is rebuilt for each row, so rows never share a
     * params object.
     */
    private void addVariables(LinearLayout parent, List<OrderTrackInfoNew.Variable> variables) {
        LinearLayout.LayoutParams params = null;
        for (final OrderTrackInfoNew.Variable var : variables) {
            // Blank values are skipped before widgetType is read, whatever their type.
            if (TextUtils.isEmpty(var.attrValue)) {
                continue;
            }
            if (var.widgetType.equals("text")) {
                TextView variex = new TextView(context);
                variex.setTextColor(textColor);
                variex.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getDimenPx(context, Dimens.x28));
                // Plain fields render as title, a full-width colon, then the value on one line.
                variex.setText(var.title + "：" + var.attrValue);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, ScreenUtils.getDimenPx(context, Dimens.x24), 0, 0);
                variex.setLayoutParams(params);
                parent.addView(variex);
            } else if (var.widgetType.equals("photo")) {
                LinearLayout photoLayout = new LinearLayout(context);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, ScreenUtils.getDimenPx(context, Dimens.x24), 0, 0);
                photoLayout.setLayoutParams(params);
                photoLayout.setOrientation(LinearLayout.HORIZONTAL);

                TextView photoTv = new TextView(context);
                photoTv.setTextColor(textColor);
                photoTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getDimenPx(context, Dimens.x28));
                photoTv.setText(var.title + "：");
                photoLayout.addView(photoTv);

                final FrameLayout container = new FrameLayout(context);
                container.setBackgroundColor(context.getResources().getColor(Colors.color_s1));
                container.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getDimenPx(context, Dimens.x126), ScreenUtils.getDimenPx(context, Dimens.x126)));
                container.setBackgroundColor(Color.TRANSPARENT);
                photoLayout.addView(container);

                ImageView view = new ImageView(context);
                container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                try {
                    // attrValue must be a JSON array of photo paths. If parsing fails, the
                    // exception is only logged and the row is still added, with the empty
                    // thumbnail and no click handler.
                    final JSONArray photos = new JSONArray(var.attrValue);
                    // A badge in the bottom-right corner shows the photo count, for example "3"
                    // for three paths. It is added only when there is more than one photo.
                    if (photos.length() > 1) {
                        TextView counter = new TextView(context);
                        counter.setGravity(Gravity.CENTER);
                        counter.setTextColor(Color.WHITE);
                        counter.setBackgroundResource(Drawables.img_upload_badge);
                        counter.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getDimenPx(context, Dimens.x24));
                        FrameLayout.LayoutParams cParams = new FrameLayout.LayoutParams(ScreenUtils.getDimenPx(context, Dimens.x40), ScreenUtils.getDimenPx(context, Dimens.x40));
                        cParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        container.addView(counter, cParams);
                        counter.setText(Integer.toString(photos.length()));
                    }
                    // Only the first photo becomes the thumbnail; service_icon_default is the
                    // placeholder passed to the loader.
                    String url = photos.optString(0);
                    //图片地址为相对路径，拼接图片服务器地址
                    ImageLoaderFacade.loadUrlDefault(context, view, "https://images.example" + url, Drawables.service_icon_default);
                    // The click passes the whole parsed array, not just the thumbnail's path.
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                listener.onPhotoClick(photos);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                parent.addView(photoLayout);
            } else if (var.widgetType.equals("record")) {
                TrackRecordView recordView = new TrackRecordView(context);
                recordView.setOrientation(LinearLayout.HORIZONTAL);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, ScreenUtils.getDimenPx(context, Dimens.x24), 0, 0);
                recordView.setLayoutParams(params);
                // The record view takes the whole variable and handles its own display.
                recordView.bindTrack(var);
                parent.addView(recordView);
            } else if (var.widgetType.equals("file")) {
                // attrValue must be a JSON array of objects. Their fileName values are joined with
                // a full-width comma placed only between entries. For example, two objects named
                // a.pdf and b.doc give "a.pdf，b.doc". An entry without fileName adds an empty
                // name.
                StringBuilder builder = new StringBuilder();
                try {
                    JSONArray ary = new JSONArray(var.attrValue);
                    if (ary.length() > 0) {
                        for (int i = 0; i < ary.length(); i++) {
                            builder.append(ary.optJSONObject(i).optString("fileName", ""));
                            if (i != ary.length() - 1) {
                                builder.append("，");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                TextView variex = new TextView(context);
                variex.setTextColor(textColor);
                variex.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getDimenPx(context, Dimens.x28));
                variex.setText(var.title + "：" + builder);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, ScreenUtils.getDimenPx(context, Dimens.x24), 0, 0);
                variex.setLayoutParams(params);
                parent.addView(variex);
            }
        }
    }

    /**
     * The divider is one raw pixel high, not a scaled dimension, with an x40 gap above it.
     */
    private void addDivider(LinearLayout parent) {
        View div = new View(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        linearParams.setMargins(0, ScreenUtils.getDimenPx(context, Dimens.x40), 0, 0);
        div.setLayoutParams(linearParams);
        div.setBackgroundColor(context.getResources().getColor(Colors.gray5));
        parent.addView(div);
    }

    /**
     * The tag text is trackTypeName.
     */
    private void addTypeTag(LinearLayout parent, Track track, int index) {
        TextView typeTV = createTagView(context, track.trackTypeName);
        parent.addView(typeTV);
        if (isTrackGroupType(track.trackGroupType)) {
            if (index == 0 || "NODE_DS_DEAL".equals(track.trackInfoNew.trackCode)) {//第一条轨迹时标签为绿色,或者类型为处理时，为绿色
                typeTV.setTextColor(Color.WHITE);
                typeTV.setBackgroundResource(Drawables.shape_radius_green);
            } else {
                typeTV.setTextColor(context.getResources().getColor(Colors.gray2));
                typeTV.setBackgroundResource(Drawables.shape_radius_gray);
            }
        } else {
            typeTV.setTextColor(context.getResources().getColor(Colors.gray2));
            typeTV.setBackgroundResource(Drawables.shape_radius_gray);
        }
    }

    /**
     * The label is four characters, so length - 4 is 0 and both spans cover the whole label. A
     * longer label would make only its last four characters tappable.
     */
    private void applyServicesLink(TextView textView, Track track) {
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(Dimens.x28));
        String text = "服务清单";
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        spanBuilder.setSpan(new ForegroundColorSpan(Color.BLUE), spanBuilder.length() - 4, spanBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each call creates a new span that holds this track, so a tap reports the list of its own
        // row.
        spanBuilder.setSpan(new PayServicesSpan(this, track), spanBuilder.length() - 4, spanBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanBuilder);
        // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applyMaterielsLink(TextView textView, Track track) {
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(Dimens.x28));
        String text = "物料清单";
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        spanBuilder.setSpan(new ForegroundColorSpan(Color.BLUE), spanBuilder.length() - 4, spanBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same four-character arithmetic as the services link; this span reports the track's
        // materiels.
        spanBuilder.setSpan(new MaterielsSpan(this, track), spanBuilder.length() - 4, spanBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * charge is read as a value in hundredths and divided by 100, then shown with two decimals.
     * For example, "12345" gives 123.45. An empty or non-numeric charge leaves 0.00, and the parse
     * error is only logged.
     */
    private void setChargeText(TextView tv, Track track) {
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(Dimens.x28));

        double servicesfee = 0.00;
        if (!TextUtils.isEmpty(track.trackInfoNew.charge)) {
            try {
                servicesfee = Double.parseDouble(track.trackInfoNew.charge)/100;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        tv.setText("总计：" + String.format("%.2f",servicesfee) + "元");
    }

    /**
     * Picks the status sentence in three tiers: ending codes first, then trackStatus "0" (in
     * progress), then "1" (completed). Any other trackStatus leaves the TextView's text unset.
     * trackCode must be non-null, since equals is called on it.
     */
    private void setStatusText(TextView tv, OrderTrackInfoNew otin) {
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(Dimens.x28));
        tv.setLineSpacing(ScreenUtils.getDimenPx(context, Dimens.x6), 1.0f);

        StringBuffer strBuffer = new StringBuffer();
        if (otin.trackCode.equals("NODE_DS_OVER") || otin.trackCode.equals("NODE_DS_CANCEL")
                || otin.trackCode.equals("NODE_DS_CLOSE")) {//工单结束
            // Only a cancel whose first current user has userType "1" shows the cancel reason from
            // dealAdvise. An empty currentUser list falls back to the plain ended text.
            if (otin.trackCode.equals("NODE_DS_CANCEL") && otin.currentUser.size() > 0 && "1".equals(otin.currentUser.get(0).userType)) {
                strBuffer.append("客户撤销了工单，撤销理由：" + otin.dealAdvise);
            } else {
                strBuffer.append("工单已结束");
            }
            tv.setText(strBuffer.toString());
        } else if ("0".equals(otin.trackStatus)) {//正在处理状态
            if (otin.trackCode.equals("NODE_DS_SUBMIT")) {
                strBuffer.append("客户提交了服务申请");
            } else if (otin.trackCode.equals("NODE_DS_DISPATCH")) {
                strBuffer.append("正在派单中");
            } else if (otin.trackCode.equals("NODE_DS_TAKE")) {
                strBuffer.append("正在接单中");
            } else if (otin.trackCode.equals("NODE_DS_DEAL")) {
                strBuffer.append("正在处理中");
            } else if (otin.trackCode.equals("NODE_DS_EVLUATE")) {
                strBuffer.append("客户正在评价中");
            } else if (otin.trackCode.equals("NODE_DS_PAY") || otin.trackCode.equals("NODE_DS_PAID_NEW")) {
                strBuffer.append("支付中");
            } else {
                // For unlisted codes the sentence is built from trackName, with a customer prefix
                // when the first current user's userType is "1".
                if (otin.currentUser.size() > 0 && "1".equals(otin.currentUser.get(0).userType)) {
                    strBuffer.append("客户");
                }
                strBuffer.append(otin.trackName);
                strBuffer.append("中");
            }
            tv.setText(strBuffer.toString());
        } else if ("1".equals(otin.trackStatus)) {//完成状态
            if (otin.trackCode.equals("NODE_DS_SUBMIT")) {
                strBuffer.append("客户提交了服务申请");
            } else if (otin.trackCode.equals("NODE_DS_DISPATCH")) {
                strBuffer.append("已派单");
            } else if (otin.trackCode.equals("NODE_DS_TAKE")) {
                strBuffer.append("已接单");
            } else if (otin.trackCode.equals("NODE_DS_DEAL")) {
                strBuffer.append("处理完成");
            } else if (otin.trackCode.equals("NODE_DS_PAY") || otin.trackCode.equals("NODE_DS_PAID_NEW")) {
                strBuffer.append("支付成功");
            } else if (otin.trackCode.equals("NODE_DS_EVLUATE")) {
                // opUserType "2" gives the timeout sentence. The default score is appended unless
                // evalue is "0". Otherwise the sentence repeats trackName and ends with evalue and
                // the star suffix, so evalue "4" ends it in 4 stars.
                if ("2".equals(otin.opUserType)) {
                    strBuffer.append("客户超时未评价");
                    if (!"0".equals(otin.evalue)) strBuffer.append("，系统默认评价值为").append(otin.evalue).append("星");
                } else {
                    strBuffer.append("客户已").append(otin.trackName).append("，").append(otin.trackName).append(otin.evalue).append("星");
                }
            } else if (otin.trackCode.equals("NODE_DS_RECALL")) {
                // isAgree "1" picks the approved wording; any other value, including null, picks
                // the rejected wording.
                strBuffer.append("已").append(otin.trackName).append("，").append(otin.trackName).append("1".equals(otin.isAgree)
                    ? "通过" : "不通过");
                // The revised score is appended only when opUserType is not "2" and evalue is not
                // "0".
                if ("NODE_DS_RECALL".equals(otin.trackCode) && !"2".equals(otin.opUserType) && !"0".equals(otin.evalue)) {
                    strBuffer.append("，经过").append(otin.trackName).append("协商，评价值修改为").append(otin.evalue).append("星");
                }
            } else {
                // Completed unlisted codes use the same optional customer prefix, followed by the
                // completed marker and trackName.
                if (otin.currentUser.size() > 0 && "1".equals(otin.currentUser.get(0).userType)) {
                    strBuffer.append("客户");
                }
                strBuffer.append("已");
                strBuffer.append(otin.trackName);
            }
            tv.setText(strBuffer.toString());
        }
    }

    /**
     * Base for the link spans. It is a non-static inner class so it can reach context, which is
     * why subclasses pass their builder to super. Link text is drawn in color_s3 with the
     * underline removed.
     */
    public abstract class LinkSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(Colors.color_s3));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Can be set before or after rows are built, because each handler reads the field only when
     * tapped.
     */
    public void setListener(TrackActionListener listener) {
        this.listener = listener;
    }

    /**
     * Click callbacks for the timeline. onMaterielsClick always receives an empty desc from
     * MaterielsSpan, and onPhotoClick receives every photo path of the variable.
     */
    public interface TrackActionListener {
        public void onPayServicesClick(ArrayList<PayServicesInfoV2> services);

        public void onMaterielsClick(String desc, String trackId, ArrayList<MaterielsInfoV2> materiels);

        public void onPhotoClick(JSONArray photos);
    }
}
