/*
 * Mutable public-field pair of a string key and a string value.
 */
package app.model.pair;

public class KeyValuePair {

    public String key;
    public String value;
}
