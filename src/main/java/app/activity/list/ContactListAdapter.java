/*
 * Supplies contact rows, each with an avatar and a nickname, from a list of ContactInfo that may
 * be null. Each newly inflated row gets a ContactViewHolder that looks up its child views once and
 * is stored as the view's tag. Recycled views reuse that holder, and every getView call rebinds
 * the nickname and starts a rounded avatar load for the entry at that position.
 */
package app.activity.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.mp.im.model.ContactInfo;

import java.util.ArrayList;

public class ContactListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ContactInfo> contacts;
    private LayoutInflater inflater = null;

    public ContactListAdapter(Context context, ArrayList<ContactInfo> contacts) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.im_contact_item, parent, false);
            holder = new ContactViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        // Only the upper bound is checked; when the list is null or too short, the row is returned
        // without being rebound.
        if (contacts != null && contacts.size() > position) {
            ContactInfo contact = contacts.get(position);
            holder.nickname.setText(contact.getNickname());
            // The avatar URL is the fixed host plus the contact's path; the corner radius comes
            // from the x10 dimension and is converted to whole pixels on every bind.
            ImageLoaderFacade.loadUrlRounded(context, holder.avatar, "https://img.host.example" + contact.getAvatarUrl(), DrawableRes3.headportrait_default_84x84, context.getResources().getDimensionPixelOffset(DimenRes2.x10));
        }
        return convertView;
    }

    @Override
    public ContactInfo getItem(int position) {
        // As in getCount, a null list is handled, but an out-of-range position makes List.get
        // throw.
        return contacts == null ? null : contacts.get(position);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    class ContactViewHolder {
        ImageView avatar;
        TextView nickname;

        public ContactViewHolder(View convertView) {
            avatar = (ImageView) convertView.findViewById(IdRes2.image_view);
            nickname = (TextView) convertView.findViewById(IdRes2.name);
            convertView.findViewById(IdRes2.line);
        }
    }
}
