/*
 * Edits a list of goods entries, one row each with a goods name and a quantity. Tapping the
 * quantity opens a number dialog, and its result either updates the quantity or removes the row.
 * Tapping the name opens a dialog of the row's candidate goods and copies the chosen goods id and
 * name into the entry. addData appends an entry that carries only a candidate list, so the row has
 * no goods chosen until the name dialog is used. Every edit changes the shared list in place and
 * then notifies the adapter.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.dialog.ActGoodsListDialog;
import io.talredex.cloudstore.widget.dialog.DialogUtils;
import io.talredex.data.entity.ad.ActivityGoodsList;
import io.talredex.data.entity.ad.VerificationDetail;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ReAppVerAdapter extends RecyclerView.Adapter<ReAppVerAdapter.ViewHolder> {
    private Context context;
    private List<VerificationDetail.DataBean.GoodsListBean> list;
    public ReAppVerAdapter(Context context, List<VerificationDetail.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply_ver, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_goods_name.setText(list.get(position).getGoods_name());
        // String.valueOf is needed because setText with a bare int would be read as a string
        // resource id.
        holder.tv_num.setText(String.valueOf(list.get(position).getQuantity()));
        holder.layout_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts with the row's current quantity as its text.
                DialogUtils.showNumbInput2Dialog(context, "商品数量选择", "请输入商品选择数量",
                        String.valueOf(list.get(position).getQuantity())
                        , new DialogUtils.IntInputCallBack() {
                    @Override
                    public void callBack(int number) {
                        // A positive number is stored. Zero or less removes the row unless it is
                        // the last row, which keeps its entry with that number stored. With three
                        // rows, entering 0 on row 0 removes it, while entering 0 on row 2 sets its
                        // quantity to 0 and keeps it.
                        if(number>0){
                            list.get(position).setQuantity(number);
                            notifyItemChanged(position);
                        }else {
                            if(position!=list.size()-1)
                                removeData(position);
                            else {
                                list.get(position).setQuantity(number);
                                notifyItemChanged(position);
                            }
                        }
                    }
                });
            }
        });
        holder.layout_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no candidate goods, a toast is shown and no dialog opens.
                if(list.get(position).getList()==null||list.get(position).getList().size()==0){
                    Toast.makeText(context,"活动未选择或暂无该活动的商品",Toast.LENGTH_SHORT).show();
                    return;
                }
                // position2 indexes the row's candidate list, and the chosen goods' id and name
                // overwrite the entry's own fields.
                new ActGoodsListDialog(context,list.get(position).getList()){
                    @Override
                    public void check(int position2) {
                        list.get(position).setGoods_id(list.get(position).getList().get(position2).getGoods_id());
                        list.get(position).setGoods_name(list.get(position).getList().get(position2).getGoods_name());
                        notifyItemChanged(position);
                    }
                }.show();
            }
        });
    }


    /**
     * Wraps the candidate goods in a new, otherwise empty entry and appends it as the last row.
     */
    public void addData(List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> goodsList) {
        VerificationDetail.DataBean.GoodsListBean bean=new VerificationDetail.DataBean.GoodsListBean();
        bean.setList(goodsList);
        list.add(bean);
        // After the add, the new entry's index is size minus one, so only that row is inserted.
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Empties the shared list itself and redraws everything.
     */
    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }
    /**
     * notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds every row after
     * it so their listeners pick up the shifted positions. With 5 rows, removing row 1 leaves 4,
     * and the call becomes (1, 3), which rebinds the rows now at 1 to 3.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.layout_goods)
        RelativeLayout layout_goods;
        @ViewInject(R.id.tv_goods_name)
        TextView tv_goods_name;
        @ViewInject(R.id.tv_num)
        TextView tv_num;
        @ViewInject(R.id.layout_input)
        RelativeLayout layout_input;
        /**
         * Fills the two layouts and two text views from the row by id.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
