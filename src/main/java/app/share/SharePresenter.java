package app.share;

import com.welvaza.baselib.base.mvp.RequestManager;

/**
 *
 * 数据请求类
 */
public class SharePresenter extends RequestManager {
}
