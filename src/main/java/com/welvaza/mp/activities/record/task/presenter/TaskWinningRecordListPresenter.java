/*
 * Presenter for the paged list of task winning records. loadList requests one page of 15 entries.
 * When the response reports page 1, the callback clears the kept list, then appends the entries
 * and tells the view to show either the list or an empty state. The paginator from the last
 * successful response is kept so refresh can request the following page or report that none
 * remain. getRecordList hands out the same list instance that the presenter keeps updating.
 */
package com.welvaza.mp.activities.record.task.presenter;

import app.res3.StringRes2;
import app.task.request.TaskWinningRecordRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.bean.common.PaginatorInfo;
import com.welvaza.mp.activities.record.task.contract.TaskWinningRecordListPresenterApi;
import com.welvaza.mp.activities.record.task.contract.TaskWinningRecordListView;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordInfo;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskWinningRecordListPresenter extends BasePresenter<TaskWinningRecordRequest, TaskWinningRecordListView> implements TaskWinningRecordListPresenterApi
{
    /**
     * Builds up across pages; cleared only when a response reports page 1.
     */
    private ArrayList<TaskWinningRecordInfo> records = new ArrayList<>();
    /**
     * Null until a page loads successfully.
     */
    private PaginatorInfo paginator;

    public TaskWinningRecordListPresenter(TaskWinningRecordListView view)
    {
        super(view);
    }

    @Override
    protected TaskWinningRecordRequest createModel()
    {
        return new TaskWinningRecordRequest();
    }

    @Override
    public void loadList(final String pageNo)
    {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // Page size is fixed at 15 per request.
        params.put("pageLimit", "15");
        model.queryTaskWinningRecordList(params, new DataResponseCallback<TaskWinningRecordList>()
        {
            @Override
            public void onError(int code, String msg)
            {
                view.showToast(msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response)
            {
                super.preProcess(request, response);
                view.hideLoading();
                // Pull-to-refresh and load-more indicators are both closed on every response,
                // whichever action started it.
                view.finishRefresh();
                view.finishLoadMore();
                // Only a failed first page switches to the empty state; a failed later page leaves
                // the loaded rows on screen.
                if ("1".equals(pageNo) && (0 != response.getResultCode()))
                {
                    view.showEmpty();
                }
            }

            @Override
            public void onDataLoaded(TaskWinningRecordList obj, String msg)
            {
                if (obj != null)
                {
                    paginator = obj.paginator;
                    // The page number comes from the response's paginator, not from the pageNo
                    // argument.
                    if (1 == paginator.page)
                    {
                        records.clear();
                    }
                    records.addAll(obj.winningRecordList);
                    if ((null == records) || (records.size() <= 0))
                    {
                        view.showEmpty();
                    }
                    else
                    {
                        view.showList();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg)
            {
                view.showToast(msg);
            }
        });
    }

    @Override
    public ArrayList<TaskWinningRecordInfo> getRecordList()
    {
        return records;
    }

    @Override
    public void refresh()
    {
        // This loads the next page: on page 2 of 5 it calls loadList("3"), while on page 5 of 5 it
        // shows no_more_data and closes the load-more indicator. It needs a prior successful load,
        // since paginator is only set in onDataLoaded.
        PaginatorInfo paginator = getPaginator();
        if (paginator.page < paginator.totalPages)
        {
            loadList(String.valueOf(paginator.page + 1));
        }
        else
        {
            view.showMessageRes(StringRes2.no_more_data);
            view.finishLoadMore();
        }
    }

    public PaginatorInfo getPaginator()
    {
        return paginator;
    }

}
