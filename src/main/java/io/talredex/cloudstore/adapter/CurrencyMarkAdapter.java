/*
 * Shows one row holding a CurrencyMarketView, set up with the string passed to setBack and with
 * its back-click forwarded to viewOnClick. Binding fills the view once per created holder, tracked
 * by initData. It does so only after a non-empty string has been set.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.view.CurrencyMarketView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class CurrencyMarkAdapter extends DelegateAdapter.Adapter<CurrencyMarkAdapter.ViewHolder> {

    private Context context;
    /**
     * Cleared on holder creation and set once the view has been filled, so repeated binds of the
     * same holder do nothing.
     */
    private boolean initData = false;
    private String back;

    public CurrencyMarkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the value; it reaches the view at the next bind, so the host must cause a rebind
     * after calling this.
     */
    public void setBack(String back) {
        this.back = back;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper ms = new LinearLayoutHelper();
        return ms;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_currency_market, parent, false);
        // Clearing here lets the first bind of a new holder configure it.
        initData = false;
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null or empty string returns before initData is set, so a later bind after setBack can
        // still fill the view.
        if (TextUtils.isEmpty(back)) {
            return;
        }
        if (initData) {
            return;
        }
        initData = true;
        holder.view_back.setBack(back);
        holder.view_back.setViewBackClick(new CurrencyMarketView.ViewBackClick() {
            @Override
            public void onClick(View view) {
                viewOnClick();
            }
        });


    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 33;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.view_back)
        CurrencyMarketView view_back;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    /**
     * Called for every back-click on the market view.
     */
    protected abstract void viewOnClick();
}
