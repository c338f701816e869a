/*
 * Prepares one inflated keyboard layout: it sets the tips label to the application's label plus a
 * fixed suffix, makes the edit text the click listener for the control buttons and for every input
 * key, and returns the input keys in id order. The number of keys returned depends on the layout
 * id passed in. SafeKeyboardEditText shuffles and case-toggles key texts by index into this list.
 */
package com.framework.safe.keyboard;

import android.view.View;
import android.widget.TextView;

import com.framework.keyboard.R;

import java.util.ArrayList;
import java.util.List;

public class KeyboardViewBuilder {

    /**
     * Returns 10 keys for any layout id other than the letter and symbol ones, 26 for the letter
     * layout (key_1 to key_26) and 32 for the symbol layout (key_1 to key_32).
     */
    public static List<TextView> collectKeys(SafeKeyboardEditText editText, View view, int layoutId) {

        // The tips text is built from the application's label resource, so this assumes the
        // application declares its label as a string resource.
        int labelRes = editText.getContext().getApplicationInfo().labelRes;

        String tips = editText.getContext().getResources().getString(labelRes);

        TextView tipsTV = view.findViewById(R.id.tips_tv);
        tipsTV.setText(tips + "安全键盘");

        //保存所有输入键位控件，用于打乱键位
        List<TextView> keys = new ArrayList<>();

        // btn_1 to btn_4 are control buttons rather than input keys: they get the listener but
        // stay out of the returned list, and the edit text tells them apart by their view tag.
        view.findViewById(R.id.btn_1).setOnClickListener(editText);
        view.findViewById(R.id.btn_2).setOnClickListener(editText);
        view.findViewById(R.id.btn_3).setOnClickListener(editText);
        view.findViewById(R.id.btn_4).setOnClickListener(editText);
        keys.add((TextView) view.findViewById(R.id.key_1));
        keys.add((TextView) view.findViewById(R.id.key_2));
        keys.add((TextView) view.findViewById(R.id.key_3));
        keys.add((TextView) view.findViewById(R.id.key_4));
        keys.add((TextView) view.findViewById(R.id.key_5));
        keys.add((TextView) view.findViewById(R.id.key_6));
        keys.add((TextView) view.findViewById(R.id.key_7));
        keys.add((TextView) view.findViewById(R.id.key_8));
        keys.add((TextView) view.findViewById(R.id.key_9));
        keys.add((TextView) view.findViewById(R.id.key_10));

        // Letter and symbol layouts share key_11 to key_26, and the symbol layout then adds six
        // more, so a symbol view yields 10 + 16 + 6 = 32 keys.
        if (layoutId == R.layout.keyboard_letter_view || layoutId == R.layout.keyboard_symbol_view) {
            keys.add((TextView) view.findViewById(R.id.key_11));
            keys.add((TextView) view.findViewById(R.id.key_12));
            keys.add((TextView) view.findViewById(R.id.key_13));
            keys.add((TextView) view.findViewById(R.id.key_14));
            keys.add((TextView) view.findViewById(R.id.key_15));
            keys.add((TextView) view.findViewById(R.id.key_16));
            keys.add((TextView) view.findViewById(R.id.key_17));
            keys.add((TextView) view.findViewById(R.id.key_18));
            keys.add((TextView) view.findViewById(R.id.key_19));
            keys.add((TextView) view.findViewById(R.id.key_20));
            keys.add((TextView) view.findViewById(R.id.key_21));
            keys.add((TextView) view.findViewById(R.id.key_22));
            keys.add((TextView) view.findViewById(R.id.key_23));
            keys.add((TextView) view.findViewById(R.id.key_24));
            keys.add((TextView) view.findViewById(R.id.key_25));
            keys.add((TextView) view.findViewById(R.id.key_26));

            if (layoutId == R.layout.keyboard_symbol_view) {

                keys.add((TextView) view.findViewById(R.id.key_27));
                keys.add((TextView) view.findViewById(R.id.key_28));
                keys.add((TextView) view.findViewById(R.id.key_29));
                keys.add((TextView) view.findViewById(R.id.key_30));
                keys.add((TextView) view.findViewById(R.id.key_31));
                keys.add((TextView) view.findViewById(R.id.key_32));
            } else {
                // btn_5 is looked up only for the letter layout, never for the symbol one.
                view.findViewById(R.id.btn_5).setOnClickListener(editText);
            }
        }

        for (View key : keys) {
            key.setOnClickListener(editText);
        }

        return keys;
    }
}
