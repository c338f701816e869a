package com.welvaza.mp.options.approve.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

import java.util.List;

/**
 *
 * 人工审核contract
 */
public interface IApprovePresenter extends IBasePresenter {

    /**
     * 上传图片
     */
    void uploadPictures(List<String> images);

    /**
     * 提交认证信息
     * @param imgPath 认证图片，逗号分隔
     * @param name 联系人
     * @param userType 用户类型
     */
    void submitApply(String imgPath,String name,String userType);

    /**
     * 获取选中的用户类型
     */
    String getSelectedUserType();

    /**
     * 加载用户类型
     */
    void loadUserTypes();

    /**
     * 重试
     */
    void onRetry();

    /**
     * Reads the extras the page was opened with. The implementation also starts the background
     * fetch of user types here.
     */
    void loadIntentData();

    /**
     * 保存草稿
     */
    void saveDraft(String imgPath,String name,String userType);
}
