/*
 * Single no-argument callback, run through execute.
 */
package c.d.c.g.popup;

public interface Action {
    void execute();
}
