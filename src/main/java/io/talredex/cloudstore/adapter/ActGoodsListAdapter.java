/*
 * Edits a list of activity goods entries, each holding a quantity, a chosen goods id and name, and
 * the candidate goods that entry can pick from. addData appends an entry that carries only
 * candidates. Tapping the quantity opens a numeric input dialog and tapping the goods opens a
 * picker dialog, and both write straight into the entry and refresh that row. The list given to
 * the constructor is the one changed, so the caller sees every edit.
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
import io.talredex.data.entity.ad.VerifiedData;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ActGoodsListAdapter extends RecyclerView.Adapter<ActGoodsListAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this initial empty list with the caller's list.
     */
    private List<VerifiedData.VerifiedGoods> list = new ArrayList<>();


    private List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> goodsList;

    public ActGoodsListAdapter(Context context, List<VerifiedData.VerifiedGoods> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_act_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tv_goods_name.setText(list.get(position).getGoods_name());
        holder.tv_num.setText(String.valueOf(list.get(position).getQuantity()));
        //点击输入数量
        holder.layout_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens with the entry's current quantity as its starting text.
                DialogUtils.showNumbInput2Dialog(context, "商品数量选择", "请输入商品选择数量", String.valueOf(list.get(position).getQuantity()), new DialogUtils.IntInputCallBack() {
                    @Override
                    public void callBack(int content) {
                        // Positive values are stored. Zero or below removes the entry unless it
                        // sits at the last index, where the value is stored instead: with three
                        // entries, entering 0 on the second removes it, and on the third it stores
                        // 0, so this path never empties the list.
                        if (content > 0) {
                            list.get(position).setQuantity(content);
                            notifyItemChanged(position);
                        } else if (position != list.size() - 1) {
                            removeData(position);
                        } else {
                            list.get(position).setQuantity(content);
                            notifyItemChanged(position);
                        }

                    }
                });
            }
        });
        //点击选择商品
        holder.layout_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null or empty candidate list a toast is shown and no picker opens.
                if (list.get(position).getList() == null || list.get(position).getList().size() == 0) {
                    Toast.makeText(context, "活动未选择或暂无该活动的商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                new ActGoodsListDialog(context, list.get(position).getList()) {
                    @Override
                    public void check(int index) {
                        // Copies only the id and name of the candidate at index; the quantity is
                        // left unchanged.
                        list.get(position).setGoods_id(list.get(position).getList().get(index).getGoods_id());
                        list.get(position).setGoods_name(list.get(position).getList().get(index).getGoods_name());
                        notifyItemChanged(position);
                    }
                }.show();
            }
        });

    }


    /**
     * The new entry gets only its candidate list, and the insert is announced at the new last
     * index.
     */
    public void addData(List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> list) {
        VerifiedData.VerifiedGoods data = new VerifiedData.VerifiedGoods ();
        data.setList(list);
        this.list.add(data);
        notifyItemInserted(this.list.size() - 1);
    }

    public void removeAll() {
        this.list.clear();
        // A full redraw, because every row is gone.
        notifyDataSetChanged();
    }

    /**
     * Rows after the removed one shift up, so rebinding them updates the positions their click
     * listeners captured: with 5 entries, removing index 1 leaves 4 and rebinds 3 rows starting at
     * 1.
     */
    public void removeData(int position) {
        this.list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_input)
        RelativeLayout layout_input;

        @ViewInject(R.id.layout_goods)
        RelativeLayout layout_goods;

        @ViewInject(R.id.tv_num)
        TextView tv_num;

        @ViewInject(R.id.tv_goods_name)
        TextView tv_goods_name;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
