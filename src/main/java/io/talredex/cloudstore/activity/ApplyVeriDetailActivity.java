/*
 * Shows one verification as read-only: activity name, store, time, goods rows and a photo.
 * iniFragment sets up the list and then asks the presenter for the detail; the public setters fill
 * the views. The goods adapter is built over goodsListBeans, so new data is copied into that list
 * and the adapter is notified rather than replaced. Tapping the photo opens the full-screen
 * viewer, and back closes the viewer before it leaves the screen.
 */
package io.talredex.cloudstore.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.mikepenz.iconics.view.IconicsImageView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.VerActDetailAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.ApplyVeriDetailPresenter;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.ad.VerificationDetail;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(ApplyVeriDetailPresenter.class)
public class ApplyVeriDetailActivity extends NormalBaseActivity<ApplyVeriDetailPresenter> {

    @ViewInject(R.id.tv_act_name)
    TextView tv_act_name;
    @ViewInject(R.id.tv_store_name)
    TextView tv_store_name;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.img_swi)
    ImageWatcher imageSwitcher;
    @ViewInject(R.id.img)
    ImageView img;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.iiv)
    IconicsImageView iiv;

    /**
     * Viewer position 0 maps to img, the only thumbnail, and pairs with img_url when the viewer
     * opens.
     */
    private SparseArray<ImageView> mapping = new SparseArray<>();
    private List<Uri> img_url = new ArrayList<>();

    private List<VerificationDetail.DataBean.GoodsListBean> goodsListBeans = new ArrayList<>();


    private VerActDetailAdapter verActDetailAdapter;


    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verieddetail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For every Uri the viewer asks for, hands the viewer a copy of the picture img shows.
        imageSwitcher.setLoader(new ImageWatcher.Loader() {
            @Override
            public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
                Drawable d = img.getDrawable();
                if (d != null && d.getConstantState() != null)
                    d = d.getConstantState().newDrawable();
                lc.onResourceReady(d);
            }
        });

    }

    public void setTv_act_name(String act_name){
        tv_act_name.setText(act_name);
    }
    @Override
    protected void iniFragment() {
        // Hidden in every case, unlike the apply screen, where it depends on whether an activity
        // id is set.
        iiv.setVisibility(View.GONE);

        mapping.put(0,img);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(linearLayoutManager);
        rl.setNestedScrollingEnabled(false);

        // Created over goodsListBeans before getDetail is requested, so that setGoodsListBeans can
        // later refill that same list and notify it.
        verActDetailAdapter=new VerActDetailAdapter(this,goodsListBeans);
        rl.setAdapter(verActDetailAdapter);

        getPresenter().getDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setTvTime(String timeStr){
        tv_time.setText(timeStr);
    }


    @Event({R.id.img})
    private void onClick(View view){
        switch (view.getId()){

            case R.id.img:
                // Nothing to show until setImag has added a Uri.
                if (img_url.size()<=0){
                    return;
                }
                imageSwitcher.show(img,mapping,img_url);
                break;
        }
    }

    /**
     * Inserts the Uri at index 0, the position mapped to img, and loads it into the thumbnail.
     */
    public void setImag(String imgPath){
        img_url.add(0,Uri.parse(imgPath));
        GlideImgLoader.loadStateImageView(this, imgPath,img);
    }


    /**
     * Refills the list the adapter was built over and notifies it. iniFragment must have created
     * verActDetailAdapter before this is called.
     */
    public void setGoodsListBeans(List<VerificationDetail.DataBean.GoodsListBean> goodsListBeans) {
        this.goodsListBeans.clear();
        this.goodsListBeans.addAll(goodsListBeans);
        verActDetailAdapter.notifyDataSetChanged();

    }


    public void setStoreName(String storeName){
        tv_store_name.setText(storeName);
    }


    @Override
    public void onBackPressed() {
        /**
         * imageSwitcher.handleBackPressed() 查询是否正在查看图片，如果在查看就先关闭
         */
        if (imageSwitcher.handleBackPressed()){
            //抢在super前面
        }else {
            super.onBackPressed();
        }

    }
}
