package com.welvaza.view.integral.module.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.integral.view.module.ResDrawable;
import app.integral.view.module.ResId;
import app.integral.view.module.ResLayout;
import app.res9.ResString;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.account.model.AddressInfo;
import com.welvaza.mp.integral.wallet.contract.ExchangeConfirmIPresenter;
import com.welvaza.mp.integral.wallet.contract.ExchangeConfirmView;
import com.welvaza.mp.integral.wallet.model.GoodsInfo;
import com.welvaza.mp.integral.wallet.presenter.ExchangeConfirmPresenter;

import java.util.ArrayList;

/**
 * 兑换确认页
 *
 */
public class ExchangeConfirmActivity extends BaseActivity<ExchangeConfirmIPresenter> implements View.OnClickListener {
    private LinearLayout infoLayout;
    private TextView defaultAddress;
    private LinearLayout deliverInfo;
    private TextView addressText;
    private TextView recipientName;
    private TextView recipientPhone;

    private ImageView goodsImg;
    private TextView goodsName;
    private TextView goodsValue;
    private TextView goodsNumText;
    private TextView goodsTotalPrice;
    private Button numCutBtn;
    private Button numAddBtn;
    private Button submitBtn;
    private LinearLayout addressLayout;
    private RelativeLayout goodsNumLayout;
    private LinearLayout exchangeNumLayout;
    private LinearLayout virtualNumLayout;
    private TextView chooseAddress;
    private EditText virtualNum;
    private EditText exchangeNum;

    /**
     * Id of the selected delivery address, where 0 means none. It is sent to the address list so
     * it can preselect the address, and it is passed to submitExchange.
     */
    private int addressId;
    /**
     * On a quantity increase this is set to the proposed count before the presenter confirms it.
     * Until onQuantityAccepted runs, it can be one ahead of the displayed count.
     */
    private int goodsNum;
    /**
     * Caps the virtualNum field at 50 characters. It is attached only to that field, so it reads
     * the selection from virtualNum directly.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        private int start;
        private int end;
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the text after the change so that afterTextChanged can check its length.
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                start = virtualNum.getSelectionStart();
                end = virtualNum.getSelectionEnd();
                // Only text longer than 50 characters is trimmed; anything up to 50 passes through
                // untouched.
                if (lastText.length() > 50) {
                    // Removes the span from one character before the selection start up to its
                    // end. For example, typing a 51st character leaves the cursor at 51, so the
                    // call is delete(50, 51), which brings the text back to 50.
                    s.delete(start - 1, end);
                    // setText re-enters this watcher, so keep the cursor position first
                    int selection = start;
                    virtualNum.setText(s);
                    virtualNum.setSelection(selection);
                    showToast((CharSequence) "充值号码或账号最多50个字符");
                }
            } catch (Exception e) {

            }


        }
    };

    @Override
    protected int getLayoutId() {
        return ResLayout.points_firm_order;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12820 is the request code that the deliver_info branch of onClick uses to open the
        // address list.
        if (resultCode == Activity.RESULT_OK && requestCode == 12820) {
            AddressInfo mAddressInfo = null;
            if (data.getExtras() != null) {
                // The address list returns the chosen AddressInfo under extra_data1. Any other
                // type stored there would fail this cast.
                mAddressInfo = (AddressInfo) data.getExtras().get("extra_data1");
            }
            if (mAddressInfo != null) {
                if (mAddressInfo.isDefault == 1) {
                    defaultAddress.setVisibility(View.VISIBLE);
                } else {
                    defaultAddress.setVisibility(View.GONE);
                }
                showAddress(mAddressInfo);
            } else {
                // A result without an address clears the selection. Resetting addressId keeps
                // submit from sending a stale id, and the address card is swapped for the choose
                // prompt.
                addressId = 0;
                infoLayout.setVisibility(View.GONE);
                chooseAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, including back. Only the num_add branch shows the dialog.
        createLoadingDialog(false, ResString.creating);
        int id = v.getId();
        if (id == ResId.LButton) {
            finish();
        } else if (id == ResId.deliver_info) {
            // Opens the address list through an implicit action. extra_data1 carries the request
            // code, and extra_data2, the current address, is added only when one is selected.
            Intent intent = new Intent("com.ganglian.uhome.action.ADDRESS_LIST");
            intent.putExtra("extra_data1", 12820);
            if (addressId != 0) {
                intent.putExtra("extra_data2", addressId);
            }
            startActivityForResult(intent, 12820);
        } else if (id == ResId.num_cut) {
            // The displayed count is the source of truth for decreases. Parsing assumes it always
            // holds an integer, which initContentView sets up with "1".
            int num = Integer.parseInt(goodsNumText.getText().toString());
            // The count never drops below 1.
            if (num > 1) {
                goodsNum = num - 1;
                goodsNumText.setText(String.valueOf(goodsNum));

                // The tag holds the per-item coins set in showGoodsInfo, so this depends on the
                // goods info having arrived. For example, coins 200 and a count going from 3 to 2
                // shows a total of 400.
                int price = (int) goodsTotalPrice.getTag() * goodsNum;
                goodsTotalPrice.setText(getString(ResString.points_pay, String.valueOf(price)));
            }
        } else if (id == ResId.num_add) {
            int num1 = Integer.parseInt(goodsNumText.getText().toString());
            // The increase is not applied here. The presenter must confirm it through
            // onQuantityAccepted before the count and total change.
            if (!TextUtils.isEmpty(presenter.getGoodsId())) {
                // An increase is attempted only once a goods id exists. goodsNum holds the
                // proposed count while checkQuantity runs.
                showLoadingDialog();
                goodsNum = num1 + 1;
                presenter.checkQuantity(goodsNum);
            }
        } else if (id == ResId.submit) {
            // The visibility of each section is passed along so the presenter can tell which of
            // the address, exchange-number and virtual-number fields apply to this goods type.
            presenter.submitExchange(addressLayout.getVisibility(), addressId, addressText.getText().toString(),
                    recipientName.getText().toString(), recipientPhone.getText().toString(),
                    goodsNumText.getText().toString(),
                    exchangeNumLayout.getVisibility(), exchangeNum.getText().toString(),
                    virtualNumLayout.getVisibility(), virtualNum.getText().toString());
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Starts the goods load. Its result comes back through showGoodsInfo, which sets up the
        // layout and price tag that the quantity buttons rely on.
        presenter.loadGoodsInfo();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        Button leftBtn = (Button) findViewById(ResId.LButton);
        leftBtn.setText(ResString.exchange_firm_title);
        leftBtn.setOnClickListener(this);

        deliverInfo = (LinearLayout) findViewById(ResId.deliver_info);
        deliverInfo.setOnClickListener(this);
        addressLayout = (LinearLayout) findViewById(ResId.order_address);
        chooseAddress = (TextView) findViewById(ResId.choose_address);
        infoLayout = (LinearLayout) findViewById(ResId.info);
        addressText = (TextView) findViewById(ResId.address);
        recipientName = (TextView) findViewById(ResId.name);
        recipientPhone = (TextView) findViewById(ResId.tel);
        defaultAddress = (TextView) findViewById(ResId.default_address);

        goodsImg = (ImageView) findViewById(ResId.goods_img);
        goodsName = (TextView) findViewById(ResId.goods_name);
        goodsValue = (TextView) findViewById(ResId.goods_value);
        goodsNumText = (TextView) findViewById(ResId.goods_num);
        goodsTotalPrice = (TextView) findViewById(ResId.goods_total_price);
        numCutBtn = (Button) findViewById(ResId.num_cut);
        numAddBtn = (Button) findViewById(ResId.num_add);
        submitBtn = (Button) findViewById(ResId.submit);
        goodsNumLayout = (RelativeLayout) findViewById(ResId.goods_num_layout);
        exchangeNumLayout = (LinearLayout) findViewById(ResId.exchange_num_layout);
        virtualNumLayout = (LinearLayout) findViewById(ResId.virtual_num_layout);
        TextView exchangeNumTitle = (TextView) findViewById(ResId.exchange_num_title);
        virtualNum = (EditText) findViewById(ResId.virtual_num);
        exchangeNum = (EditText) findViewById(ResId.exchange_num);

        // The count starts at 1, which matches showGoodsInfo showing a total equal to one item's
        // coins.
        goodsNumText.setText("1");
        // These tags point to the count text view, but onClick reads goodsNumText directly.
        numCutBtn.setTag(goodsNumText);
        numAddBtn.setTag(goodsNumText);
        numCutBtn.setOnClickListener(this);
        numAddBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Only the virtual number field is length-checked.
        virtualNum.addTextChangedListener(textWatcher);
    }

    @Override
    protected ExchangeConfirmIPresenter createPresenter() {
        return new ExchangeConfirmPresenter(new ExchangeConfirmView(this) {
            @Override
            public void showGoodsInfo(GoodsInfo goodsInfo) {
                ExchangeConfirmActivity.this.showGoodsInfo(goodsInfo);
            }

            @Override
            public void showResultDesc(String resultDesc) {
                // The success screen gets the presenter's message, and finishing removes this
                // screen, so pressing back does not return to a completed order.
                Intent intent = new Intent(ExchangeConfirmActivity.this, ExchangeSuccessActivity.class);
                intent.putExtra("message", resultDesc);
                ExchangeConfirmActivity.this.startActivity(intent);
                ExchangeConfirmActivity.this.finish();
            }

            @Override
            public void onQuantityAccepted() {
                // Applies the goodsNum that the num_add branch proposed, then recomputes the total
                // from the per-item coins tag.
                goodsNumText.setText(String.valueOf(goodsNum));
                int price = (int) goodsTotalPrice.getTag() * goodsNum;
                goodsTotalPrice.setText(ExchangeConfirmActivity.this.getString(ResString.points_pay, String.valueOf(price)));
            }

            @Override
            public void showAddress(Object listObject) {
                ArrayList<AddressInfo> addressInfos = new ArrayList<>();
                // The new list is replaced right away by an unchecked cast of the presenter's
                // object; a null object leaves the loop skipped.
                addressInfos = (ArrayList<AddressInfo>) listObject;
                if (addressInfos != null && addressInfos.size() > 0) {
                    // Every address flagged as default is shown in turn, so if several are
                    // flagged, the last one wins.
                    for (AddressInfo addressInfo : addressInfos) {
                        if (addressInfo.isDefault == 1) {
                            ExchangeConfirmActivity.this.defaultAddress.setVisibility(View.VISIBLE);
                            ExchangeConfirmActivity.this.showAddress(addressInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * The distribution code selects the layout. 1 or 4 shows the delivery address and quantity
     * controls; 2 shows the exchange number field with a fixed quantity; 3 shows only the virtual
     * number field. Any other value changes no visibility.
     */
    private void showGoodsInfo(GoodsInfo goodsInfo) {
        goodsName.setText(goodsInfo.name);
        goodsValue.setText(goodsInfo.coins + "积分");
        goodsTotalPrice.setText(getString(ResString.points_pay, String.valueOf(goodsInfo.coins)));
        // The coins are stored as the tag so the quantity handlers can multiply them by the count.
        goodsTotalPrice.setTag(goodsInfo.coins);
        // imgUrl from the goods info is appended to a fixed host.
        String imgUrl = "https://pic.example" + goodsInfo.imgUrl;
        ImageLoaderFacade.loadWithPlaceholderSized((Context) this, goodsImg, (Object) imgUrl, ResDrawable.pic_default_142x142);
        submitBtn.setTag(goodsInfo.distribution);
        if (1 == goodsInfo.distribution ||
                4 == goodsInfo.distribution) {
            addressLayout.setVisibility(View.VISIBLE);
            goodsNumLayout.setVisibility(View.VISIBLE);
            exchangeNumLayout.setVisibility(View.GONE);
            virtualNumLayout.setVisibility(View.GONE);

            presenter.getAddress();
        } else if (2 == goodsInfo.distribution) {
            deliverInfo.setVisibility(View.GONE);
            goodsNumLayout.setVisibility(View.GONE);
            exchangeNumLayout.setVisibility(View.VISIBLE);
            virtualNumLayout.setVisibility(View.GONE);

            // The default address fetched here goes to showAddress. When addressLayout is not
            // visible and the exchange number section is, its phone number is used to prefill
            // exchangeNum.
            presenter.getAddress();
        } else if (3 == goodsInfo.distribution) {
            deliverInfo.setVisibility(View.GONE);
            goodsNumLayout.setVisibility(View.GONE);
            exchangeNumLayout.setVisibility(View.GONE);
            virtualNumLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showAddress(AddressInfo mAddressInfo) {
        // Which layout is visible decides whether the address fills the delivery card or only
        // prefills the exchange number field.
        if (addressLayout.getVisibility() == View.VISIBLE) {
            addressId = mAddressInfo.id;
            chooseAddress.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            String name = mAddressInfo.consignee;
            // Names longer than four characters are cut. For example, a six-character name shows
            // its first four characters followed by "...".
            if (name.length() > 4) {
                name = name.substring(0, 4) + "...";
            }
            recipientName.setText(name);
            recipientPhone.setText(mAddressInfo.consigneePhone);
            addressText.setText(mAddressInfo.addressInfo);
        } else if (exchangeNumLayout.getVisibility() == View.VISIBLE) {
            // Only the consignee phone is used in this case; addressId is left unchanged.
            exchangeNum.setText(mAddressInfo.consigneePhone);
        }
    }
}
