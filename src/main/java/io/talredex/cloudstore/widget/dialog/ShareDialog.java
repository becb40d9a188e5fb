/*
 * Bottom dialog that offers two share targets in a two-column grid for the ShareInfo given to the
 * constructor. Tapping a target passes shareInfo and that target's type to WxUtils.share, then
 * closes the dialog. A null shareInfo makes bindView dismiss the dialog before anything is shown.
 */
package io.talredex.cloudstore.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.ShareAdapter;
import io.talredex.cloudstore.entity.ShareItem;
import io.talredex.cloudstore.utils.WxUtils;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;
import io.talredex.data.entity.esmart.PromotionDiscovery;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShareDialog extends BaseBottomDialog {

    @ViewInject(R.id.rl)
    RecyclerView rl;

    private List<ShareItem> list = new ArrayList<>();
    private PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo shareInfo;
    private ShareAdapter adapter;

    /**
     * The share data is fixed at construction; bindView reads it later, and only there is a null
     * value handled.
     */
    public ShareDialog(PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }


    @Override
    public void bindView(View v) {
        x.view().inject(this, v);
        // The view is injected before this check, but without shareInfo there is nothing to share,
        // so the grid is never populated.
        if (shareInfo == null) {
            dismiss();
            return;
        }

        // Two columns, so the two share items sit side by side on a single row.
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 2);
        layout.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(layout);
        // Cleared first so that binding the view again rebuilds the two items instead of appending
        // duplicates.
        list.clear();

        // share type: 0 = chat session, 1 = timeline
        ShareItem wx = new ShareItem();
        wx.setRes(R.mipmap.share_wx);
        wx.setTitle("微信好友");
        wx.setType(0);
        ShareItem wxq = new ShareItem();
        wxq.setRes(R.mipmap.share_wx_q);
        wxq.setTitle("朋友圈");
        wxq.setType(1);
        list.add(wx);
        list.add(wxq);

        adapter = new ShareAdapter(getActivity(), list) {
            @Override
            public void onItemClick(int pos) {
                // The tapped item's type (0 or 1, per the comment above) picks the share target;
                // list order matches grid positions.
                WxUtils.share(ShareDialog.this.getActivity(), ShareDialog.this.shareInfo,
                        ShareDialog.this.list.get(pos).getType());
                ShareDialog.this.dismiss();
            }
        };
        rl.setAdapter(adapter);
    }

    private void testShareTest() {
        shareInfo.setType("text");
        shareInfo.setText(shareInfo.getDescription());
    }

    private void testShareImg() {
        shareInfo.setType("image");
        shareInfo.setImageurl(shareInfo.getThumb());
    }

    private void testShareWeb() {
        shareInfo.setType("webpage");
    }


    /**
     * The cancel view only closes the dialog and starts no share.
     */
    @Event(R.id.tv_cancel)
    private void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_cancel:
                dismiss();
                break;

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share;
    }

}
