/*
 * Binds recommended-comment cards in a RecyclerView and handles the taps on them. Each bind picks
 * one of two layouts: an image card when recommendImage is non-empty, otherwise a text card. On
 * the chosen layout it tags the clickable views with the data that onClick reads back: the comment
 * for the author and theme views, and the image path for the picture. The theme title ends with an
 * icon drawn by the nested VerticalCenterImageSpan. A one-shot pre-draw listener then restyles the
 * title by its laid-out line count.
 */
package com.welvaza.view.social.module.ugc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource3.DrawableIds;
import app.res6.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.util.StringUtil;
import com.welvaza.baselib.adapter.CommonRecyclerAdapter;
import com.welvaza.baselib.adapter.RecyclerViewHolder;
import com.welvaza.baselib.utils.DateUtil;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.baselib.view.widget.LineSizeTextView;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.social.module.ugc.model.UgcTopicComment;
import com.welvaza.view.social.module.pgc.ui.PictorialDetailActivity;
import com.welvaza.view.social.module.topic.activity.TopicDetailActivity;
import com.welvaza.view.social.module.ugc.ui.PersonalHomePageActivity;

import java.util.ArrayList;
import java.util.List;

public class UgcRecommendCommentCardAdapter extends CommonRecyclerAdapter<UgcTopicComment> implements View.OnClickListener {

  public UgcRecommendCommentCardAdapter(Context context, List<UgcTopicComment> list, int layoutId,
      View.OnClickListener listener) {
    super(context, list, layoutId);
  }

  /**
   * One click handler serves all cards. It tells the tapped views apart by id, and it takes its
   * data only from the tag set in onBindItem. A tag of an unexpected type does nothing.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == ResourceIds.user_lay) {
        Object tag = v.getTag();
        if (tag instanceof UgcTopicComment) {
          UgcTopicComment ban = (UgcTopicComment) tag;
          Intent msg = new Intent(context, PersonalHomePageActivity.class);
          msg.putExtra("extra_data1", String.valueOf(ban.userId));
          context.startActivity(msg);
        }
    } else if (id == ResourceIds.ugc_recommend_comment_theme_tv
        || id == ResourceIds.ugc_recommend_comment_theme_iv_tv) {
        Object tag = v.getTag();
        if (tag instanceof UgcTopicComment) {
          UgcTopicComment comment = (UgcTopicComment) tag;
          // objType 1 or 2 opens the pictorial detail and 5 opens the topic detail. Any other type
          // is ignored.
          if (1 == comment.objType || 2 == comment.objType) {
            Intent pictorial = new Intent(context, PictorialDetailActivity.class);
            pictorial.putExtra("pictorial_id", String.valueOf(comment.objId));
            pictorial.putExtra("pictorial_name", comment.objTitle);
            context.startActivity(pictorial);
          } else if (5 == comment.objType) {
            Intent topic = new Intent(context, TopicDetailActivity.class);
            topic.putExtra("topic_id", String.valueOf(comment.objId));
            topic.putExtra("topic_name", comment.objTitle);
            context.startActivity(topic);
          }
        }
        //跳至分类帖子详情
    } else if (id == ResourceIds.ugc_recommend_comment_iv_layout) {
        Object tag = v.getTag();
        if (tag instanceof String) {
          String path = (String) tag;
          if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
            ArrayList<String> imagelist = new ArrayList<String>();
            // The tag holds a path relative to the image host. It is wrapped in a one-element
            // list, and the viewer starts at index 0.
            imagelist.add("https://img.example" + path);
            intent.putStringArrayListExtra("image_list_path", imagelist);
            intent.putExtra("image_current_index", 0);
            // The intent is fired through the adapter's context, which need not be an Activity.
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
          }
        }
    }
  }

  @Override
  protected void onBindItem(RecyclerViewHolder viewholder, int position, UgcTopicComment item) {
    final RelativeLayout userRl = viewholder.getView(ResourceIds.user_lay);
    final UhomeHeaderImageView headerImageView = viewholder.getView(ResourceIds.join_user_icon);
    final TextView userName = viewholder.getView(ResourceIds.join_user_name);
    final TextView timeTv = viewholder.getView(ResourceIds.time_tv);
    final TextView communityName = viewholder.getView(ResourceIds.community_name);
    final RelativeLayout rlView = viewholder.getView(ResourceIds.rl_view);
    final RelativeLayout textCommentLayout = viewholder.getView(ResourceIds.ugc_recommend_comment_lay);
    final LineSizeTextView textComment = viewholder.getView(ResourceIds.ugc_recommend_comment_tv);
    final RelativeLayout commentImgLayout = viewholder.getView(ResourceIds.ugc_recommend_comment_iv_layout);
    final TextView commentText = viewholder.getView(ResourceIds.ugc_recommend_comment_iv_tv);
    final ImageView commentImg = viewholder.getView(ResourceIds.ugc_recommend_comment_iv);
    final TextView commentTheme = viewholder.getView(ResourceIds.ugc_recommend_comment_theme_tv);
    final RelativeLayout commentTextImgLayout = viewholder.getView(ResourceIds.ugc_recommend_comment_theme_iv_tv_layout);
    final TextView commentTextImgTheme = viewholder.getView(ResourceIds.ugc_recommend_comment_theme_iv_tv);

    // The avatar path is appended to the small-image host, and the default portrait shows until
    // the load completes.
    ImageLoaderFacade.loadWithCrossFadeSized(context, headerImageView, "https://img.example/small" + item.image, DrawableIds.headportrait_default_80x80);

    userRl.setOnClickListener(this);
    userRl.setTag(item);

    userName.setText(item.creator);
    long commentTime = item.commentTime;
    // commentTime is in seconds, and 0 means unknown, so the time view is hidden. Otherwise it is
    // scaled to milliseconds: 90 becomes 90000.
    if (0 != commentTime) {
      timeTv.setVisibility(View.VISIBLE);
      timeTv.setText(DateUtil.getRelativeTime(commentTime * 1000));
    } else {
      timeTv.setVisibility(View.GONE);
    }
    communityName.setText(WebUtil.stripSource(item.communityName));

    // Two spaces are appended, and the span covers only the last one. That keeps one space between
    // the title and the icon, and the icon replaces the final character.
    SpannableString spanString = new SpannableString(item.objTitle + "  ");
    VerticalCenterImageSpan imageSpan = new VerticalCenterImageSpan(context, DrawableIds.btn_more_topic);
    spanString.setSpan(imageSpan, spanString.length() - 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // A non-empty recommendImage selects the image card. The four setVisibility calls in each
    // branch must all run, because recycled holders may still show the other layout.
    if (!StringUtil.isEmpty(item.recommendImage)) {
      rlView.setBackgroundResource(DrawableIds.pic_comment_bg_alpha);

      textCommentLayout.setVisibility(View.GONE);
      commentTheme.setVisibility(View.GONE);
      commentImgLayout.setVisibility(View.VISIBLE);
      commentTextImgLayout.setVisibility(View.VISIBLE);

      ImageLoaderFacade.loadUrlDefault(context, commentImg, "https://img.example" + item.recommendImage,
              DrawableIds.pic_default_540x600);
      commentImgLayout.setOnClickListener(this);
      // The tag is the raw relative path, which is the String that the image branch of onClick
      // expects.
      commentImgLayout.setTag(item.recommendImage);

      commentText.setText(item.commentContent);
      commentTextImgTheme.setText(spanString);
      commentTextImgTheme.setOnClickListener(this);
      commentTextImgTheme.setTag(item);


      // Line count is known only after layout, so the styling waits for the first pre-draw. A
      // multi-line title gets the tall icon and a 16px-corner background. A single line gets the
      // 45px-corner background. A count of 0 leaves the previous styling.
      ViewTreeObserver vto = commentTextImgTheme.getViewTreeObserver();
      vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
          int numlines = commentTextImgTheme.getLineCount();
          if (numlines > 1) {
            Drawable drawable = context.getResources().getDrawable(DrawableIds.icon_comment_topic_2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            commentTextImgTheme.setCompoundDrawables(drawable, null, null, null);
            commentTextImgTheme
                    .setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.shape_rectangle_16px_dbf4d5));
          } else if (numlines == 1) {
            Drawable drawable = context.getResources().getDrawable(DrawableIds.icon_comment_topic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            commentTextImgTheme.setCompoundDrawables(drawable, null, null, null);
            commentTextImgTheme
                    .setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.shape_rectangle_45px_b3dbf4d5));
          }
          // Removing the listener makes it run once per bind. Returning false cancels this frame's
          // draw, so the next frame shows the new drawables and no frame shows the old ones.
          commentTextImgTheme.getViewTreeObserver().removeOnPreDrawListener(this);
          return false;
        }
      });

    } else {
      // Text-only card, the mirror of the image branch: it uses the plain background and the large
      // comment text.
      rlView.setBackgroundResource(DrawableIds.pic_comment_bg);

      textCommentLayout.setVisibility(View.VISIBLE);
      commentTheme.setVisibility(View.VISIBLE);
      commentImgLayout.setVisibility(View.GONE);
      commentTextImgLayout.setVisibility(View.GONE);
      
      textComment.setText(item.commentContent);
      // Runs after setText so the sizing works on the new comment.
      textComment.applyAdaptiveTextSize();
      commentTheme.setText(spanString);
      commentTheme.setOnClickListener(this);
      commentTheme.setTag(item);

      // Same one-shot line-count styling as the image branch, applied to the text card's theme
      // view.
      ViewTreeObserver vto = commentTheme.getViewTreeObserver();
      vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
          int numlines = commentTheme.getLineCount();
          if (numlines > 1) {
            Drawable drawable = context.getResources().getDrawable(DrawableIds.icon_comment_topic_2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            commentTheme.setCompoundDrawables(drawable, null, null, null);
            commentTheme
                    .setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.shape_rectangle_16px_dbf4d5));
          } else if (numlines == 1) {
            Drawable drawable = context.getResources().getDrawable(DrawableIds.icon_comment_topic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            commentTheme.setCompoundDrawables(drawable, null, null, null);
            commentTheme
                    .setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.shape_rectangle_45px_b3dbf4d5));
          }
          commentTheme.getViewTreeObserver().removeOnPreDrawListener(this);
          return false;
        }
      });
    }
  }


  /***
   * 在一排文字末尾垂直居中显示一张图片,重写draw和getSize函数
   **/
  public class VerticalCenterImageSpan extends ImageSpan {
    /**
     * The resource is loaded by ImageSpan. getSize and draw both rely on its drawable having
     * bounds set.
     */
    public VerticalCenterImageSpan(Context context, int res) {
      super(context, res);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      Drawable b = getDrawable();
      canvas.save();
      // transY places the drawable's vertical centre on the midpoint between the baseline's ascent
      // and descent. For example, with y 100, ascent -30, descent 8 and drawable bottom 40: (8 +
      // 200 - 30) / 2 - 20 = 69, so the image spans 69 to 109 around the centre at 89.
      Paint.FontMetricsInt fmi = paint.getFontMetricsInt();

      // 图片居中绘制
      int transY = (fmi.descent + y + y + fmi.ascent) / 2 - b.getBounds().bottom / 2;

      // The canvas is saved before translating and restored afterwards, so the offset does not
      // leak into later spans.
      canvas.translate(x, transY);  //偏移画布后开始绘制
      b.draw(canvas); //绘制图片
      canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      Drawable b = getDrawable();
      Rect bRect = b.getBounds();
      if (fm != null) {
        Paint.FontMetricsInt fmtPaint = paint.getFontMetricsInt();
        int fontHeight = fmtPaint.bottom - fmtPaint.top;
        int drHeight = bRect.bottom - bRect.top;
        int top = drHeight / 2 - fontHeight / 4;
        int bottom = drHeight / 2 + fontHeight / 4;
        fm.ascent = -bottom;
        fm.top = -bottom;
        fm.bottom = top;
        fm.descent = top;
      }
      // Width is bounds.right, which equals the drawable's width when bounds start at 0.
      return bRect.right;
    }
    
  }

}
