/*
 * A bottom menu dialog whose content panel slides into view with an overshoot when bound and
 * slides away before the dialog hides. bindView starts a 500 ms entry animation from one qb_px_258
 * above the resting place down to 0. dismiss cancels any running entry animation, moves the panel
 * down by the same distance while collapsing scaleY to 0 over 100 ms, and calls hide() only when
 * that ends. Each menu item starts its activity and then dismisses; a tap on the root, the close
 * item and back press just dismiss.
 */
package io.talredex.cloudstore.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.ActListActivity;
import io.talredex.cloudstore.activity.MarketManagerActivity;
import io.talredex.cloudstore.activity.MemberManagerListActivity;
import io.talredex.cloudstore.activity.StoreManagerActivity;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainManagerDialog extends BaseBottomDialog {
    @ViewInject(R.id.layout_content)
    LinearLayout layout_content;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_main_manager;
    }

    @Override
    public void bindView(View v) {
        x.view().inject(this, v);

        showContent();
    }

    /**
     * Kept in a field so dismiss can cancel the entry animation midway.
     */
    private AnimatorSet animatorSet;

    private void showContent() {
        ObjectAnimator currentAnim0X = ObjectAnimator.ofFloat(layout_content, "translationX", 0f, 0f);
        // The panel starts one qb_px_258 above its resting position and ends at 0.
        ObjectAnimator currentAnim0Y = ObjectAnimator.ofFloat(layout_content, "translationY", -getContext().getResources().getDimension(R.dimen.qb_px_258), 0f);

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The panel becomes visible when the slide starts, not when the view is bound.
                layout_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.playTogether(currentAnim0X, currentAnim0Y);
        // The panel pulls back slightly, then overshoots 0 before settling.
        animatorSet.setInterpolator(new AnticipateOvershootInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();

    }

    @Override
    protected void onBackPress() {
        // Back press goes through the animated dismiss instead of closing at once.
        dismiss();
    }


    @Override
    public void dismiss() {

        // Cancelling first keeps the entry slide from fighting the exit slide.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        // These chains all use the view's single ViewPropertyAnimator, so the listener set below
        // belongs to that shared animator.
        layout_content.animate().translationX(0).setDuration(100).start();
        layout_content.animate().translationY(getContext().getResources().getDimension(R.dimen.qb_px_258)).setDuration(100).start();
        layout_content.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                layout_content.setVisibility(View.GONE);
                // hide() runs only after the exit animation ends, so the dialog stays up for those
                // 100 ms.
                hide();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).scaleY(0f).setDuration(100).start();

    }

    @Event({R.id.layout_root, R.id.layout_right, R.id.layout_guanbi, R.id.layout_bottom_left, R.id.layout_bottom_center, R.id.layout_bottom_right})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_root:
                dismiss();
                break;
            case R.id.layout_right:
                // Each menu item starts its activity before the animated dismiss begins.
                startActivity(new Intent(getActivity(), ActListActivity.class));
                dismiss();

                break;
            case R.id.layout_guanbi:
                dismiss();
                break;
            case R.id.layout_bottom_left:
                startActivity(new Intent(getActivity(), MemberManagerListActivity.class));
                dismiss();
                break;
            case R.id.layout_bottom_center:
                startActivity(new Intent(getActivity(), MarketManagerActivity.class));
                dismiss();
                break;
            case R.id.layout_bottom_right:
                startActivity(new Intent(getActivity(), StoreManagerActivity.class));
                dismiss();
                break;
            default:
                break;
        }
    }

}
