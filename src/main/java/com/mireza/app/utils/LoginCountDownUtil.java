/*
 * Counts the SMS-code wait down on the get-code label: each second it shows the seconds left, and
 * at the end it tells the listener, which puts back the label and its colour.
 */
package com.mireza.app.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class LoginCountDownUtil {

    public interface OnFinishListener {
        void onFistener();
    }

    private final TextView textView;
    private long countDownMillis = 60 * 1000;
    private OnFinishListener onFinishListener;
    private CountDownTimer timer;

    public LoginCountDownUtil(TextView textView) {
        this.textView = textView;
    }

    public LoginCountDownUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    public LoginCountDownUtil setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
        return this;
    }

    /**
     * The label can't be clicked while the countdown runs; a running countdown is cancelled first.
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        textView.setEnabled(false);
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                if (onFinishListener != null) {
                    onFinishListener.onFistener();
                }
            }
        };
        timer.start();
    }
}
