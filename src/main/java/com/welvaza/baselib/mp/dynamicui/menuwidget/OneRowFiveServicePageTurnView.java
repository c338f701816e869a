/*
 * Shows menu items as horizontally swipeable pages of five items each, one GridView row per page.
 * replaceItems, also reached through updateItems, copies the items into the inherited list and
 * calls refreshPages. refreshPages slices the items into GridViews through GridPageAdapter and
 * hands the whole page list to PageAdapter for the ViewPager. The four-argument constructor wires
 * the pager, adapter and indicator, so refreshPages needs it to have run first. The indicator is
 * shown only when there is more than one page.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.indicator.LinePageIndicator;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;

import java.util.ArrayList;
import java.util.List;

public class OneRowFiveServicePageTurnView extends MenuWidget {

    /**
     * Set only in the four-argument constructor; refreshPages uses it without a null check.
     */
    private PageAdapter pagerAdapter;
    /**
     * Rebuilt on each refresh. PageAdapter copies these references into its own list, so clearing
     * this one does not empty the adapter's.
     */
    private List<GridView> pages = new ArrayList<>();

    private LinePageIndicator pageIndicator;

    public OneRowFiveServicePageTurnView(Context context) {
        super(context);
    }

    @Override
    @NonNull
    protected View createContentView(Context context, Bundle param) {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied
        // here.
        return LayoutInflater.from(context).inflate(LayoutRes.one_row_five_service_page_turn_view, null);
    }


    @Override
    public void updateItems(@NonNull List<NewMenuInfo> items) {
        // There is no incremental path: every change rebuilds all pages.
        this.replaceItems(items);
    }

    @Override
    public void replaceItems(@NonNull List<NewMenuInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        this.refreshPages();
    }

    public OneRowFiveServicePageTurnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OneRowFiveServicePageTurnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OneRowFiveServicePageTurnView(Context context, @NonNull MenuSection layout, WidgetViewPadding padding, Bundle param) {
        super(context, layout, padding, param);
        setTag("90001");
        // These lookups expect the pager and indicator to be reachable once the superclass
        // constructor returns. Binding the indicator to the pager lets it follow page changes.
        ViewPager pager = (ViewPager) findViewById(ViewIds.pager);
        pagerAdapter = new PageAdapter();
        pager.setAdapter(pagerAdapter);
        pageIndicator = (LinePageIndicator) findViewById(ViewIds.indicator);
        pageIndicator.setViewPager(pager);
    }

    private void refreshPages() {
        if (pages.size() > 0) {
            pages.clear();
        }
        int pageSize = 0;
        // Page count is the ceiling of items/5: 10 items give 2 pages, 12 give 12/5+1 = 3, and an
        // empty list gives 0 pages.
        if (items.size() % 5 == 0) {
            pageSize = items.size() / 5;
        } else {
            pageSize = (items.size() / 5) + 1;
        }
        for (int i = 0; i < pageSize; i++) {
            GridView page = new GridView(getContext());
            int padding = getResources().getDimensionPixelSize(DimenRes2.x10);
            page.setPadding(padding, 0, padding, 0);
            page.setHorizontalScrollBarEnabled(false);
            page.setVerticalScrollBarEnabled(false);
            page.setSelector(DrawableIds.transparent);
            // Each page gets its own adapter that holds only its five-item slice.
            GridPageAdapter gridPageAdapter = new GridPageAdapter(getContext(), items, i);
            page.setNumColumns(5);
            page.setAdapter(gridPageAdapter);
            pages.add(page);
        }
        // With zero or one page there is nothing to swipe between, so the indicator is removed
        // from the layout.
        if (pageSize > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
        pagerAdapter.setPages(pages);
    }

    /**
     * Copies one page's slice, indices page*5 up to page*5+4, at construction; later changes to
     * the source list do not reach it.
     */
    static class GridPageAdapter extends BaseAdapter {

        private Context context;
        private List<NewMenuInfo> items;

        GridPageAdapter(Context context, List<NewMenuInfo> items, int page) {
            this.items = new ArrayList<>();
            this.context = context;
            // For page 2 of 12 items, firstIdx is 10 and lastIdx is 15. Only items 10 and 11 are
            // copied, because the loop stops at items.size().
            int firstIdx = page * 5;
            int lastIdx = firstIdx + 5;
            for (int i = firstIdx; i < items.size(); i++) {
                if (i < lastIdx) {
                    this.items.add(items.get(i));
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A fresh cell is inflated and its icon and title are cached in its tag. A recycled
            // convertView reuses those cached references.
            ViewHolder holder = null;
            View view = convertView;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.row_five_service, viewGroup, false);
                holder.icon = (ImageView) view.findViewById(ViewIds.menu_icon);
                holder.title = (TextView) view.findViewById(ViewIds.row_two_pic_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NewMenuInfo item = items.get(position);
            if (item != null) {
                // The item's icon path is appended to a fixed image-host prefix, with a default
                // drawable as the placeholder.
                ImageLoaderFacade.loadWithPlaceholderSized(context, holder.icon, "https://pic.service.example" + item.androidIcon, DrawableIds.default_image);
                holder.title.setText(item.serviceName);
                view.setOnClickListener(new MenuWidget.MenuItemClickHandler(context, item));
            }
            return view;
        }

        private class ViewHolder {
            private ImageView icon;
            private TextView title;
        }
    }

    class PageAdapter extends PagerAdapter {

        private List<GridView> pages = new ArrayList<>();

        /**
         * Copies the given references and notifies the pager; refreshPages passes a freshly built
         * list each time.
         */
        void setPages(List<GridView> pages) {
            if (this.pages.size() > 0) {
                this.pages.clear();
            }
            this.pages.addAll(pages);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager treat every current page as removed on
            // notifyDataSetChanged. The new GridView instances are then instantiated instead of
            // the old ones being kept.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // An identity check works because instantiateItem returns the page view itself as its
            // key object.
            return view == o;
        }

    }
}
