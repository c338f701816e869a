/*
 * Empty marker interface with no members; TemplateDataCallback extends it.
 */
package app.template.callback;

public interface TemplateMarker {
}
