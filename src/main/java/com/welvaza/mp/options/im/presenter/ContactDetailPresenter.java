/*
 * Loads one contact's details for the contact detail view. The caller sets a contact id and then
 * calls loadContactDetail, which asks the ContactPresenter model for that contact. On success the
 * contact is cached and the view is told to show it; failures and errors appear as toasts.
 */
package com.welvaza.mp.options.im.presenter;

import android.text.TextUtils;

import app.contact.presenter.ContactPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.im.model.ContactInfo;
import com.welvaza.mp.options.im.contract.ContactDetailView;
import com.welvaza.mp.options.im.contract.ContactDetailPresenterApi;

public class ContactDetailPresenter extends BasePresenter<ContactPresenter, ContactDetailView> implements
		ContactDetailPresenterApi {

	private String contactId;
	private ContactInfo contactInfo;

	public ContactDetailPresenter(ContactDetailView view) {
		super(view);
	}

	public String getContactId() {
		return contactId;
	}

	@Override
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}


	@Override
	public void loadContactDetail() {
		// Without an id no request is sent and no loading indicator appears.
		if (TextUtils.isEmpty(getContactId())) {
			return;
		}
		view.showLoading();
		model.loadContact(getContactId(), new TypedResponseCallback<ContactInfo>() {
			@Override
			public void preProcess(IRequest request, IResponse response) {
				// The indicator is hidden in preProcess rather than in each outcome callback,
				// which keeps it in one place.
				super.preProcess(request, response);
				view.hideLoading();
			}

			@Override
			public void onDataLoaded(ContactInfo obj) {
				// The contact is stored before the view is notified, so getContactInfo returns the
				// new contact once the view is told to show it.
				contactInfo = obj;
				view.showContactDetail();
			}

			@Override
			public void onEmpty(String response) {
			}

			@Override
			public void onFailure(int resultCode, String resultDesc) {
				view.showToast5(resultDesc);
			}

			@Override
			public void onError(int eCode, String rm) {
				view.showToast5(rm);
			}
		});
	}

	@Override
	public ContactInfo getContactInfo() {
		return contactInfo;
	}

	@Override
	protected ContactPresenter createModel() {
		return new ContactPresenter();
	}
}
