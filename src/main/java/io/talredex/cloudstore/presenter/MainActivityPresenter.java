/*
 * Binds the main activity to the base activity presenter without adding behavior.
 */
package io.talredex.cloudstore.presenter;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.cloudstore.activity.JhbMainActivity;

public class MainActivityPresenter extends BasePresenterActivityImpl<JhbMainActivity> {
}
