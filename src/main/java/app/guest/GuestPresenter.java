package app.guest;

import com.welvaza.baselib.base.mvp.RequestManager;

/**
 *
 * 数据请求类
 */
public class GuestPresenter extends RequestManager {
}
