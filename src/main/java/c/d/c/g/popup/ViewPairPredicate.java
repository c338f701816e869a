/*
 * Boolean check that takes two views and a flag.
 */
package c.d.c.g.popup;

import android.view.View;

public interface ViewPairPredicate {
    boolean test(View first, View second, boolean flag);
}
