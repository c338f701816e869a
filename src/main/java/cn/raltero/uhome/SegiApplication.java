/*
 * Application class that adds nothing to the inherited UHomeApp behavior.
 */
package cn.raltero.uhome;

import com.welvaza.baselib.base.UHomeApp;

public class SegiApplication extends UHomeApp {
}
