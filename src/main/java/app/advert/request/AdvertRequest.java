/*
 * Declares the action ids for advert requests, and in prepare maps each id to its relative URL and
 * options. cachedAdvList, localAdvList and any id not matched get no URL here.
 */
package app.advert.request;

import app.core.http.BaseRequest2;

/**
 * 广告请求
 */
public class AdvertRequest extends BaseRequest2 {
    public static final int advListByPosition = nextId();
    public static final int submitClickTimes = nextId(); //广告点击量提交
    /** 从缓存读取广告列表 */
    public static final int cachedAdvList = nextId();
    public static final int isShowAdvertLocation = nextId();
    public static final int isShowAdvert = nextId();
    /** 获取广告数据 */
    public static final int advList = nextId();
    /** 从本地缓存中获取广告数据 */
    public static final int localAdvList = nextId();

    public AdvertRequest(int id, Object tag) {
        super(id, tag);
    }

    @Override
    public void prepare(int id, Object tag) {
        // submitClickTimes is sent as a form. isShowAdvert sets 2000 on all its timeouts. The
        // advListByPosition path ends with positionType= and has no value after it.
        if(id == submitClickTimes){
            setRelativeUrl("uhomecp-app/advertising/submitAdvertingStatisicClickTimes.json").asForm();
        }else if(id == advListByPosition) {
            setRelativeUrl("uhomecp-app/advertising/advlist.json?positionType=");
        }else if(id == isShowAdvertLocation){
            setRelativeUrl("cms-api/isShowAdvertLocation?");
        }else if(id == isShowAdvert){
            setRelativeUrl("cms-api/isShowAdvert?").setAllTimeouts(2000);
        }else if(id == advList){
            setRelativeUrl("cms-api/advList");
        }
    }
}
