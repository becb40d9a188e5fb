/*
 * Backs the points-rule list fragment. It fetches a page of rules, takes the one with category "1"
 * as the header and lists the others, then adds or updates that header rule. getList sets rule_id
 * and isAdd, and edit reads them, so edit takes its add or update mode from the most recent list
 * response.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterFragmentImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.fragment.MemberPointQueryFragment;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.esmart.MembershipPointQuery;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberPointQueryPresenter extends BasePresenterFragmentImpl<MemberPointQueryFragment> {

    private YunStoreModel model;
    /**
     * Id of the header rule from the latest getList. If the latest page has no header rule, the id
     * from an earlier page is kept.
     */
    private String rule_id;
    /**
     * False until a list response arrives, so an edit before any getList takes the update path
     * with a null rule_id.
     */
    private boolean isAdd;

    @Override
    protected void onCreate(@NonNull MemberPointQueryFragment view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();
    }

    public void getList(int curpage) {
        model
                .getMembershipPointQuery(curpage)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<MembershipPointQuery>(getView().getActivity()) {
                    @Override
                    public void onSuccess(MembershipPointQuery membershipPointQuery) {
                        MembershipPointQuery.DataBeanX.DataBean membershQuery = null;
                        List<MembershipPointQuery.DataBeanX.DataBean> mlist = new ArrayList<>();
                        // Copying into a new list leaves the response's own list untouched.
                        mlist.addAll(membershipPointQuery.getData().getData());
                        List<MembershipPointQuery.DataBeanX.DataBean> mlistJf = new ArrayList<>();
                        // If several rules have category "1", the last one becomes the header, and
                        // none of them is listed. For example, categories [1, 2, 1] make the third
                        // rule the header and list only the second.
                        for (int i = 0; i < mlist.size(); i++) {
                            if ("1".equals(mlist.get(i).getCategory())) {
                                //分类为1的规则作为头部
                                membershQuery = mlist.get(i);
                                rule_id = mlist.get(i).getRule_id();
                            } else {
                                mlistJf.add(mlist.get(i));
                            }
                        }
                        // isAdd follows only this page, so a later page without a category-1 rule
                        // switches to add mode even if page 1 had one.
                        if (null == membershQuery) {
                            isAdd = true;
                        } else {
                            isAdd = false;
                        }
                        // The header is null when this page has no category-1 rule.
                        getView().setHeaderView(membershQuery);
                        getView().setList(membershipPointQuery.getData().isHasmore(), mlistJf);
                    }

                    @Override
                    public void onFail(MembershipPointQuery membershipPointQuery) {

                    }
                });
    }


    public void edit(String intro, String detail) {
        // The request is chosen first and subscribed once below, so both paths share the same
        // result handling.
        Observable<OperationResult> o;
        // The map stays empty, so no purchase fields are sent for the header rule.
        Map<String, String> map = new HashMap<>();
        if (isAdd) {
            o = model.membershipPointAdd2("1", intro, detail, map);
        } else {
            o = model.membershipPointEdit(rule_id, "1", intro, detail, map);
        }
        o.compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView().getActivity()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        // isAdd is read when the response arrives, so a getList result that lands
                        // in between changes which toast appears.
                        if (!isAdd) {
                            getView().showToast("修改成功");
                        } else {
                            getView().showToast("添加成功");
                        }
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {

                    }
                });

    }
}
