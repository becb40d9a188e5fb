/*
 * Shown in tourist mode; its confirm button ends the session and returns to the login screen.
 * logOut clears the stored access token, FactorInfo and saved messages, then starts
 * UserLoginActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the hosting activity.
 */
package io.talredex.cloudstore.fragment;

import android.content.Intent;
import android.view.View;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.UserLoginActivity;
import io.talredex.cloudstore.base.NormalBaseFragment;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.dao.MsgUtil;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;

public class TouristFragment extends NormalBaseFragment {


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_tourist;
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.tv_confirm)
    private void onClick(View view){
        int id = view.getId();
        if(id == R.id.tv_confirm){
            logOut();
        }
    }

    private void logOut() {
        AccessTokenDao.clearAccessTokenDb();
        FactorInfo.clear();
        try {
            // A database error here is only logged, and logout still goes on to the login screen.
            MsgUtil.clearMsg();
        } catch (DbException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

}
