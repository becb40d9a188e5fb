package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.talredex.backend.BackendStandIn;
import io.talredex.cloudstore.activity.ActListActivity;
import io.talredex.cloudstore.activity.BestGoodsActivity;
import io.talredex.cloudstore.activity.CouponActivity;
import io.talredex.cloudstore.activity.FindGoodsActivity;
import io.talredex.cloudstore.activity.GoodsRecommendationActivity;
import io.talredex.cloudstore.activity.MainActivity;
import io.talredex.cloudstore.activity.MemberManagerListActivity;
import io.talredex.cloudstore.activity.OnShoreListActivity;
import io.talredex.cloudstore.activity.QcActivity;
import io.talredex.cloudstore.activity.ScenerSalesActivity;
import io.talredex.cloudstore.activity.SearchActivity;
import io.talredex.cloudstore.activity.SeasonalActActivity;
import io.talredex.cloudstore.activity.StoreGoodsActivity;
import io.talredex.cloudstore.entity.TabCheck;
import io.talredex.cloudstore.utils.IntentUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Main screen, home, categories, search and goods lists, curated lists. */
@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
    }

    @Test
    public void mainScreenSwitchesTabsBadgesTheCartAndShowsThePromotion() {
        Activity main = host.login("demo", "demo123");
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Taken right after login as the latest dialog, before anything else can open one.
        Dialog promotion = ShadowDialog.getLatestDialog();
        assertTrue(promotion.isShowing());
        host.clickText("商城");
        host.clickText("收益");
        // After clicking the shop tab and then the earnings tab, tab and page are both 1, the last
        // click's.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(tabs.getCurrentTab(), pager.getCurrentItem()));
        assertEquals(View.GONE, tabs.getMsgView(3).getVisibility());
        // TabCheck(3) selects tab 3 but pager item 2, so tab and page indexes differ from here on;
        // it also makes the cart tab's badge visible.
        EventBus.getDefault().post(new TabCheck(3));
        host.settle();
        assertEquals(Arrays.asList(3, 2), Arrays.asList(tabs.getCurrentTab(), pager.getCurrentItem()));
        assertEquals(View.VISIBLE, tabs.getMsgView(3).getVisibility());
        host.clickText("我的");
        assertEquals(3, pager.getCurrentItem());

        promotion.findViewById(R.id.img).performClick();
        // Only the intent is checked: resolveActivity confirms the manifest maps the coupon link
        // to CouponActivity without launching it.
        Intent open = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("cmbyun://yunstore/shop/coupon/center", open.getDataString());
        assertEquals(CouponActivity.class.getName(), AppHost.app().getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }

    @Test
    public void homeShowsTheStoreItsModulesAndTheGoodsOfEachTimeNode() throws Exception {
        host.login("demo", "demo123");
        // The home lists the store, its modules and the first time node's goods; household goods
        // are absent until their tab is picked.
        List<String> home = host.listTexts(R.id.rl_main_home);
        assertTrue(home.toString(), home.containsAll(Arrays.asList("华东食品供应链", "领券中心", "家庭囤货", "饮料", "可口可乐 330ml*24罐")));
        assertFalse(home.contains("蓝月亮洗衣液 3kg"));
        host.clickText(R.id.rl_main_home, "日化");
        home = host.listTexts(R.id.rl_main_home);
        assertTrue(home.contains("蓝月亮洗衣液 3kg"));
        assertFalse(home.contains("可口可乐 330ml*24罐"));

        // A pull-down (true) refresh; the module appears once and the goods return to the first
        // tab's, so the refresh replaces rows rather than adding them.
        host.pull(R.id.rl_main_home, true);
        home = host.listTexts(R.id.rl_main_home);
        assertEquals(1, Collections.frequency(home, "家庭囤货"));
        assertTrue(home.contains("可口可乐 330ml*24罐"));

        // Back up to the top by hand (the tab row leaves for the list's pool), then a refresh that
        // brings a time node the home did not have: its tab lists its goods.
        Field db = BackendStandIn.class.getDeclaredField("db");
        db.setAccessible(true);
        ((JsonObject) db.get(null)).getAsJsonArray("time_nodes").add(JsonParser.parseString("{\"key\": \"stc_id2\", \"name\": \"饼干\", \"value\": \"31\"}"));
        host.scroll(host.current().findViewById(R.id.rl_main_home), 2000);
        host.pull(R.id.rl_main_home, true);
        host.clickText(R.id.rl_main_home, "饼干");
        home = host.listTexts(R.id.rl_main_home);
        assertTrue(home.toString(), home.contains("奥利奥夹心饼干 388g"));
        assertFalse(home.contains("可口可乐 330ml*24罐"));
        // The clearance module opens QcActivity, which lists the new node's biscuits too.
        assertEquals(QcActivity.class, host.clickText(R.id.rl_main_home, "清仓特卖").getClass());
        assertTrue(host.texts().contains("奥利奥夹心饼干 388g"));
    }

    @Test
    public void categoriesShowBrandsAndSubClassesThenTheirGoods() {
        host.login("demo", "demo123");
        host.clickText("商城");
        // With the first left category chosen, rl_1 holds its brands and rl_2 its sub-classes;
        // picking the snacks category replaces both.
        assertEquals(Arrays.asList("可口可乐", "农夫山泉"), host.listTexts(R.id.rl_1));
        assertEquals(Arrays.asList("碳酸饮料", "果汁茶饮"), host.listTexts(R.id.rl_2));
        host.clickText(R.id.rl_left, "零食");
        assertEquals(Collections.singletonList("奥利奥"), host.listTexts(R.id.rl_1));
        assertEquals(Collections.singletonList("饼干"), host.listTexts(R.id.rl_2));
        // A brand row opens StoreGoodsActivity with only that brand's goods.
        assertEquals(StoreGoodsActivity.class, host.clickText(R.id.rl_1, "奥利奥").getClass());
        assertEquals(Collections.singletonList("奥利奥夹心饼干 388g"), names());
    }

    @Test
    public void searchKeepsItsHistoryAndListsTheGoodsOfTheKeyword() {
        host.login("demo", "demo123");
        host.clickText("商城");
        // Clicking the shop tab's search box opens the search screen, whose own et_key is then
        // filled.
        host.click(R.id.et_key);
        ((EditText) host.current().findViewById(R.id.et_key)).setText("饼干");
        assertEquals(StoreGoodsActivity.class, host.click(R.id.tv_search).getClass());
        assertEquals(Collections.singletonList("奥利奥夹心饼干 388g"), names());
        // iiv_px switches the list to a grid layout; the same goods stay listed.
        host.click(R.id.iiv_px);
        assertTrue(((RecyclerView) host.current().findViewById(R.id.rl)).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(Collections.singletonList("奥利奥夹心饼干 388g"), names());

        // Back on the search screen the history now shows; clicking the saved keyword searches
        // again, and the delete icon clears the history and hides itself.
        back();
        assertEquals(SearchActivity.class, host.current().getClass());
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.layout_history).getVisibility());
        host.clickText(R.id.fl_1, "饼干");
        assertEquals(Collections.singletonList("奥利奥夹心饼干 388g"), names());
        back();
        host.click(R.id.iiv_delete);
        assertEquals(View.GONE, host.current().findViewById(R.id.layout_history).getVisibility());
        assertFalse(host.current().findViewById(R.id.iiv_delete).isShown());
    }

    @Test
    public void sceneSalesAddCheckedGoodsToTheCartAndVisitorsPageOpensItsMenu() {
        host.login("demo", "demo123");
        assertEquals(ScenerSalesActivity.class, host.clickText(R.id.rl_main_home, "去看看").getClass());
        host.clickText("加入购物车");
        // With nothing checked, adding to the cart only gives a toast; clicking the goods name
        // checks it, and then one item is added.
        assertEquals("请先选择商品。", ShadowToast.getTextOfLatestToast());
        host.clickText("维达抽纸 3层100抽*18包");
        host.clickText("加入购物车");
        assertEquals("成功加入1件商品", ShadowToast.getTextOfLatestToast());

        // The visitors-page link; its menu entries then open the activity list and member
        // management.
        IntentUtils.normalIntent(host.current(), "cmbyun://yunstore/shop/receive_visitors?version=3");
        host.settle();
        assertTrue(host.texts().contains("奥利奥夹心饼干 388g"));
        assertEquals(ActListActivity.class, host.clickText("活动").getClass());
        back();
        assertEquals(MemberManagerListActivity.class, host.clickText("会员管理").getClass());
    }

    /** Each curated list opens from its link through the manifest's intent-filters and shows its goods. */
    @Test
    public void linksOpenTheScreenTheirPathNames() {
        host.login("demo", "demo123");
        // Each row: link path, screen expected, and a text expected in its list, or null where the
        // list is not checked.
        Object[][] links = {
                {"shop/goods/getSaleBrandCateGory?version=3", BestGoodsActivity.class, "奥利奥夹心饼干 388g"},
                {"shop/index/recGoodsList?type=hot", BestGoodsActivity.class, "农夫山泉 550ml*24瓶"},
                {"shop/goods/search?type=brand&id=3", BestGoodsActivity.class, "蓝月亮洗衣液 3kg"},
                {"shop/index/recommendTabList", GoodsRecommendationActivity.class, "热销"},
                {"shop/promotion/clearance?version=3", QcActivity.class, "活动价格 ¥ 12.00"},
                {"shop/promotion/getNorthSouthGoods?version=3", FindGoodsActivity.class, "门店佣金：¥2.00"},
                {"shop/goods/onshoreList", OnShoreListActivity.class, "可口可乐 零度 500ml*12瓶"},
                {"shop/goods_list?stc_id=2", StoreGoodsActivity.class, "维达抽纸 3层100抽*18包"},
                {"shop/promotion/seasonal?version=3", SeasonalActActivity.class, null},
        };
        for (Object[] link : links) {
            IntentUtils.normalIntent(host.current(), "cmbyun://yunstore/" + link[0]);
            host.settle();
            assertEquals(link[1], host.current().getClass());
            // On failure the message gives the path and the texts on screen.
            assertTrue(link[0] + ": " + host.texts(), link[2] == null || host.listTexts(R.id.rl).contains(link[2]));
            // The seasonal row is last and has no text, so no back is done and its screen stays
            // for the row click below.
            if (link[2] != null) {
                back();
            }
        }
        // a seasonal row opens its own link, the goods of class 1
        ((RecyclerView) host.current().findViewById(R.id.rl)).getChildAt(0).performClick();
        host.settle();
        assertEquals(StoreGoodsActivity.class, host.current().getClass());
        assertTrue(names().contains("可口可乐 330ml*24罐"));
        // a recommended-goods link without its type closes at once
        IntentUtils.normalIntent(host.current(), "cmbyun://yunstore/shop/index/recGoodsList");
        host.settle();
        assertEquals(StoreGoodsActivity.class, host.current().getClass());
    }

    /** The store goods list loads 10 goods a page, in the order of the chosen sort. */
    @Test
    public void storeGoodsPageTenAtATimeInTheChosenOrder() {
        host.login("demo", "demo123");
        host.clickText("商城");
        host.click(R.id.et_key);
        host.click(R.id.tv_search);
        // An empty search lists all goods: ten on the first page, eleven after one pull-up, and a
        // second pull-up adds none.
        assertEquals(10, names().size());
        host.pull(R.id.rl, false);
        List<String> all = names();
        assertEquals(Arrays.asList(11, "可口可乐 330ml*24罐", "达利园蛋黄派 600g"), Arrays.asList(all.size(), all.get(0), all.get(10)));
        host.pull(R.id.rl, false);
        assertEquals(11, names().size());

        // The first click on price puts the chips first and reloads a first page of ten; a second
        // click reverses the order; sales order puts the water first.
        host.clickText("价格");
        assertEquals(Arrays.asList(10, "乐事薯片 原味 135g"), Arrays.asList(names().size(), names().get(0)));
        host.pull(R.id.rl, false);
        assertEquals("可口可乐 330ml*24罐", names().get(10));
        host.clickText("价格");
        assertEquals("可口可乐 330ml*24罐", names().get(0));
        host.clickText("销量");
        assertEquals("农夫山泉 550ml*24瓶", names().get(0));
    }

    /** The goods names of the current goods list (rows also show specs and prices). */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (String text : host.listTexts(R.id.rl)) {
            // Drops rows' price and spec texts; a goods name holding "¥" or starting with the spec
            // label would be dropped too.
            if (!text.contains("¥") && !text.startsWith("规格")) {
                names.add(text);
            }
        }
        return names;
    }

    private void back() {
        // settle lets the previous screen resume before the next lookup on host.current().
        host.current().onBackPressed();
        host.settle();
    }
}
