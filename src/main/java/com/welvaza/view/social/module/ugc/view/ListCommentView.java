/*
 * Builds a vertical list of comment rows in which author names are tappable links to a user's home
 * page. loadItemComments renders at most two top-level comments as plain TextViews.
 * loadChildComments inflates one row per nested reply and can link both the replier and the
 * replied-to user. Both methods clear the current children only when given a non-empty list,
 * attach the caller's click listener to each row, and send name taps through ClickableUserSpan
 * subclasses into openPersonalHome. The context kept at construction is used for row creation,
 * link coloring and activity launch.
 */
package com.welvaza.view.social.module.ugc.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.welvaza.baselib.view.widget.TextViewFixTouchConsume;
import com.welvaza.mp.social.base.model.ItemCommentInfo;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.view.social.module.ugc.ui.PersonalHomePageActivity;

import java.util.ArrayList;

/**
 * 显示评论列表
 */
public class ListCommentView extends LinearLayout {

    /**
     * Context kept by every constructor; used to build rows, resolve the link color and start the
     * home page activity.
     */
    private Context context;

    /**
     * Shared look for name links, with no underline and the color_s3 color; each subclass supplies
     * its own onClick target.
     */
    abstract class ClickableUserSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base span applies its default link styling first, and the two lines below then
            // override underline and color.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(ColorRes2.color_s3));
        }
    }

    public ListCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Vertical orientation stacks the comment rows one under another.
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public ListCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public ListCommentView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    /**
     * 加载评论列表
     */
    public void loadItemComments(int position, ArrayList<ItemCommentInfo> info, OnClickListener clickListener) {
        // With a null or empty list the method returns without touching existing rows, so earlier
        // content stays visible.
        if (info != null && info.size() > 0) {
            removeAllViews();
            for (int i = 0; i < info.size(); i++) {
                // Only the first two comments become rows; later entries are iterated but skipped.
                if (i < 2) {
                    final ItemCommentInfo item = info.get(i);
                    TextView commentView = new TextView(context);
                    commentView.setMaxLines(2);
                    commentView.setEllipsize(TextUtils.TruncateAt.END);
                    // Id and tag let the shared click listener recognise a comment row and read
                    // the outer list position it belongs to.
                    commentView.setId(ResourceIds.child_comment_list_item);
                    commentView.setTag(position);
                    commentView.setOnClickListener(clickListener);
                    String nickname = item.user.nickName;
                    // Nickname and content are joined by a full-width colon; e.g. nickname "Ann"
                    // and content "hi" give "Ann：hi".
                    String str = nickname + "：" + item.content;
                    SpannableString spanStr = new SpannableString(str);
                    ClickableSpan clickableSpan = new ClickableUserSpan() {
                        @Override
                        public void onClick(View widget) {
                            // A tap on a name with an empty user id does nothing.
                            if (!TextUtils.isEmpty(item.user.userId)) {
                                openPersonalHome(item.user.userId);
                            }
                        }
                    };
                    // The link covers only the nickname, indices 0 to nickname.length(); for
                    // "Ann：hi" that is 0 to 3, so the colon and content stay unlinked.
                    spanStr.setSpan(clickableSpan, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The TextView needs a movement method to dispatch taps to its ClickableSpans.
                    commentView.setMovementMethod(TextViewFixTouchConsume.FixTouchMovementMethod.getInstance());
                    commentView.setText(spanStr);
                    addView(commentView);
                }
            }
        }
    }

    /**
     * 加载楼中楼评论列表
     */
    public void loadChildComments(ArrayList<ChildComment> info, int position, OnClickListener clickListener) {
        if (info != null && info.size() > 0) {
            removeAllViews();

            for (int i = 0; i < info.size(); i++) {
                // One row layout is inflated per reply, with every entry in the list rendered.
                View view = LayoutInflater.from(context).inflate(LayoutRes.chlid_comment_list_item, null);
                // The row carries two keyed tags, the ChildComment itself and the outer list
                // position, for the shared click listener to read.
                view.setTag(ResourceIds.child_comment_list, info.get(i));
                view.setTag(ResourceIds.child_comment_list_item, position);
                view.setOnClickListener(clickListener);
                // The text view inside the row is cast to the touch-fixing TextView type, so the
                // layout must declare that class for this id.
                TextView child_comment_list_item = (TextViewFixTouchConsume) view.findViewById(ResourceIds.child_comment_list_item);
                ChildComment item = info.get(i);
                // Names fall back to an empty string when null or empty.
                String reviewFrom = "";
                if (null != item.user.nickName && !TextUtils.isEmpty(item.user.nickName)) {
                    reviewFrom = item.user.nickName;
                }
                String reviewTo = "";
                if (null != item.reviewUser.nickName && !TextUtils.isEmpty(item.reviewUser.nickName)) {
                    reviewTo = item.reviewUser.nickName;
                }
                // Ids are copied into final locals so the anonymous spans made in this pass keep
                // their own users' ids.
                final String fromUserId = item.user.userId;
                final String toUserId = item.reviewUser.userId;
                // A non-empty reply-to name selects the author, reply word, target and content
                // form; otherwise only the author and content are shown.
                if (reviewTo != null && !TextUtils.isEmpty(reviewTo)) {
                    // e.g. "Ann", the reply string, "Bob" and content "ok" give "Ann" + reply +
                    // "Bob：ok".
                    String str = reviewFrom + context.getResources().getString(StringRes2.reply) + reviewTo + "：" + item.comment.content;
                    SpannableString spanStr = new SpannableString(str);
                    ClickableSpan fromUserClickSpan = new ClickableUserSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (!TextUtils.isEmpty(fromUserId)) {
                                openPersonalHome(fromUserId);
                            }
                        }
                    };
                    spanStr.setSpan(fromUserClickSpan, 0, reviewFrom.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ClickableSpan toUserClickSpan = new ClickableUserSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (!TextUtils.isEmpty(toUserId)) {
                                openPersonalHome(toUserId);
                            }
                        }
                    };
                    // The second link starts two characters after the author name, so it lines up
                    // with the target name only when the reply string is two characters long; with
                    // "Ann", a two-character reply word and "Bob", the spans cover 0–3 and 5–8.
                    spanStr.setSpan(toUserClickSpan, reviewFrom.length() + 2, reviewFrom.length() + 2 + reviewTo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    child_comment_list_item.setMovementMethod(TextViewFixTouchConsume.FixTouchMovementMethod.getInstance());
                    child_comment_list_item.setText(spanStr);
                } else {
                    String str = reviewFrom + "：" + item.comment.content;
                    SpannableString spanStr = new SpannableString(str);
                    ClickableSpan fromUserClickSpan = new ClickableUserSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (!TextUtils.isEmpty(fromUserId)) {
                                openPersonalHome(fromUserId);
                            }
                        }
                    };
                    // Only the author is linked here, over indices 0 to reviewFrom.length(); an
                    // empty author name gives an empty span.
                    spanStr.setSpan(fromUserClickSpan, 0, reviewFrom.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    child_comment_list_item.setMovementMethod(TextViewFixTouchConsume.FixTouchMovementMethod.getInstance());
                    child_comment_list_item.setText(spanStr);
                }
                // Rows are added in list order, so replies appear top to bottom as given.
                addView(view);
            }
        }
    }

    /**
     * Opens the personal home page for the given user, passing the id under the "extra_data1"
     * extra key.
     */
    final void openPersonalHome(String userId) {
        Intent intent = new Intent(context, PersonalHomePageActivity.class);
        intent.putExtra("extra_data1", userId);
        context.startActivity(intent);
    }

}
