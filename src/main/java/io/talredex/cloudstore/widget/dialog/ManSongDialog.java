/*
 * Shows a bottom-sheet list of gift goods for a "buy enough, get a gift" offer and lets the user
 * pick one. bindView reads the content, store, preselected goods id and multiplier from the
 * arguments, attaches the adapter and starts the load. The load fills giftGoodsBeanList, the one
 * list the adapter reads, and marks one or more items as selected. The adapter reports the
 * selected item through whichever of the two callbacks is set, and a tap on an unselected row
 * switches the selection and closes the dialog.
 */
package io.talredex.cloudstore.widget.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.DistoreModel;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;
import io.talredex.data.entity.ListManSongGoods;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *@描述  满就送Dialog
 */
public class ManSongDialog extends BaseBottomDialog {
    @ViewInject(R.id.store_mansong_list)
    RecyclerView rl_mansong;
    ManSongGoodsAdapter manSongGoodsAdapter;  //列表适配器
    /**
     * The adapter's only data source; it is cleared and refilled on every successful load, so it
     * must only be changed on the main thread.
     */
    List<ListManSongGoods.DataBean.GiftGoodsBean> giftGoodsBeanList = new ArrayList<>(); //获取列表数据
    private DistoreModel distoreModel;     //获取网络数据的model
    String storeId;//店铺Id
    String contentId;//内容Id
    /**
     * Goods id to preselect; when empty, the first gift in the response is selected instead.
     */
    String selectGoodsId;//选择的满就送商品的Id
    /**
     * Multiplier applied to each gift's goods_num for display and callbacks; it must parse as an
     * int, as must every goods_num.
     */
    String goodsLoop;//商品倍率
    /**
     * Both callbacks are optional and independent; when both are set, every selection reaches both
     * of them.
     */
    SeletedGiftGoodsCallBack seletedGiftGoodsCallBack; //点击选择商品的回调
    private CallBack callBack;

    public void setCallBack(SeletedGiftGoodsCallBack callBack) {
        seletedGiftGoodsCallBack = callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }



    @Override
    public int getLayoutRes() {
        return R.layout.dialog_mansong;
    }

    @Override
    public void bindView(View v) {
        // Injection must come first because rl_mansong is null until xUtils binds it from the
        // inflated view.
        x.view().inject(this, v);
        distoreModel = new DistoreModel();
        // The arguments bundle must be supplied before the dialog is shown; missing keys give null
        // fields.
        contentId = getArguments().getString("content_id");
        storeId = getArguments().getString("store_id");
        selectGoodsId = getArguments().getString("selectGoods_id");
        goodsLoop=getArguments().getString("loop");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_mansong.setHasFixedSize(true);
        rl_mansong.setLayoutManager(manager);
        manSongGoodsAdapter = new ManSongGoodsAdapter();
        rl_mansong.setAdapter(manSongGoodsAdapter);
        // Called last so the adapter is already attached when the response calls
        // notifyDataSetChanged.
        getManSongGoods();
    }


    /**
     * xUtils wires this private method to the close view's clicks; the switch only handles that
     * one id.
     */
    @Event(R.id.layout_close)
    private void onClick(View v){
        switch (v.getId()){
            case R.id.layout_close: //关闭当前dialog
                this.dismiss();
                break;
        }
    }

    /**
     * 加载满就送的列表数据
     */
    protected void getManSongGoods() {
        // The request runs on the schedulers chosen by applySchedulers and is tied to the host
        // activity's lifecycle, so results arrive for the UI thread and are dropped once the
        // activity is gone.
        distoreModel.getManSongList(contentId, storeId,goodsLoop)
                .compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getActivity()))
                .subscribe(new CmbGsonSubscriber<ListManSongGoods>(getActivity()) {
                    @Override
                    public void onSuccess(ListManSongGoods mData) {
                        // The list is cleared before the selection logic, so an early return below
                        // leaves it empty without notifying the adapter.
                        giftGoodsBeanList.clear();

                        //活动商品没有选择则默认选中赠品中的第一个
                        if (TextUtils.isEmpty(selectGoodsId)) {

                            // Marks the server's first gift as selected; with a null or empty gift
                            // list nothing is selected.
                            if(mData.getData().getGift_goods()!=null&&mData.getData().getGift_goods().size()>0){
                                mData.getData().getGift_goods().get(0).setSelect(true);
                            }
                        } else {
                            //如果存在前面已经选择赠品则记录选择的赠品
                            if(mData.getData().getGift_goods()==null||mData.getData().getGift_goods().size()==0){
                                // No gifts to match against, so the rest of this response is not
                                // processed.
                                return;
                            }

                            for (int i = 0; i < mData.getData().getGift_goods().size(); i++) {

                                // Every gift whose id equals selectGoodsId is marked, so duplicate
                                // ids select several rows; no match leaves none selected.
                                if (selectGoodsId.equals(mData.getData().getGift_goods().get(i).getGoods_id())) {
                                    mData.getData().getGift_goods().get(i).setSelect(true);
                                }
                            }
                        }
                        if (mData.getData().getGift_goods() != null) {
                            giftGoodsBeanList.addAll(mData.getData().getGift_goods());
                        }
                        manSongGoodsAdapter.notifyDataSetChanged();

                    }
                    @Override
                    public void onFail(ListManSongGoods mData) {
                        // On a failed response only a short toast with the server's error text is
                        // shown, and the list keeps its previous contents.
                        Toast.makeText(getContext(),mData.getError_description(),Toast.LENGTH_SHORT).show();
                    }
                });
    }



    /**
     * 赠品列表
     */
    protected class ManSongGoodsAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Index of the row last seen as selected, or -1 before any selected row is bound; a tap
         * uses it to clear the previous selection's flag.
         */
        int seletePositon=-1;  //当前选中的商品位置
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_mansong, parent, false);
            ManSongDialog.ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The checkbox mirrors the model's select flag, so recycled holders never keep a stale
            // check.
            holder.checkBoxMs.setChecked(giftGoodsBeanList.get(position).isSelect());
            if(giftGoodsBeanList.get(position).isSelect()){
                // Every bind of a selected row reports it again, so callbacks may receive the same
                // selection more than once, including on scrolling.
                seletePositon=position;
                if(seletedGiftGoodsCallBack!=null){
                    seletedGiftGoodsCallBack.callBack(giftGoodsBeanList.get(position).getGoods_id());
                    seletedGiftGoodsCallBack.setView(giftGoodsBeanList.get(position).getGoods_image(),
                            giftGoodsBeanList.get(position).getGoods_name(),
                            String.valueOf(Integer.parseInt(giftGoodsBeanList.get(position).getGoods_num())*Integer.parseInt(goodsLoop)));
                }
                if(callBack!=null){
                    callBack.callBack(giftGoodsBeanList.get(position).getGoods_id(),
                            giftGoodsBeanList.get(position).getGoods_image(),
                            giftGoodsBeanList.get(position).getGoods_name(),
                            String.valueOf(Integer.parseInt(giftGoodsBeanList.get(position).getGoods_num()) * Integer.parseInt(goodsLoop)));
                }
            }
            Glide.with(getContext()).load(giftGoodsBeanList.get(position).getGoods_image()).into(holder.img_ms_goods);
            holder.tv_ms_goods_name.setText(giftGoodsBeanList.get(position).getGoods_name());//商品名称
            // The shown quantity is goods_num times goodsLoop, for example goods_num "2" with loop
            // "3" shows "x  6".
            holder.tv_mansong_goods_num.setText ("x  "+String.valueOf(Integer.parseInt(giftGoodsBeanList.get(position).getGoods_num())*Integer.parseInt(goodsLoop))); //商品个数与倍率
            holder.tv_ms_goods_storage.setText("库存 "+giftGoodsBeanList.get(position).getGoods_storage());//商品库存
            // The currency symbol comes from resources and is joined to the raw price string with
            // one space.
            String strRmb = getContext().getResources().getString(R.string.rmb);
            holder.tv_mansong_goods_price.setText(strRmb + " " + giftGoodsBeanList.get(position).getGoods_price());
            holder.ripple_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row that is already checked does nothing and keeps the dialog
                    // open.
                    if(holder.checkBoxMs.isChecked()){
                        return;
                    }
                    holder.checkBoxMs.setChecked(true);
                    giftGoodsBeanList.get(position).setSelect(true);
                    // Only the model flag of the old row is cleared; the notifyDataSetChanged
                    // below redraws its checkbox.
                    if(seletePositon!=-1){
                        giftGoodsBeanList.get(seletePositon).setSelect(false);
                    }
                    seletePositon=position;

                    if(seletedGiftGoodsCallBack!=null){
                        seletedGiftGoodsCallBack.callBack(giftGoodsBeanList.get(position).getGoods_id());
                        seletedGiftGoodsCallBack.setView(giftGoodsBeanList.get(position).getGoods_image(),giftGoodsBeanList.get(position).getGoods_name(),
                                String.valueOf(Integer.parseInt(giftGoodsBeanList.get(position).getGoods_num())*Integer.parseInt(goodsLoop)));
                    }
                    if(callBack!=null){
                        callBack.callBack(giftGoodsBeanList.get(position).getGoods_id(), giftGoodsBeanList.get(position).getGoods_image(), giftGoodsBeanList.get(position).getGoods_name(),
                                String.valueOf(Integer.parseInt(giftGoodsBeanList.get(position).getGoods_num()) *Integer.parseInt(goodsLoop)));
                    }
                    // This rebind reaches the newly selected row, so its callbacks fire once here
                    // and again from onBindViewHolder.
                    notifyDataSetChanged();
                    // The dialog closes right after a new selection; the parent learns of it only
                    // through the callbacks.
                    ManSongDialog.this.dismiss();
                }
            });

    }
    @Override
    public int getItemCount() {
        return giftGoodsBeanList.size();
    }
}

    /**
     * 赠品列表项
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_check)
        RelativeLayout layout_check;
        @ViewInject(R.id.checkbox_ms_goods)
        CheckBox checkBoxMs;
        @ViewInject(R.id.img_ms_goods)
        ImageView img_ms_goods;
        @ViewInject(R.id.tv_mansong_goods_name)
        TextView tv_ms_goods_name;
        @ViewInject(R.id.tv_mansong_goods_price)
        TextView tv_mansong_goods_price;
        @ViewInject(R.id.tv_mansong_goods_num)
        TextView tv_mansong_goods_num;
        @ViewInject(R.id.tv_ms_goods_storage)
        TextView tv_ms_goods_storage;
        @ViewInject(R.id.ripple_view)
        RelativeLayout ripple_view;

        /**
         * Inflated views are bound to the annotated fields by xUtils, so every id listed above
         * must exist in item_dialog_mansong.
         */
        public ViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }
    /**
     * Receives the chosen goods id in callBack, then its image, name and multiplied quantity in
     * setView.
     */
    public interface SeletedGiftGoodsCallBack {
        void callBack(String s);
        void setView(String s,String v1,String v2);
    }
    /**
     * Receives the chosen goods id, image, name and multiplied quantity in a single call.
     */
    public interface CallBack {
        void callBack(String goodsId, String goodsImage, String goodsName,String s);
    }
}
