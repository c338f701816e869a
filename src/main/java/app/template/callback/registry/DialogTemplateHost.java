/*
 * Marker subtype of TemplateHost with no members of its own.
 */
package app.template.callback.registry;

public interface DialogTemplateHost extends TemplateHost {
}
