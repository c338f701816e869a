/*
 * Shows the user's parking-space listings in a vertical RecyclerView and routes each row action to
 * the presenter or to another screen. The adapter is built over the list returned by
 * presenter.getItems(). Delete and take-down ask for confirmation in a button dialog before the
 * presenter is called. The presenter then reports back through the MyLeaseFragmentView callbacks
 * built in createPresenter, which change the adapter and redraw it. Those callbacks read the
 * adapter field set in initViews, so they depend on initViews having run first. An empty list
 * shows an inflated empty view, whose lease button is forwarded to the host activity.
 */
package com.welvaza.view.business.module.alrenix.ui.mylease;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ids.BusinessDrawableRes;
import app.view.ids.LayoutIds;
import app.view.ids.ViewIds;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.mp.business.alrenix.model.HouseListItem;
import com.welvaza.mp.business.alrenix.mylease.IMyLeasePsFragmentPresenter;
import com.welvaza.mp.business.alrenix.mylease.MyLeaseFragmentView;
import com.welvaza.mp.business.alrenix.mylease.MyLeasePsFragmentPresenter;
import com.welvaza.view.business.module.alrenix.adapter.MyLeaseAdapter;

public class MyLeasedPsFragment extends BaseFragment<IMyLeasePsFragmentPresenter> implements View.OnClickListener {

    private RecyclerView recyclerView;
    private MyLeaseAdapter adapter;
    /**
     * Row actions from the adapter. Each action passes the position and item to the presenter,
     * opens another screen, or shows a popup or toast.
     */
    private MyLeaseAdapter.OnLeaseActionListener itemListener = new MyLeaseAdapter.OnLeaseActionListener() {
        @Override
        public void onDelete(final int position, final HouseListItem item) {
            // Nothing is removed until the user confirms, and cancelling leaves the list as it is.
            showButtonDialog("\u662f\u5426\u5220\u9664\u8be5\u8f66\u4f4d\u4fe1\u606f\uff0c\u5220\u9664\u540e\u4fe1\u606f\u5c06\u65e0\u6cd5\u627e\u56de", null, "\u53d6\u6d88", "\u5220\u9664", new DialogCallback() {
                @Override
                public void onConfirm() {
                    presenter.remove(position, item);
                }

                @Override
                public void onCancel() {

                }
            });
        }

        @Override
        public void onItemClick(int position, HouseListItem item) {
            // Opens the detail screen through an implicit action, with the rental type and id as
            // extras. startActivity throws ActivityNotFoundException if no activity handles that
            // action.
            Intent intent = new Intent();
            intent.setAction("com.ganglian.uhome.action.PARKING_SPACE_DETAIL");
            intent.putExtra("type", item.getRentalType());
            intent.putExtra("rentalId", item.getRentalId());
            startActivity(intent);
        }

        @Override
        public void onEdit(final int position, final HouseListItem item) {
            presenter.edit(position, item);
        }

        @Override
        public void onShare(int position, final HouseListItem item) {
            // Takes the first entry of the comma-separated photo list and prefixes it with the
            // image host. For example, a photo value of "/a.jpg,/b.jpg" yields the host followed
            // by "/a.jpg".
            String picUrl = "https://pic.cdn.example" + item.getParkingPhoto().split(",")[0];
            // Both query parameters are appended raw, without encoding. This screen links to the
            // alreNix route, while the detail screen uses parkingAlreNix.
            String shareUrl = AppConfig.baseUrl + "h5/rent-sale-sharepage/?#/alreNix?rentalId=" + item.getRentalId() +
                    "&rentalType=" + item.getRentalType();
            // buildShareUrl returns its input unchanged, so all three channels share the same
            // shareUrl. The popup is shown with Gravity.BOTTOM against the list view.
            SharePopup sharePopup = new SharePopup(getActivity(),
                    item.getRentalTitle(), item.getRentalDesc(), picUrl,
                    shareUrl, "",
                    new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ,
                            ShareChanel.SHARE_CHANEL_QQ },
                    new ShareCallback() {
                        @Override
                        public void onChannelSelected(ShareChanel shareChanel) {
                        }

                        @Override
                        public String buildShareUrl(String baseUrl, ShareChanel shareChanel) {
                            return baseUrl;
                        }
                    });

            sharePopup.showAtLocation((View) findView(ViewIds.my_rent_list), Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onLight(int position, HouseListItem item) {
            // A shine status of 1 only shows a toast and skips the presenter. Any other value goes
            // on to promote.
            if (item.getShineStatus() == 1) {
                showToastIfAdded((CharSequence) "\u6bcf\u5929\u53ea\u80fd\u64e6\u4eae\u4e00\u6b21\uff0c\u660e\u5929\u518d\u6765\u54e6\uff01");
                return;
            }
            presenter.promote(position, item);
        }

        @Override
        public void onOffShelf(final int position, final HouseListItem item) {
            // Uses the same confirm-then-act pattern as delete, calling unpublish only on confirm.
            showButtonDialog("\u662f\u5426\u4e0b\u67b6\u8be5\u8f66\u4f4d", null, "\u6682\u4e0d", "\u4e0b\u67b6", new DialogCallback() {
                @Override
                public void onConfirm() {
                    presenter.unpublish(position, item);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    };

    @Override
    public void onClick(View view) {
        // Only the empty view's lease button is registered with this listener. The click reaches
        // the host only if the activity implements LeaseListener; otherwise nothing happens.
        if (view.getId() == ViewIds.lease) {
            if (getActivity() instanceof LeaseListener) {
                ((LeaseListener) getActivity()).onLeaseClick();
            }
        }
    }

    @Override
    protected IMyLeasePsFragmentPresenter createPresenter() {
        // Callbacks through which the presenter updates the list after an action. Each one uses
        // the adapter field, so it must be assigned before the presenter calls back.
        return new MyLeasePsFragmentPresenter(new MyLeaseFragmentView(this) {
            @Override
            public void updateItemStatus(int position) {
                // Drops the row at this position from the adapter, then redraws the whole list
                // rather than one row.
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void removeItem(int position) {
                // Keeps the row in place but sets its release type to 5, then redraws only that
                // row.
                HouseListItem item = (HouseListItem) adapter.getItem(position);
                item.setReleaseType(5);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void refreshList() {
                // Redraws every row and makes the list visible.
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_myleased_v3;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        recyclerView = (RecyclerView) findView(ViewIds.my_rent_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // presenter must already exist here, because its items back the adapter. The item listener
        // is attached before the adapter is handed to the RecyclerView.
        adapter = new MyLeaseAdapter(getContext(), presenter.getItems());
        adapter.setListener(itemListener);
        recyclerView.setAdapter(adapter);

        //添加空状态
        View emptyView = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_my_lease_empty, null);
        // The empty view's lease button is the only view wired to this fragment's onClick.
        View lease = emptyView.findViewById(ViewIds.lease);
        lease.setOnClickListener(this);
        adapter.setEmptyView(emptyView);

        //添加分割线
        MyLeasedActivityV3.DividerItemDecoration itemDecoration = new MyLeasedActivityV3.DividerItemDecoration(
                getContext(), RecyclerView.VERTICAL
        );
        // Sets the drawable used by the divider decoration nested in MyLeasedActivityV3. Each call
        // to initViews adds one more decoration.
        Drawable drawable = ContextCompat.getDrawable(getContext(), BusinessDrawableRes.line_horizental_20px);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Left empty: the list comes from the presenter's items set up in initViews, and nothing is
     * requested here.
     */
    @Override
    protected void loadData() {

    }
}
