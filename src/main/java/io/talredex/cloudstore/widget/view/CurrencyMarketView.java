package io.talredex.cloudstore.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;

/**
 * Banner of the CurrencyMarket module on the home page: shows the module's background image
 * across its width and reports taps through ViewBackClick.
 */
public class CurrencyMarketView extends AppCompatImageView {

    private ViewBackClick viewBackClick;

    public CurrencyMarketView(Context context) {
        this(context, null);
    }

    public CurrencyMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewBackClick != null) {
                    viewBackClick.onClick(v);
                }
            }
        });
    }

    /**
     * Loads the background image from its URL.
     */
    public void setBack(String back) {
        GlideImgLoader.loadStateImageView(getContext(), back, this);
    }

    public void setViewBackClick(ViewBackClick viewBackClick) {
        this.viewBackClick = viewBackClick;
    }

    public interface ViewBackClick {
        void onClick(View view);
    }
}
