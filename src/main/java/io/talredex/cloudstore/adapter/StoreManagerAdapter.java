/*
 * Supplies the two pages of a store management pager, orders at position 0 and stock at position
 * 1, each built new by getItem, with a matching title.
 */
package io.talredex.cloudstore.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import io.talredex.cloudstore.fragment.EmptyFragment;
import io.talredex.cloudstore.fragment.OrderManagerFragment;
import io.talredex.cloudstore.fragment.StorageManagerFragment;

public class StoreManagerAdapter extends FragmentStatePagerAdapter {

    public StoreManagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // With getCount returning 2, only positions 0 and 1 are asked for; any other position
        // would get an EmptyFragment.
        switch (position) {
            case 0:
                fragment = new OrderManagerFragment();
                break;
            case 1:
                fragment = new StorageManagerFragment();
                break;
            default:
                fragment = new EmptyFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are destroyed and built again through getItem.
        return PagerAdapter.POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the stock page title.
        return position == 0 ? "订单管理" : "库存管理";
    }

}
