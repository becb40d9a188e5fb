/*
 * Shows the shopping cart with pull-to-refresh, per-item quantity editing and deletion, a
 * select-all toggle, and a bottom bar with the total and a checkout button. Each fragment resume
 * shows the loading state and asks the presenter for the cart list. setCartList replaces cartList,
 * switches between empty and content views, and asks the presenter for the selected cart ids. Item
 * callbacks have the presenter recompute the amount, ids and item count from cartList before
 * sending the change. The presenter-facing setters update the bar and broadcast the count. Between
 * onCreate and onDestroy the fragment is subscribed to EventBus, and a YunStoreGoodsChange asking
 * for a cart refresh reloads the list.
 */
package io.talredex.cloudstore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.ConfirmOrderActivity;
import io.talredex.cloudstore.activity.StoreGoodsActivity;
import io.talredex.cloudstore.adapter.MainCartAdapter;
import io.talredex.cloudstore.base.StateBaseFragment;
import io.talredex.cloudstore.entity.CartGoodsSum;
import io.talredex.cloudstore.entity.YunStoreGoodsChange;
import io.talredex.cloudstore.presenter.MainHomeCartFragmentPresenter;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.cloudstore.utils.ClickUtils;
import io.talredex.cloudstore.widget.dialog.DialogUtils;
import io.talredex.data.entity.goods.YunStoreCartList;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MainHomeCartFragmentPresenter.class)
public class MainHomeCartFragment extends StateBaseFragment<MainHomeCartFragmentPresenter> implements OnRefreshListener {
    @ViewInject(R.id.rl)
    RecyclerView rl;

    @ViewInject(R.id.smart_layout) SmartRefreshLayout smart_layout;
    @ViewInject(R.id.checkBox) CheckBox checkBox;
    @ViewInject(R.id.layout_handler) RelativeLayout layout_handler;

    @ViewInject(R.id.btn_commit) Button btn_commit;
    @ViewInject(R.id.tv_amount) TextView tv_amount;

    private MainCartAdapter adapter;
    /**
     * Backing list of the adapter, refilled in place; the presenter's totals are always computed
     * from it or from a list about to replace it.
     */
    private List<YunStoreCartList.DataBean.CartListBean>cartList=new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_cart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("cartfragment", "cartfragment");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * xUtils binds clicks on tv_qk and btn_commit to this method. tv_qk asks the presenter to
     * clear the cart. Checkout runs only when carts_id is non-empty; TextUtils.isEmpty also covers
     * the null it holds before setCarts_id is first called.
     */
    @Event(value = {R.id.tv_qk,R.id.btn_commit})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.tv_qk:
                getPresenter().cartClear();
                break;
            case R.id.btn_commit:
                if(!TextUtils.isEmpty(carts_id)){
                    Bundle bundle=new Bundle();
                    bundle.putString("ifcart", "1");
                    bundle.putString("cart_id", carts_id);
                    openActivity(ConfirmOrderActivity.class, bundle);
                }
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; EventBus rejects
        // registering the same subscriber twice, so the two calls must stay in matching lifecycle
        // methods.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches views. Only events with refreshCartList set
     * reload the cart; other flags are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void YunStoreGoodsChange(YunStoreGoodsChange yunStoreGoodsChange){
        if(yunStoreGoodsChange.isRefreshCartList()){
            onRefresh(smart_layout);
        }
    }

    /**
     * Tells other screens to reload their goods and home lists. refreshCartList is not set, so
     * this fragment's own subscriber does not reload the cart in response.
     */
    public void handlerGoodsSuccess(){
        YunStoreGoodsChange yunStoreGoodsChange=new YunStoreGoodsChange();
        yunStoreGoodsChange.setRefreshGoodsList(true);
        yunStoreGoodsChange.setRefreshHomeList(true);
        EventBus.getDefault().post(yunStoreGoodsChange);

    }

    /**
     * Value sent as "cart_id" to ConfirmOrderActivity. Setting it also enables the checkout button
     * when it is non-empty and disables it when it is empty or null.
     */
    private String carts_id;
    public void setCarts_id(String carts_id) {
        this.carts_id = carts_id;
        if(TextUtils.isEmpty(carts_id)){
            btn_commit.setEnabled(false);
        }else {
            btn_commit.setEnabled(true);
        }
    }

    /**
     * Broadcasts the item count as a CartGoodsSum event. A count of 0 also switches to the empty
     * view with the "去逛逛" label.
     */
    public void setGoosSum(int num){
        CartGoodsSum cartGoodsSum=new CartGoodsSum();
        cartGoodsSum.setCutGoodsSum(num);
        EventBus.getDefault().post(cartGoodsSum);
        if(num==0){
            showEmptyView("去逛逛");
        }
    }

    /**
     * The "0.00" pattern always gives two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
     * Zero or negative amounts skip the formatted value and show the currency string followed by "
     * 0.0" from plain double concatenation.
     */
    public void setAmountView(double amount){
        String s=getResources().getString(R.string.rmb);
        DecimalFormat decimalFormat = new DecimalFormat(
                "0.00"); // 构造方法的字符格式这里如果小数不足2位,会以0补足.

        String p = decimalFormat.format(amount);// format 返回的是字符串
        if(amount<=0){
            tv_amount.setText(s+" "+0.0);
        }else {
            tv_amount.setText(s+" "+p);
        }
    }

    /**
     * Only sets the checkbox state; it does not notify the presenter, unlike a tap on
     * layout_handler.
     */
    public void setCheckAllBtn(boolean flag){
        checkBox.setChecked(flag);
    }



    @Override
    public void onResume() {
        super.onResume();

        Log.i("Fragmentresume", "resume");

    }

    @Override
    protected void initView(View view) {
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rl.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rl.getItemAnimator()).setSupportsChangeAnimations(false);
        // In cartAdd and cartEdit, the amount, cart ids and count are recomputed from cartList
        // first, and only then is the change request sent.
        adapter = new MainCartAdapter(getActivity(),cartList) {
            @Override
            protected void cartAdd(int position,String cart_id,String option_id) {
                getPresenter().getCheckAmount(cartList);
                getPresenter().getCart_ids(cartList);
                getPresenter().getGoodsNum(cartList);
                getPresenter().cartAdd(cart_id,position,option_id);
            }

            @Override
            protected void cartEdit(int position,String cart_id,String option_id) {
                getPresenter().getCheckAmount(cartList);
                getPresenter().getCart_ids(cartList);
                getPresenter().getGoodsNum(cartList);
                getPresenter().cartEdit(cart_id,position,option_id);
            }

            // A single-item delete goes through a confirmation dialog; the parameterless cartDel
            // only recomputes the totals.
            @Override
            protected void cartDel(int position,String cart_id,String option_id) {
                showConfirmDialog(position,cart_id,option_id);

            }

            @Override
            protected void cartDel() {
                getPresenter().getCheckAmount(cartList);
                getPresenter().getCart_ids(cartList);
                getPresenter().getGoodsNum(cartList);
            }

            // The result of CheckUtils is copied into a fresh list before being passed to
            // setCartList, because setCartList clears cartList before adding. If the result were
            // cartList itself, the clear would empty it first.
            @Override
            protected void onItemClickListener(int position) {
                List<YunStoreCartList.DataBean.CartListBean>cartListBeans=new ArrayList<>();
                cartListBeans.addAll(CheckUtils.setCheckMutList(cartList,position));
                getPresenter().getCheckAmount(cartListBeans);
                setCartList(cartListBeans);
            }
        };
        rl.setAdapter(adapter);

        // The checkbox is toggled first and its new state is then read, so the presenter's
        // setCheckAll receives the state after the tap.
        layout_handler.setOnClickListener(new ClickUtils() {
            @Override
            public void noDoubleClick(View view) {
                checkBox.setChecked(!checkBox.isChecked());
                getPresenter().setCheckAll(cartList,checkBox.isChecked());
            }
        });
    }

    /**
     * Nothing happens if the dialog is declined. On confirm, the row is removed locally and the
     * totals are recomputed before the server delete is sent.
     */
    private void showConfirmDialog(int position,String cart_id,String option_id){
        DialogUtils.showConfrimDialog(getActivity(), "确认", "是否将该商品从购物车删除？", new DialogUtils.ConfirmCallBack() {
            @Override
            public void callBack(boolean flag) {
                if(flag){
                    cartList.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rebinds every row after the removed one so their stored positions shift
                    // down. For example, deleting index 1 of 5 leaves 4 rows, and indices 1 to 3
                    // are rebound (count 4 - 1 = 3).
                    adapter.notifyItemRangeChanged(position,cartList.size()-position);
                    getPresenter().getGoodsNum(cartList);
                    getPresenter().getCheckAmount(cartList);
                    getPresenter().getCart_ids(cartList);
                    getPresenter().cartDel(cart_id,option_id);
                }
            }
        },"","");
    }

    /**
     * Unlike a one-time load, this refetches on every fragment resume and shows the loading state
     * until setCartList or setGoosSum switches it.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        showLoadingView();
        getPresenter().getCartList();


    }

    /**
     * Cart ids are recomputed after the list has been replaced, so checkout reflects the new
     * contents.
     */
    public void setCartList(List<YunStoreCartList.DataBean.CartListBean>list){
        this.cartList.clear();
        this.cartList.addAll(list);
        this.adapter.notifyDataSetChanged();
        if(cartList.size()==0){
            showEmptyView("去逛逛");
        }else {
            showContentView();
        }
        getPresenter().getCart_ids(cartList);
    }

    /**
     * Opens StoreGoodsActivity with an empty stc_id, so no class filter is applied.
     */
    @Override
    public void stateRefresh() {
        Intent it = new Intent(getActivity(), StoreGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stc_id", "");
        it.putExtras(bundle);
        startActivity(it);
    }

    /**
     * Ends the refresh animation immediately, then refetches the cart. This is also the path used
     * by the EventBus subscriber and refreshList.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        smart_layout.finishRefresh();
        getPresenter().getCartList();
    }

    /**
     * Public entry for reloading the cart, going through the same path as a pull-to-refresh.
     */
    public void refreshList(){
        onRefresh(smart_layout);
    }
}
