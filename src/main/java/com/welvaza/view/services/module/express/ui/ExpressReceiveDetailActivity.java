/*
 * Shows one received express item. Its id arrives in the "extra_data1" extra, the presenter
 * fetches the full record, and the showExpressDetail callback replaces expressInfo and fills the
 * text views. Until that callback runs, expressInfo carries only the id, so the share and QR
 * buttons read from that placeholder. The share button opens an SMS composer prefilled from the
 * record, and the right button opens ExpressQRCodeActivity with the record's QR content.
 */
package com.welvaza.view.services.module.express.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.res5.IdRes2;
import app.view.ids.LayoutIds;
import app.res5.StringRes2;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.mp.services.express.contract.ExpressIPresenter;
import com.welvaza.mp.services.express.contract.ExpressView;
import com.welvaza.mp.services.express.model.ExpressInfo;
import com.welvaza.mp.services.express.presenter.ExpressPresenter;

public class ExpressReceiveDetailActivity extends BaseActivity<ExpressIPresenter> implements View.OnClickListener {
	private TextView statusText;
	private TextView orderNumberText;
	private TextView imeiText;
	private TextView boxNumberText;
	private TextView companyText;
	private TextView receiverText;
	private TextView telText;
	private TextView addressText;
	private TextView timeText;
	private Button sendButton;

	/**
	 * Starts as a placeholder holding only the id. showExpressDetail swaps in the fetched record,
	 * and each click handler reads whichever object is current.
	 */
	private ExpressInfo expressInfo;

	@Override
	protected void initListeners() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		initViews();
	}

	private void initViews() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		expressInfo = new ExpressInfo();
		// The id is the only input taken from the intent. getInt yields 0 when the key is absent.
		expressInfo.id = bundle.getInt("extra_data1");

		Button btnLeft = (Button) findViewById(IdRes2.LButton);
		Button btnRight = (Button) findViewById(IdRes2.RButton);
		statusText = (TextView) findViewById(IdRes2.status);
		orderNumberText = (TextView) findViewById(IdRes2.orderNumber);
		imeiText = (TextView) findViewById(IdRes2.imeiNum);
		boxNumberText = (TextView) findViewById(IdRes2.boxNum);
		companyText = (TextView) findViewById(IdRes2.companyName);
		receiverText = (TextView) findViewById(IdRes2.receiverName);
		telText = (TextView) findViewById(IdRes2.telNum);
		addressText = (TextView) findViewById(IdRes2.address);
		timeText = (TextView) findViewById(IdRes2.time);
		sendButton = (Button) findViewById(IdRes2.express_detail_send);

		btnLeft.setText(StringRes2.detail);
		btnRight.setText(StringRes2.qrcode);
		btnLeft.setOnClickListener(this);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(this);
		btnRight.setTextColor(getResources().getColor(ColorIds.color_theme));
		sendButton.setOnClickListener(this);

		// The loading indicator is shown before the request. The result is delivered to
		// showExpressDetail, which calls updateViews.
		showLoadingRes(true, StringRes2.loading);
		presenter.loadExpressDetail(expressInfo.id);
	}

	private void updateViews() {
		statusText.setText(expressInfo.status);
		// An empty or null box number shows "-". The other fields are set as they are.
		boxNumberText.setText(TextUtils.isEmpty(expressInfo.boxNumber) ? "-" : expressInfo.boxNumber);
		orderNumberText.setText(expressInfo.expressNumber);
		imeiText.setText(expressInfo.imei);
		companyText.setText(expressInfo.expressCompany);
		receiverText.setText(expressInfo.receiver);
		telText.setText(expressInfo.tel);
		addressText.setText(expressInfo.address);
		timeText.setText(DateUtils2.firstSixteenChars(expressInfo.issueTime));
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.express_receive_detail;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes2.LButton) {
			finish();
		} else if (id == IdRes2.express_detail_send) { // 分享
			// Builds comma-joined labelled fields: recipient, phone, pickup code taken from the
			// imei field, and address. The locker number is appended only when boxNumber is
			// non-empty.
			StringBuilder body = new StringBuilder();
			body.append("收件人：");
			body.append(expressInfo.receiver);
			body.append(",电话：");
			body.append(expressInfo.tel);
			body.append(",提取码：");
			body.append(expressInfo.imei);
			body.append(",地址：");
			body.append(expressInfo.address);

			if(!TextUtils.isEmpty(expressInfo.boxNumber)) {
				body.append(",柜号:");
				body.append(expressInfo.boxNumber);
			}
			// The "smsto:" URI has no number, so the SMS app opens with no recipient filled in.
			// The text travels in the "sms_body" extra.
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", body.toString());
			startActivity(intent);
		} else if (id == IdRes2.RButton) { // 二维码
			Intent intent = new Intent(this, ExpressQRCodeActivity.class);
			// "content" is the key ExpressQRCodeActivity reads. If QRCodeContent is empty, that
			// screen shows a toast and closes.
			intent.putExtra("content", expressInfo.QRCodeContent);
			startActivity(intent);
		}
	}

	@Override
	protected ExpressIPresenter createPresenter() {
		return new ExpressPresenter(new ExpressView(this) {
			@Override
			public void showExpressDetail(ExpressInfo express) {
				// Runs the base handler first, then stores the fetched record and refreshes every
				// text view from it.
				super.showExpressDetail(express);
				expressInfo = express;
				updateViews();
			}
		});
	}
}
