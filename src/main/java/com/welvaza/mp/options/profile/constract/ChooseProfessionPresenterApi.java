package com.welvaza.mp.options.profile.constract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.options.profile.model.ProfessionInfo;

import java.util.ArrayList;

/**
 * Presenter contract of the profession screen. From profile completion (fromType 8193) it also
 * saves the gender, nickname and avatar collected by the earlier steps.
 */
public interface ChooseProfessionPresenterApi extends IBasePresenter {

    UserInfo getUserInfo();

    /**
     * 加载职业列表
     */
    void loadProfessions();

    ArrayList<ProfessionInfo> getProfessionList();

    /**
     * 来源页面（extra_from）
     */
    int getFromType();

    void setSelectedId(String professionId);

    void setProfession(String profession);

    String getProfession();

    /**
     * 选中职业所在的分组
     */
    void setSelectedIndex(int groupPosition);

    /**
     * 保存选中的职业
     */
    void saveProfession();

    /**
     * 跳过时保留用户当前的职业
     */
    void setKeepUserInfo(boolean keep);

    /**
     * 提交资料（不选职业）
     */
    void submitProfile();
}
