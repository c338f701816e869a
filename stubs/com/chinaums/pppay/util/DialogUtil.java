// Stand-in for ChinaUMS quick pay's DialogUtil (com.chinaums.pppay.util).
package com.chinaums.pppay.util;

import android.content.Context;
import android.widget.Toast;

public class DialogUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
