package com.welvaza.mp.options.suggest;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.suggest.model.SuggestInfo;

import java.util.List;

/**
 * Contracts of the suggestion screens: my suggestions, one suggestion with its replies, and a
 * new suggestion.
 */
public interface SuggestListContract {

    interface ISuggestListPresenter extends IBasePresenter {
        /**
         * 我的建议（列表页面持有同一个实例）
         */
        List<SuggestInfo> getSuggestions();
    }

    interface ISuggestDetailPresenter extends IBasePresenter {
        /**
         * 回复内容（列表页面持有同一个实例）
         */
        List<String> getReplies();

        void loadDetail();

        void submitReply(String content);
    }

    interface ISuggestSubmitPresenter extends IBasePresenter {
        /**
         * 建议类型：1010、1020、1000
         */
        void setSuggestType(String type);

        void submitSuggestion(String content);
    }
}
