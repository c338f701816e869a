/*
 * Shows the user's own rental and sale listings in one fragment container, holding either a
 * house-listing fragment or a parking-space fragment. A presenter drives the screen.
 * initContentView sets up the toolbar buttons and then calls initFromIntent, initListeners calls
 * buildTabs, and onNewIntent forwards later intents. The presenter answers through the anonymous
 * view's selectTab and refreshList. selectTab creates the fragments and, for source type 3 only,
 * builds two tabs that swap the fragments on click. The publish button opens a wheel picker of
 * presenter-supplied publish types and starts a release screen for the chosen type; the picker
 * listener adapter and the list divider decoration defined here are also used by the house
 * fragment.
 */
package com.welvaza.view.business.module.alrenix.ui.mylease;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.wheelpicker.WheelPickerDataDialog;
import com.welvaza.baselib.view.wheelpicker.WheelPickerDialog;
import com.welvaza.mp.business.alrenix.model.MyIndexStringValue;
import com.welvaza.mp.business.alrenix.mylease.MyLeaseActivityPresenterImpl;
import com.welvaza.mp.business.alrenix.mylease.MyLeaseActivityView;
import com.welvaza.mp.business.alrenix.mylease.IMyLeaseActivityPresenter;
import com.welvaza.view.business.R;
import com.welvaza.view.business.module.alrenix.view.CustomTabView;

/**
 * 我的租售
 */
public class MyLeasedActivityV3 extends BaseActivity<IMyLeaseActivityPresenter> implements View.OnClickListener, LeaseListener {
    /**
     * Both tabs are built only in selectTab's source-type-3 branch; in every other branch they are
     * never assigned.
     */
    private CustomTabView houseTab, psTab;
    /**
     * Assigned in initContentView. selectTab's type-3 branch adds both tabs into it, so this must
     * be set before the presenter calls selectTab.
     */
    private LinearLayout tabContainer;
    /**
     * Created in selectTab. The tab click handlers reuse these same instances, so switching tabs
     * re-attaches the existing fragment instead of building a new one.
     */
    private MyLeasedHouseFragment houseFragment;
    private MyLeasedPsFragment psFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mylease_v3;
    }

    @Override
    public void onClick(View v) {
        // The left toolbar label closes the screen. The right toolbar button and any view with id
        // lease both open the publish-type picker.
        int id = v.getId();
        if (id == R.id.LButton) {
            this.finish();
        } else if (id == R.id.lease || id == R.id.RButton) {
            onLeaseClick();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes intents delivered to an already running instance to the presenter.
        presenter.handleIntent(intent);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        presenter.buildTabs();
    }

    @Override
    protected IMyLeaseActivityPresenter createPresenter() {
        // The presenter calls back into the activity through this anonymous view. Both callbacks
        // replace whatever is in content_fragment.
        return new MyLeaseActivityPresenterImpl(new MyLeaseActivityView(this) {
            @Override
            public void refreshList() {
                // Checks the parking tab and shows the parking fragment. This relies on houseTab,
                // psTab and psFragment having been set by selectTab's type-3 branch.
                houseTab.setCheck(false);
                psTab.setCheck(true);
                // commitNow applies the replace synchronously, so the fragment is attached before
                // this callback returns.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content_fragment, psFragment, "ps")
                        .commitNow();
            }

            @Override
            public void selectTab(int sourceType, int tab) {
                // sourceType 1 shows only houses and 2 only parking spaces. Type 3 shows both
                // behind tabs, with tab choosing the initial one. Any other value falls back to
                // houses without tabs. Example: selectTab(3, 2) opens with the parking tab
                // checked, while selectTab(3, 1) opens on houses.
                if (sourceType == 1) {
                    // The tab strip is hidden because only one list is offered.
                    findViewById(R.id.tab_layout_ll).setVisibility(View.GONE);
                    houseFragment = new MyLeasedHouseFragment();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.content_fragment, houseFragment, "house")
                            .commitNow();
                } else if (sourceType == 2) {
                    findViewById(R.id.tab_layout_ll).setVisibility(View.GONE);
                    psFragment = new MyLeasedPsFragment();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.content_fragment, psFragment, "ps")
                            .commitNow();
                } else if (sourceType == 3) {
                    houseFragment = new MyLeasedHouseFragment();
                    psFragment = new MyLeasedPsFragment();
                    // Both tabs get identical styling and differ only in their label.
                    CustomTabView.Builder houseTabBuilder = new CustomTabView.Builder(MyLeasedActivityV3.this);
                    houseTabBuilder.setText(getResources().getString(R.string.house_rent_title));
                    houseTabBuilder.setTextSize(getResources().getDimensionPixelSize(R.dimen.x32));
                    houseTabBuilder.setNormalTextColor(getResources().getColor(R.color.gray1));
                    houseTabBuilder.setCheckedTextColor(getResources().getColor(R.color.theme));
                    houseTabBuilder.setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.x6));
                    houseTabBuilder.setNormalBackgroundColor(Color.TRANSPARENT);
                    houseTabBuilder.setCheckedBackgroundColor(getResources().getColor(R.color.theme));
                    houseTab = houseTabBuilder.build();
                    // Each tab gets weight 1 in the shared params, so the two tabs split the
                    // container's width equally.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    houseTab.setLayoutParams(params);
                    tabContainer.addView(houseTab);
                    CustomTabView.Builder psTabBuilder = new CustomTabView.Builder(MyLeasedActivityV3.this);
                    psTabBuilder.setText("车位租售");
                    psTabBuilder.setTextSize(getResources().getDimensionPixelSize(R.dimen.x32));
                    psTabBuilder.setNormalTextColor(getResources().getColor(R.color.gray1));
                    psTabBuilder.setCheckedTextColor(getResources().getColor(R.color.theme));
                    psTabBuilder.setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.x6));
                    psTabBuilder.setNormalBackgroundColor(Color.TRANSPARENT);
                    psTabBuilder.setCheckedBackgroundColor(getResources().getColor(R.color.theme));
                    psTab = psTabBuilder.build();
                    psTab.setLayoutParams(params);
                    tabContainer.addView(psTab);
                    // The guard only skips a redundant setCheck. The other tab is unchecked and
                    // the fragment replace runs on every click, even when this tab is already
                    // selected.
                    houseTab.setOnClickListener(view -> {
                        if (!houseTab.isChecked()) {
                            houseTab.setCheck(true);
                        }
                        psTab.setCheck(false);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_fragment, houseFragment, "house")
                                .commitNow();
                    });
                    psTab.setOnClickListener(view -> {
                        if (!psTab.isChecked()) {
                            psTab.setCheck(true);
                        }
                        houseTab.setCheck(false);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_fragment, psFragment, "ps")
                                .commitNow();
                    });
                    // The strip becomes visible only after both tabs are added and wired.
                    findViewById(R.id.tab_layout_ll).setVisibility(View.VISIBLE);
                    // Any tab value other than 2 selects the house tab.
                    if (tab == 2) {
                        houseTab.setCheck(false);
                        psTab.setCheck(true);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_fragment, psFragment, "ps")
                                .commitNow();
                    } else {
                        houseTab.setCheck(true);
                        psTab.setCheck(false);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_fragment, houseFragment, "house")
                                .commitNow();
                    }
                } else {
                    // Unknown source types behave like type 1.
                    findViewById(R.id.tab_layout_ll).setVisibility(View.GONE);
                    houseFragment = new MyLeasedHouseFragment();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.content_fragment, houseFragment, "house")
                            .commitNow();
                }
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // The toolbar is shown, and both its buttons get text and a click handler routed to
        // onClick.
        this.findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
        TextView textView = (TextView) this.findViewById(R.id.LButton);
        textView.setText("我发布的");
        // getDimensionPixelSize already returns pixels, so the size is applied in raw pixel units
        // to avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x32));
        textView.setOnClickListener(this);
        TextView release = (TextView) this.findViewById(R.id.RButton);
        release.setVisibility(View.VISIBLE);
        release.setText("发布");
        release.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x26));
        release.setOnClickListener(this);
        release.setTextColor(getResources().getColor(R.color.housev2_release_btn));
        tabContainer = (LinearLayout) this.findViewById(R.id.tab_layout);
        // Called after tabContainer is assigned, because selectTab, the presenter's way into the
        // view, needs the container for source type 3.
        presenter.initFromIntent();
    }

    //发布租售
    @Override
    public void onLeaseClick() {
        // Nothing opens when there are no publish types. The picker's single column is filled with
        // presenter.getPublishTypes().
        if (presenter.getPublishTypes().size() > 0) {
            WheelPickerDialog<MyIndexStringValue> dialog = new WheelPickerDialog<>(this, R.style.WhellshareDialog, "请选择发布类型", new ValueSelectListener() {
                @Override
                public void onValueSelected(int position, MyIndexStringValue item) {
                    try {
                        // The picked value is parsed as an int. Values 0 and 4 start the house
                        // release action, and every other value starts the parking release action,
                        // with the number passed as the "type" extra. Example: "4" starts the
                        // house action with type 4, and "2" starts the parking action with type 2.
                        // A non-numeric value throws, and then no screen is started.
                        int value = Integer.parseInt(item.value);
                        Intent intent = new Intent();
                        if (value == 0 || value == 4) {
                            intent.setAction("com.ganglian.uhome.action.RELEASE_HOUSE_RENT_SALE");
                        } else {
                            intent.setAction("com.ganglian.uhome.action.RELEASE_PS_RENT_SALE");
                        }
                        intent.putExtra("type", value);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            });
            dialog.showDialog(true);
            dialog.setSingleColumnData(presenter.getPublishTypes());
        }
    }

    /**
     * Adapts the picker's three-column confirm callback to a single column. Only the left index
     * and value are forwarded, and the middle and right selections are ignored.
     */
    public static abstract class ValueSelectListener implements WheelPickerDataDialog.OnConfirmListener<MyIndexStringValue> {

        @Override
        public void onConfirm(int leftIdx, MyIndexStringValue left, int i, MyIndexStringValue mid, int i1, MyIndexStringValue right) {
            onValueSelected(leftIdx, left);
        }

        public abstract void onValueSelected(int position, MyIndexStringValue item);
    }

    /**
     * Draws a divider below each item of a vertical list, or to the right of each item of a
     * horizontal list. No divider is drawn after the last laid-out child.
     */
    public static class DividerItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * The theme attribute holding the platform list divider, which is used as the default
         * drawable.
         */
        private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

        private Drawable divider;

        private int orientation;

        private final Rect bounds = new Rect();

        public DividerItemDecoration(Context context, int orientation) {
            // Reads the divider from the context's theme and recycles the TypedArray. If the theme
            // defines none, divider stays null, and then no space is reserved and nothing is
            // drawn.
            TypedArray a = context.obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();
            setOrientation(orientation);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (divider == null) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Without a layout manager or a divider there is nothing to draw.
            if (parent.getLayoutManager() == null || divider == null) {
                return;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }

        /**
         * Replaces the theme divider. From then on, offsets and drawing use this drawable's
         * intrinsic size.
         */
        public void setDrawable(@NonNull Drawable drawable) {
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            }
            divider = drawable;
        }

        public void setOrientation(int orientation) {
            // Only the two LinearLayoutManager constants are accepted, and the constructor
            // validates through this same method.
            if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
                throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
            }
            this.orientation = orientation;
        }

        private void drawVertical(Canvas canvas, RecyclerView parent) {
            canvas.save();
            final int left;
            final int right;
            // When the parent clips to padding, dividers span the padded width, and the canvas is
            // clipped so dividers scrolled into the padding are hidden. Otherwise they span the
            // full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            // Stops one short of childCount, so the last child currently laid out gets no divider.
            // With zero or one child the loop body never runs.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Takes the bottom edge from the child's decorated bounds, including margins and
                // the reserved offset, plus translationY so the divider follows animating items.
                // The divider then fills the offset reserved in getItemOffsets. Example:
                // bounds.bottom 300, translation 0 and height 20 give a divider from 280 to 300.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            // Restores the canvas, undoing the padding clip.
            canvas.restore();
        }

        /**
         * Mirrors drawVertical along the x axis, using top and bottom from the padding rules and
         * each child's right edge.
         */
        private void drawHorizontal(Canvas canvas, RecyclerView parent) {
            canvas.save();
            final int top;
            final int bottom;
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                canvas.clipRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                // right is the decorated right edge shifted by translationX, and left = right
                // minus the intrinsic width, which fills the offset reserved on the right.
                final int right = bounds.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            canvas.restore();
        }
    }
}
