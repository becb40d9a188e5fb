/*
 * Lists shipping addresses with a type label, a name, one phone number, the full address and an
 * icon marking the default address. Clicks go to an optional OnItemClickListener with the row's
 * layout position. The click handler is attached once per holder in its constructor, not on each
 * bind.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.AddressList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    private Context context;

    private List<AddressList.DataBean.AddressListBean> listBeanList;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AddressListAdapter(Context context, List<AddressList.DataBean.AddressListBean> listBeanList) {
        this.context = context;
        this.listBeanList = listBeanList;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jhb_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        AddressList.DataBean.AddressListBean bean = listBeanList.get(position);
        // "seller" gets its own label, and "member" and any other value, null included, share the
        // personal label.
        String type = bean.getType();
        String typeName;
        if ("member".equals(type)) {
            typeName = "个人";
        } else if ("seller".equals(type)) {
            typeName = "商家";
        } else {
            typeName = "个人";
        }
        holder.tv_type.setText(typeName);

        holder.tv_name.setText(bean.getTrue_name());
        String tel_phone = bean.getTel_phone();
        String mob_phone = bean.getMob_phone();
        // Picks one number: the mobile number wins when both are set, the landline shows only when
        // the mobile number is empty, and when both are empty the text is cleared so a recycled
        // row shows no stale number.
        if (TextUtils.isEmpty(tel_phone) && TextUtils.isEmpty(mob_phone)) {
            holder.tv_tel.setText("");
        } else if (TextUtils.isEmpty(tel_phone) && !TextUtils.isEmpty(mob_phone)) {
            holder.tv_tel.setText(mob_phone);
        } else if (!TextUtils.isEmpty(tel_phone) && TextUtils.isEmpty(mob_phone)) {
            holder.tv_tel.setText(tel_phone);
        } else {
            holder.tv_tel.setText(mob_phone);
        }
        // Area info and street address are joined with a single space.
        holder.tv_address.setText(bean.getArea_info() + " " + bean.getAddress());


        // Only the string "1" marks the default address; any other value, null included, gets the
        // normal icon.
        if ("1".equals(bean.getIs_default())) { // 默认地址
            holder.img_address.setImageResource(R.mipmap.address_pre);
        } else {
            holder.img_address.setImageResource(R.mipmap.address_nor);
        }
    }

    @Override
    public int getItemCount() {
        return listBeanList.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_type)
        TextView tv_type;

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_tel)
        TextView tv_tel;

        @ViewInject(R.id.tv_address)
        TextView tv_address;

        @ViewInject(R.id.img_address)
        ImageView img_address;

        public AddressViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            // Set once per holder, and getLayoutPosition is read at click time, so the reported
            // position follows the holder to whatever row it is bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, clicks do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(getLayoutPosition());
                    }
                }
            });
        }
    }
}
