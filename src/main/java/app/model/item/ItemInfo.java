/*
 * Plain holder of a name, a string value and an int count.
 */
package app.model.item;

public class ItemInfo {

    public String name;
    public String value;
    public int count;
}
