/*
 * Hosts the bottom tab bar and its view pager, shows a promotion banner dialog fetched by the
 * presenter, and exits the app on a second back press within two seconds. The bar has five tabs,
 * but tab 2 never selects a page. Tabs 0 and 1 map to pages 0 and 1, and tabs 3 and 4 map to pages
 * 2 and 3. Selecting tab 2 snaps the bar back to the last other tab. EventBus events from
 * elsewhere can change the selected tab and the cart badge.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.talredex.base.widget.AppActivityManager;
import io.talredex.base.widget.CmbViewPager;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.MainHomePagerAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.CartGoodsSum;
import io.talredex.cloudstore.entity.TabCheck;
import io.talredex.cloudstore.presenter.MainPresenter;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.cloudstore.widget.dialog.MainBannerDialog;
import io.talredex.data.entity.shop.Promotionpush;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends NormalBaseActivity<MainPresenter> {
    /**
     * Link opened by the centre manager button through IntentUtils.normalIntent.
     */
    public String getMyCommission() {
        return "cmbyun://yunstore/miniprogram/my/commission";
    }
    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @ViewInject(R.id.tab_layout)
    CommonTabLayout tab_layout;
    @ViewInject(R.id.view_pager)
    CmbViewPager view_pager;

    private MainHomePagerAdapter homePagerAdapter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Last selected tab index other than 2, used to restore the bar when tab 2 is tapped.
     */
    private int realPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Both branches request the banner, so it is fetched on every creation, including
        // recreation from saved state.
        if (savedInstanceState != null) {
            getPresenter().yunstoreBanner();
        } else {
            getPresenter().yunstoreBanner();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setBanner(Promotionpush.DataBean.ContentBean.BannerBean bannerBean, String couponTitle) {
        MainBannerDialog main_banner_dialog;
        // bannerBean must not be null, since its getters are called directly.
        main_banner_dialog = new MainBannerDialog(bannerBean.getWidth(),
                bannerBean.getHeight(), bannerBean.getSrc(), couponTitle);
        main_banner_dialog.show(getSupportFragmentManager(), "bannerDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgChange(CartGoodsSum bean) {
        if (bean == null) {
            return;
        }
        if (tab_layout != null) {
            if (tab_layout.getMsgView(3) != null && bean.getCutGoodsSum() != 0) {
                tab_layout.showMsg(3, 0);
            } else {
                tab_layout.hideMsg(3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTabCheck(TabCheck bean) {
        if (bean == null) {
            return;
        }
        if (tab_layout == null || view_pager == null) {
            return;
        }
        if (tab_layout.getCurrentTab() == bean.getPosition()) {
            return;
        }
        if (bean.getPosition() != 2) {
            realPosition = bean.getPosition();
        }
        tab_layout.setCurrentTab(bean.getPosition());
        if (bean.getPosition() < 2) {
            view_pager.setCurrentItem(bean.getPosition());
        } else {
            view_pager.setCurrentItem(bean.getPosition() - 1);
        }
    }

    @Override
    protected void iniFragment() {
        // The pager gets its adapter before setViewPager installs the tab listener that drives it.
        homePagerAdapter = new MainHomePagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(homePagerAdapter);
        setViewPager();
    }

    private void setViewPager() {
        // Keeps up to three pages on each side of the current one alive while switching tabs.
        view_pager.setOffscreenPageLimit(3);
        view_pager.setNoScroll(true);
        tabEntities.clear();
        tabEntities.add(new CustomTabEntity() {
            @Override
            public int getTabSelectedIcon() {
                return R.mipmap.main_1_nor;
            }

            @Override
            public String getTabTitle() {
                return "首页";
            }

            @Override
            public int getTabUnselectedIcon() {
                return R.mipmap.main_1_un;
            }
        });
        tabEntities.add(new CustomTabEntity() {
            @Override
            public int getTabSelectedIcon() {
                return R.mipmap.main_2_nor;
            }

            @Override
            public String getTabTitle() {
                return "商城";
            }

            @Override
            public int getTabUnselectedIcon() {
                return R.mipmap.main_2_un;
            }
        });
        // The middle entry has no icons (0) and no page of its own.
        tabEntities.add(new CustomTabEntity() {
            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public String getTabTitle() {
                return "收益";
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabEntities.add(new CustomTabEntity() {
            @Override
            public int getTabSelectedIcon() {
                return R.mipmap.main_3_nor;
            }

            @Override
            public String getTabTitle() {
                return "购物车";
            }

            @Override
            public int getTabUnselectedIcon() {
                return R.mipmap.main_3_un;
            }
        });
        tabEntities.add(new CustomTabEntity() {
            @Override
            public int getTabSelectedIcon() {
                return R.mipmap.main_4_nor;
            }

            @Override
            public String getTabTitle() {
                return "我的";
            }

            @Override
            public int getTabUnselectedIcon() {
                return R.mipmap.main_4_un;
            }
        });
        tab_layout.setTabData(tabEntities);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: on tab 3, tapping tab 2 leaves realPosition at 3 and resets the bar to
                // 3 without moving the pager. Tapping tab 4 stores 4 and shows page 3.
                if (position != 2) {
                    realPosition = position;
                }
                if (position < 2) {
                    view_pager.setCurrentItem(position);
                } else if (position == 2) {
                    tab_layout.setCurrentTab(realPosition);
                } else {
                    view_pager.setCurrentItem(position - 1);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Event({R.id.layout_center_manager})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_center_manager:
                IntentUtils.normalIntent(this, getMyCommission());
                break;
        }
    }

    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // The first press, or one more than 2000 ms after the last, warns and restarts the window.
        // A second press within it exits. Example: presses at 0 and 1500 ms exit, but presses at 0
        // and 2500 ms only warn again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出程序！");
            exitTime = System.currentTimeMillis();
        } else {
            AppActivityManager.getAppManager().AppExit(this);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("is_normal", "false");
    }
}
