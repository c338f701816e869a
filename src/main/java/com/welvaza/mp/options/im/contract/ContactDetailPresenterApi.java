/*
 * Contact-detail contract. The contact id is set as a string, loadContactDetail returns void, and
 * getContactInfo returns a ContactInfo.
 */
package com.welvaza.mp.options.im.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.im.model.ContactInfo;

public interface ContactDetailPresenterApi extends IBasePresenter {



	void loadContactDetail();

	void setContactId(String contactId);

	ContactInfo getContactInfo();
}
