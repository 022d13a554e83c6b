/*
 * Inflates the paywall layout and looks up its views and two strings. When the activity is
 * created, it injects itself from the host's PayWallComponent, attaches to the presenter and asks
 * it to load the user. The presenter answers through the PayWallView callbacks. Each callback
 * checks its view for null, because onDestroyView clears the view references while a load may
 * still answer.
 */
package com.galvatro.feature.payment.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.payment.components.PayWallComponent;
import com.galvatro.feature.payment.presenter.PayWallPresenter;
import com.galvatro.feature.payment.view.PayWallView;
import com.galvatro.view.LoadDataFragment;

import javax.inject.Inject;

/**
 * Shows the signed-in user and that the organization's membership is bought on the web. It only
 * reports what the loaded user says; nothing here marks the membership as paid.
 */
public class PayWallFragment extends LoadDataFragment implements PayWallView {

    /**
     * Public so the injector can assign it; it stays null if the host provides no
     * PayWallComponent.
     */
    @Inject
    public PayWallPresenter mPayWallPresenter;

    public RelativeLayout mProgressBarLayout;
    public AppCompatTextView mUserNameTextView;
    public AppCompatTextView mMessageTextView;
    public String mPurchaseFromWebMessage;
    public String mSomethingWentWrongMessage;

    public static PayWallFragment newInstance() {
        return new PayWallFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_pay_wall, container, false);
        // This screen has no generated view binding: views and strings are looked up here.
        mProgressBarLayout = rootView.findViewById(R.id.progress_bar_layout);
        mUserNameTextView = rootView.findViewById(R.id.textView_payWall_userName);
        mMessageTextView = rootView.findViewById(R.id.textView_payWall_message);
        // Both strings are read once here, so the callbacks below need no Context.
        mPurchaseFromWebMessage = getString(R.string.purchase_from_web_message);
        mSomethingWentWrongMessage = getString(R.string.something_went_wrong);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a component no injection happens, the presenter stays null and the screen never
        // loads.
        if (getComponent(PayWallComponent.class) != null) {
            getComponent(PayWallComponent.class).inject(this);
        }
        if (mPayWallPresenter != null) {
            // attachView comes before loadUser so the presenter has a view to report to.
            mPayWallPresenter.attachView(this);
            mPayWallPresenter.loadUser();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPayWallPresenter != null) {
            // Disposed along with the view, matching the attach in onActivityCreated rather than
            // the fragment's own lifetime.
            mPayWallPresenter.dispose();
        }
        // The strings are kept; only the view references are dropped, so late callbacks hit the
        // null checks and return.
        mProgressBarLayout = null;
        mUserNameTextView = null;
        mMessageTextView = null;
    }

    @Override
    public void showUserDetails(User user) {
        if (mUserNameTextView == null) {
            return;
        }
        // A null user shows the generic error message rather than an empty name.
        if (user == null) {
            onEmptyUpdate();
            return;
        }
        // user.name wins when it is present; otherwise first and last name are joined with a space
        // and trimmed, so a first name with a null last name gives "first " and then "first", and
        // two null parts give an empty string.
        String name = user.name != null ? user.name
                : ((user.firstName != null ? user.firstName : "") + " " + (user.lastName != null ? user.lastName : "")).trim();
        mUserNameTextView.setText(name);
        // The web-purchase message appears only after a user has been shown.
        mMessageTextView.setText(mPurchaseFromWebMessage);
    }

    @Override
    public void onEmptyUpdate() {
        if (mMessageTextView != null) {
            mMessageTextView.setText(mSomethingWentWrongMessage);
        }
    }

    @Override
    public void showLoading() {
        if (mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(View.GONE);
        }
    }
}
