package app.visitor.request;

import com.welvaza.baselib.base.mvp.RequestManager;

/**
 *
 * 数据请求类
 */
public class VisitorPresenter2 extends RequestManager {
}
