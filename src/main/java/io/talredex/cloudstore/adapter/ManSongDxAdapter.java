/*
 * Lists gift goods and lets the user raise or lower each gift's count in fixed steps, while
 * keeping the sum of all counts within a shared total. Each row's count is held both on its bean
 * (goods_zp_num) and in the position-keyed map. The add and cut handlers update both, call
 * notifyDataSetChanged, then fire the optional Update callback so the host can read getTotal
 * again. A row's ceiling comes from its storage, its per-goods limit and the overall total, and
 * getSy gives what is left of that total once the other rows' counts are taken out.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mikepenz.iconics.view.IconicsImageView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.ListManSongGoods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ManSongDxAdapter extends RecyclerView.Adapter<ManSongDxAdapter.ViewHolder> {

    /**
     * Overall cap on gifts across all rows; it caps each row's buyMax and is the base that getSy
     * subtracts from.
     */
    private long finalTotalNum = 0l;
    private Context context;
    private List<ListManSongGoods.DataBean.GiftGoodsBean> giftGoodsBeanList;
    /**
     * Position to chosen gift count; filled for every row when the adapter is made, refreshed on
     * every bind and on each add or cut, and read by getSy and getTotal.
     */
    Map<Integer, Integer> map = new HashMap<>();
    /**
     * Optional listener told after every accepted add or cut; when it is null the call is skipped.
     */
    private Update update;
    /**
     * Seeds the map from each bean's current count, so getSy and getTotal are correct before any
     * row is bound.
     */
    public ManSongDxAdapter(Context context, List<ListManSongGoods.DataBean.GiftGoodsBean> giftGoodsBeanList, long finalTotalNum) {
        this.context = context;
        this.giftGoodsBeanList = giftGoodsBeanList;
        this.finalTotalNum = finalTotalNum;
        for (int i = 0; i < giftGoodsBeanList.size(); i++) {
            map.put(i, giftGoodsBeanList.get(i).getGoods_zp_num());
        }
    }

    public void setUpdate(Update update){
        this.update = update;
    }

    public interface Update{
        void updateCallBack();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mansong_dx, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.checkBoxMs.setChecked(giftGoodsBeanList.get(position).isSelect());
        Glide.with(context).load(giftGoodsBeanList.get(position).getGoods_image()).into(holder.img_ms_goods);
        holder.tv_ms_goods_name.setText(giftGoodsBeanList.get(position).getGoods_name());

        // Empty strings count as 0; a non-empty value that is not a number makes Long.parseLong
        // throw.
        long storage = !TextUtils.isEmpty(giftGoodsBeanList.get(position).getGoods_storage()) ? Long.parseLong(giftGoodsBeanList.get(position).getGoods_storage()): 0;
        long goods_limit = !TextUtils.isEmpty(giftGoodsBeanList.get(position).getGoods_num_limit()) ? Long.parseLong(giftGoodsBeanList.get(position).getGoods_num_limit()): 0;
        long goods_num = !TextUtils.isEmpty(giftGoodsBeanList.get(position).getGoods_num()) ? Long.parseLong(giftGoodsBeanList.get(position).getGoods_num()): 0;

        // buyMax is the smaller of storage and the per-goods limit. A zero limit falls back to
        // storage alone, and the result is then capped at finalTotalNum. Example: storage 10,
        // limit 0, total 6 gives min 0, then 10, then 6.
        long buyMax = storage >= goods_limit ? goods_limit: storage;
        if (buyMax == 0){
            buyMax = storage;
        }
        buyMax = buyMax >= finalTotalNum ? finalTotalNum: buyMax;

        holder.tv_num.setText(String.valueOf(giftGoodsBeanList.get(position).getGoods_zp_num()));

        // Copies the values into finals so the anonymous click listeners below can capture the
        // numbers computed for this bind.
        final long finalGoods_num = goods_num;
        final long finalBuyMax = buyMax;
        final long finalStorage = storage;
        final long finalGoods_limit = goods_limit;


        holder.layout_add_place_holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An add raises the count by goods_num and is accepted only if the new count stays
                // within both buyMax and getSy, the share of the total the other rows leave free.
                // Example: total 6, other rows holding 4, step 1, current 2: the new count 3 is
                // above getSy's 2, so the add is refused.
                if (giftGoodsBeanList.get(position).getGoods_zp_num() + finalGoods_num <= finalBuyMax && (giftGoodsBeanList.get(position).getGoods_zp_num() + finalGoods_num <= getSy(position))) {
                    map.put(position, (int) (giftGoodsBeanList.get(position).getGoods_zp_num() + finalGoods_num));
                    giftGoodsBeanList.get(position).setGoods_zp_num((int) (giftGoodsBeanList.get(position).getGoods_zp_num()+finalGoods_num));
                    notifyDataSetChanged();
                    if(update != null) update.updateCallBack();
                }else{
                    // When buyMax is tighter than the free share, the toast names the cap buyMax
                    // came from, checked in the order total, storage, limit. Otherwise the free
                    // share is the limit, and the message points to lowering other gifts.
                    if (finalBuyMax < ManSongDxAdapter.this.getSy(position)){
                        if (finalBuyMax == finalTotalNum){
                            showToast("赠品个数已选满");
                        }else if (finalBuyMax == finalStorage){
                            showToast("该商品库存不足。");
                        }else if(finalBuyMax == finalGoods_limit){
                            showToast("已超过该商品可选最大值。");
                        }
                    }else {
                        showToast("赠品个数已选满，可通过调整其他赠品数量来调整当前赠品的数量.");
                    }
                }
            }
        });

        holder.layout_cut_place_holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A cut subtracts one step and is accepted only while the count stays at zero or
                // above, so a count of 2 with a step of 3 stays unchanged.
                if ((giftGoodsBeanList.get(position).getGoods_zp_num() - finalGoods_num) >= 0) {
                    map.put(position, (int) (giftGoodsBeanList.get(position).getGoods_zp_num() - finalGoods_num));
                    giftGoodsBeanList.get(position).setGoods_zp_num((int)(giftGoodsBeanList.get(position).getGoods_zp_num()-finalGoods_num));
                    notifyDataSetChanged();
                    if(update != null) update.updateCallBack();
                }
            }
        });

        holder.tv_ms_goods_storage.setText("库存 " + giftGoodsBeanList.get(position).getGoods_storage());
        String rmb = context.getResources().getString(R.string.rmb);
        holder.tv_mansong_goods_price.setText(rmb + " " + giftGoodsBeanList.get(position).getGoods_price());

        // Derives the checked state and the bean's select flag from the count, replacing the
        // setChecked at the top of the method. It also writes the count back into the map so getSy
        // sees the bound value.
        holder.checkBoxMs.setChecked(giftGoodsBeanList.get(position).getGoods_zp_num() != 0);
        giftGoodsBeanList.get(position).setSelect(giftGoodsBeanList.get(position).getGoods_zp_num() != 0);
        map.put(position, giftGoodsBeanList.get(position).getGoods_zp_num());
    }




    @Override
    public int getItemCount() {
        return giftGoodsBeanList.size();
    }

    // Remaining gift quantity available to the given position, after all other positions' selections
    protected int getSy(int num){
        int a = 0;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if(entry.getKey() != num){
                a += entry.getValue();
            }
        }
        return (int) (finalTotalNum - a);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.checkbox_ms_goods)
        CheckBox checkBoxMs;
        @ViewInject(R.id.img_ms_goods)
        ImageView img_ms_goods;
        @ViewInject(R.id.tv_mansong_goods_name)
        TextView tv_ms_goods_name;
        @ViewInject(R.id.tv_ms_goods_storage)
        TextView tv_ms_goods_storage;
        @ViewInject(R.id.tv_mansong_goods_price)
        TextView tv_mansong_goods_price;
        @ViewInject(R.id.layout_add_place_holder)
        RelativeLayout layout_add_place_holder;
        @ViewInject(R.id.layout_cut_place_holder)
        RelativeLayout layout_cut_place_holder;
        @ViewInject(R.id.layout_check)
        RelativeLayout layout_check;
        @ViewInject(R.id.tv_num)
        TextView tv_num;
        @ViewInject(R.id.img_virtual_add)
        IconicsImageView img_add;
        @ViewInject(R.id.img_virtual_cut)
        IconicsImageView img_cut;
        public ViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    /**
     * Sum of the counts of every row recorded in the map.
     */
    public int getTotal(){
        int result = 0;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            result += entry.getValue();
        }
        return result;
    }

    private void showToast(String str){
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
}
