/*
 * A LinearLayout that shows the time left until a fixed end moment as days, hours, minutes and
 * seconds. setEnd_time() stores the end in seconds and draws once. start() schedules a Timer that
 * each second sends an empty message to handler, whose handleMessage runs countDown() to recompute
 * the remaining seconds from the clock and pass them to formartTime(). When the remaining time is
 * zero or less, countDown() notifies the listener, then stop() cancels the timer and clears the
 * listener, so a listener must be set again before reuse.
 */
package io.talredex.cloudstore.widget.view.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.DateUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CmbCountDownTimeView extends LinearLayout {


    /**
     * 秒表计时器
     */
    private Timer timer;

    /**
     * 倒计时完成监听
     */
    private CountDownCompleteListener countDownCompleteListener;

    /**
     * 剩余时间显示
     */
    private TextView tv_day,tv_day_unit, tv_hour_decade,tv_hour_unit, tv_min_decade,tv_min_unit, tv_sec_decade,tv_sec_unit;
    /**
     * Built without a Looper argument, so it is bound to the thread that constructs the view; each
     * Timer tick is moved off the Timer's background thread before any TextView is touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countDown();
        }
    };


    private long end_time;

    public void setCountDownCompleteListener(CountDownCompleteListener countDownCompleteListener) {
        this.countDownCompleteListener = countDownCompleteListener;
    }

    private android.content.Context context;

    public CmbCountDownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //获得LayoutInflater实例
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.view_countdowntimer, this);

        tv_day = (TextView) view.findViewById(R.id.tv_day);
        tv_day_unit = (TextView) view.findViewById(R.id.tv_day_unit);
        tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour);
        tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);
        tv_min_decade = (TextView) view.findViewById(R.id.tv_min);
        tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);
        tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec);
        tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);

        //获得这个控件对应的属性。
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SnapUpCountDownTimerView);

        // Reads the first attribute of the SnapUpCountDownTimerView styleable, default 12, and
        // applies it to all eight TextViews; setTextSize(float) treats it as sp.
        int textSize = a.getInteger(0, 12);

        tv_day.setTextSize(textSize);
        tv_day_unit.setTextSize(textSize);
        tv_hour_decade.setTextSize(textSize);
        tv_hour_unit.setTextSize(textSize);
        tv_min_decade.setTextSize(textSize);
        tv_min_unit.setTextSize(textSize);
        tv_sec_decade.setTextSize(textSize);
        tv_sec_unit.setTextSize(textSize);
        a.recycle();

    }

    /**
     * 开始计时
     */
    public void start() {
        // The null check keeps repeated start() calls from scheduling a second timer; the first
        // tick fires at once (delay 0), then every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    /**
     * 结束计时
     */
    public void stop() {
        if (null != countDownCompleteListener) {
            // Clearing the listener means its callback fires at most once, even if messages
            // already queued run countDown() again.
            countDownCompleteListener = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置结束时间
     * @param end_time 结束时间秒为单位
     */
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
        // Draws immediately so the view is filled before the first tick; if end_time is already
        // past, the listener fires here, so set it beforehand.
        countDown();
    }

    /**
     * Splits total seconds by 86400, 3600 and 60 and zero-pads each part below 10: 90061 gives 1
     * day (01), remainder 3661 gives 1 hour (01), remainder 61 gives 1 minute (01) and 1 second
     * (01). Only the day and *_decade views are written; the unit views keep their layout text.
     */
    private void formartTime(long total_second) {
        if (total_second <= 0) {
            tv_day.setText("00");
            tv_hour_decade.setText("00");
            tv_min_decade.setText("00");
            tv_sec_decade.setText("00");
            return;
        }
        //一天的秒数
        int day_decade = 60*60*24;

        long day = total_second/day_decade;
        String dayStr = day < 10 ? "0" + day : String.valueOf(day);

        total_second = total_second % day_decade;

        long hour = total_second / (60*60);
        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);

        total_second = total_second % (60*60);

        long min = total_second / 60;
        String minStr = min < 10 ? "0" + min : String.valueOf(min);

        total_second = total_second % 60;

        long sec = total_second;
        String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);

        tv_day.setText(dayStr);
        tv_hour_decade.setText(hourStr);
        tv_min_decade.setText(minStr);
        tv_sec_decade.setText(secStr);
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // An end time of 0, the unset value, makes each tick do nothing.
        if (end_time == 0) return;
        //现在的秒数
        long current_second = DateUtils.getNowLongTime() /1000;
        //总秒数
        long total_second = end_time - current_second;
        // 格式化成具体时间
        formartTime(total_second);

        if (total_second <= 0) {
            if (null != countDownCompleteListener) {
                countDownCompleteListener.onComplete();
            }
            stop();
        }
    }

    /**
     * @description countDownTimer结束
     */
    public interface CountDownCompleteListener {
        void onComplete();
    }


}
