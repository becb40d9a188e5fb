/*
 * Builds the signed-in user's home screen as a stack of section adapters inside one RecyclerView
 * laid out by a VirtualLayoutManager, and fills those sections with loaded data. initView adds the
 * sections in a fixed order: sticky bar, header, banner, orders, services, live, help, history
 * title and history list. onFragmentResume starts the first load once, and pull-to-refresh repeats
 * it. setHeaderView, setBanner and setGoodsList take the results, rewrite the lists the section
 * adapters were built on, and notify those adapters. Event-bus messages drive the invite-link flow
 * and toggle the progress dialog, and cupage holds the history page shared by refresh, load-more
 * and setGoodsList.
 */
package io.talredex.cloudstore.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.MsgListActivity;
import io.talredex.cloudstore.activity.UserLoginActivity;
import io.talredex.cloudstore.adapter.FragmentUserGoodsHistoryTitleAdapter;
import io.talredex.cloudstore.adapter.FragmentUserTop1Adapter;
import io.talredex.cloudstore.adapter.FragmentUserTop4Adapter;
import io.talredex.cloudstore.adapter.FragmentUserTopStickyAdapter;
import io.talredex.cloudstore.adapter.HistoryGoodsAdapter;
import io.talredex.cloudstore.adapter.MainHomeTop3Adapter;
import io.talredex.cloudstore.base.StateBaseFragment;
import io.talredex.cloudstore.entity.Element;
import io.talredex.cloudstore.entity.SaveBitMapsShowLoading;
import io.talredex.cloudstore.presenter.UserFragmentPresenter;
import io.talredex.cloudstore.utils.BitMapUtils;
import io.talredex.cloudstore.utils.ZxingUtils;
import io.talredex.cloudstore.widget.dialog.SaveImgSuccessDialog;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.dao.MsgUtil;
import io.talredex.data.entity.distore.MoudleList;
import io.talredex.data.entity.esmart.GoodsSearch;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(UserFragmentPresenter.class)
public class MainHomeFragmentUser extends StateBaseFragment<UserFragmentPresenter> implements OnRefreshLoadMoreListener {


    private HistoryGoodsAdapter historyGoodsAdapter;
    /**
     * Handed to historyGoodsAdapter in initView, then only cleared and appended in place and never
     * reassigned, so notifyDataSetChanged is enough for the adapter to pick up changes.
     */
    private List<GoodsSearch.DataBean.GoodsListBean> goodsHistoryList = new ArrayList<>();
    /**
     * History page number, starting at 1. onRefresh resets it to 1 and onLoadMore increments it
     * before requesting, and setGoodsList treats 1 as "replace the list" and any other value as
     * "append".
     */
    private int cupage = 1;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;

    private DelegateAdapter adapter;

    private FragmentUserTop1Adapter top1Adapter;
    private MainHomeTop3Adapter top2Adapter;
    /** True while top2Adapter is detached from the layout because there was no banner data. */
    private boolean bannerRemoved = false;
    private FragmentUserTop4Adapter top4Adapter;
    private FragmentUserTop5Adapter top5Adapter;
    private FragmentUserTop5Adapter top6Adapter;
    /**
     * These four lists are given to section adapters in initView and stay empty until the first
     * setBanner call refills them in place.
     */
    private List<Element.Item1.Item2> order_list = new ArrayList<>();
    private List<Element.Item1.Item2> live_list = new ArrayList<>();
    private List<Element.Item1.Item2> fw_list = new ArrayList<>();
    private List<Element.Item1.Item2> hp_list = new ArrayList<>();
    private  FragmentUserTop4Adapter liveAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the EventBus registration
        // balanced, so bus events reach this fragment only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoading(SaveBitMapsShowLoading showLoading) {
        if (showLoading == null) return;
        // A true flag opens the progress dialog. A false flag is taken to mean the save finished,
        // so it closes the dialog and shows the save-success dialog.
        if (showLoading.isShow()) {
            showProgressDialog();
        } else {
            closeProgressDialog();
            SaveImgSuccessDialog showDialog = new SaveImgSuccessDialog();
            showDialog.show(getFragmentManager(), "saveImgSuc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveBitmap(String save_bitmap) {
        // Every String posted on the bus reaches this subscriber, so only the exact "save_bitmap"
        // message asks the presenter for the invite link.
        if (!"save_bitmap".equals(save_bitmap)) return;
        getPresenter().getIviterLink();
    }

    /**
     * 保存图片到本地
     */
    public void getBitmap(String iviter_link) {
        // A null or empty link returns before anything touches the clipboard or builds an image.
        if (TextUtils.isEmpty(iviter_link)) return;
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("linkUri", iviter_link);
        cm.setPrimaryClip(mClipData);
        showToast("邀请链接已复制到粘贴板");
        // The link is encoded as a 400 by 400 QR bitmap, which BitMapUtils then saves. The toast
        // has already been shown before the save runs.
        Bitmap bitmap = ZxingUtils.createQRImage(iviter_link, 400, 400);
        BitMapUtils bitMapUtils = new BitMapUtils(getActivity());
        bitMapUtils.saveSingleBitmap(bitmap);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新 还原个表状态  验证是否已经获取过数据
        top1Adapter.notifyState();
        top2Adapter.notifyState();
        top4Adapter.notifyState();
        top5Adapter.notifyState();
        top6Adapter.notifyState();
        smart_layout.finishRefresh();
        cupage = 1;
        getPresenter().getInfo();
        getPresenter().getMoudleList();
        getPresenter().getGoodsHistory(cupage);
    }


    public void setHeaderView(String img, String store_name, String role_title) {
        // Only the header section is updated. The other sections are not touched.
        top1Adapter.setStore_logo(img);
        top1Adapter.setStore_name(store_name);
        top1Adapter.setRole_title(role_title);
        top1Adapter.notifyDataSetChanged();
    }

    public void setBanner(MoudleList.DataBean.ModulesBean.BodyBean bodyBeans) {
        // With no banner data the banner section is removed from the layout altogether; a later
        // call with data puts it back in its place below the header.
        if (bodyBeans == null) {
            adapter.removeAdapter(top2Adapter);
            bannerRemoved = true;
        } else {
            if (bannerRemoved) {
                adapter.addAdapter(2, top2Adapter);
                bannerRemoved = false;
            }
            top2Adapter.setBodyBeans(bodyBeans);
            top2Adapter.notifyDataSetChanged();
        }

        // The menu lists are rebuilt on every setBanner call, whether or not banner data came.
        // Clearing them first stops repeated calls from duplicating entries, and every badge count
        // here is 0.
        order_list.clear();
        order_list.add(getItem2(R.mipmap.img12, "待付款", 0, getPresenter().getOrderUri("wait_pay")));
        order_list.add(getItem2(R.mipmap.img11, "待发货", 0,   getPresenter().getOrderUri("wait_receive")));
        order_list.add(getItem2(R.mipmap.img10, "待收货", 0,   getPresenter().getOrderUri("to_receive")));
        order_list.add(getItem2(R.mipmap.img9, "已取消", 0,    getPresenter().getOrderUri("cancel")));
        top4Adapter.notifyDataSetChanged();

        fw_list.clear();

        fw_list.add(getItem2(R.mipmap.img7, "优惠券", 0, getPresenter().getCouponUri()));
        fw_list.add(getItem2(R.mipmap.img_12, "银行卡", 0, getPresenter().getBankUri()));
        fw_list.add(getItem2(R.mipmap.share_list,"我的分享",0,getPresenter().getShareListUri()));
        fw_list.add(getItem2(R.mipmap.img2, "营销工具", 0, getPresenter().getMarketUri()));
        fw_list.add(getItem2(R.mipmap.my_shouyi, "我的收益", 0,getPresenter().getMyCommission()));
        fw_list.add(getItem2(R.mipmap.img5, "预付款", 0, getPresenter().getPredeposit()));
        fw_list.add(getItem2(R.mipmap.img_9, "我的地址", 0, getPresenter().getAddressUrl()));
        fw_list.add(getItem2(R.mipmap.ruzhuxieyi, "入驻协议", 0,getPresenter().getXy()));
        top5Adapter.notifyDataSetChanged();

        live_list.clear();
        live_list.add(getItem2(R.mipmap.create_live, "创建直播", 0, getPresenter().getLiveGoodsUrl()));
        live_list.add(getItem2(R.mipmap.zhiboyugao, "我的预告", 0, getPresenter().getMyLiveListUrl(0)));
        live_list.add(getItem2(R.mipmap.wodezhibo, "我的直播", 0, getPresenter().getMyLiveListUrl(1)));
        live_list.add(getItem2(R.mipmap.shipinguanli, "视频管理", 0, getPresenter().getLivePushUrl()));
        liveAdapter.notifyDataSetChanged();

        hp_list.clear();
        hp_list.add(getItem2(R.mipmap.img4, "商学院", 0, getPresenter().getShangXueYuan()));
        hp_list.add(getItem2(R.mipmap.img3, "意见反馈", 0, getPresenter().getSaveUri()));
        hp_list.add(getItem2(R.mipmap.img_updatelicense, "营业执照", 0, getPresenter().getUpdateLicense()));
        // getItem22 also sets a type: 1 on the customer-service entry (handler "tel") and 2 on the
        // invite entry (handler "saveBitMap").
        hp_list.add(getItem22(R.mipmap.img8, "联系客服", 0, getPresenter().getHandlerUri("tel"),1));
        hp_list.add(getItem22(R.mipmap.yaoqinghaoyou, "邀请好友", 0, getPresenter().getHandlerUri("saveBitMap"),2));
        top6Adapter.notifyDataSetChanged();
    }

    public void setGoodsList(List<GoodsSearch.DataBean.GoodsListBean> goodsList, boolean isEnableLoad) {
        // Load-more follows the flag from the caller. For example, a refresh sets cupage to 1 and
        // 10 results replace the list; a load-more then sets cupage to 2 and the next 10 are
        // appended, giving 20.
        smart_layout.setEnableLoadMore(isEnableLoad);
        if (cupage == 1) {
            goodsHistoryList.clear();
        }
        goodsHistoryList.addAll(goodsList);
        historyGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_home_user;
    }

    /**
     * Makes the three loads in onFragmentResume run only on the first resume. Refresh and
     * load-more do not read or reset this flag.
     */
    private boolean initData = false;

    @Override
    protected void initView(View view) {
        // Load-more stays off until setGoodsList enables it from the first history result.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setEnableFooterTranslationContent(false);
        smart_layout.setOnRefreshLoadMoreListener(this);

        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity(), VirtualLayoutManager.VERTICAL);
        rl.setLayoutManager(manager);

        adapter = new DelegateAdapter(manager, false);
        rl.setAdapter(adapter);

        // The sticky bar's message action is overridden here to open the message list.
        FragmentUserTopStickyAdapter fragmentUserTopStickyAdapter = new FragmentUserTopStickyAdapter(getActivity()) {
            @Override
            public void openMsg() {
                openActivity(MsgListActivity.class);
            }
        };
        // The order of these addAdapter calls sets the on-screen order of the sections.
        // setBanner's re-insert at index 2 depends on the sticky bar and header staying first.
        adapter.addAdapter(fragmentUserTopStickyAdapter);

        top1Adapter = new FragmentUserTop1Adapter(getActivity());
        adapter.addAdapter(top1Adapter);

        top2Adapter = new MainHomeTop3Adapter(getActivity());
        adapter.addAdapter(top2Adapter);


        top4Adapter = new FragmentUserTop4Adapter(getActivity(),order_list);
        top4Adapter.setTitle("我的订单");
        top4Adapter.setTitle_2("全部订单");
        // The "全部订单" link is the "to_all" order Uri stored as a string.
        top4Adapter.setLink_title2(String.valueOf(getPresenter().getOrderUri("to_all")));
        adapter.addAdapter(top4Adapter);

        top5Adapter = new FragmentUserTop5Adapter(getActivity(), fw_list);
        top5Adapter.setTitle("我的服务");
        adapter.addAdapter(top5Adapter);

        // The live section reuses the order-section adapter class over its own list, and the help
        // section below likewise reuses FragmentUserTop5Adapter.
        liveAdapter = new FragmentUserTop4Adapter(getActivity(), live_list);
        liveAdapter.setTitle("我的直播");
        adapter.addAdapter(liveAdapter);


        top6Adapter = new FragmentUserTop5Adapter(getActivity(),hp_list);
        top6Adapter.setTitle("帮助中心");
        adapter.addAdapter(top6Adapter);

        FragmentUserGoodsHistoryTitleAdapter fragmentUserGoodsTitleAdapter = new FragmentUserGoodsHistoryTitleAdapter(getActivity());
        adapter.addAdapter(fragmentUserGoodsTitleAdapter);

        historyGoodsAdapter = new HistoryGoodsAdapter(getActivity(), goodsHistoryList);
        adapter.addAdapter(historyGoodsAdapter);
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Tourists get the not-logged-in view. The first-resume loads below run in either case.
        if (FactorInfo.isTourist() ) {
            showUnLoginView();
        } else {
            showContentView();
        }
        if (!initData) {
            getPresenter().getInfo();
            getPresenter().getGoodsHistory(cupage);
            getPresenter().getMoudleList();
            initData = true;
        }
    }



    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Each pause asks the presenter to stop its network work.
        getPresenter().stopNetWork();
    }

    public Element.Item1.Item2 getItem2(int res, String name, int num,Uri intentUri) {
        // Builds one menu entry from an icon, label, badge count and target Uri. getItem22 does
        // the same and also sets a type.
        Element.Item1.Item2 item2 = new Element.Item1.Item2();
        item2.setRes(res);
        item2.setName(name);
        item2.setNum(num);
        item2.setIntentUri(intentUri);
        return item2;
    }

    public Element.Item1.Item2 getItem22(int res, String name, int num,Uri intentUri,int type) {
        Element.Item1.Item2 item2 = new Element.Item1.Item2();
        item2.setRes(res);
        item2.setName(name);
        item2.setNum(num);
        item2.setIntentUri(intentUri);
        item2.setType(type);
        return item2;
    }




    @Override
    public void stateRefresh() {
        // Clears the stored access token, FactorInfo and saved messages. A DbException from
        // clearing messages is only printed, so the login screen still opens. The login activity
        // is then started with CLEAR_TOP and the host activity is finished.
        AccessTokenDao.clearAccessTokenDb();
        FactorInfo.clear();
        try {
            MsgUtil.clearMsg();
        } catch (DbException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more animation is finished at once, then the next page is requested.
        // setGoodsList appends that page because cupage is no longer 1.
        smart_layout.finishLoadMore();
        cupage++;
        getPresenter().getGoodsHistory(cupage);
    }
}
