/*
 * Shows one question together with its answers: a header view built from quiz_detail_list_header
 * holds the question, author, pictures and counts, and sits above a pull-to-refresh answer list.
 * The presenter made in createPresenter loads and posts data, then calls back through a
 * CommentDetailView subclass that rebinds the header, the praise state or the adapter. One
 * AddContentPopupWindow serves both comments and replies: submitReply sets the reply target (empty
 * strings for a plain comment) before the popup opens, and onSend passes the text to
 * submitComment. A successful submit clears the target, closes the popup and reloads. Leaving the
 * screen reports a result code chosen by getAnswerCount.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.resources.main.Colors;
import app.home.worksheet.Drawables;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;
import app.home.worksheet.Strings;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.PreviewImageVo;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.SoftKeyboardWatcher;
import com.welvaza.baselib.utils.TimeTextUtils;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.baselib.view.AddContentPopupWindow;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.activities.welratia.contract.CommentDetailView;
import com.welvaza.mp.activities.welratia.contract.CommentDetailPresenterApi;
import com.welvaza.mp.activities.welratia.model.AnswerInfo;
import com.welvaza.mp.activities.welratia.presenter.CommentDetailPresenter;
import com.welvaza.view.activities.module.welratia.adapter.AnswerAdapter;

public class CommentDetailActivity extends BaseActivity<CommentDetailPresenterApi>
		implements View.OnClickListener {
	/** 问题回答列表视图 */
	private PullToRefreshListView refreshListView;
	/**
	 * The inner ListView of refreshListView. Its positions count the question header, so list
	 * positions are offset from answer indexes.
	 */
	private ListView listView;
	/** 回答列表视图适配器 */
	private AnswerAdapter answerAdapter;
	/** 发布回复窗口 */
	private AddContentPopupWindow commentPopupWindow;
	/**
	 * Checks run in order: the rapid-click throttle, then empty input, then length, and only then
	 * the loading dialog and the post.
	 */
	private AddContentPopupWindow.OnContentSendListener commentSubmitListener = new AddContentPopupWindow.OnContentSendListener() {
		@Override
		public void onSend(String content) {
			if (ClickThrottle.isRapidClick()) {
				return;
			}
			if (TextUtils.isEmpty(content)) {
				showToastRes(Strings.please_input_comment_content);
				return;
			}
			// The length limit applies to the trimmed text, so 141 visible characters are rejected
			// with the input_tip toast. The empty check uses the untrimmed text, so input made
			// only of spaces passes it.
			if (content.trim().length() > 140) {
				showToast(getString(Strings.input_tip, "140"));
				return;
			}
			showLoadingRes(false, Strings.creating);
			presenter.submitComment(content);
		}
	};
	/** 回答列表视图点击事件处理器 */
	private AdapterView.OnItemClickListener answerItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
			// Converts a tapped list position into an answer index by subtracting the header
			// count. With the one header added here, position 1 maps to answer 0, and taps on the
			// header itself are ignored.
			if (presenter.getAnswers() != null && presenter.getAnswers().size() > 0) {
				if (pos < listView.getHeaderViewsCount())
					return;
				AnswerInfo tmpInfo = presenter.getAnswers().get(pos - listView.getHeaderViewsCount());
				// Records the tapped answer as the reply target before the popup opens, so the
				// next submitComment is sent as a reply to that answer.
				presenter.submitReply(String.valueOf(tmpInfo.answId), tmpInfo.answNick, String.valueOf(tmpInfo.userId), tmpInfo.answContent);
				String hint = "回复 " + tmpInfo.answNick + ":";
				showReplyPopup(hint);
			}
		}
	};
	/** 视图下拉刷新事件处理器 */
	private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up asks for page getAuthor().year + 1 through likeComment while year is below
			// month. Once they are equal, it only ends the pull-up animation.
			if (presenter.getAuthor().year < presenter.getAuthor().month) {
				int nextPage = presenter.getAuthor().year + 1;
				presenter.likeComment(String.valueOf(nextPage));
			} else {
				refreshListView.onPullUpRefreshComplete();
			}
			// Keeps the list from scrolling itself to the bottom when rows are appended.
			listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			showLoadingRes(true, Strings.loading);
			// Pull-down reloads from the start with a loading dialog; onRefreshFinished ends the
			// pull animation.
			presenter.loadMore();
		}
	};
	/** 问题的显示图片头部 */
	private CustomImageLayout picLayout;
	/** 图片点击事件处理器 */
	private View.OnClickListener imageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == CustomImageLayout.showImageId) {
				Object tag = v.getTag(CustomImageLayout.showImageId);
				if (tag instanceof PreviewImageVo) {
					PreviewImageVo imgVo = (PreviewImageVo) tag;
					// Joins every image path into one comma-separated string of full CDN
					// addresses, each followed by a comma. For example, paths /a.jpg and /b.jpg
					// give prefix/a.jpg,prefix/b.jpg, with a trailing comma.
					StringBuffer stringBuffer = new StringBuffer();
					for (String path : imgVo.paths) {
						stringBuffer.append("https://pic.sample-cdn.example");
						stringBuffer.append(path);
						stringBuffer.append(",");
					}

					Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
					intent.putExtra("image_from_server", true);
					// The viewer opens at the tapped picture's index within that list.
					intent.putExtra("image_current_index", imgVo.index);
					intent.putExtra("image_string_path", stringBuffer.toString());
					startActivity(intent);
				}
			}
		}
	};
	/** 用户图像 */
	private UhomeHeaderImageView headerImage;
	/** 用户名称 */
	private TextView joinUserNameView;
	/** 社区名称 */
	private TextView communityNameView;
	/** 问题标题 */
	private TextView quizContentView;
	/** 评论数 */
	private TextView commentTotalView;
	/** 赞数 */
	private TextView praiseTotalView;
	/** 创建时间 */
	private TextView createTimeView;

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		View headerView = LayoutInflater.from(this).inflate(Layouts.quiz_detail_list_header, null);
		// 问题显示图片
		picLayout = (CustomImageLayout) headerView.findViewById(Ids.pic_view);
		// 用户图像
		headerImage = (UhomeHeaderImageView) headerView.findViewById(Ids.join_user_icon);
		// 用户名称
		joinUserNameView = (TextView) headerView.findViewById(Ids.join_user_name);
		// 社区名称
		communityNameView = (TextView) headerView.findViewById(Ids.join_user_community_name);
		// 问题标题
		quizContentView = (TextView) headerView.findViewById(Ids.quiz_title);
		// 评论数
		commentTotalView = (TextView) headerView.findViewById(Ids.comment_total);
		// Tapping the comment count opens the comment popup, the same as tapping the input bar.
		commentTotalView.setOnClickListener(this);
		// 赞数
		praiseTotalView = (TextView) headerView.findViewById(Ids.broswe_total);
		// The praise count is itself the button for praising the question; see the broswe_total
		// branch in onClick.
		praiseTotalView.setOnClickListener(this);
		// 创建时间
		createTimeView = (TextView) headerView.findViewById(Ids.create_time);

		View titleView = findViewById(Ids.quiz_answ_title);
		((LinearLayout) findViewById(Ids.comment_input_view)).setOnClickListener(this);
		Button backButton = (Button) titleView.findViewById(Ids.LButton);
		backButton.setOnClickListener(this);
		backButton.setText(Strings.neighbor_comment);

		refreshListView = (PullToRefreshListView) findViewById(Ids.quiz_answ_list);
		// Loading by pull-up is on, but loading triggered by scrolling to the end is off, so extra
		// pages load only on an explicit pull.
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setScrollLoadEnabled(false);
		// The adapter is given the presenter's answer list itself, so refreshAnswers only needs
		// notifyDataSetChanged once the presenter has changed that list. The presenter must
		// already exist at this point.
		answerAdapter = new AnswerAdapter(CommentDetailActivity.this, presenter.getAnswers(), Layouts.bbs_answer_list_item, this);
		listView = refreshListView.getRefreshableView();
		// The header is added as not selectable, so it shows no pressed state and is not treated
		// as an answer.
		listView.addHeaderView(headerView, null, false);
		listView.setCacheColorHint(getResources().getColor(Colors.transparent));
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(answerAdapter);
		listView.setDivider(getResources().getDrawable(Drawables.line));
		listView.setHeaderDividersEnabled(false);
		listView.setOnItemClickListener(answerItemClickListener);
		refreshListView.setOnRefreshListener(refreshListener);

		// Created once and reused for every comment and reply; only its hint changes between uses.
		commentPopupWindow = new AddContentPopupWindow(this, commentSubmitListener, TxAdvertConfig.AD_ID_ACT_COMMENT_DETAIL_COMMENT);

		// The popup is dismissed when the soft keyboard goes away: the watcher reports a shrinking
		// frame (keyboard up) as onKeyboardHide and a growing one (keyboard down) as onKeyboardShow.
		SoftKeyboardWatcher.register(this, keyboardListener);
	}

	private SoftKeyboardWatcher.SoftKeyboardListener keyboardListener = new SoftKeyboardWatcher.SoftKeyboardListener() {
		@Override
		public void onKeyboardShow(int softHeight) {
			// Per the watcher's reversed callbacks described above, this runs when the keyboard
			// goes away, and it closes the popup along with it.
			if (commentPopupWindow != null && commentPopupWindow.isShowing()) {
				commentPopupWindow.dismiss();
			}
		}

		@Override
		public void onKeyboardHide(int softHeight) {
		}
	};

	private void showReplyPopup(String hint) {
		// The hint is updated even when the popup is already open, so tapping another answer
		// retargets it in place.
		commentPopupWindow.updateHint(hint);
		// Never shows the popup for an activity that is finishing, and never shows it twice.
		if (!commentPopupWindow.isShowing() && !isFinishing()) {
			commentPopupWindow.showPopupWindow();
		}
		refreshListView.resetState();
	}

	private void resetPopupWindow() {
		// Empty strings clear the reply target, so the next submission is a plain comment.
		presenter.submitReply("", "", "", "");
		if (commentPopupWindow != null && commentPopupWindow.isShowing()) {
			commentPopupWindow.dismiss();
		}
	}

	/**
	 * 刷新回答列表
	 */
	private void refreshAnswers() {
		// Reflects changes the presenter made to the shared answer list.
		answerAdapter.notifyDataSetChanged();
	}

	/**
	 * 绑定问题信息
	 */
	private void bindQuizInfo() {
		// Does nothing until the question detail has loaded; onQuizDetailLoaded calls this again
		// once it arrives.
		if (presenter.getQuizDetail() == null) {
			return;
		}
		// 用户图像
		if (TextUtils.isEmpty(presenter.getQuizDetail().joinUserIco)) {
			// With no avatar path, the default head portrait is shown. Otherwise the path is
			// appended to the CDN prefix and loaded, with the default used as the placeholder.
			headerImage.setImageResource(Drawables.headportrait_default_80x80);
		} else {
			ImageLoaderFacade.loadWithCrossFadeSized(CommentDetailActivity.this, headerImage, "https://pic.sample-cdn.example" + presenter.getQuizDetail().joinUserIco, Drawables.headportrait_default_80x80);
		}
		// 用户名称
		joinUserNameView.setText(presenter.getQuizDetail().joinUserName);
		// 社区名称
		communityNameView.setText(WebUtil.stripSource(presenter.getQuizDetail().communityName));
		// 问题标题
		quizContentView.setText(presenter.getQuizDetail().quizContent);
		// 问题显示图片
		if (!TextUtils.isEmpty(presenter.getQuizDetail().quizPic)) {
			// Picture paths are comma separated; for example, "a.jpg,b.jpg" gives two images.
			picLayout.setImages(this, presenter.getQuizDetail().quizPic.split(","), 3, imageClickListener, 0);
		} else {
			((RelativeLayout.LayoutParams) picLayout.getLayoutParams()).topMargin = 0;
			// Reassigning the params makes the view apply the zeroed top margin, so a question
			// without pictures leaves no gap.
			picLayout.setLayoutParams(picLayout.getLayoutParams());
		}
		// 评论数
		if (presenter.getQuizDetail().commentTotal != 0) {
			// A count of 0 shows the word 评论 instead of the number.
			commentTotalView.setText(String.valueOf(presenter.getQuizDetail().commentTotal));
		} else {
			commentTotalView.setText("评论");
		}
		bindPraiseState();
		// 创建时间
		if (!TextUtils.isEmpty(presenter.getQuizDetail().createTime)) {
			// createTime must be a numeric string; it is parsed as a long before being turned into
			// relative time text.
			createTimeView.setText(TimeTextUtils.getRelativeTime(Long.valueOf(Long.parseLong(presenter.getQuizDetail().createTime))));
		}
	}

	/**
	 * Assumes the question detail has loaded: it is used without a null check, and onPraiseChanged
	 * calls this too.
	 */
	private void bindPraiseState() {
		// 已经赞
		if (presenter.getQuizDetail().isParise == 1) {
			// Only an isParise value of 1 counts as praised; any other value shows the plain icon
			// in gray.
			Drawable drawable = getResources().getDrawable(Drawables.praise_icon_pre);
			// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
			// minimum size first; without bounds the icon would not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			praiseTotalView.setCompoundDrawables(drawable, null, null, null);
			praiseTotalView.setTextColor(Color.parseColor("#ff2e2e"));
		}
		// 没有赞
		else {
			Drawable drawable = getResources().getDrawable(Drawables.praise_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			praiseTotalView.setCompoundDrawables(drawable, null, null, null);
			praiseTotalView.setTextColor(getResources().getColor(Colors.gray3));
		}
		// 赞总数
		if (presenter.getQuizDetail().praiseTotal != 0) {
			// A count of 0 shows the word 赞 instead of the number.
			praiseTotalView.setText(String.valueOf(presenter.getQuizDetail().praiseTotal));
		} else {
			praiseTotalView.setText("赞");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Ids.LButton) {
			// A count of 1 returns 22357, a count of 2 returns 22356, and any other count finishes
			// without setting a result. onKeyDown follows the same rule.
			if (presenter.getAnswerCount() == 1) {
				setResult(22357);
			} else if (presenter.getAnswerCount() == 2) {
				setResult(22356);
			}
			finish();
		} else if (v.getId() == Ids.praise_total) {
			// Answer rows carry their AnswerInfo as the view tag; the adapter received this
			// activity as its click listener.
			Object obj = v.getTag();
			if (obj instanceof AnswerInfo) {
				AnswerInfo ansEntity = (AnswerInfo) obj;
				presenter.addAnswer(ansEntity);
				presenter.refreshComments();
			}
		} else if (v.getId() == Ids.broswe_total) {
			presenter.praiseQuiz();
		} else if (v.getId() == Ids.comment_input_view || v.getId() == Ids.comment_total) {
			// Clears any leftover reply target so that the input bar and the comment count always
			// start a plain comment.
			presenter.submitReply("", "", "", "");
			showReplyPopup(getResources().getString(Strings.act_comment_hint));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The popup is told to release its resources first and is then closed if it is still on
		// screen.
		if (commentPopupWindow != null) {
			commentPopupWindow.onDestroy();
			if (commentPopupWindow.isShowing()) {
				commentPopupWindow.dismiss();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, so holding the key down cannot finish the screen
		// more than once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (presenter.getAnswerCount() == 1) {
				setResult(22357);
			} else if (presenter.getAnswerCount() == 2) {
				setResult(22356);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen drops the reply target and closes the popup.
		resetPopupWindow();
	}

	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);
		// Both pull directions are ended, since either a refresh or a page load may be the request
		// that failed.
		refreshListView.onPullDownRefreshComplete();
		refreshListView.onPullUpRefreshComplete();
	}

	@Override
	protected int getLayoutId() {
		return Layouts.quiz_answ;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// The presenter is given the extra_data1 string before the first load, which follows
		// immediately.
		presenter.replyTo(getIntent().getStringExtra("extra_data1"));
		showLoadingRes(true, Strings.loading);
		presenter.loadMore();
	}

	@Override
	protected CommentDetailPresenterApi createPresenter() {
		// These callbacks keep the presenter's base handling through the super calls and then
		// update this screen's views.
		return new CommentDetailPresenter(new CommentDetailView(this) {
			@Override
			public void onRefreshFinished() {
				super.onRefreshFinished();
				refreshListView.onPullDownRefreshComplete();
			}

			@Override
			public void onLoadMoreFinished() {
				super.onLoadMoreFinished();
				refreshListView.onPullUpRefreshComplete();
			}

			@Override
			public void onSubmitSuccess() {
				super.onSubmitSuccess();
				// The popup and reply target are cleared before reloading, so a second send cannot
				// reuse the old target.
				resetPopupWindow();
				showLoadingRes(true, Strings.loading);
				presenter.loadMore();
			}

			@Override
			public void onAnswersChanged() {
				super.onAnswersChanged();
				refreshAnswers();
			}

			@Override
			public void onQuizDetailLoaded() {
				super.onQuizDetailLoaded();
				bindQuizInfo();
			}

			@Override
			public void onPraiseChanged() {
				super.onPraiseChanged();
				bindPraiseState();
			}
		});
	}
}
