/*
 * Empty deprecated marker interface; it declares no methods to implement.
 */
package app.callback;

@Deprecated
public interface LegacyMarker {
}
