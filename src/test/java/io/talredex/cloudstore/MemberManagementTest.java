/*
 * Drives the member screens end to end under Robolectric: each test logs in, searches the member
 * list by mobile, opens a member's detail and then the account summaries behind the detail's
 * buttons. The shared AppHost field carries the screen stack from step to step. The backend is
 * started again before each test. The tests go back down the stack with back(), which finishes
 * whatever screen is current.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import io.talredex.cloudstore.activity.AccountSummaryActivity;
import io.talredex.cloudstore.activity.MemberManagerDetailActivity;
import io.talredex.cloudstore.activity.MemberManagerListActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store's members: search by mobile, detail, and the account summary. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MemberManagementTest {

    private final AppHost host = new AppHost();

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
    }

    /**
     * Walks from login to the detail of the member with this mobile. Before opening it, it checks
     * that the search hid the other seeded member, chosen by the ternary: searching 13700000001
     * must hide 13700000002, and any other mobile must hide 13700000001.
     */
    private void openMember(String mobile) {
        host.login("demo", "demo123");
        host.tap(R.id.img_close);
        host.clickText("接待访客");
        assertEquals(MemberManagerListActivity.class, host.click(R.id.layout_1).getClass());
        EditText search = host.current().findViewById(R.id.et_search);
        search.setText(mobile);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        assertEquals(false, host.texts().contains(mobile.equals("13700000001") ? "13700000002" : "13700000001"));
        assertEquals(MemberManagerDetailActivity.class, host.clickText(mobile).getClass());
    }

    /**
     * Finishing the current activity uncovers the one below it, and settle runs before the next
     * screen is read.
     */
    private void back() {
        host.current().finish();
        host.settle();
    }

    @Test
    public void memberFoundByMobileShowsItsTimesCardConsumption() {
        openMember("13700000001");
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("上海市浦东新区张杨路88号", "360")));
        assertEquals(AccountSummaryActivity.class, host.click(R.id.layout_kc).getClass());
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("次卡消费记录", "洗护次卡", "9", "10")));
    }

    /** The three account buttons open the balance, the points and the times cards of that member only. */
    @Test
    public void accountSummaryByType() {
        openMember("13700000001");
        host.click(R.id.layout_ye);
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("余额明细", "充值", "消费")));
        back();
        host.click(R.id.layout_jf);
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("积分明细", "消费积分")));
        back();
        // The second back also leaves the detail, so the member list with its search field is
        // current when openMemberAgain runs.
        back();
        openMemberAgain("13700000002");
        host.click(R.id.layout_kc);
        assertTrue(host.texts().contains("暂无记录"));
    }

    /**
     * Reuses the member list already on screen rather than logging in again, so it must be called
     * while that list is the current screen. Unlike openMember, it neither checks the search
     * result nor the screen that opens.
     */
    private void openMemberAgain(String mobile) {
        EditText search = host.current().findViewById(R.id.et_search);
        search.setText(mobile);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        host.clickText(mobile);
    }
}
