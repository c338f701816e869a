/*
 * TemplateHost variant that also accepts a value to save under a request code.
 */
package app.template.callback.registry;

import com.framework.template.model.value.AttrValue;

public interface ActionTemplateHost extends TemplateHost {
    void saveValue(int requestCode, AttrValue attrValue);
}
