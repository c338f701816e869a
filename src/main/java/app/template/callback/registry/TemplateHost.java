/*
 * Contract for views that receive values sent back from another page; TemplateRegistry stores
 * hosts and matches them by owning Activity and request code, while the subtypes shown mostly add
 * no methods.
 */
package app.template.callback.registry;

import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;

/**
 * TemplateHost用于模板view接收页面回传的数据；
 * <p>
 * 根据getRequestType声明接收的模板类型；
 */
public interface TemplateHost {

    String getRequestType();

    /**
     * 获取本次请求的requestData
     */
    Object getRequestData();

    void updateValue(int requestCode, AttrValue attrValue);

    boolean isRequired();

    TemplateViewInfo getTemplateData();

    /**
     * 按requestCode回传Value
     */
    void restoreValue(int requestCode, AttrValue attrValue);
}
