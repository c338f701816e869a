/*
 * Marker subtype of TemplateHost adding no methods; LocationTemplateView implements it.
 */
package app.template.callback;

import app.template.callback.registry.TemplateHost;

public interface RequestTemplateHost extends TemplateHost {
}
