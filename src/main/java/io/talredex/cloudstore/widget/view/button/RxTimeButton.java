/*
 * A button that counts down before it can be pressed again. init() sets the idle label and colour,
 * then builds the countdown observable from time. start() subscribes to it, disables the button
 * and shows each emitted integer as the button text; completion re-enables it with the
 * after-label. The Disposable is kept in a field so stop() and destory() can cancel a running
 * countdown and restore the idle state. init() must run before start(), and again after destory(),
 * because start() uses countdown directly.
 */
package io.talredex.cloudstore.widget.view.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.RequiresApi;

import io.talredex.cloudstore.R;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@SuppressLint("AppCompatCustomView")
public class RxTimeButton extends Button {

    /**
     * Countdown length passed to RxUtil.countDown; init() replaces 0 with 60, while any other
     * value, negative included, passes through unchanged.
     */
    private int time = 60;
    private String text_befor = "获取验证码";
    private String text_after = "重新发送";
    /**
     * These colour fields use 0 to mean unset: the view methods skip setTextColor for 0, so the
     * current colour stays.
     */
    private int text_befor_color;
    private int text_in_countdown_color;
    private int text_after_color;
    private Context context;

    protected Observable<Integer> countdown;
    private Disposable subscription;

    public RxTimeButton(Context context) {
        super(context);
        this.context = context;
    }

    public RxTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RxTimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RxTimeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void setText_after_color(int text_after_color) {
        this.text_after_color = text_after_color;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setText_befor(String text_befor) {
        this.text_befor = text_befor;
    }

    public void setText_after(String text_after) {
        this.text_after = text_after;
    }

    public void setText_befor_color(int text_befor_color) {
        this.text_befor_color = text_befor_color;
    }

    public void setText_in_countdown_color(int text_in_countdown_color) {
        this.text_in_countdown_color = text_in_countdown_color;
    }

    private void loadInit(int time){
        countdown = RxUtil.countDown(time);
    }

    public void init(){
        setEnabled(true);
        if(TextUtils.isEmpty(text_befor)) text_befor = "获取验证码";
        setText(text_befor);

        if(text_befor_color != 0) setTextColor(text_befor_color);

        if(time == 0) time = 60;

        loadInit(time);
    }

    public void start(){
        // Runs once on subscription, before any value arrives: it disables the button and applies
        // the resource colour, which onNext overrides only if text_in_countdown_color is non-zero.
        countdown.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                setEnabled(false);
                setTextColor(context.getResources().getColor(R.color.second_text_color));
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so stop() can dispose the countdown from outside the observer.
                subscription = d;
            }

            @Override
            public void onNext(Integer value) {
                setViewDisEnable(String.valueOf(value));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                RxTimeButton.this.onComplete();
                if (subscription!=null&&!subscription.isDisposed()){
                    subscription.dispose();
                }
            }
        });
    }

    /**
     * stop() first disposes and resets to the idle label and colour; the after-label then replaces
     * that text, and the idle colour stays unless text_after_color is non-zero.
     */
    private void onComplete() {
        //倒计时完毕置为可点击状态
        stop();
        setEnabled(true);
        if(TextUtils.isEmpty(text_after)) text_after = "重新发送";
        setText(text_after);

        if(text_after_color == 0) return;
        setTextColor(text_after_color);
    }

    public void stop(){
        if (subscription!=null&&!subscription.isDisposed()){
            subscription.dispose();
        }
        setViewEnable();
    }

    public void destory(){
        stop();
        // With countdown dropped, start() needs a fresh init() before it can run again.
        countdown = null;
        subscription = null;
    }

    /**
     * 设置成可点击状态
     */
    private void setViewEnable() {
        setEnabled(true);
        if(TextUtils.isEmpty(text_befor)) text_befor = "获取验证码";
        setText(text_befor);

        if(text_befor_color == 0) return;
        setTextColor(text_befor_color);
    }

    /**
     * 设置不可点击的状态
     *
     * @param value
     */
    private void setViewDisEnable(String value) {
        setEnabled(false);

        setText(value);
        if(text_in_countdown_color == 0) return;
        setTextColor(text_in_countdown_color);
    }

    /**
     * Ties cleanup to drawing-cache teardown, so a running countdown is disposed whenever this is
     * called.
     */
    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        destory();
    }
}
