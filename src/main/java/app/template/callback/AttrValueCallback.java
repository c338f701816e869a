/*
 * Callback that receives one AttrValue to store; ContactsTemplateView implements it by updating
 * its value and advice field.
 */
package app.template.callback;

import com.framework.template.model.value.AttrValue;

public interface AttrValueCallback {
    void setAttrValue(AttrValue attrValue);
}
