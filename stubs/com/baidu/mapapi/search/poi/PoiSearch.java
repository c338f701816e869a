// Stand-in for Baidu search SDK's PoiSearch (com.baidu.mapapi.search.poi). Place search runs on Baidu's
// servers, which are not reachable here: every search is answered on the main thread with RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub, searchInCity and searchNearby read only pageNum and pageCapacity, which are
     * copied into the result, and ignore the keyword, city and location that the real SDK searches
     * with.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        return answerPoiResult(option == null ? 0 : option.pageNum, option == null ? 0 : option.pageCapacity);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answerPoiResult(option == null ? 0 : option.pageNum, option == null ? 0 : option.pageCapacity);
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        handler.post(() -> {
            if (listener != null) {
                PoiDetailSearchResult result = new PoiDetailSearchResult();
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private boolean answerPoiResult(int pageNum, int pageCapacity) {
        handler.post(() -> {
            if (listener != null) {
                PoiResult result = new PoiResult();
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                result.currentPageNum = pageNum;
                result.currentPageCapacity = pageCapacity;
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }
}
