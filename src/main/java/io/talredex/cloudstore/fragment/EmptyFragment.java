/*
 * Fragment that only inflates the fragment_empty layout and loads no data.
 */
package io.talredex.cloudstore.fragment;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseFragment;

public class EmptyFragment extends NormalBaseFragment {
    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_empty;
    }
}
