/*
 * View wrapper for the manual-review screen: ArtificialApprovePresenterImpl pushes the uploaded
 * image URL, the user-type list, a prefilled name, the avatar and the loading flag through these
 * hooks. Each hook has an empty body here, so a call has no effect unless a subclass overrides it.
 */
package com.welvaza.mp.options.approve.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.options.elberel.model.DictInfo;

import java.util.List;

/**
 * 人工审核ContractView
 */
public class ArtificialApproveView extends BaseViewWrapper {
    /**
     * 显示已经上传到服务器的图片信息
     */
    public void showUploadedImage(String image) {

    }

    /**
     * 显示用户类型
     */
    public void showUserTypes(List<DictInfo> userTypes)  {

    }


    /**
     * 刷新数据
     */
    public void refreshList() {

    }

    /**
     * 显示要编辑的名称信息
     */
    public void showEditName(String realName) {

    }

    public void showEmptyView() {
    }

    /** The presenter's "submitted" call: the screens show their success state in showEmptyView. */
    public void showSaveSuccess() {
        showEmptyView();
    }

    /**
     * 设置显示隐藏加载信息控件标识
     */
    public void setLoading(boolean isHide) {

    }

    /**
     *  显示头像
     */
    public void showAvatar(String avatar) {

    }

    /**
     * Hands the wrapped BaseView to BaseViewWrapper, which also supplies the showLoading,
     * showToast5 and getActivity calls the presenter makes on this object.
     */
    public ArtificialApproveView(@NonNull BaseView baseView) {
        super(baseView);
    }
}
