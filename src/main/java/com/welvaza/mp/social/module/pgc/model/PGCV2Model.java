/*
 * Turns a PGC list reply into a model. fromJson hands the "data" object to DataBean.fromJson,
 * which fills the recommendation list item by item, then reads the advert flag, the paging numbers
 * and the channel header.
 */
package com.welvaza.mp.social.module.pgc.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of the PGC list endpoints (recommend list, channel page):
 * {"code":"0","message":"","data":{"recommend":[...RecommendBean...],"advIdent":"1","pageNo":1,
 * "totalPage":3,"channelDetail":{...}}}
 */
public class PGCV2Model {

    private DataBean data;

    /**
     * Never returns null; a reply without "data" gives an empty DataBean.
     */
    public static PGCV2Model fromJson(JSONObject json) {
        PGCV2Model model = new PGCV2Model();
        // A null json and a missing or non-object "data" both reach DataBean.fromJson as null,
        // which returns an empty bean.
        model.data = DataBean.fromJson(json == null ? null : json.optJSONObject("data"));
        return model;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Where the reply has no data, the bean keeps its defaults: an empty list, a null advIdent,
     * zero paging and a null header.
     */
    public static class DataBean {

        /**
         * Starts empty, so callers can read the size of a reply without "recommend".
         */
        private List<RecommendBean> recommend = new ArrayList<>();

        /**
         * "1" when a third-party advert goes into the list.
         */
        private String advIdent;

        private int pageNo;

        private int totalPage;

        private ChannelDetail channelDetail;

        static DataBean fromJson(JSONObject json) {
            DataBean bean = new DataBean();
            if (json == null) {
                return bean;
            }
            JSONArray array = json.optJSONArray("recommend");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Entries for which RecommendBean.fromJson returns null are skipped, so the
                    // list can be shorter than the array.
                    RecommendBean item = RecommendBean.fromJson(array.optJSONObject(i));
                    if (item != null) {
                        bean.recommend.add(item);
                    }
                }
            }
            // Missing keys give an empty advIdent, 0 for pageNo and totalPage, and a null
            // channelDetail through ChannelDetail.fromJson.
            bean.advIdent = json.optString("advIdent");
            bean.pageNo = json.optInt("pageNo");
            bean.totalPage = json.optInt("totalPage");
            bean.channelDetail = ChannelDetail.fromJson(json.optJSONObject("channelDetail"));
            return bean;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        /**
         * Replaces the list itself; passing null here makes getRecommend return null.
         */
        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public String getAdvIdent() {
            return advIdent;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public ChannelDetail getChannelDetail() {
            return channelDetail;
        }
    }
}
