/*
 * Serves as a single-row vlayout header that shows a section title. Tapping its more area hands
 * the stored uri, title and banner list to IntentUtils.normalIntent. initData is cleared whenever
 * a holder is created and set on the first bind, so each newly created holder is bound once. The
 * constructor values are kept for the adapter's lifetime and read at tap time.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.IntentUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ThTitleAdapter extends DelegateAdapter.Adapter<ThTitleAdapter.ViewHolder> {
    private Context context;
    private boolean initData = false;

    private String th_uri;
    private String th_title;
    /**
     * This empty list is replaced by the constructor argument, which is put into the Bundle as
     * given.
     */
    private ArrayList<String> th_banner = new ArrayList<>();

    public ThTitleAdapter(Context context, String uri, String title, ArrayList<String> banners) {
        this.context = context;
        this.th_uri = uri;
        this.th_title = title;
        this.th_banner = banners;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // A fixed aspect ratio sizes the header strip instead of its content.
        linearLayoutHelper.setAspectRatio(10.6f);
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_th_title, viewGroup, false);
        // Clearing the flag here lets the next bind fill this new holder even after an earlier
        // holder was bound.
        initData = false;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each new header holder is bound once only; a new title passed in later has no effect on
        // an already bound holder.
        if (initData) {
            return;
        }
        initData = true;

        // A null or empty title falls back to the fixed default label.
        viewHolder.tv_1.setText(TextUtils.isEmpty(th_title) ? "通货行情" : th_title);

        viewHolder.layout_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The keys banner and title carry the stored list and title; where the uri leads
                // is decided by IntentUtils.normalIntent.
                bundle.putStringArrayList("banner",th_banner);
                bundle.putString("title",th_title);
                IntentUtils.normalIntent(context,th_uri, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 24;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_more)
        View layout_more;
        @ViewInject(R.id.tv_1)
        TextView tv_1;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
