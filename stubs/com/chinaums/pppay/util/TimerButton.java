// Stand-in for ChinaUMS quick pay's TimerButton (com.chinaums.pppay.util): the "get code again" button,
// disabled while it counts down the seconds until a new code may be asked for.
package com.chinaums.pppay.util;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

public class TimerButton extends Button {

    private CountDownTimer timer;

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetTime(Activity activity, int seconds, EditText input, String finishText) {
        if (timer != null) {
            timer.cancel();
        }
        final CharSequence idleText = finishText != null ? finishText : getText();
        setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                setText(idleText);
                setEnabled(true);
            }
        };
        timer.start();
    }
}
