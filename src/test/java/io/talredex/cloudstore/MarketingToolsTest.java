/*
 * Drives the marketing management screen reached from the visitors tab: times cards, member point
 * rules and discount promotions are created, edited and deleted against the backend. The fixed
 * w360dp-h720dp qualifiers give every test the same screen size. Tab pages are fragments, found
 * through the support FragmentManager and clicked inside their own view. Where the list misses a
 * change made on a detail screen, the test pulls it to refresh.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import io.talredex.cloudstore.activity.CommodityQueryActivity;
import io.talredex.cloudstore.activity.MarketManagerActivity;
import io.talredex.cloudstore.activity.TimesCardDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store's marketing tools: times cards, member points and promotions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MarketingToolsTest {

    private final AppHost host = new AppHost();

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
    }

    private void openMarketing() {
        host.login("demo", "demo123");
        // Closes the promotion dialog that login leaves open, so the visitors tab can be clicked.
        host.tap(R.id.img_close);
        host.clickText("接待访客");
        assertEquals(MarketManagerActivity.class, host.click(R.id.layout_2).getClass());
    }

    private void search(String keyword, int action) {
        EditText search = host.current().findViewById(R.id.et_search);
        search.setText(keyword);
        // Fires the editor action as the keyboard's action key would; settle lets the query's
        // results load.
        search.onEditorAction(action);
        host.settle();
    }

    /** The list does not hear the change while the detail screen covers it; the user pulls it down. */
    private void pullToRefresh() {
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) host.current().findViewById(R.id.smart_layout)).autoRefresh();
        host.settle();
    }

    @Test
    public void timesCardAddedWithGoodsPickedBySearch() {
        openMarketing();
        assertTrue(host.texts().contains("洗护次卡"));
        assertEquals(TimesCardDetailActivity.class, host.click(R.id.layout_add).getClass());
        host.type(R.id.et_ck_name, "可乐畅饮卡");
        host.type(R.id.et_ck_price, "50");
        // Name, price, number of uses and days valid; the goods are picked by search on
        // CommodityQueryActivity, which returns to the detail showing the barcode.
        host.type(R.id.et_ck_cs, "10");
        host.type(R.id.et_ck_yxts, "30");
        assertEquals(CommodityQueryActivity.class, host.click(R.id.layout_add).getClass());
        search("可乐", EditorInfo.IME_ACTION_SEND);
        assertEquals(TimesCardDetailActivity.class, host.clickText("可口可乐 330ml*24罐").getClass());
        assertTrue(host.texts().contains("6902000000001"));
        assertEquals(MarketManagerActivity.class, host.click(R.id.tv_commit).getClass());
        pullToRefresh();
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("可乐畅饮卡", "售价:  50.00")));
        // An existing card opens with a delete button; it is then edited to 45 and deleted.
        assertTrue(host.clickText("可乐畅饮卡").findViewById(R.id.tv_delete).isShown());
        host.type(R.id.et_ck_price, "45");
        assertEquals(MarketManagerActivity.class, host.click(R.id.tv_commit).getClass());
        pullToRefresh();
        assertTrue(host.texts().toString(), host.texts().contains("售价:  45.00"));
        host.clickText("可乐畅饮卡");
        assertEquals(MarketManagerActivity.class, host.click(R.id.tv_delete).getClass());
        pullToRefresh();
        assertEquals(false, host.texts().contains("可乐畅饮卡"));
    }

    /** The header rule is saved; a goods rule is added with a picked product, edited, then deleted. */
    @Test
    public void memberPointRulesSavedAddedEditedAndDeleted() {
        openMarketing();
        host.clickText("积分");
        Class<?> points = io.talredex.cloudstore.fragment.MemberPointQueryFragment.class;
        // The page view is kept, so the last assert reads the same page after the goods rule is
        // deleted.
        View view = page(points);
        ((EditText) view.findViewById(R.id.et_value)).setText("2");
        clickInPage(points, R.id.btn_save);
        assertEquals("修改成功", AppHost.toast());
        clickInPage(points, R.id.layout_add);
        host.type(R.id.et_value, "100");
        assertEquals(CommodityQueryActivity.class, host.click(R.id.layout_add).getClass());
        search("可乐", EditorInfo.IME_ACTION_SEND);
        host.clickText("可口可乐 330ml*24罐");
        // tv_size counts the goods picked.
        assertEquals("1", ((android.widget.TextView) host.view(R.id.tv_size)).getText().toString());
        assertEquals(MarketManagerActivity.class, host.click(R.id.btn_commit).getClass());
        assertTrue(host.texts().toString(), host.texts().contains("可用  100  积分兑换一个商品，已选择  1  个商品"));
        host.layout();
        clickInPage(points, R.id.btn_detail);
        host.type(R.id.et_value, "80");
        assertEquals(MarketManagerActivity.class, host.click(R.id.btn_commit).getClass());
        assertTrue(host.texts().toString(), host.texts().contains("可用  80  积分兑换一个商品，已选择  1  个商品"));
        host.layout();
        clickInPage(points, R.id.btn_detail);
        assertEquals(MarketManagerActivity.class, host.click(R.id.btn_delete).getClass());
        assertEquals(false, host.texts().toString().contains("积分兑换"));
        host.settle();
        // The header rule's saved value of 2 survives the goods rule's deletion and the reload
        // that follows.
        assertEquals("2", ((EditText) view.findViewById(R.id.et_value)).getText().toString());
    }

    private View page(Class<?> page) {
        // Returns the view of the first fragment of that class; none gives an AssertionError
        // naming the page.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private void clickInPage(Class<?> page, int id) {
        host.pause();
        // The view is looked up inside the page's own view, not the activity's, so an id used on
        // several pages hits the page asked for.
        page(page).findViewById(id).performClick();
        host.settle();
    }

    /** A discount promotion on a category is added under its status tab, then deleted. */
    @Test
    public void promotionAddedForACategoryAndDeleted() {
        openMarketing();
        host.clickText("促销活动");
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("全部", "饮料九折")));
        clickInPage(io.talredex.cloudstore.fragment.EsmartActFragment.class, R.id.layout_add);
        host.type(R.id.et_name, "零食八折");
        host.click(R.id.layout_date);
        ((android.widget.DatePicker) host.top().findViewById(R.id.datePicker)).updateDate(2030, 0, 1);
        host.tap(R.id.layout_end);
        ((android.widget.DatePicker) host.top().findViewById(R.id.datePicker)).updateDate(2030, 11, 31);
        host.tap(R.id.tv_confirm);
        host.type(R.id.et_value_3, "8");
        // Scopes the discount to a category, then picks the snacks category.
        host.clickText("指定分类");
        host.clickText("零食");
        assertEquals(MarketManagerActivity.class, host.click(R.id.btn_save).getClass());
        assertTrue(host.texts().toString(), host.texts().contains("零食八折"));
        host.clickText("详情");
        assertTrue(host.texts().contains("活动编辑"));
        assertEquals(MarketManagerActivity.class, host.click(R.id.btn_delete).getClass());
        assertEquals(false, host.texts().contains("零食八折"));
    }
}
