package io.talredex.cloudstore.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.talredex.cloudstore.fragment.EmptyFragment;
import io.talredex.cloudstore.fragment.MainClassesFragment;
import io.talredex.cloudstore.fragment.MainHomeCartFragment;
import io.talredex.cloudstore.fragment.MainHomeFragment;
import io.talredex.cloudstore.fragment.MainHomeFragmentUser;

/**
 * The four pages of the main screen: home, categories, cart and profile. The bar's middle tab
 * (收益) has no page, so MainActivity maps tabs 3 and 4 to pages 2 and 3.
 */
public class MainHomePagerAdapter extends FragmentStatePagerAdapter {

    public MainHomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MainHomeFragment();
            case 1:
                return new MainClassesFragment();
            case 2:
                return new MainHomeCartFragment();
            case 3:
                return new MainHomeFragmentUser();
            default:
                // Not reached while getCount returns 4.
                return new EmptyFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
