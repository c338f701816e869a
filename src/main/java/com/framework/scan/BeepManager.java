/*
 * Gives scan-success feedback as a short beep on the notification stream and a 200 ms vibration,
 * each of which can be switched off with its setter. The flags are read each time
 * playBeepSoundAndVibrate runs, so a change applies to the next hit.
 */
package com.framework.scan;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

/**
 * 扫码成功时的提示音与振动（静音/振动模式下不响）
 */
public final class BeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Context context;

    private boolean playBeep = true;

    private boolean vibrate = true;

    public BeepManager(Context context) {
        // Keeps the application context when one exists, so holding this object does not keep the
        // passed Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void playBeepSoundAndVibrate() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A null AudioManager counts as normal mode, so the beep is still attempted. Silent and
        // vibrate ringer modes suppress only the beep, not the vibration.
        boolean normalMode = audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (playBeep && normalMode) {
            try {
                // Volume 80 is on ToneGenerator's 0–100 scale. Each call builds a new generator
                // and releases it 300 ms later on the main looper, after the 150 ms tone has
                // ended.
                final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tone.release();
                    }
                }, 300);
            } catch (RuntimeException ignored) {
                // 没有可用的音频输出
            }
        }
        // Vibration runs whatever the ringer mode and even if the beep failed.
        if (vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }
}
