/*
 * Callback extending TemplateMarker that is told a visibility flag together with the
 * TemplateViewInfo it applies to.
 */
package app.template.callback;

import com.framework.template.model.TemplateViewInfo;

public interface TemplateDataCallback extends TemplateMarker {

    void updateVisibility(boolean visible, TemplateViewInfo templateViewInfo);
}
