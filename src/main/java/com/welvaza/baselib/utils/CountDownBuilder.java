/*
 * Builds an Android CountDownTimer from chained setters and forwards its tick and finish events to
 * optional listeners. Setters only store values; build() reads them, cancelling and replacing any
 * existing timer. start() builds on first use and otherwise reuses the existing timer, so later
 * setter calls take effect only after another build().
 */
package com.welvaza.baselib.utils;

import android.os.CountDownTimer;

/**
 * 计时工具
 *
 */
public class CountDownBuilder {

    private long millisInFuture = 0;
    private long countDownInterval;
    private FinishListener finishListener;//计时完成订阅接口
    private TickListener tickListener;
    private InnerCountDownTimer timer;

    public static CountDownBuilder create() {
        return new CountDownBuilder();
    }

    public CountDownBuilder() {

    }

    public CountDownBuilder setCountDownInterval(long interval) {
        countDownInterval = interval;
        return this;
    }


    public CountDownBuilder setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public void start() {
        if (timer == null) {
            build();
        }
        timer.start();
    }

    /**
     * 计时完成监听
     *
     * @param finishListener 计时完成订阅接口
     * @return CountDownBuilder
     */
    public CountDownBuilder setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public void build() {
        if (timer != null) {
            // Cancelling before replacing stops the old timer from still firing callbacks after
            // the new one exists.
            timer.cancel();
            timer = null;
        }
        // 未设置间隔时，间隔取总时长加1秒
        if (countDownInterval <= 0) {
            // Example: 60000 ms total gives a 61000 ms interval, longer than the whole countdown;
            // the derived value is written back, so a later build() with a new duration keeps it.
            countDownInterval = millisInFuture + 1000;
        }
        timer = new InnerCountDownTimer(millisInFuture, countDownInterval);
        // Listeners are handed over at build time; a listener set afterwards reaches the timer
        // only through another build().
        timer.setTickListener(tickListener);
        timer.setFinishListener(finishListener);
    }

    public CountDownBuilder setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }

    /**
     * 计时类
     */
    private static class InnerCountDownTimer extends CountDownTimer {
        private FinishListener finishListener; //计时完成订阅接口
        private TickListener tickListener;

        public InnerCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        void setFinishListener(FinishListener finishListener) {
            this.finishListener = finishListener;
        }

        @Override
        public void onFinish() {
            // A null listener is allowed; the event is then dropped.
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tickListener != null) {
                tickListener.onTick(millisUntilFinished);
            }
        }

        void setTickListener(TickListener tickListener) {
            this.tickListener = tickListener;
        }
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);
    }

    /**
     * 计时结束监听
     */
    public interface FinishListener {
        void onFinish();
    }

    public void cancel() {
        // Does nothing before build(); the timer is kept, so a later start() reuses it.
        if (timer != null) {
            timer.cancel();
        }
    }
}
