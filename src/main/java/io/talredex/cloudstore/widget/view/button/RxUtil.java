package io.talredex.cloudstore.widget.view.button;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class RxUtil {

    /**
     * Counts down from time to 0, one number a second starting at once, delivered on the main
     * thread; completes right after 0. Each subscription starts its own count.
     */
    public static Observable<Integer> countDown(final int time) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long passed) {
                        return time - passed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
