/*
 * Runs a resend countdown on a text view: while it runs the view shows the seconds left in the
 * countdown colour and can't be clicked; at the end it gets back its own text, its normal colour and
 * the click listener, which resends and starts the countdown again.
 */
package com.mireza.app.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class CountDownUtil {

    private final TextView textView;
    private final CharSequence normalText;
    private long countDownMillis = 60 * 1000;
    private int normalColorRes;
    private int countDownColorRes;
    private View.OnClickListener onClickListener;
    private CountDownTimer timer;

    public CountDownUtil(TextView textView) {
        this.textView = textView;
        this.normalText = textView.getText();
    }

    public CountDownUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    /**
     * Colour resources for the idle view and for the view while counting down.
     */
    public CountDownUtil setCountDownColor(int normalColorRes, int countDownColorRes) {
        this.normalColorRes = normalColorRes;
        this.countDownColorRes = countDownColorRes;
        return this;
    }

    public CountDownUtil setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    /**
     * Cancels a countdown still running, so a second start begins the span afresh.
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        textView.setClickable(false);
        if (countDownColorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), countDownColorRes));
        }
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(normalText);
                if (normalColorRes != 0) {
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), normalColorRes));
                }
                if (onClickListener != null) {
                    textView.setOnClickListener(v -> {
                        onClickListener.onClick(v);
                        CountDownUtil.this.start();
                    });
                }
                textView.setClickable(true);
            }
        };
        timer.start();
    }
}
