/*
 * Login screen that hosts UserLoginFragment in its container and asks for a second Back press
 * within two seconds before the whole app exits.
 */
package io.talredex.cloudstore.activity;

import io.talredex.base.widget.ActivityUtils;
import io.talredex.base.widget.AppActivityManager;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.fragment.UserLoginFragment;

public class UserLoginActivity extends NormalBaseActivity {

    /**
     * Time of the last Back press that showed the exit hint; 0 makes the first press always show
     * the hint.
     */
    private long exitTime = 0;

    @Override
    protected void iniFragment() {
        UserLoginFragment userLoginFragment = (UserLoginFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentlayout_login);
        // An existing fragment, such as one restored after recreation, is reused instead of being
        // added again.
        if (userLoginFragment == null) {
            // Create the fragment
            userLoginFragment = new UserLoginFragment();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), userLoginFragment, R.id.fragmentlayout_login);
        }
    }

    @Override
    protected int getColorResource() {
        return R.color.transparent;
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the previous hint shows the hint again and restarts the
        // window; for example, presses at 5000 and 6500 ms exit the app.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出程序！");
            exitTime = System.currentTimeMillis();
        } else {
            AppActivityManager.getAppManager().AppExit(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
