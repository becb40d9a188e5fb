/*
 * Bottom-sheet dialog where the user picks quantities of gift goods for a promotion. On bind it
 * injects views, reads the content id, store id, loop count and any earlier selection from the
 * arguments, then loads the gift list through DistoreModel. The response is merged with the
 * earlier counts, and an overall cap is derived from it. Each row offers add, subtract and
 * direct-entry controls that move its count in fixed steps, within both the row's own stock or
 * limit and whatever the other rows leave of the cap. Counts live both on the beans in
 * giftGoodsBeanList and in the position-keyed map, every change writes both, and confirming hands
 * the selection to the CallBack.
 */
package io.talredex.cloudstore.widget.dialog;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.mikepenz.iconics.view.IconicsImageView;

import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.DistoreModel;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;
import io.talredex.data.entity.ListManSongGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Views are bound by xUtils injection in bindView, so every annotated field is null until bindView
 * has run.
 */
public class ManSongDxDialog extends BaseBottomDialog{

    @ViewInject(R.id.store_mansong_list)
    RecyclerView rl_mansong_dx;
    private DistoreModel distoreModel;
    @ViewInject(R.id.tv_ts)
    TextView tv_ts;


    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * On confirm, the list overload is called first with the beans whose count is positive, then
     * the string overload with the summed count and the cap joined by a slash.
     */
    public interface CallBack{
        void callBack(String nums);
        void callBack(List<ListManSongGoods.DataBean.GiftGoodsBean> result);
    }

    ManSongGoodsdDxAdapter adapter;


    /**
     * Cap on the summed gift count across all rows. It stays 0 until setTotalLimit runs inside the
     * load callback, so row bounds and counter text computed before that use 0.
     */
    long finalTotalNum = 0;

    /**
     * Maps adapter position to the chosen count for that row. getSy and getTotal read only this
     * map, so it must mirror the counts on giftGoodsBeanList; it is rebuilt on each load and
     * rewritten on every bind and every count change.
     */
    Map<Integer,Integer> map = new HashMap<>();


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_mansong_dx;
    }

    /**
     * Beans shown by the adapter, indexed by the same positions used as map keys.
     */
    List<ListManSongGoods.DataBean.GiftGoodsBean> giftGoodsBeanList = new ArrayList<>();
    /**
     * Earlier selection passed in by the caller, used only to carry counts onto freshly loaded
     * beans.
     */
    List<ListManSongGoods.DataBean.GiftGoodsBean> selectGoodsList = new ArrayList<>();
    /**
     * Reused output buffer for getSelectGoodsList.
     */
    List<ListManSongGoods.DataBean.GiftGoodsBean> callBackSelectGoodsList = new ArrayList<>();

    @Override
    public void bindView(View view) {
        // Injection must come first because setRlView and the load callback use rl_mansong_dx and
        // tv_ts.
        x.view().inject(this,view);
        distoreModel = new DistoreModel();
        getIntent();
        setRlView();

        // Runs after setRlView so the adapter exists when the success callback calls
        // notifyDataSetChanged.
        getGifts();
    }

    protected void setRlView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_mansong_dx.setHasFixedSize(true);						// 设置recyclerview大小固定，提高性能。
        rl_mansong_dx.setLayoutManager(linearLayoutManager);
        adapter = new ManSongGoodsdDxAdapter();
        rl_mansong_dx.setAdapter(adapter);
    }

    String contentId;
    String storeId;
    String goodsLoop;

    protected void getIntent() {
        contentId = getArguments().getString("content_id");
        storeId = getArguments().getString("store_id");
        goodsLoop = getArguments().getString("loop");
        // Replaced only when the caller passed a previous selection; otherwise it stays the empty
        // list, and getGifts then shows a zero count.
        if (getArguments().getSerializable("selectGoods") != null){
            selectGoodsList = (List<ListManSongGoods.DataBean.GiftGoodsBean>) getArguments().getSerializable("selectGoods");
        }

    }

    protected void getGifts(){
        distoreModel.getManSongList(contentId,storeId,goodsLoop).compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getActivity()))
                .subscribe(new CmbGsonSubscriber<ListManSongGoods>(getActivity()) {
                    @Override
                    public void onSuccess(ListManSongGoods listManSongGoods) {
                        // A null or empty gift list returns early, leaving giftGoodsBeanList, the
                        // map and the counter text as they were.
                        if (listManSongGoods.getData().getGift_goods() == null
                                || listManSongGoods.getData().getGift_goods().size() == 0){
                            return;
                        }

                        if(selectGoodsList.size() == 0){
                            initTv_ts();
                        }else{
                            // Matching by goods_id copies each earlier count onto the fresh bean;
                            // previously chosen goods missing from the response are simply
                            // dropped.
                            for(int i =0;i < selectGoodsList.size() ;i++){
                                for(int j =0;j<listManSongGoods.getData().getGift_goods().size();j++){
                                    if(selectGoodsList.get(i).getGoods_id().equals(listManSongGoods.getData().getGift_goods().get(j).getGoods_id())){
                                        listManSongGoods.getData().getGift_goods().get(j).setGoods_zp_num(selectGoodsList.get(i).getGoods_zp_num());
                                    }
                                }
                            }
                        }

                        // The cap has to be known before the counter text below is set and before
                        // rows bind, since row bounds read it.
                        setTotalLimit(listManSongGoods);
                        giftGoodsBeanList.clear();
                        giftGoodsBeanList.addAll(listManSongGoods.getData().getGift_goods());
                        // Cleared so keys from an earlier, longer list do not keep adding into
                        // getSy and getTotal.
                        map.clear();
                        for(int i = 0; i < giftGoodsBeanList.size(); i++){
                            map.put(i, giftGoodsBeanList.get(i).getGoods_zp_num());
                        }
                        setTvTsViewTag();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ListManSongGoods listManSongGoods) {

                    }
                });
    }

    /**
     * 确定当前倍数限制
     */
    protected void setTotalLimit(ListManSongGoods listManSongGoods) {
        // The cap is the loop count times the per-loop gift count, clipped to total_limit only
        // when that limit is positive; an empty string counts as 0. Example: loop 3 and gift count
        // 2 give 6; a limit of 5 makes the cap 5, while a limit of 0 leaves it at 6.
        String total_limit = listManSongGoods.getData().getGift_goods_total_num_limit();
        String gift_goods_total_num = listManSongGoods.getData().getGift_goods_total_num();

        int goodsLoopNum = 0;
        if(!TextUtils.isEmpty(goodsLoop)){
            goodsLoopNum = Integer.parseInt(goodsLoop);
        }

        int goodsNum = 0;
        if(!TextUtils.isEmpty(gift_goods_total_num)){
            goodsNum = Integer.parseInt(gift_goods_total_num);
        }

        int totalLimit = 0;
        if(!TextUtils.isEmpty(total_limit)){
            totalLimit = Integer.parseInt(total_limit);
        }

        if(totalLimit <= 0){
            finalTotalNum = goodsLoopNum * goodsNum;
        }else{
            finalTotalNum = goodsLoopNum * goodsNum > totalLimit ? totalLimit : goodsLoopNum * goodsNum;
        }
    }


    /**
     * Shows zero chosen against the cap.
     */
    protected void initTv_ts() {
        tv_ts.setText("提示: 当前选择赠品数量0/"+finalTotalNum);
    }

    /**
     * Counter text summed from the map, used after user edits.
     */
    protected void setTvTsView() {
        tv_ts.setText("提示: 当前选择赠品数量"+getTotal()+"/"+finalTotalNum);
    }

    /**
     * Counter text summed from the beans, used right after loading, before any row has bound and
     * written into the map.
     */
    protected void setTvTsViewTag() {
        tv_ts.setText("提示: 当前选择赠品数量"+getSelectGoodsNum()+"/"+finalTotalNum);
    }

    /**
     * Binds one gift per row and attaches add, subtract and direct-entry handlers that edit that
     * position's count.
     */
    protected class ManSongGoodsdDxAdapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ManSongDxDialog.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_mansong_dx,parent,false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.checkBoxMs.setChecked(giftGoodsBeanList.get(position).isSelect());

            Glide.with(getContext()).load(giftGoodsBeanList.get(position).getGoods_image()).into(holder.img_ms_goods);
            holder.tv_ms_goods_name.setText(giftGoodsBeanList.get(position).getGoods_name());



            // Stock, per-goods limit and step size arrive as strings; an empty value is treated as
            // 0. finalGoods_num is the amount each add or subtract moves the count by.
            final long finalGoods_storage = !TextUtils.isEmpty(giftGoodsBeanList.get(position).getGoods_storage()) ? Long.parseLong(giftGoodsBeanList.get(position).getGoods_storage()) : 0;
            final long finalGoods_limit = !TextUtils.isEmpty(giftGoodsBeanList.get(position).getGoods_num_limit()) ? Long.parseLong(giftGoodsBeanList.get(position).getGoods_num_limit()) : 0;
            final long finalGoods_num = !TextUtils.isEmpty(giftGoodsBeanList.get(position).getGoods_num()) ? Long.parseLong(giftGoodsBeanList.get(position).getGoods_num()) : 0;

            long goodsStorage = finalGoods_storage;
            // A nonzero per-goods limit lowers the usable stock. Example: stock 10 and limit 4
            // give 4; limit 0 leaves 10.
            if(goodsStorage >= finalGoods_limit && finalGoods_limit != 0){
                goodsStorage = finalGoods_limit;
            }

            // The row's own ceiling is the smaller of usable stock and the overall cap. Example:
            // usable stock 4 with cap 6 gives 4.
            final long finalBuyMax = goodsStorage >= finalTotalNum ? finalTotalNum : goodsStorage;

            holder.tv_num.setText(String.valueOf(giftGoodsBeanList.get(position).getGoods_zp_num()));
            holder.layout_add_place_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next count must fit both the row ceiling and the remaining budget left
                    // by other rows. Example: step 2, count 2, ceiling 4, cap 6 and other rows
                    // holding 3: getSy is 3, so 4 fits the ceiling but is refused.
                    if((giftGoodsBeanList.get(position).getGoods_zp_num() + finalGoods_num) <= finalBuyMax && (giftGoodsBeanList.get(position).getGoods_zp_num() + finalGoods_num <= getSy(position))){
                        map.put(position,(int) (giftGoodsBeanList.get(position).getGoods_zp_num() + finalGoods_num));
                        giftGoodsBeanList.get(position).setGoods_zp_num((int) (giftGoodsBeanList.get(position).getGoods_zp_num() + finalGoods_num));
                        adapter.notifyDataSetChanged();
                        setTvTsView();
                    }else if (finalBuyMax < getSy(position)){
                        if(finalBuyMax == finalTotalNum){
                            showToast("赠品个数已选满");
                        }else if(finalBuyMax == finalGoods_storage){
                            showToast("该商品库存不足。");
                        }else if(finalBuyMax == finalGoods_limit){
                            showToast("已超过该商品可选最大值。");
                        }

                    }else{
                        // Here the remaining budget is the binding constraint, so the user is told
                        // to lower other rows.
                        showToast("赠品个数已选满，可通过调整其他赠品数量来调整当前赠品的数量.");
                    }
                }
            });


            final long min = finalGoods_num;
            holder.layout_cut_place_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracts one step only if the count stays at or above zero; with a step of
                    // 0 the count is unchanged.
                    if((giftGoodsBeanList.get(position).getGoods_zp_num() - min) >= 0){
                        map.put(position,(int) (giftGoodsBeanList.get(position).getGoods_zp_num() - min));
                        giftGoodsBeanList.get(position).setGoods_zp_num((int) (giftGoodsBeanList.get(position).getGoods_zp_num() - min));
                        adapter.notifyDataSetChanged();
                        setTvTsView();
                    }
                }
            });

            holder.tv_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Direct entry is refused, in this order, when there is no stock, when no
                    // budget is left, or when the remaining budget is smaller than one step.
                    if(finalGoods_storage == 0){
                        showToast("库存不足"+finalGoods_storage);
                        return;
                    }

                    if(getSy(position) == 0){
                        showToast("赠品个数已选满，可通过调整其他赠品数来选择当前赠品。");
                        return;
                    }

                    if(getSy(position) < min){
                        showToast("该赠品的单次增加量为"+min);
                        return;
                    }

                    // The entry dialog's maximum is the smaller of the row ceiling and the
                    // remaining budget.
                    int maxNum = 0;
                    if(finalBuyMax > getSy(position)){
                        maxNum =  getSy(position);
                    }else{
                        maxNum = (int) finalBuyMax;
                    }

                    showNumDialog(maxNum, (int) min,giftGoodsBeanList.get(position).getGoods_zp_num(),position);
                }
            });

            holder.tv_ms_goods_storage.setText("库存 "+giftGoodsBeanList.get(position).getGoods_storage());
            String rmb = getContext().getResources().getString(R.string.rmb);
            holder.tv_mansong_goods_price.setText(rmb+" "+giftGoodsBeanList.get(position).getGoods_price());
            // Check state and select flag follow the count, overriding the state taken from
            // isSelect at the top of this method.
            holder.checkBoxMs.setChecked(!(giftGoodsBeanList.get(position).getGoods_zp_num() == 0));
            giftGoodsBeanList.get(position).setSelect(!(giftGoodsBeanList.get(position).getGoods_zp_num() == 0));
            // Each bind rewrites this row's count into the map, keeping the map in step with the
            // beans.
            map.put(position,giftGoodsBeanList.get(position).getGoods_zp_num());



        }

        @Override
        public int getItemCount() {
            return giftGoodsBeanList.size();
        }
    }

    /**
     * intPutMax is the upper bound, num the step size, currentNum the prefilled value, and
     * position the row to update.
     */
    protected void showNumDialog(final int intPutMax, final int num,int currentNum, final int position){
        new MaterialDialog.Builder(getContext())
                .title("赠品")
                .content("赠品数量输入")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("最大数量不能超过"+intPutMax, String.valueOf(currentNum), new MaterialDialog.InputCallback() {
                    // Nothing happens while typing; the value is read only when the positive
                    // button is pressed.
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                })
                .positiveText("确定")
                .positiveColor(getActivity().getResources().getColor(R.color.ui_2_actionbar))
                .negativeText("取消")
                .negativeColor(getActivity().getResources().getColor(R.color.second_text_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        EditText editText = dialog.getInputEditText();
                        String num1 = String.valueOf(editText.getText().toString());
                        // Empty input leaves the count and the map untouched.
                        if(!TextUtils.isEmpty(num1)){
                            int inputNum;
                            try {
                                inputNum = Integer.parseInt(num1);
                            } catch (NumberFormatException e) {
                                // Digits too large for an int become Integer.MAX_VALUE, so they
                                // take the over-maximum branch and are clamped.
                                inputNum = Integer.MAX_VALUE;
                            }
                            if(inputNum > intPutMax){
                                // Over the maximum, the value becomes the maximum rounded down to
                                // a multiple of the step. Example: max 7 and step 3 give 6; with
                                // step 0, or max 6, the result is the max itself.
                                if(num == 0 || (intPutMax % num) == 0){
                                    editText.setText(String.valueOf(intPutMax));
                                }else{
                                    int result = intPutMax / num;
                                    int finalResult = result * num;
                                    editText.setText(String.valueOf(finalResult));
                                }

                            }else{
                                // Within the maximum, a value that is not a multiple of the step
                                // is rounded down. Example: 5 with step 2 becomes 4.
                                if(num != 0 && (inputNum % num) != 0){
                                    int result = inputNum / num;
                                    int finalResult = result * num;
                                    editText.setText(String.valueOf(finalResult));
                                }
                            }

                            // The notice appears only when rounding or clamping changed the typed
                            // text.
                            if(!num1.equals(editText.getText().toString())){
                                showToast("该商品数量需为"+num+"的倍数，\n"+"已帮你算出最适当的数量。");
                            }
                            // The final text is what gets stored, in both the bean and the map,
                            // before the counter is redrawn from the map.
                            giftGoodsBeanList.get(position).setGoods_zp_num(Integer.parseInt(String.valueOf(editText.getText().toString())));
                            map.put(position,Integer.parseInt(String.valueOf(editText.getText().toString())));
                            setTvTsView();
                            adapter.notifyDataSetChanged();
                        }

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //取消

                    }
                })
                .show();
    }


    protected void showToast(String content){
        // Short toast on the dialog's context.
        Toast.makeText(getContext(),content,Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取剩余限制数
     */
    protected int getSy(int number){
        // Sums the map counts of every row except number and subtracts that from the cap. Example:
        // cap 6 with other rows at 2 and 1 gives 3.
        int result = 0;
        Iterator<Map.Entry<Integer,Integer>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer,Integer> entry = entries.next();
            if(entry.getKey() != number){
                result = result + entry.getValue();
            }
        }
        int sy = (int) (finalTotalNum - result);

        return sy;
    }

    /**
     * 获取当前选中个数
     */
    protected int getTotal(){
        // Sums every map value, including zero counts.
        int total = 0;
        Iterator<Map.Entry<Integer,Integer>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer,Integer> entry = entries.next();
            total = total + entry.getValue();
        }
        return total;
    }

    protected List<ListManSongGoods.DataBean.GiftGoodsBean> getSelectGoodsList(){
        // The same list instance is cleared and refilled on every call, so an earlier returned
        // reference sees the new contents.
        callBackSelectGoodsList.clear();
        for(int i =0;i< giftGoodsBeanList.size();i++){
            if(giftGoodsBeanList.get(i).getGoods_zp_num() > 0){
                callBackSelectGoodsList.add(giftGoodsBeanList.get(i));
            }
        }
        return callBackSelectGoodsList;
    }

    protected int getSelectGoodsNum(){
        // Reads counts from the beans rather than the map.
        int result = 0;
        for(int i =0;i< giftGoodsBeanList.size();i++){
            if(giftGoodsBeanList.get(i).getGoods_zp_num() > 0){
                result = result+giftGoodsBeanList.get(i).getGoods_zp_num();
            }
        }
        return result;
    }


    /**
     * Holds one row's views, filled by xUtils injection in the constructor.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.img_ms_goods)
        ImageView img_ms_goods;
        @ViewInject(R.id.checkbox_ms_goods)
        CheckBox checkBoxMs;
        @ViewInject(R.id.tv_mansong_goods_name)
        TextView tv_ms_goods_name;
        @ViewInject(R.id.tv_ms_goods_storage)
        TextView tv_ms_goods_storage;
        @ViewInject(R.id.tv_mansong_goods_price)
        TextView tv_mansong_goods_price;
        @ViewInject(R.id.layout_check)
        RelativeLayout layout_check;
        @ViewInject(R.id.layout_cut_place_holder)
        RelativeLayout layout_cut_place_holder;
        @ViewInject(R.id.layout_add_place_holder)
        RelativeLayout layout_add_place_holder;
        @ViewInject(R.id.img_virtual_cut)
        IconicsImageView img_cut;
        @ViewInject(R.id.img_virtual_add)
        IconicsImageView img_add;
        @ViewInject(R.id.tv_num)
        TextView tv_num;


        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }




    /**
     * xUtils routes clicks on the cancel area and the confirm ripple view here.
     */
    @Event({R.id.layout_cancle,R.id.ripple_view})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_cancle:
                dismiss();
                break;
            case R.id.ripple_view:
                // Confirming with no positive count shows a notice and keeps the dialog open.
                if(getSelectGoodsList().size() == 0){
                    Toast.makeText(getContext(),"请至少选择一种赠品",Toast.LENGTH_SHORT).show();
                }else{
                    if(callBack != null){
                        callBack.callBack(getSelectGoodsList());
                        // Example string: 5 chosen against a cap of 6 gives "5/6".
                        callBack.callBack(getTotal()+"/"+finalTotalNum);
                    }
                    // The dialog closes after a non-empty confirm even when no CallBack is set.
                    dismiss();
                }

                break;

        }

    }


}
