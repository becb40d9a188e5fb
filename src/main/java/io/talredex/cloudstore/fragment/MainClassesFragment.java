/*
 * Shows a two-pane category browser: a list of top-level goods classes on the left, and two grids
 * on the right for the selected class's brands and sub-classes. On the first fragment resume, the
 * presenter's getClasses is called. setClassesView then stores the first class's id in stc_id and
 * requests that class's sub-classes. setBrand and setSubClassess refill the two grids and hide a
 * section when it is empty. stc_id is the shared state: a left-item tap changes it and reloads the
 * right side, and each grid tap sends it to StoreGoodsActivity together with the tapped item's id.
 */
package io.talredex.cloudstore.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.SearchActivity;
import io.talredex.cloudstore.activity.StoreGoodsActivity;
import io.talredex.cloudstore.adapter.MainStoreClassesAdapter;
import io.talredex.cloudstore.adapter.SubClassesAdapter;
import io.talredex.cloudstore.base.LazyFragment;
import io.talredex.cloudstore.presenter.MainClassesPresenter;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.goods.GoodsClasses;
import io.talredex.data.entity.goods.SubClasses;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MainClassesPresenter.class)
public class MainClassesFragment extends LazyFragment<MainClassesPresenter> implements OnRefreshListener {

    @ViewInject(R.id.rl_left)
    RecyclerView rl_left;
    @ViewInject(R.id.rl_1)
    RecyclerView rl_1;
    @ViewInject(R.id.rl_2)
    RecyclerView rl_2;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.smart_layout_left)
    SmartRefreshLayout smart_layout_left;

    @ViewInject(R.id.tv_1)
    TextView tv_1;
    @ViewInject(R.id.tv_2)
    TextView tv_2;
    @ViewInject(R.id.et_key)
    TextView et_key;
    @ViewInject(R.id.tv_name)
    TextView tv_name;

    /**
     * Id of the selected left-hand class, sent to getSubClasses and to StoreGoodsActivity. It
     * stays empty until setClassesView receives a non-empty list.
     */
    private String stc_id="";
    /**
     * Handed to classesAdapter in initView and only ever refilled in place with clear/addAll,
     * never reassigned.
     */
    private List<GoodsClasses.DataBean.GoodsClassBean> list = new ArrayList<>();
    /**
     * Backs the brand grid rl_1; rl_2_list below backs the sub-class grid rl_2. Both are refilled
     * in place like list.
     */
    private List<SubClasses.DataBean.ClassesBean> rl_1_list = new ArrayList<>();
    private List<SubClasses.DataBean.ClassesBean> rl_2_list = new ArrayList<>();

    MainStoreClassesAdapter classesAdapter;
    private SubClassesAdapter rl_1_adapter;
    private SubClassesAdapter rl_2_adapter;

    /**
     * Set after the first load so that later resumes keep the loaded classes; the left
     * pull-to-refresh is then the way to reload them.
     */
    private boolean initData=false;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_classes;
    }

    @Override
    public void onFragmentResume() {
        if(!initData){
            getPresenter().getClasses();
            initData=true;
        }
    }

    /**
     * Builds a new three-column vertical grid on each call, because a RecyclerView LayoutManager
     * can be attached to only one RecyclerView at a time and rl_1 and rl_2 each need their own.
     */
    public GridLayoutManager getGridLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        return gridLayoutManager;
    }

    /**
     * Replaces the left list, marks the first entry checked and makes its id the current stc_id.
     * It then fetches that class's sub-classes. With an empty input, stc_id keeps its previous
     * value (initially ""), and getSubClasses is still called with it.
     */
    public void setClassesView(List<GoodsClasses.DataBean.GoodsClassBean> list) {
        this.list.clear();
        this.list.addAll(list);
        if (this.list.size() > 0) {
            this.list.get(0).setCheck(true);
            stc_id=list.get(0).getStc_id();
        }
        classesAdapter.notifyDataSetChanged();
        getPresenter().getSubClasses(stc_id);

    }

    /**
     * An empty result hides both the "tv_2" header and the rl_2 grid; a non-empty one shows them
     * again and redraws the grid from rl_2_list.
     */
    public void setSubClassess(List<SubClasses.DataBean.ClassesBean> list) {
        this.rl_2_list.clear();
        this.rl_2_list.addAll(list);
        if (this.rl_2_list.size() == 0) {
            tv_2.setVisibility(View.GONE);
            rl_2.setVisibility(View.GONE);
        } else {
            tv_2.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.VISIBLE);
            rl_2_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same show/hide rule as setSubClassess, applied to the brand header tv_1 and the rl_1 grid.
     */
    public void setBrand(List<SubClasses.DataBean.ClassesBean> list) {
        this.rl_1_list.clear();
        this.rl_1_list.addAll(list);
        if (this.rl_1_list.size() == 0) {
            tv_1.setVisibility(View.GONE);
            rl_1.setVisibility(View.GONE);
        } else {
            tv_1.setVisibility(View.VISIBLE);
            rl_1.setVisibility(View.VISIBLE);
            rl_1_adapter.notifyDataSetChanged();
        }

    }

    /**
     * Ends the pull-to-refresh animation at once instead of waiting for the reply, then reloads
     * the right side for the current stc_id. A left-item tap also calls this directly.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        smart_layout.finishRefresh();
        getPresenter().getSubClasses(stc_id);
    }

    /**
     * 初始化界面控件
     *
     * @param view 当前视图
     */
    @Override
    protected void initView(View view) {
        // The left pane allows pull-to-refresh only, with no load-more. A pull reloads the
        // top-level classes.
        smart_layout_left.setEnableLoadMore(false);
        smart_layout_left.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smart_layout_left.finishRefresh();
                MainClassesFragment.this.getPresenter().getClasses();
            }
        });
        // The search field acts as a button: it opens SearchActivity with an empty stc_id, so the
        // search is not limited to the selected class.
        et_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("stc_id", "");
                openActivity(SearchActivity.class,bundle);
            }
        });
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rl_left.setNestedScrollingEnabled(false);
        rl_left.setLayoutManager(linearLayoutManager);
        classesAdapter = new MainStoreClassesAdapter(getActivity(), list);
        rl_left.setAdapter(classesAdapter);
        // stc_id must be updated before onRefresh, because onRefresh fetches sub-classes for
        // whatever stc_id holds. The check flags are then updated through CheckUtils and the left
        // list is redrawn.
        classesAdapter.setOnItemClickListener(new MainStoreClassesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                stc_id=list.get(position).getStc_id();
                onRefresh(smart_layout);
                CheckUtils.setCheckOneList(list,position);
                classesAdapter.notifyDataSetChanged();
            }
        });

        rl_1.setLayoutManager(getGridLayoutManager());
        rl_1.setHasFixedSize(true);
        rl_1.setNestedScrollingEnabled(false);
        // A tap on a brand cell opens StoreGoodsActivity with the current class id plus
        // "brand_id".
        rl_1_adapter = new SubClassesAdapter(getActivity(), rl_1_list) {
            @Override
            protected void onItemClick(int position) {
                Bundle bundle=new Bundle();
                bundle.putString("stc_id", stc_id);
                bundle.putString("brand_id", rl_1_list.get(position).getId());
                openActivity(StoreGoodsActivity.class,bundle);
            }
        };
        rl_1.setAdapter(rl_1_adapter);
        rl_2.setLayoutManager(getGridLayoutManager());
        rl_2.setHasFixedSize(true);
        rl_2.setNestedScrollingEnabled(false);
        // A tap on a sub-class cell opens StoreGoodsActivity with the current class id plus
        // "stc_id2".
        rl_2_adapter = new SubClassesAdapter(getActivity(), rl_2_list) {
            @Override
            protected void onItemClick(int position) {
                Bundle bundle=new Bundle();
                bundle.putString("stc_id", stc_id);
                bundle.putString("stc_id2", rl_2_list.get(position).getId());
                openActivity(StoreGoodsActivity.class,bundle);
            }
        };
        rl_2.setAdapter(rl_2_adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, unlike the one-time data load, so the name shown follows the
        // current login. Tourists get a fixed label instead of a factor name.
        if(FactorInfo.isTourist()){//游客
            tv_name.setText("游客模式");
        }else {
            tv_name.setText(FactorInfo.getFactorName());
        }

    }
}
