/*
 * Lists times cards as rows of name, product, price, validity and count texts, putting a
 * placeholder in place of any empty field. Row taps are passed to a subclass through onItemClick.
 * The caller's list is kept by reference, so the item count and the bound text follow it.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.esmart.TimesCardList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class TimesCardListAdapter extends RecyclerView.Adapter<TimesCardListAdapter.ViewHolder> {
    private Context context;

    private List<TimesCardList.DataBean.CardListBean> list;

    public TimesCardListAdapter(Context context, List<TimesCardList.DataBean.CardListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_times_card, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Each field falls back on its own: an empty card name shows "-", and an empty product
        // name or code each show "-" within the product line.
        viewHolder.tv_name.setText(TextUtils.isEmpty(list.get(i).getCard_name()) ? "-" : list.get(i).getCard_name());

        String prdName = TextUtils.isEmpty(list.get(i).getPrd_name()) ? "-" : list.get(i).getPrd_name();
        String prdCode = TextUtils.isEmpty(list.get(i).getPrd_code()) ? "-" : list.get(i).getPrd_code();
        viewHolder.tv_content.setText("商品:  " + prdName + "  " + prdCode);
        // An empty price shows 0.00, and a non-empty one is shown exactly as given, with no
        // formatting.
        viewHolder.tv_sales.setText("售价:  " + (TextUtils.isEmpty(list.get(i).getSale_price()) ? "0.00" : list.get(i).getSale_price()));
        // The day suffix is appended in both cases: "30" gives "有效期:  30天", and an empty value
        // gives "有效期:  0天".
        viewHolder.tv_time.setText("有效期:  " + (TextUtils.isEmpty(list.get(i).getEffective_days()) ? "0天" : list.get(i).getEffective_days() + "天"));
        viewHolder.tv_num.setText("次数:  " + (TextUtils.isEmpty(list.get(i).getAvailable_times())  ? "0"  : list.get(i).getAvailable_times()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_content)
        TextView tv_content;
        @ViewInject(R.id.tv_sales)
        TextView tv_sales;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.tv_num)
        TextView tv_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            // Set once per holder. getAdapterPosition is read at tap time and can be
            // RecyclerView.NO_POSITION (-1) while an update is pending, and that value is passed
            // on unchanged.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }
    protected abstract void onItemClick( int position);
}
