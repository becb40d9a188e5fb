/*
 * Shows one product's detail page and lets the user pick an option, change its cart quantity,
 * share it and save its images. iniFragment asks the presenter for the goods detail, and the
 * public setters fill the banner, option tags, delivery tags, attribute list, description, web
 * page, price line and cart badges. Choosing an option stores option_id and cart_num, which the
 * plus and minus handlers use to pick between cartAdd, cartEdit and cartDel. EventBus is
 * registered for the Activity's whole life: it receives ShowLoadingDialog events and posts
 * cart-refresh and tab-switch events. Saving images first checks storage permissions, then
 * collects image URLs from the web page's script and the banner list.
 */
package io.talredex.cloudstore.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;

import io.talredex.base.widget.AppActivityManager;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.GoodsDetailAttrAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.ShowLoadingDialog;
import io.talredex.cloudstore.entity.TabCheck;
import io.talredex.cloudstore.entity.YunStoreGoodsChange;
import io.talredex.cloudstore.presenter.GoodsDetailPresenter;
import io.talredex.cloudstore.utils.BannerImgLoader;
import io.talredex.cloudstore.utils.BitMapUtils;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.cloudstore.widget.dialog.BarCodeGoodsDialog;
import io.talredex.cloudstore.widget.dialog.GoodsDetailShareDialog;
import io.talredex.cloudstore.widget.dialog.SaveImgSuccessDialog;
import io.talredex.cloudstore.widget.view.taglayout.TagAdapter;
import io.talredex.cloudstore.widget.view.taglayout.TagFlowLayout;
import io.talredex.cloudstore.widget.view.viewfipper.CmbViewFipper;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.goods.GoodsDetail;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(GoodsDetailPresenter.class)
public class GoodsDetailActivity extends NormalBaseActivity<GoodsDetailPresenter>{
    @ViewInject(R.id.banner_1)
    Banner banner_1;


    @ViewInject(R.id.fl_1)
    TagFlowLayout fl_1;

    /**
     * Null until setFl1 builds it, which is why setCartNum checks it before notifying.
     */
    private TagAdapter tagAdapter;

    @ViewInject(R.id.fl_2)
    com.zhy.view.flowlayout.TagFlowLayout fl_2;


    @ViewInject(R.id.tv_goods_name)
    TextView tv_goods_name;
    @ViewInject(R.id.tv_price)
    TextView tv_price;

    @ViewInject(R.id.tv_desc)
    TextView tv_desc;

    @ViewInject(R.id.vf_1)
    CmbViewFipper viewFipper;

    @ViewInject(R.id.tv_number)
    TextView tv_number;

    @ViewInject(R.id.tv_amount)
    TextView tv_amount;

    @ViewInject(R.id.tv_desc_detail)
    TextView tv_desc_detail;

    @ViewInject(R.id.layout_handler)
    RelativeLayout layout_handler;

    @ViewInject(R.id.layout_desc)
    LinearLayout layout_desc;

    @ViewInject(R.id.expand_layout)
    ExpandableLayout expand_layout;//规格

    @ViewInject(R.id.tv_num)
    TextView tv_num;

    @ViewInject(R.id.layout_cut)
    RelativeLayout layout_cut;

    @ViewInject(R.id.layout_add)
    RelativeLayout layout_add;//加号

    @ViewInject(R.id.img_share)
    ImageView img_share;

    @ViewInject(R.id.rl_attr)
    RecyclerView rl_attr;//商品属性列表

    private GoodsDetailAttrAdapter attrAdapter;

    @ViewInject(R.id.layout_gg)
    LinearLayout layout_gg;//商品属性列表的父布局
    @ViewInject(R.id.layout_fw)
    LinearLayout layout_fw;

    @ViewInject(R.id.tv_share_bottom)
    TextView tv_share_bottom;//底部分享按钮

    @ViewInject(R.id.layout_bottom_cart)
    RelativeLayout layout_bottom_cart;//底部购物车布局

    @ViewInject(R.id.layout_bottom)
    RelativeLayout layout_bottom;//底部布局

    @ViewInject(R.id.layout_root)
    LinearLayout layout_root;

    @ViewInject(R.id.layout_cut_place_holder)
    RelativeLayout layout_cut_place_holder;//减号透明控件

    @ViewInject(R.id.layout_add_place_holder)
    RelativeLayout layout_add_palce_holder;//加号透明控件


    private WebView webView;
    /**
     * Banner image URLs, kept so saveImg can add them to the images it saves and onResume can
     * decide whether to auto-play.
     */
    private  List<String> banner1 = new ArrayList<>();

    /**
     * min_price and max_price are stored by setPriceView so the option-tag callbacks can pass them
     * back in and redraw the full price range when an option is deselected.
     */
    private String min_price;
    private String rmb;
    private String max_price;

    /**
     * Local copy of the option list; its isChecked and cart_num fields drive the tag states, and a
     * non-empty list means an option must be chosen before cart or share actions.
     */
    private ArrayList<GoodsDetail.DataBean.GoodsInfoBean.OptionsBean> optionsBeans = new ArrayList<>();

    private List<GoodsDetail.DataBean.GoodsInfoBean.DeliveryMeansBean> deliveryMeansBeans = new ArrayList<>();

    private String unit = "";//单位

    /**
     * An empty string means no option is selected; together with a non-empty optionsBeans it
     * blocks the plus, minus and share handlers.
     */
    private String option_id = "";//选中规格的id

    /**
     * Quantity of the current selection in the cart, overwritten by setPriceView, setCartNum and
     * the tag callbacks, and compared with the minimum buy in the plus and minus handlers.
     */
    private int cart_num = 0;//购物车数量

    private boolean is_onshore;//是否为全球购

    private List<GoodsDetail.DataBean.GoodsInfoBean.AttributionsBean> attributionsBeans = new ArrayList<>();
    /**
     * Created on the first image save and reused afterwards.
     */
    private BitMapUtils bitMapUtils;

    @Override
    protected void iniFragment() {
        // rmb has to be loaded before any setPriceView call, because every price text is built as
        // rmb plus the amount.
        rmb = getResources().getString(R.string.rmb);
        banner_1.setBannerStyle(2);
        banner_1.setImageLoader(new BannerImgLoader(0, false));

        // The attribute adapter is created before the detail request, so setAttributionsBeans
        // finds attrAdapter ready when it calls notifyDataSetChanged.
        initRlAttr();

        getPresenter().getGoodsDetail();



    }

    /**
     * 设置分享控件的显隐
     * @param show
     */
    public void setShareVisibility(boolean show) {
        img_share.setVisibility(show?View.VISIBLE:View.GONE);
    }
    /**
     * 根据是否是分享商品，设置布局相关控件的显隐
     * @param is_share
     */
    public void setLayoutBottomView(boolean is_share){
        //分享商品

        if(is_share){
            // Share mode: red bottom bar fixed at the qb_px_128 width, share button shown, and the
            // cart, quantity handler and layout_fw hidden.
            layout_bottom.setBackgroundResource(R.drawable.red_100_style);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_bottom.getLayoutParams();
            layoutParams.width =(int) getResources().getDimension(R.dimen.qb_px_128);
            tv_share_bottom.setVisibility(View.VISIBLE);
            layout_bottom_cart.setVisibility(View.GONE);
            layout_handler.setVisibility(View.GONE);
            layout_fw.setVisibility(View.GONE);
        }else{
            layout_bottom.setBackgroundResource(R.drawable.green_style_3);
            // Width goes back to MATCH_PARENT so switching out of share mode undoes the fixed
            // share width.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_bottom.getLayoutParams();
            layoutParams.width =ViewGroup.LayoutParams.MATCH_PARENT;
            layout_bottom_cart.setVisibility(View.VISIBLE);
            tv_share_bottom.setVisibility(View.GONE);
            layout_handler.setVisibility(View.VISIBLE);
            layout_fw.setVisibility(View.VISIBLE);

            // The cart total is requested only in the non-share layout, where the cart bar is
            // visible.
            getPresenter().getCartAmount();//获取金额
        }
    }


    /**
     * 显示商品条码弹窗
     * @param orderSpListData
     */
    public void setSpCodeList(List<SpCodeList.DataBean.SpCodeListBean> orderSpListData) {
        // On a null or empty list the progress dialog is closed and no barcode dialog opens; on
        // the other path the progress dialog is left as it is.
        if(orderSpListData==null||orderSpListData.size()==0){
            closeProgressDialog();
            return;
        }
        BarCodeGoodsDialog dialog = new BarCodeGoodsDialog(orderSpListData);
         dialog.show(getSupportFragmentManager(),"barcodeDialog");
    }


    //设置标签1的数据
    public void setFl1(List<GoodsDetail.DataBean.GoodsInfoBean.OptionsBean> optionsBeans) {

        // An empty option list only hides fl_1 and returns before the stored list or the adapter
        // are touched.
        if(optionsBeans==null||optionsBeans.size()==0){
            fl_1.setVisibility(View.GONE);
            return;
        }

        fl_1.setVisibility(View.VISIBLE);
        // The list is copied into the field so the callbacks, the adapter and setCartNum all read
        // and update the same objects.
        this.optionsBeans.clear();
        this.optionsBeans.addAll(optionsBeans);



        fl_1.set(new TagFlowLayout.CallBack() {
            @Override
            public void onClick(int index) {
                // After CheckUtils updates the check flags, getCheck reports whether the tapped
                // tag ended up checked. Checked takes that option's cart_num, id and single price;
                // unchecked clears the selection and shows the min–max range with a count of 0.
                CheckUtils.setCheckedOrNotOne(GoodsDetailActivity.this.optionsBeans,index);

                // Example: if the tapped option is now checked with cart_num 3, cart_num becomes
                // 3, option_id becomes its id and tv_price shows its goods_price with the minus
                // controls visible.
                if(tagAdapter.getCheck(index)){
                    cart_num = GoodsDetailActivity.this.optionsBeans.get(index).getCart_num();
                    option_id = GoodsDetailActivity.this.optionsBeans.get(index).getId();


                    setPriceView(false,is_onshore,GoodsDetailActivity.this.optionsBeans.get(index).getGoods_price(),min_price,max_price,GoodsDetailActivity.this.optionsBeans.get(index).getGoods_marketprice(),GoodsDetailActivity.this.optionsBeans.get(index).getCart_num());
                }else {
                    cart_num = 0;
                    option_id = "";
                    setPriceView(true,is_onshore,GoodsDetailActivity.this.optionsBeans.get(index).getGoods_price(),min_price,max_price,GoodsDetailActivity.this.optionsBeans.get(index).getGoods_marketprice(),0);
                }

            }

            @Override
            public void init( int position) {
                // Selects the option at position as the checked branch of onClick does, without
                // changing any check flags.
                cart_num = GoodsDetailActivity.this.optionsBeans.get(position).getCart_num();
                option_id = GoodsDetailActivity.this.optionsBeans.get(position).getId();

                setPriceView(false,is_onshore,GoodsDetailActivity.this.optionsBeans.get(position).getGoods_price(),min_price,max_price,GoodsDetailActivity.this.optionsBeans.get(position).getGoods_marketprice(),GoodsDetailActivity.this.optionsBeans.get(position).getCart_num());
            }
        });

        // The three predicates are mutually exclusive for each index: checked; unchecked with
        // cart_num of 0 or less; unchecked with cart_num above 0.
        tagAdapter =  new TagAdapter(GoodsDetailActivity.this,true,this.optionsBeans) {
            @Override
            public boolean getCheck(int index) {
                return GoodsDetailActivity.this.optionsBeans.get(index).isChecked();
            }

            @Override
            public boolean getUncheck(int index) {
                return !GoodsDetailActivity.this.optionsBeans.get(index).isChecked()&&GoodsDetailActivity.this.optionsBeans.get(index).getCart_num()<=0;
            }

            @Override
            public boolean getUncheck2(int index) {
                return !GoodsDetailActivity.this.optionsBeans.get(index).isChecked()&&GoodsDetailActivity.this.optionsBeans.get(index).getCart_num()>0;
            }

            @NotNull
            @Override
            public String getText(int index) {
                return GoodsDetailActivity.this.optionsBeans.get(index).getTitle();
            }


        };
        fl_1.setAdapter(tagAdapter);
    }
    //设置标签2的数据(配送方式)
    public void setFl2(List<GoodsDetail.DataBean.GoodsInfoBean.DeliveryMeansBean> deliveryMeansBeans) {
        if(deliveryMeansBeans==null||deliveryMeansBeans.size()==0){
            fl_2.setVisibility(View.GONE);
            return;
        }

        fl_2.setVisibility(View.VISIBLE);

        this.deliveryMeansBeans.clear();
        this.deliveryMeansBeans.addAll(deliveryMeansBeans);
        // Adapter over the field list; this local adapter hides the tagAdapter field, which
        // belongs to fl_1 only.
        com.zhy.view.flowlayout.TagAdapter tagAdapter = new com.zhy.view.flowlayout.TagAdapter(this.deliveryMeansBeans) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // A new tag view is inflated for each position without attaching it, and it is
                // coloured white on red when checked and gray otherwise.
                View vh = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.item_goods_detail_spec,fl_2,false);
                TextView tv_tag = (TextView) vh.findViewById(R.id.tv_tag);
                tv_tag.setText(GoodsDetailActivity.this.deliveryMeansBeans.get(position).getTitle());

               if(GoodsDetailActivity.this.deliveryMeansBeans.get(position).isChecked()){
                     tv_tag.setTextColor(getResources().getColor(R.color.white));
                     tv_tag.setBackgroundResource(R.drawable.btn_red_4);
               }else{
                   tv_tag.setTextColor(getResources().getColor(R.color.color_gray));
                   tv_tag.setBackgroundResource(R.drawable.btn_gray_3);
               }
                return vh;
            }
        };
        fl_2.setAdapter(tagAdapter);

        fl_2.setOnTagClickListener(new com.zhy.view.flowlayout.TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // After CheckUtils updates the delivery flags, notifyDataChanged runs getView
                // again so the colours match; returning true marks the click as handled.
                CheckUtils.setCheckedOneList(GoodsDetailActivity.this.deliveryMeansBeans,position);
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, so showLoading receives events only
        // while the Activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程处理
    public void showLoading(ShowLoadingDialog showLoadingDialog) {
        // true shows the progress dialog. false closes it and always opens SaveImgSuccessDialog,
        // so a hide event is read as the end of an image save.
        if(showLoadingDialog==null){
            return;
        }
        if(showLoadingDialog.isShow()){
            showProgressDialog();
        }else{
            closeProgressDialog();
            SaveImgSuccessDialog saveImgSuccessDialog=new SaveImgSuccessDialog();
            saveImgSuccessDialog.show(getSupportFragmentManager(),"saveImgSuc");
        }
    }

    public void setDescDetail(String desc) {
        // A null or empty description hides the whole description section, not just the text.
        if(TextUtils.isEmpty(desc)){
            layout_desc.setVisibility(View.GONE);
        }else {
            layout_desc.setVisibility(View.VISIBLE);
            tv_desc_detail.setText(desc);
        }
    }
    //初始化商品属性列表
    private void initRlAttr() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rl_attr.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the attribute list does not handle nested scroll
        // events itself.
        rl_attr.setNestedScrollingEnabled(false);
        // The adapter keeps the attributionsBeans field list, so setAttributionsBeans must change
        // that list in place rather than replace it.
        attrAdapter = new GoodsDetailAttrAdapter(this,attributionsBeans);
        rl_attr.setAdapter(attrAdapter);

    }
    //设置商品属性列表
    public void setAttributionsBeans(List<GoodsDetail.DataBean.GoodsInfoBean.AttributionsBean> attributionsBeans) {
        // An empty list hides the attribute section and keeps whatever rows the adapter already
        // held.
        if(attributionsBeans==null||attributionsBeans.size()==0){
            layout_gg.setVisibility(View.GONE);
            return;
        }

        layout_gg.setVisibility(View.VISIBLE);
        this.attributionsBeans.clear();
        this.attributionsBeans.addAll(attributionsBeans);
        attrAdapter.notifyDataSetChanged();

    }



    public void setWebView(String content) {
        // A single WebView is created on the first call and reused; JavaScript is enabled because
        // saveImg calls the page's getImages() function.
        if(webView==null){
            webView = new WebView(this);
        }
        WebSettings webSettings = webView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // content is passed to loadUrl, so it must be a URL rather than HTML.
        webView.loadUrl(content);
        // The view is removed before it is added because adding a view that already has a parent
        // throws; repeated calls also leave it as the last child of layout_root.
        layout_root.removeView(webView);
        layout_root.addView(webView);
    }

    /**
     * 设置加减号的点击事件
     * @param min_buy
     * @param unit_num
     */
    public void setLayoutHanlder(int min_buy, int unit_num,String goods_id) {
        // Zero values are treated as 1. Example: min_buy 2 and unit_num 5 give buyMin 10 as the
        // first quantity and buyGoodsMin 2 as the step.
        if(min_buy==0){
            min_buy = 1;
        }
        if(unit_num==0){
            unit_num = 1;
        }

        int buyMin = min_buy * unit_num;

        int buyGoodsMin = min_buy;
        // Clicks go to the transparent placeholder views, and each call replaces their listeners
        // with new ones holding the new goods_id and limits.
        layout_add_palce_holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the goods has options, nothing is sent until one is selected.
                if(optionsBeans.size()>0&&TextUtils.isEmpty(option_id)){
                    showToast("请先选择商品，再进行操作！");
                    return;
                }
                // With buyMin 10 and step 2: cart_num 0 or 7 sends cartAdd with 10, and cart_num
                // 10 sends cartEdit with 12.
                if(cart_num==0||cart_num<buyMin){//第一次不管加几个，都设置成起买量
                    //请求添加操作
                   getPresenter().cartAdd(goods_id,buyMin,option_id);
                }else {
                    //请求修改操作
                   getPresenter().cartEdit(goods_id,cart_num+buyGoodsMin,option_id);
                }
            }
        });


        layout_cut_place_holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(optionsBeans.size()>0&&TextUtils.isEmpty(option_id)){
                    showToast("请先选择商品，再进行操作！");
                    return;
                }

//                数量减少后大于等于最小起买量，则正常减少该商品的个数；
//                数量减少至最小起买量以下，则从购物车中移除该商品
                if(cart_num<buyMin){
                    getPresenter().cartDel(goods_id,option_id);

                }else if(cart_num-buyGoodsMin<buyMin){
                    getPresenter().cartDel(goods_id,option_id);
                }else if(cart_num-buyGoodsMin>=buyMin){
                    getPresenter().cartEdit(goods_id,cart_num-buyGoodsMin,option_id);
                }
            }
        });


    }

    /**
     * 请求接口加入购物车成功之后的操作
     */
    public void handlerGoodsSuccess() {
        // Only the cart-list refresh flag is set; subscribers of YunStoreGoodsChange decide what
        // to reload.
        YunStoreGoodsChange yunStoreGoodsChange = new YunStoreGoodsChange();
        yunStoreGoodsChange.setRefreshCartList(true);
        EventBus.getDefault().post(yunStoreGoodsChange);
    }

    public void setAmount(String total_amount) {
        // A null or empty total is shown as "0.00".
        tv_amount.setText(TextUtils.isEmpty(total_amount)?"0.00":total_amount);
    }

    public void setCount(int count) {
        // The badge is hidden at 0 or below and capped in text: 99 shows "99" and 150 shows "99+".
        if(count<=0){
            tv_number.setVisibility(View.GONE);
        }else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(count>99?"99+":String.valueOf(count));
        }
    }

    public void setCartNum(int cart_num) {
        // Stores the count, toggles the minus controls, and writes the count into every checked
        // option so its tag state and later selections see the new number; with no option checked
        // only cart_num changes.
        this.cart_num = cart_num;
        if(cart_num>0){
            tv_num.setVisibility(View.VISIBLE);
            layout_cut.setVisibility(View.VISIBLE);
            layout_cut_place_holder.setVisibility(View.VISIBLE);
        }else{
            tv_num.setVisibility(View.GONE);
            layout_cut.setVisibility(View.GONE);
            layout_cut_place_holder.setVisibility(View.GONE);
        }

        for(int i = 0 ;i<optionsBeans.size();i++){
            if(optionsBeans.get(i).isChecked()){
                optionsBeans.get(i).setCart_num(cart_num);
                if(tagAdapter!=null){
                    // Only the changed position is redrawn, not the whole tag list.
                    tagAdapter.notifyPositionDataChange(i);
                }
            }
        }


        tv_num.setText(String.valueOf(cart_num));
    }

    public void setLayout1(String title, String unit) {
        tv_goods_name.setText(title);
        // unit is read by setPriceView for the suggested-price text, so it shows as an empty
        // suffix if setPriceView runs first.
        this.unit = unit;
    }

    public void setPriceView(boolean isrange, boolean is_onshore, String goods_price, String min_price, String max_price,String market_price,int cart_num) {

        // Stores the price range, is_onshore and cart_num so the option-tag callbacks can pass
        // them back unchanged.
        this.cart_num = cart_num;
        this.min_price = min_price;
        this.is_onshore = is_onshore;
        this.max_price = max_price;

        //显示价格区间
        if(isrange){
            // Range mode: equal ends give one price, otherwise min "5.00" and max "8.00" give rmb
            // followed by " 5.00 - 8.00".
            if(min_price.equals(max_price)){
                tv_price.setText(rmb+" "+min_price);
            }else{
                tv_price.setText(rmb+" "+min_price+" - "+max_price);
            }
        }else {//选了单个标签
            tv_price.setText(rmb+" "+goods_price);
        }

        // Same minus-control visibility rule as setCartNum, based on the cart_num passed in.
        if(cart_num>0){
            tv_num.setVisibility(View.VISIBLE);
            layout_cut.setVisibility(View.VISIBLE);
            layout_cut_place_holder.setVisibility(View.VISIBLE);
            tv_num.setText(String.valueOf(cart_num));
        }else {
            layout_cut.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
            layout_cut_place_holder.setVisibility(View.GONE);
        }

        // is_onshore only chooses the label before the suggested market price per unit.
        if(is_onshore){
            tv_desc.setText("全球购   |   建议价"+rmb+" "+ market_price+"/"+unit);
        }else {
            tv_desc.setText("国内贸易   |   建议价"+rmb+" "+ market_price+"/"+unit);
        }

    }

    public void setVf1(String freight_desc) {
        if(TextUtils.isEmpty(freight_desc)){
            viewFipper.setVisibility(View.GONE);
        }else {
            viewFipper.setVisibility(View.VISIBLE);
            // The flipper is emptied and given one new child on each call, so it never holds more
            // than the latest freight text.
            viewFipper.removeAllViews();
            // Inflated with a null root, so layout parameters from the item's root element are not
            // applied.
            View childAt = LayoutInflater.from(this).inflate(R.layout.layout_goods_detail_viewfipper, null);
            TextView tv_desc = (TextView) childAt.findViewById(R.id.tv_desc);
            tv_desc.setText(freight_desc);
            viewFipper.addView(childAt);
        }
    }



    @Event({R.id.img_balck, R.id.layout_spec,R.id.img_share,R.id.layout_cart,R.id.tv_share_bottom,R.id.img_save})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_balck:
                //返回
                finish();
                break;
            case R.id.layout_spec:
                //规格
                expand_layout.setExpanded(!expand_layout.isExpanded(),true);
                break;
            case R.id.img_share:
                // The top share button also needs the presenter's isCanShare; the bottom share
                // button checks only the option selection.
                if(!getPresenter().isCanShare()){
                    return;
                }
                if(optionsBeans.size()>0&&TextUtils.isEmpty(option_id)){
                    showToast("请先选择商品，再进行分享！");
                    return;
                }
                // option_id is empty when the goods has no options. callBack saves the commission
                // for that option and closes the dialog; saveImg asks the presenter for the code
                // list using the share key.
                GoodsDetailShareDialog dialog = new GoodsDetailShareDialog(getPresenter().getGoods_id(),option_id);
                dialog.setGetYongjin(new GoodsDetailShareDialog.GetYongjin() {
                    @Override
                    public void callBack(String commission) {
                        getPresenter().saveCommission(commission,option_id);
                        dialog.dismiss();
                    }

                    @Override
                    public void saveImg(String share_key) {
                        getPresenter().getSpcodeList(share_key);
                    }
                });
                dialog.show(getSupportFragmentManager(),"goodsdetail");
                break;
            case R.id.layout_cart:
                // Posts tab index 3 to subscribers, opens MainActivity, then has
                // AppActivityManager finish activities relative to MainActivity.
                TabCheck tabCheck = new TabCheck(3);
                EventBus.getDefault().post(tabCheck);
                openActivity(MainActivity.class);
                AppActivityManager.getAppManager().finishAllActivity(MainActivity.class);
                break;

            case R.id.tv_share_bottom:
                if(optionsBeans.size()>0&&TextUtils.isEmpty(option_id)){
                    showToast("请先选择商品，再进行分享！");
                    return;
                }
                GoodsDetailShareDialog dialog_bottom = new GoodsDetailShareDialog(getPresenter().getGoods_id(),option_id);
                dialog_bottom.setGetYongjin(new GoodsDetailShareDialog.GetYongjin() {
                    @Override
                    public void callBack(String commission) {
                        getPresenter().saveCommission(commission,option_id);

                        dialog_bottom.dismiss();
                    }

                    @Override
                    public void saveImg(String share_key) {
                        getPresenter().getSpcodeList(share_key);
                    }
                });
                dialog_bottom.show(getSupportFragmentManager(),"goodsdetail_bottom");
                break;

            case R.id.img_save:
                // Saving images is gated by the storage permissions.
                getPermissions();
                break;
                default:
                    break;
        }
    }
    /**
     * Read and write external storage are checked and requested together.
     */
    String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request code 102 matches the requestPermissions call, so EasyPermissions calls this method
     * again once both permissions are granted.
     */
    @AfterPermissionGranted(102)
    private void getPermissions() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经申请过权限，做想做的事
            saveImg();
        } else {
            // 没有申请过权限，现在去申请
            EasyPermissions.requestPermissions(this, "该功能需要内存读取权限，是否打开？", 102, perms);
        }

    }



    private void saveImg() {
        //低于4.4的版本不支持evaluateJavascript
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            return;
        }
        if(webView==null){
            return;
        }

        // The page's getImages() result comes back as a JSON string and is parsed as a string
        // array; an empty result saves nothing.
        webView.evaluateJavascript("getImages()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if(TextUtils.isEmpty(value)){
                    return;
                }

                List<String> imgs = JSON.parseArray(value,String.class);

                // An empty parse result is replaced by a new list, so the banner URLs are still
                // saved when the page lists no images.
                if(imgs==null||imgs.size()==0){
                    imgs = new ArrayList<>();
                }
                imgs.addAll(banner1);


                if(bitMapUtils==null){
                    bitMapUtils = new BitMapUtils(GoodsDetailActivity.this);
                }

                bitMapUtils.saveImags(imgs);

            }

        });
    }

    public void setBanner_1(List<String> imgs) {
        // The list is cleared first, so null input leaves banner1 empty while the banner view
        // keeps showing the images it already had.
        banner1.clear();
        if(imgs==null){
            return;
        }
        banner1.addAll(imgs);

        banner_1.setImages(banner1);
        banner_1.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Auto-play restarts only when there is more than one image; onPause always stops it.
        if(banner1.size()>1){
            banner_1.startAutoPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner_1.stopAutoPlay();

    }

    @Override
    protected int getColorResource() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.view;
    }


}
