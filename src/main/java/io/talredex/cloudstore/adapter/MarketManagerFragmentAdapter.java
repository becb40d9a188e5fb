/*
 * Feeds a pager with three pages, TimesCardListFragment, MemberPointQueryFragment and
 * EsmartActFragment, each created new in getItem and titled by getPageTitle.
 */
package io.talredex.cloudstore.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.talredex.cloudstore.fragment.EmptyFragment;
import io.talredex.cloudstore.fragment.EsmartActFragment;
import io.talredex.cloudstore.fragment.MemberPointQueryFragment;
import io.talredex.cloudstore.fragment.TimesCardListFragment;

public class MarketManagerFragmentAdapter extends FragmentStatePagerAdapter {

    public MarketManagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Positions 0 to 2 map to the three pages, which getCount limits the pager to; any other
        // index gets an EmptyFragment.
        switch (i){
            case 0:
                return new TimesCardListFragment();
            case 1:
                return new MemberPointQueryFragment();
            case 2:
                return new EsmartActFragment();
            default:
                return new EmptyFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager drop
        // its fragments and create them again.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 2, and any index past 1, gets the third title.
        if(position == 0) return "次卡";
        else if(position == 1) return "积分";
        return "促销活动";
    }
}
