/*
 * Shows the user's house listings in a vertical list, built over the presenter's item list, with
 * an empty view whose publish button hands off to the host activity. Item actions from the adapter
 * go to the presenter: edit directly, take-down and delete after a confirmation dialog, and
 * promote unless the item was already promoted today. Detail and share are handled locally. The
 * presenter reports back through the anonymous view, which can redraw and show the list, drop a
 * row, or set a row's release type to 5. A failed-request callback for the promote request with
 * result code 0 shows a toast and issues a MY_RENTAL request.
 */
package com.welvaza.view.business.module.alrenix.ui.mylease;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.mp.business.alrenix.model.HouseListItem;
import com.welvaza.mp.business.alrenix.mylease.IMyLeaseHouseFragmentPresenter;
import com.welvaza.mp.business.alrenix.mylease.MyLeaseFragmentView;
import com.welvaza.mp.business.alrenix.mylease.MyLeaseHouseFragmentPresenter;
import app.alrenix.request.RentalRequest;
import app.alrenix.response.RentalResponseParser;
import app.alrenix.util.FormatUtils;
import com.welvaza.view.business.R;
import com.welvaza.view.business.module.alrenix.adapter.MyLeaseAdapter;

public class MyLeasedHouseFragment extends BaseFragment<IMyLeaseHouseFragmentPresenter> implements View.OnClickListener {
    private RecyclerView recyclerView;
    private MyLeaseAdapter adapter;

    /**
     * Receives the adapter's per-row actions, each with the row position and its HouseListItem.
     */
    private MyLeaseAdapter.OnLeaseActionListener itemListener = new MyLeaseAdapter.OnLeaseActionListener() {

        @Override
        public void onEdit(int position, final HouseListItem item) {
            presenter.edit(position, item);
        }

        @Override
        public void onOffShelf(final int position, final HouseListItem item) {
            // Only the confirm button calls unpublish; cancelling does nothing.
            showButtonDialog("是否下架该房源", null, "暂不", "下架", new DialogCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    presenter.unpublish(position, item);
                }
            });
        }

        @Override
        public void onLight(final int position, final HouseListItem item) {
            // Any shine status other than 1 is sent to the presenter to promote.
            if (item.getShineStatus() == 1) {//今天已经擦亮
                showToastIfAdded((CharSequence) "每天只能擦亮一次，明天再来哦！");
            } else {
                presenter.promote(position, item);
            }
        }

        @Override
        public void onDelete(final int position, final HouseListItem item) {
            // Deletion goes to the presenter only after the user confirms; cancelling does
            // nothing.
            showButtonDialog("是否删除该房源信息，删除后信息将无法找回", null, "取消", "删除", new DialogCallback() {

                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    presenter.remove(position, item);
                }

            });
        }

        @Override
        public void onShare(int position, HouseListItem item) {
            // The cover image is the first entry of the comma-separated photo list, appended to a
            // fixed host. Example: "/a.jpg,/b.jpg" uses "/a.jpg".
            String photo = "https://pic.rental-images.example" + item.getHousePhoto().split(",")[0];
            // The share page address is the app base URL plus the rental id and rental type as
            // query parameters.
            String url = AppConfig.baseUrl
                    + "h5/rent-sale-sharepage/?#/alreNix?rentalId="
                    + item.getRentalId() + "&rentalType=" + item.getRentalType();
            // The description joins the room, hall and toilet counts through a format string, then
            // the area with its unit, then the price. The price suffix differs for rental type 4.
            String desc = String.format(getResources().getString(R.string.house_detail_housetype),
                    item.getRoom(), item.getHall(), item.getToilet())
                    + FormatUtils.formatPrice(item.getArea()) + getResources().getString(R.string.release_area_unit)
                    + FormatUtils.formatPrice(item.getPrice()) + (item.getRentalType() == 4 ? "万" : "元/月");
            // Offers three share channels. The callback ignores the chosen channel and returns the
            // URL unchanged.
            SharePopup sharePopup = new SharePopup(getActivity(), item.getRentalTitle(), desc, photo, url, "", new ShareChanel[]{
                    ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ
            }, new ShareCallback() {
                @Override
                public void onChannelSelected(ShareChanel chanel) {

                }

                @Override
                public String buildShareUrl(String url, ShareChanel chanel) {
                    return url;
                }
            });
            sharePopup.showAtLocation((View) findView(R.id.my_rent_list), Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onItemClick(int position, HouseListItem item) {
            // Opens the detail screen through an implicit action, passing the rental type and id
            // as extras.
            Intent intent = new Intent("com.ganglian.uhome.action.HOUSE_DETAIL_V2");
            intent.putExtra("type", item.getRentalType());
            intent.putExtra("rentalId", item.getRentalId());
            startActivity(intent);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The empty view's publish button forwards to the host's onLeaseClick only when the host
        // implements LeaseListener; otherwise the click does nothing.
        if (id == R.id.lease && getActivity() instanceof LeaseListener) {
            ((LeaseListener) getActivity()).onLeaseClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myleased_v3;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected IMyLeaseHouseFragmentPresenter createPresenter() {
        return new MyLeaseHouseFragmentPresenter(new MyLeaseFragmentView(this) {
            @Override
            public void refreshList() {
                // Besides redrawing, this makes the list visible.
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void removeItem(int position) {
                // Removes the row from the adapter, then redraws the whole list.
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void updateItemStatus(int position) {
                // Looks up the row's item by position, sets its release type to 5, and rebinds
                // only that row.
                HouseListItem item = (HouseListItem) adapter.getItem(position);
                item.setReleaseType(5);
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        recyclerView = (RecyclerView) findView(R.id.my_rent_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built over presenter.getItems(), so the presenter must already exist when
        // initViews runs.
        adapter = new MyLeaseAdapter(getContext(), presenter.getItems());
        adapter.setListener(itemListener);
        recyclerView.setAdapter(adapter);
        // The empty view is inflated without a parent, and its lease button routes to this
        // fragment's onClick.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_lease_empty, null);
        view.findViewById(R.id.lease).setOnClickListener(this);
        adapter.setEmptyView(view);
        // Reuses the activity's divider decoration with a custom drawable, which replaces the
        // theme divider.
        MyLeasedActivityV3.DividerItemDecoration itemDecoration = new MyLeasedActivityV3.DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_horizental_20px));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        // Only the promote request is handled here. It dismisses the dialog and, on result code 0,
        // shows a toast and issues a MY_RENTAL request.
        if (request.getActionId() == RentalRequest.RENTAL_SHINE) {
            dismissDialog();
            if (response.getResultCode() == 0) {
                //擦亮成功
                showToastIfAdded((CharSequence) "已为您擦亮房源，提升了排名");
                newCachedRequest(RentalResponseParser.getInstance(), RentalRequest.MY_RENTAL, null);
            }
        }
    }
}
