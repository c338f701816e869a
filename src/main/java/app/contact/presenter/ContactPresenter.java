/*
 * Requests one contact's details by id over the network; ContactParser handles the reply under
 * mailDetailCode and updates the stored contact.
 */
package app.contact.presenter;

import app.contact.parser.ContactParser;
import app.message.api.MessageApi;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

public class ContactPresenter extends RequestManager {
    public void loadContact(String id, TypedResponseCallback<?> callback) {
        processNetAction(ContactParser.getInstance(), MessageApi.mailDetailCode, id, callback);
    }
}
