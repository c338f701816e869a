/*
 * Shows a paged, pull-to-refresh list of uploads for the project id passed in the "extra_data1"
 * extra. requestPage asks the presenter for a page. The view callback then reads back the loaded
 * page, stores its page number and total page count as a DateParts tag on the list, and replaces
 * uploadInfos for page 1 or appends to it for later pages. The refresh listener reads that tag to
 * decide whether another page exists. One click listener serves both image taps in list items,
 * which open an image viewer, and the left button, which closes the screen.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.base.resources.main.Colors;
import app.ui.module.res.Dimens;
import app.home.worksheet.Drawables;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;
import app.home.worksheet.Strings;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.must.PreviewImageVo;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.mp.activities.welratia.contract.MineUploadIPresenter;
import com.welvaza.mp.activities.welratia.contract.MineUploadView;
import com.welvaza.mp.activities.welratia.model.MineUploadInfo;
import com.welvaza.mp.activities.welratia.model.MineUploadListInfo;
import com.welvaza.mp.activities.welratia.presenter.MineUploadPresenter;
import com.welvaza.view.activities.module.welratia.adapter.MineUploadAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我上传的页面
 */
public class MineUploadActivity extends BaseActivity<MineUploadIPresenter> {

  private PullToRefreshListView listView;
  private MineUploadAdapter adapter;
  /**
   * The adapter displays this same list, so the callbacks change it in place and then notify the
   * adapter.
   */
  private List<MineUploadInfo> uploadInfos = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return Layouts.common_page_with_refreshlv;
  }

  @Override
  protected void initListeners() {
    super.initListeners();

    // Starts with page 1, which clears any old rows when it arrives.
    requestPage("1");
  }

  private void requestPage(String pageNo) {
    // Without an intent, nothing is requested.
    if (getIntent() != null) {
      // This is null when the extra is missing, and it goes to the presenter as it is.
      String projectId = getIntent().getStringExtra("extra_data1");
      presenter.uploadFile(projectId, pageNo);
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void initContentView(Bundle savedInstanceState) {
    super.initContentView(savedInstanceState);

    listView = (PullToRefreshListView) findViewById(Ids.refresh_list);
    listView.setPullRefreshEnabled(true);
    listView.setPullLoadEnabled(true);
    listView.setOnRefreshListener(refreshListener);

    ListView actualListView = listView.getRefreshableView();

    // The divider is a color resource loaded as a drawable; its height comes separately from a
    // dimension resource in pixels.
    Drawable drawable = getResources().getDrawable(Colors.more_light_gray);
    actualListView.setDivider(drawable);
    int deltaSize = getResources().getDimensionPixelSize(Dimens.x20);
    actualListView.setDividerHeight(deltaSize);

    adapter = new MineUploadAdapter(this, uploadInfos,
        Layouts.welratia_mineupload_list_item, clickListener);
    actualListView.setAdapter(adapter);
    adapter.notifyDataSetChanged();

    // The empty view is set up before any data arrives, so while there are no rows it shows the
    // placeholder picture and message.
    showEmptyPage(Drawables.pic_default_release, Strings.mine_upload_null);
    actualListView.setEmptyView(findViewById(Ids.refresh_empty));

    Button uploadBtn = (Button) findViewById(Ids.LButton);
    uploadBtn.setText(Strings.mine_upload);
    uploadBtn.setOnClickListener(clickListener);

    setStatus(true, Strings.loading);
  }

  private View.OnClickListener clickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // Image taps inside items carry the shared image id, and the tag stored under that same id
      // holds the PreviewImageVo with the paths and the tapped index.
      if (v.getId() == CustomImageLayout.IMAGE_VIEW_ID) {
        Object object = v.getTag(CustomImageLayout.IMAGE_VIEW_ID);
        if (null != object && object instanceof PreviewImageVo) {
          PreviewImageVo vo = (PreviewImageVo) object;
          // Joins the paths with commas, each prefixed with the image host; paths "/a" and "/b"
          // give "host/a,host/b," with a trailing comma.
          StringBuffer buffer = new StringBuffer();
          for (String path : vo.paths) {
            buffer.append("https://pic.images.example" + path);
            buffer.append(",");
          }
          // An implicit action is used, so the viewer screen is resolved at run time from the
          // action name.
          Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
          intent.putExtra("image_from_server", true);
          intent.putExtra("image_current_index", vo.index);
          intent.putExtra("image_string_path", buffer.toString());
          startActivity(intent);
        }
      } else if (v.getId() == Ids.LButton) {
        finish();
      }
    }
  };

  private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

    // Load the next page, if any
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
      // There is no tag before the first page loads, so a pull at that point sends nothing.
      Object object = listView.getTag();
      if (object != null) {
        // month holds the total page count and year the current page, as written in onListLoaded.
        int pageCount = ((DateParts) object).month;
        int pageNo = ((DateParts) object).year;
        // On page 2 of 3 this requests "3". On page 3 of 3 no request is sent and onPullUpRefreshComplete() is called,
        // the same call made after a later page loads.
        if (pageNo < pageCount) {
          pageNo += 1;
          requestPage(String.valueOf(pageNo));
        } else {
          listView.onPullUpRefreshComplete();
        }
      }
    }

    // Reload from the first page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
      requestPage("1");
    }
  };

  @Override
  protected MineUploadIPresenter createPresenter() {
    return new MineUploadPresenter(new MineUploadView(this) {

      @Override
      public void onListLoaded() {
        super.onListLoaded();
        // Reads the page the presenter just stored, rather than receiving it as an argument.
        MineUploadListInfo info = presenter.getUploadList();
        if (listView != null) {
          // Records where paging stands: after page 2 of 5 the tag holds year 2 and month 5, so
          // the next pull down asks for page 3.
          DateParts p = new DateParts();
          p.year = info.pageNo;
          p.month = info.totalPage;
          listView.setTag(p);

          // Page 1 is a fresh load, so the old rows are cleared before adding; later pages are
          // appended.
          if (1 == info.pageNo) {
            listView.onPullDownRefreshComplete();
            uploadInfos.clear();
          } else {
            listView.onPullUpRefreshComplete();
          }
          uploadInfos.addAll(info.mineUploadInfos);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void showEmpty() {
        super.showEmpty();
        // Both refresh indicators are stopped, because an empty result can answer either a reload
        // or a next-page request.
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
      }
    });
  }
}
