package com.welvaza.mp.options.approve.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.options.approve.model.HouseMemberInfo;

import java.util.List;

/**
 * 房产家庭成员管理
 */
public interface IMemberManagePresenter extends IBasePresenter {

    /**
     * 加载房产家庭成员
     */
     void loadMembers();

    /**
     * 选择某个成员
     */
     void selectMember(HouseMemberInfo houseMemberInfo);

    /**
     * 获取数据
     */
    List<HouseMemberInfo> getMemberList();


}
