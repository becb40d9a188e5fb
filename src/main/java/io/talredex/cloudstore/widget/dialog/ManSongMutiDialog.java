/*
 * Shows a bottom dialog with one tab per promotion in the list it is given, and lets the user pick
 * gift goods for each promotion. Selecting a tab loads that promotion's gifts once, caches them in
 * map by tab index and shows a single-choice list ("select") or a quantity list with a total cap
 * ("mselect"). tag, finalTotalNum and the shared adapter lists always describe the tab on screen,
 * while map and limitMap keep every loaded tab. Confirming merges cached choices with earlier
 * choices stored on each promotion, writes them back onto the promotions, hands them to the
 * callback and closes.
 */
package io.talredex.cloudstore.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.ManSongDxAdapter;
import io.talredex.cloudstore.adapter.ManSongOneAdapter;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.DistoreModel;
import io.talredex.cloudstore.utils.DisplayUtil;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;
import io.talredex.data.entity.ListManSongGoods;
import io.talredex.data.entity.MemberBuyStep1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ManSongMutiDialog extends BaseBottomDialog {
    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.tv_ts)
    TextView tv_ts;
    @ViewInject(R.id.layout_ts)
    RelativeLayout layout_ts;

    /**
     * Promotions, one per tab in the same order; resetList writes the confirmed choices back into
     * these objects.
     */
    private List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> list;
    /**
     * Gift goods loaded for each tab, keyed by tab index; a tab without an entry, or with an empty
     * one, counts as not loaded and is fetched again on its next selection.
     */
    private  Map<Integer,List<ListManSongGoods.DataBean.GiftGoodsBean>>map = new HashMap<>();
    /**
     * Gift cap per "mselect" tab, stored before that tab's goods go into map, so any "mselect" tab
     * cached in map also has a value here.
     */
    private Map<Integer,Long> limitMap = new HashMap<>();
    /**
     * Gift cap of the tab on screen; it is passed to the quantity adapter and shown in the hint
     * text.
     */
    private long finalTotalNum;
    /**
     * Index of the tab on screen, -1 when none is shown.
     */
    private int tag = -1;
    private DistoreModel distoreModel;
    private List<ListManSongGoods.DataBean.GiftGoodsBean> single_giftGoodsBeanList = new ArrayList<>();
    private List<ListManSongGoods.DataBean.GiftGoodsBean> more_giftGoodsBeanList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every confirm.
     */
    private List<ListManSongGoods.DataBean.GiftGoodsBean> select_goods_list = new ArrayList<>();

    public ManSongMutiDialog(List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> list) {
        this.list = list;
    }

    private DialogCallBack callBack;

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void bindView(View v) {
        // Views must be injected before the tabs are built. The model must exist first because
        // adding the first tab selects it and starts a load.
        x.view().inject(this, v);
        distoreModel = new DistoreModel();
        initTabLayout();
    }

    @Event(R.id.layout_confirm)
    private void onClick(View view) {
        if (view.getId() == R.id.layout_confirm) {
          // Collects the final choices and writes them onto the promotions before the callback
          // receives both.
          resetList();
            if(callBack!=null){
                callBack.callBack(list,select_goods_list);
            }
            dismiss();
        }
    }

    /**
     * Works through every promotion by index. A tab never loaded reuses the choices already stored
     * on its promotion. A loaded "select" tab takes the first marked good as its single choice.
     * Any other loaded tab takes each good with a quantity above zero. Because list1 only gains
     * items in the non-"select" branch, a loaded "select" promotion ends with an empty more list.
     */
    private void resetList() {
        select_goods_list.clear();
        for (int i = 0; i <list.size() ; i++) {
            List<ListManSongGoods.DataBean.GiftGoodsBean> gift_goods = map.get(i);
            if(gift_goods==null|| gift_goods.size()==0){
                if(list.get(i).getSingle_goods_bean()!=null){//select
                    select_goods_list.add(list.get(i).getSingle_goods_bean());
                }
                if(list.get(i).getMore_goods_list()!=null&&list.get(i).getMore_goods_list().size()>0){
                    select_goods_list.addAll(list.get(i).getMore_goods_list());
                }
                continue;
            }
            List<ListManSongGoods.DataBean.GiftGoodsBean> list1 = new ArrayList<>();
            for (ListManSongGoods.DataBean.GiftGoodsBean giftGoodsBean : gift_goods) {
                if("select".equals(list.get(i).getGift_type())){
                    if(giftGoodsBean.isSelect()){
                        select_goods_list.add(giftGoodsBean);
                        list.get(i).setSingle_goods_bean(giftGoodsBean);
                        break;
                    }
                }else{
                    if(giftGoodsBean.getGoods_zp_num()>0){
                        select_goods_list.add(giftGoodsBean);
                        list1.add(giftGoodsBean);
                    }
                }
            }
            list.get(i).setMore_goods_list(list1);
        }
    }

    private void initTabLayout() {
        // Registered before any tab is added, because adding the first tab selects it and must
        // trigger its load.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                checkTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting is ignored by checkTab unless tag was reset to -1 after a failed load,
            // which lets a tap on that tab retry.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                checkTab(tab);
            }
        });
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.item_tab_style_2);
            TextView tv = tab.getCustomView().findViewById(R.id.tv);
            // A promotion with an empty title gets a numbered fallback label, so index 0 shows as
            // "活动1".
            tv.setText(TextUtils.isEmpty(list.get(i).getActivity_title())?"活动"+(i+1):list.get(i).getActivity_title());
            // The tab index is the key used for list, map and limitMap.
            tab.setTag(i);
            tabLayout.addTab(tab);
        }
        // Child 0 of TabLayout is the strip holding the tab views, so the dividers go between the
        // tabs.
        LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_gray));
        layout.setDividerPadding(DisplayUtil.dip2px(8, getActivity()));
    }

    /**
     * Ignores a null tab, a tab without an index and the tab already shown, so the current tab is
     * neither reloaded nor rebuilt. Otherwise it records the new index, shows the hint row only
     * for "mselect", and either fetches the gifts or redraws them from map. A gift type that is
     * neither value changes tag but leaves the list and hint as they were.
     */
    private void checkTab(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        if (tab.getTag() == null) {
            return;
        }
        if ((int) tab.getTag() == tag) {
            return;
        }

        tag = (int) tab.getTag();
        if ("select".equals(list.get(tag).getGift_type())) {
            layout_ts.setVisibility(View.GONE);
            if (map.get(tag) == null || map.get(tag).size() == 0) {
                getManSongGoods(list.get(tag).getContent_id(), list.get(tag).getStore_id(), list.get(tag).getLoop());
            } else
                defalutSelectSingleMs();
        } else if ("mselect".equals(list.get(tag).getGift_type())) {
            layout_ts.setVisibility(View.VISIBLE);
            if (map.get(tag) == null || map.get(tag).size() == 0)
                getManSongGiftGoods(list.get(tag).getContent_id(), list.get(tag).getStore_id(), list.get(tag).getLoop());
            else
                defalutSelectSingleDx();
        }
    }

    /**
     * The result is written under the tab that made the request, and is shown only if that tab is
     * still the current one.
     */
    private void getManSongGoods(String activity_id, String shop_id, String activity_type) {
        // Captured because the user may switch tabs before the response arrives.
        final int reqTag = tag;
        distoreModel.getManSongList(activity_id, shop_id, activity_type)
                .compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getActivity()))
                .subscribe(new CmbGsonSubscriber<ListManSongGoods>(getActivity()) {
                    @Override
                    public void onSuccess(ListManSongGoods bean) {
                            // If the promotion already has a chosen good, that good is marked
                            // again. Otherwise the first good is marked as the default.
                            String goods_id ="";
                            if(list.get(reqTag).getSingle_goods_bean()!=null)
                                goods_id = list.get(reqTag).getSingle_goods_bean().getGoods_id();
                        if (TextUtils.isEmpty(goods_id)) {
                            if (bean.getData().getGift_goods() != null && bean.getData().getGift_goods().size() > 0) {
                                bean.getData().getGift_goods().get(0).setSelect(true);
                            }
                        } else {
                            // When a previous choice exists but nothing comes back, the tab is
                            // left uncached so it loads again next time.
                            if (bean.getData().getGift_goods() == null || bean.getData().getGift_goods().size() == 0) {
                                return;
                            }
                            for (int i = 0; i < bean.getData().getGift_goods().size(); i++) {
                                if (goods_id.equals(bean.getData().getGift_goods().get(i).getGoods_id())) {
                                    bean.getData().getGift_goods().get(i).setSelect(true);
                                }
                            }
                        }
                        map.put(reqTag,bean.getData().getGift_goods());
                        if (reqTag == tag)
                            setSingleChooseMs(bean.getData().getGift_goods());
                    }

                    @Override
                    public void onFail(ListManSongGoods data) {
                        Toast.makeText(getContext(), data.getError_description(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads a quantity-based promotion and keeps its gift cap with it. An empty response is not
     * cached.
     */
    private void getManSongGiftGoods(String activity_id, String shop_id, String activity_type) {
        final int reqTag = tag;
        distoreModel.getManSongList(activity_id, shop_id, activity_type)
                .compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getActivity()))
                .subscribe(new CmbGsonSubscriber<ListManSongGoods>(getActivity()) {
                    @Override
                    public void onSuccess(ListManSongGoods bean) {

                        if (bean.getData().getGift_goods() == null || bean.getData().getGift_goods().size() == 0) {
                            return;
                        }
                        List<ListManSongGoods.DataBean.GiftGoodsBean>  more_list = list.get(reqTag).getMore_goods_list();
                        // With no earlier quantities, the hint starts from zero. Otherwise each
                        // earlier quantity is copied onto the returned good with the same
                        // goods_id.
                        if(more_list==null||more_list.size()==0){
                            if (reqTag == tag)
                                initTv_ts();
                        }else{
                            for (int i = 0; i < more_list.size(); i++) {
                                for (int j = 0; j < bean.getData().getGift_goods().size(); j++) {
                                    if(more_list.get(i).getGoods_id().equals(bean.getData().getGift_goods().get(j).getGoods_id())){
                                        bean.getData().getGift_goods().get(j).setGoods_zp_num(more_list.get(i).getGoods_zp_num());
                                    }
                                }
                            }
                        }
                        // setTotalLimit overwrites finalTotalNum, so the cap of the tab on screen
                        // is saved here and put back if the response belongs to another tab.
                        long shownLimit = finalTotalNum;
                        setTotalLimit(bean, activity_type);
                        limitMap.put(reqTag, finalTotalNum);
                        map.put(reqTag,bean.getData().getGift_goods());
                        if (reqTag == tag)
                            setMoreChooseMs(bean.getData().getGift_goods());
                        else
                            finalTotalNum = shownLimit;
                    }

                    @Override
                    public void onFail(ListManSongGoods data) {
                        // The subscriber already shows the error; data is null for a transport
                        // error. Forgetting the tab lets a tap on it load again.
                        if (reqTag == tag) {
                            tag = -1;
                            rl.setAdapter(null);
                        }
                    }
                });
    }

    protected void initTv_ts(){
        tv_ts.setText("提示: 当前选择赠品数量0/" + finalTotalNum);
    }

    /**
     * Runs from the adapter's update callback and takes the running total from the adapter itself.
     */
    protected void setTvTsView() {
        if (rl.getAdapter() != null && rl.getAdapter() instanceof ManSongDxAdapter) {
            ManSongDxAdapter adapter = (ManSongDxAdapter) rl.getAdapter();
            tv_ts.setText("提示: 当前选择赠品数量" + adapter.getTotal() + "/" + finalTotalNum);
        }
    }
    protected void setTvTsViewTag() {
        tv_ts.setText("提示: 当前选择赠品数量" + getSelectGoodsNum() + "/" + finalTotalNum);
    }

    /**
     * Adds up the positive quantities of the current tab; map must already hold an entry for tag.
     */
    protected int getSelectGoodsNum() {
        int total = 0;
        for (int i = 0; i <map.get(tag).size(); i++) {
            if(map.get(tag).get(i).getGoods_zp_num()>0){
                total += map.get(tag).get(i).getGoods_zp_num();
            }
        }
        return total;
    }


    /**
     * Cap = gift total × activity type, limited by gift_goods_total_num_limit when that limit is
     * above zero. For example, total 2 and type "3" give 6; with limit 5 the cap is 5, and with
     * limit 0 it stays 6. An empty type counts as 0, which makes the cap 0. A non-numeric value
     * makes parseInt throw NumberFormatException.
     */
    protected void setTotalLimit(ListManSongGoods bean, String type) {
        String gift_goods_total_num_limit = bean.getData().getGift_goods_total_num_limit();
        String gift_goods_total_num = bean.getData().getGift_goods_total_num();
        if (!TextUtils.isEmpty(type))
            type = String.valueOf(type);
        else
            type = "0";
        int typeint = Integer.parseInt(type);
        int total = 0;
        int limit = 0;
        if (!TextUtils.isEmpty(gift_goods_total_num))
            total = Integer.parseInt(gift_goods_total_num);
        if (!TextUtils.isEmpty(gift_goods_total_num_limit))
            limit = Integer.parseInt(gift_goods_total_num_limit);
        if (limit <= 0) {
            finalTotalNum = total * typeint;
        } else {
            long totalNum = total * typeint;
            if (totalNum > limit) {
                finalTotalNum = limit;
            } else {
                finalTotalNum = totalNum;
            }
        }
    }


    private void defalutSelectSingleMs() {
        setSingleChooseMs(map.get(tag));
    }


    /**
     * The cached cap must be restored before the adapter is built, because the adapter receives
     * finalTotalNum.
     */
    private void defalutSelectSingleDx() {
        finalTotalNum = limitMap.get(tag);
        setMoreChooseMs(map.get(tag));
    }


    /**
     * The parameter hides the field, so the promotions are reached through this.list. A new
     * adapter is built on every call.
     */
    private void setSingleChooseMs(List<ListManSongGoods.DataBean.GiftGoodsBean> list) {
        this.single_giftGoodsBeanList.clear();
        this.single_giftGoodsBeanList.addAll(list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);
        ManSongOneAdapter adapter = new ManSongOneAdapter(getActivity(), this.list.get(tag).getLoop(), single_giftGoodsBeanList);
        rl.setAdapter(adapter);
    }

    private void setMoreChooseMs(List<ListManSongGoods.DataBean.GiftGoodsBean> list) {
        more_giftGoodsBeanList.clear();
        more_giftGoodsBeanList.addAll(list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);
        // The adapter works on the shared list, so quantity edits change the same bean objects
        // that map holds for this tab.
        ManSongDxAdapter adapter = new ManSongDxAdapter(getActivity(), more_giftGoodsBeanList, finalTotalNum);
        adapter.setUpdate(new ManSongDxAdapter.Update() {
            @Override
            public void updateCallBack() {
                setTvTsView();
            }
        });
        rl.setAdapter(adapter);
        // Sets the hint from the quantities already in map, before any edit.
        setTvTsViewTag();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_mansong_muti;
    }

    /**
     * Receives the updated promotions and the flat list of chosen gifts when the user confirms.
     */
    public interface DialogCallBack{

        void callBack(List<MemberBuyStep1.DataBean.StoreCartBean.ManSong> list,List<ListManSongGoods.DataBean.GiftGoodsBean> selectlist);
    }

}
