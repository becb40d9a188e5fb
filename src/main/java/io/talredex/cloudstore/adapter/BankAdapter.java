/*
 * Lists bound bank cards, showing the holder name, the bank name with the card type, and the card
 * number. The card background cycles through four images by row position. Subclasses decide what a
 * tap and a long press do. A tap passes the current row position to onItemClickListener. A long
 * press announces the row's removal, passes its position to onLongClick, and then removes the
 * entry from the list. The list is the caller's object, so that removal also changes the caller's
 * data.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.baofoo.BindBankList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {
    private Context context;
    private List<BindBankList.DataBean.ListBean> list;

    public BankAdapter(Context context, List<BindBankList.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BankAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
        return new BankAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull BankAdapter.ViewHolder holder, int position) {
        // Backgrounds repeat every four rows: position 5 gives 5 % 4 = 1, so bank_2. Positions are
        // never negative, so the default branch is not reached.
        switch (position % 4) {
            case 0:
                holder.layout_root.setBackgroundResource(R.mipmap.bank_1);
                break;
            case 1:
                holder.layout_root.setBackgroundResource(R.mipmap.bank_2);
                break;
            case 2:
                holder.layout_root.setBackgroundResource(R.mipmap.bank_3);
                break;
            case 3:
                holder.layout_root.setBackgroundResource(R.mipmap.bank_4);
                break;
            default:
                break;
        }

        holder.tv_name.setText(list.get(position).getCardholder());//持卡人
        // Shown as "<bank name>-<card type label>".
        holder.tv_yh.setText(list.get(position).getBank_name() + "-" + list.get(position).getCard_type_label());//银行卡名
        holder.tv_card_id.setText(list.get(position).getBank_no());//卡号
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_root)
        ConstraintLayout layout_root;

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_yh)
        TextView tv_yh;

        @ViewInject(R.id.tv_card_id)
        TextView tv_card_id;

        public ViewHolder(@NonNull View view) {
            super(view);
            x.view().inject(this, view);

            //长按事件
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // The steps run in this order: the removal is announced to the RecyclerView
                    // first, then the subclass gets the position while the entry is still in list,
                    // and only then is the entry removed.
                    notifyItemRemoved(getLayoutPosition());
                    BankAdapter.this.onLongClick(getLayoutPosition());
                    list.remove(getLayoutPosition());
                    return true;
                }
            });
            //点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position passed is the row's layout position at tap time, which can
                    // differ from the position it had when it was bound.
                    onItemClickListener(getLayoutPosition());
                }
            });
        }
    }

    /*条目点击事件*/
    protected abstract void onItemClickListener(int pos);

    /*解绑事件*/
    protected abstract void onLongClick(int pos);

}
