/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package app.common;

public class EmptyMarker {
}
