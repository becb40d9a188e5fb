/*
 * Loads the times-card list for the fragment. onCreate builds the YunStoreModel, and getCardList
 * sends the requested type through it, ties the response to the fragment's lifecycle, and passes
 * the card list and its has-more flag to the fragment.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterFragmentImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.fragment.TimesCardListFragment;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.esmart.TimesCardList;

public class TimesCardListPresenter  extends BasePresenterFragmentImpl<TimesCardListFragment> {
    /**
     * Created in onCreate, so getCardList must not run before the presenter's onCreate.
     */
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull TimesCardListFragment view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    /**
     * The type is forwarded unchanged to getTimesCardList. The subscriber gets the fragment's
     * hosting activity, not the fragment itself.
     */
    public void getCardList(int type){
        model.getTimesCardList(type)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.<TimesCardList>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<TimesCardList>(getView().getActivity()) {

                    @Override
                    public void onSuccess(TimesCardList result) {
                        getView().setList(result.getData().getCard_list(),result.getData().isHasmore());
                    }

                    @Override
                    public void onFail(TimesCardList result) {

                    }
                });
    }



}
