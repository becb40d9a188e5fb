/*
 * Supplies a single fixed footer row, inflated from item_bottom_with_nodata, as one section of a
 * vlayout DelegateAdapter. It binds no data, so the row always shows the layout exactly as
 * inflated.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;

import org.xutils.x;

public class NoDataWithMoreAdapter extends DelegateAdapter.Adapter<NoDataWithMoreAdapter.ViewHolder> {

    private Context context;

    public NoDataWithMoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public NoDataWithMoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_with_nodata, parent, false);
        return new NoDataWithMoreAdapter.ViewHolder(view);
    }

    /**
     * Left empty because the footer has nothing per position to set.
     */
    @Override
    public void onBindViewHolder(@NonNull NoDataWithMoreAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is exactly one row, whatever state the other sections are in.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1098;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This holder declares no annotated fields, so this injection binds nothing.
            x.view().inject(this, itemView);
        }
    }
}
