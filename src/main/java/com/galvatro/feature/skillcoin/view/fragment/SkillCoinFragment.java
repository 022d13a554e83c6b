/*
 * Shows a wallet screen with the current skill-coin balance, a selectable list of recharge packs
 * and a paged list of payment transactions. Setup is spread across the lifecycle. onCreate takes
 * the host as SkillCoinListener. onCreateView binds the views, reads the user, and builds the
 * adapters and the scroll listener. onActivityCreated injects and attaches both presenters and
 * starts the first loads. Results come back through the SkillCoinView and PaymentView callbacks,
 * which fill the adapters and text views. The paging state in mOffset and mLoading is shared by
 * the scroll listener, the refresh path and showTransactionSummary. Choosing a recharge enables
 * the pay button, but tapping it only shows a message dialog.
 */
package com.galvatro.feature.skillcoin.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.PaymentTransactionSummaryDetails;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.payment.presenter.PaymentPresenter;
import com.galvatro.feature.payment.view.PaymentView;
import com.galvatro.feature.skillcoin.components.SkillCoinComponent;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter;
import com.galvatro.feature.skillcoin.view.SkillCoinView;
import com.galvatro.feature.skillcoin.view.adapter.TransactionSummaryAdapter;
import com.galvatro.feature.skillcoin.view.adapter.WalletRechargeAdapter;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import javax.inject.Inject;

public class SkillCoinFragment extends LoadDataFragment implements SkillCoinView, PaymentView {

    @Inject
    public SkillCoinPresenter mSkillCoinPresenter;

    @Inject
    public PaymentPresenter mPaymentPresenter;

    public static final String PROGRESS_KEY = "progress";

    @BindDrawable(R.drawable.button_follow_background)
    public Drawable mDrawableFollow;

    @BindDrawable(R.drawable.button_following_background)
    public Drawable mDrawableFollowing;

    @BindView(R.id.add_skill_coins_button)
    public AppCompatButton mAddSkillCoinToWalletButton;

    @BindView(R.id.coordinatorLayout_skillCoinFragment_parent)
    public CoordinatorLayout mCoordinatorLayoutParent;

    @BindView(R.id.skill_coin_rv)
    public RecyclerView mSkillCoinRecyclerView;

    @BindView(R.id.wallet_recharge_list_layout)
    public CloudTagLayout mWalletRechargeListLayout;

    @BindView(R.id.amount_to_pay_container)
    public ConstraintLayout mAmountToPayContainer;

    @BindView(R.id.amount_to_pay_text_view)
    public AppCompatTextView mAmountToPayTextView;

    @BindView(R.id.wallet_balance_text_view)
    public AppCompatTextView mWalletBalanceTextView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeListLayout;

    @BindView(R.id.nested_scroll)
    public NestedScrollView mNestedScrollView;

    @BindDrawable(R.drawable.blue_white_bg)
    public Drawable mDefaultButtonColorBg;

    @BindDrawable(R.drawable.card_create_post_button_unselected)
    public Drawable mCardCreatePostButtonUnselectedBg;

    @BindString(R.string.ok)
    public String mOkLabel;

    @BindString(R.string.transaction_error_title_label)
    public String mTransactionErrorTitleLabel;

    @BindString(R.string.transaction_error_description_label)
    public String mTransactionErrorDescriptionLabel;

    @BindString(R.string.purchase_from_web_message)
    public String mPurchaseFromWebMessage;

    private User mUser;

    private Unbinder mUnbinder;

    private int mThemeColor;

    private SkillCoinListener mListener;

    private Context mContext;

    public WalletRechargeAdapter mWalletRechargeAdapter;

    private TransactionSummaryAdapter mTransactionSummaryAdapter;

    /**
     * Number of transactions asked for per page by the initial, scroll and refresh requests.
     */
    private int mPageSize = 10;

    /**
     * Count of transactions already appended, used as the next page's offset; reset to 0 on
     * refresh, which makes the next result replace the list instead of extending it.
     */
    private int mOffset = 0;

    private boolean mHasMore = true;

    /**
     * True while a page request is outstanding, or after an empty page, so the scroll listener
     * issues no further request; cleared by a non-empty page in showTransactionSummary and by
     * showPaymentResult.
     */
    private boolean mLoading = false;

    /**
     * Recharge currently picked in the list, or null; it decides whether the pay button is enabled
     * and which amount is shown.
     */
    private Recharge mSelectedRecharge = null;

    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Tokens from the last initiated transaction; they are always set together or reset to null
     * together.
     */
    private String mToken = null;

    private String mClientToken = null;

    private boolean mInitialLoad = false;

    /**
     * Keeps mSelectedRecharge in step with the adapter's selection and refreshes the pay button
     * after each change.
     */
    private WalletRechargeAdapter.OnItemClickListener mRechargeClickListener = new WalletRechargeAdapter.OnItemClickListener() {
        @Override
        public void onRechargeSelected(final Recharge recharge) {
            mSelectedRecharge = recharge;
            mWalletRechargeAdapter.updateRecharge(mSelectedRecharge);
            // The layout is emptied before bindAllItems so the rebuilt tags start from an empty
            // container.
            mWalletRechargeListLayout.removeAllViews();
            mWalletRechargeAdapter.bindAllItems();
            updatePayButtonState();
        }

        @Override
        public void onRechargeDeselected(final Recharge recharge) {
            // Deselecting disables the pay button and hides the amount; the adapter is not rebound
            // here.
            mSelectedRecharge = null;
            updatePayButtonState();
        }
    };

    private void setupScrollListener() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                // The last child of the scroll view is its content, and diff is the gap in pixels
                // from the viewport bottom to the content bottom. For example, a bottom of 2400, a
                // height of 1800 and a scrollY of 450 give 150, which triggers a load.
                View view = mNestedScrollView.getChildAt(mNestedScrollView.getChildCount() - 1);
                int diff = (view.getBottom() - (mNestedScrollView.getHeight() + mNestedScrollView.getScrollY()));
                // Load the next page once the content end is within 200px of the viewport bottom
                if (diff <= 200) {
                    // mLoading keeps repeated scroll events from firing duplicate page requests;
                    // the progress row added here is removed when the page or a payment result
                    // arrives.
                    if (!mLoading) {
                        mLoading = true;
                        mTransactionSummaryAdapter.addProgressItem();
                        requestTransactions(mPageSize, mOffset, false);
                    }
                }
            }
        });
    }

    /**
     * Shows the first price with its symbol in front, so symbol "$" and amount "5.00" give
     * "$5.00"; a null or empty price list leaves the old text.
     */
    private void updateAmountText() {
        if (mSelectedRecharge != null && mSelectedRecharge.prices != null) {
            if (mSelectedRecharge.prices.size() > 0) {
                String amount = mSelectedRecharge.prices.get(0).amount;
                String symbol = mSelectedRecharge.prices.get(0).symbol;
                amount = symbol + amount;
                mAmountToPayTextView.setText(amount);
            }
        }
    }

    /**
     * Ties the pay button and the amount row to mSelectedRecharge; with no selection the button
     * can't be tapped and the amount row takes no space.
     */
    private void updatePayButtonState() {
        if (mSelectedRecharge != null) {
            mAddSkillCoinToWalletButton.setEnabled(true);
            mAddSkillCoinToWalletButton.setClickable(true);
            mAmountToPayContainer.setVisibility(View.VISIBLE);
            updateAmountText();
        } else {
            mAddSkillCoinToWalletButton.setEnabled(false);
            mAddSkillCoinToWalletButton.setClickable(false);
            mAmountToPayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Tints the default background with the organization color read in onCreateView, so
     * mThemeColor must be set before this runs.
     */
    private StateListDrawable createButtonBackground() {
        Drawable selectedBackground = DrawableUtil.applyThemeTint(mDefaultButtonColorBg, mThemeColor);
        return DrawableUtil.createPressedStateSelector(selectedBackground, mCardCreatePostButtonUnselectedBg);
    }

    /**
     * Runs from onActivityCreated, after onCreateView has built the adapters that the presenter
     * callbacks write into. Injection is skipped when no SkillCoinComponent is available; the
     * presenters then stay null and loadInitialData does nothing.
     */
    private void initPresenters() {

        if (getComponent(SkillCoinComponent.class) != null) {
            getComponent(SkillCoinComponent.class).inject(this);
        }

        if (mSkillCoinPresenter != null) {
            mSkillCoinPresenter.attachView(this);
        }

        if (mPaymentPresenter != null) {
            mPaymentPresenter.attachView(this);
        }

        loadInitialData();
    }

    /**
     * The recharge adapter draws into the CloudTagLayout rather than a RecyclerView; both adapters
     * start empty and are filled by presenter callbacks.
     */
    private void setupRecyclerViews() {
        mWalletRechargeAdapter = new WalletRechargeAdapter(mContext, mWalletRechargeListLayout, new ArrayList<Recharge>(), mUser);
        mWalletRechargeAdapter.setOnItemClickListener(mRechargeClickListener);

        final LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.canScrollVertically();
        mSkillCoinRecyclerView.setLayoutManager(linearLayoutManager);

        mTransactionSummaryAdapter = new TransactionSummaryAdapter(mContext, mSkillCoinRecyclerView, new ArrayList<PaymentTransactionSummaryDetails>(), mUser);

        mSkillCoinRecyclerView.setAdapter(mTransactionSummaryAdapter);
        // With nested scrolling off, the list scrolls as part of the NestedScrollView, so the
        // outer view's scroll listener drives paging.
        mSkillCoinRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setupViews() {
        // Called while mSelectedRecharge is still null, so the screen starts with the pay button
        // disabled and the amount hidden.
        updatePayButtonState();
        mAddSkillCoinToWalletButton.setBackgroundDrawable(createButtonBackground());
        setupRecyclerViews();
        // The listener calls into mTransactionSummaryAdapter, which setupRecyclerViews has just
        // created.
        setupScrollListener();
    }

    private void setWalletBalance(final String balance) {
        mWalletBalanceTextView.setText(balance);
    }

    /**
     * Pull-to-refresh handler: when online it reloads the balance and the first page; when offline
     * it stops the spinner at once, since no request is made whose result would stop it.
     */
    private void refreshData() {
        if (SystemUtil.hasInternetConnection(mContext)) {
            refreshTransactions();
        } else {
            showOfflineState();
            hideRefreshing();
        }
    }

    @OnClick(R.id.add_skill_coins_button)
    public void onClickAddSkillCoinsButton() {

        DialogBuilderUtil.showAlertDialog(mContext, null, mPurchaseFromWebMessage, "OK", null, null,
                null, false, mUser != null ? mUser.organizationId : 0);
    }

    /**
     * Used as the OK listener of the transaction error dialog.
     */
    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * Starts the balance, recharge and first-page requests together; the loading state shown here
     * is hidden by showRecharges or showError.
     */
    private void loadInitialData() {
        if (mSkillCoinPresenter != null) {
            showLoading();
            mSkillCoinPresenter.loadWalletBalance();
            mSkillCoinPresenter.loadRechargeList();
            requestTransactions(mPageSize, mOffset, false);
        }
    }

    /**
     * All transaction fetches go through here, and reload is passed to the presenter unchanged.
     */
    private void requestTransactions(int pageSize, int offset, boolean reload) {
        mSkillCoinPresenter.loadPaymentTransactionSummary(pageSize, offset, reload);
    }

    public static SkillCoinFragment newInstance() {
        return new SkillCoinFragment();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has run, so the views and adapters exist when loading begins.
        initPresenters();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept as the context and, when it implements SkillCoinListener, as
        // the source of the user.
        mContext = getActivity();
        if (mContext instanceof SkillCoinListener) {
            mListener = (SkillCoinListener) mContext;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.skill_coin_fragment, container, false);
        // Binding must come before setupViews and the swipe layout setup, which use the bound
        // views; the Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, rootView);

        if (mListener != null) {
            mUser = mListener.getUser();
        }
        // Color.parseColor throws IllegalArgumentException if the stored organization color is not
        // a valid color string; organization id 0 is used when there is no user.
        mThemeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, mUser != null ? mUser.organizationId : 0));

        setupViews();

        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, mUser != null ? mUser.organizationId : 0)));
        mSwipeListLayout.setOnRefreshListener(this::refreshData);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases both presenters and the view bindings; after unbinding, the bound view fields
        // are null.
        super.onDestroyView();
        if (mSkillCoinPresenter != null) {
            mSkillCoinPresenter.dispose();
        }
        if (mPaymentPresenter != null) {
            mPaymentPresenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void showWalletBalance(WalletBalance walleBalance) {
        // A null or blank balance leaves the previously shown value in place.
        if (walleBalance != null && PresentationUtility.isNonBlank(walleBalance.balance)) {
            setWalletBalance(walleBalance.balance);
        }
    }

    @Override
    public void showPaymentMessage(String message) {
        // Only re-enables the pay button; the message text is not shown.
        mAddSkillCoinToWalletButton.setEnabled(true);
    }

    @Override
    public void showTransactionCreated(PaymentNewTransaction paymentNewTransaction) {
        // A case-insensitive match of the status against SUCCESSFUL_STATUS counts as success, and
        // on success one transaction at offset 0 is fetched with reload set. A null transaction or
        // null details count as failure and do nothing.
        boolean isTransactionSuccessful = false;
        if (paymentNewTransaction != null &&
                paymentNewTransaction.transactionDetails != null &&
                EdPresentationConstant.SUCCESSFUL_STATUS.equalsIgnoreCase(paymentNewTransaction.transactionDetails.transactionStatus)) {
            isTransactionSuccessful = true;
        }
        if (isTransactionSuccessful) {
            requestTransactions(1, 0, true);
        }
    }

    @Override
    public void showTransactionUpdated(PaymentNewTransaction paymentNewTransaction) {
        // Same success test and single-item fetch as showTransactionCreated.
        boolean isTransactionSuccessful = false;
        if (paymentNewTransaction != null &&
                paymentNewTransaction.transactionDetails != null &&
                EdPresentationConstant.SUCCESSFUL_STATUS.equalsIgnoreCase(paymentNewTransaction.transactionDetails.transactionStatus)) {
            isTransactionSuccessful = true;
        }
        if (isTransactionSuccessful) {
            requestTransactions(1, 0, true);
        }
    }

    @Override
    public void showTransactionPending(PaymentNewTransaction paymentNewTransaction) {

    }

    @Override
    public void showTransactionInitiated(PaymentNewTransaction paymentNewTransaction) {
        // Missing details clear both tokens, so values from an earlier attempt are not kept.
        if (paymentNewTransaction != null && paymentNewTransaction.transactionDetails != null) {
            mToken = paymentNewTransaction.transactionDetails.token;
            mClientToken = paymentNewTransaction.transactionDetails.clientToken;
        } else {
            mToken = null;
            mClientToken = null;
        }
    }

    @Override
    public void showPaymentPrompt(String paymentResult) {

    }

    @Override
    public void showPaymentResult(String paymentResult, boolean hasError) {
        // Also ends a page load by clearing mLoading so scrolling can fetch again; the progress
        // row is removed only when there was no error.
        hideRefreshing();
        mLoading = false;
        if (!hasError) {
            mTransactionSummaryAdapter.removeProgressItem();
        }
    }

    @Override
    public void setPaymentEnabled(boolean enabled) {
    }

    @Override
    public void showErrorMessage(String errorMessage) {
    }

    @Override
    public void showPaymentToast(String toast) {
    }

    private void resetPaymentState() {

    }

    @Override
    public void showPaymentUrl(String url) {
    }

    @Override
    public void showTransactionError(String errorRes) {
        // Fetches the newest single transaction, then shows the error dialog, whose OK button
        // dismisses it.
        requestTransactions(1, 0, true);
        DialogBuilderUtil.showAlertDialog(mContext, mTransactionErrorTitleLabel, mTransactionErrorDescriptionLabel,
                mOkLabel, null, (dialog, which) -> dismissDialog(dialog, which), null, true, mUser != null ? mUser.organizationId : 0);
    }

    @Override
    public void showRecharges(ArrayList<Recharge> recharges) {
        // Ends the loading state started in loadInitialData.
        hideLoading();
        mWalletRechargeAdapter.setRecharges(recharges);
    }

    public void showOfflineState() {
    }

    public void refreshTransactions() {
        // Resetting mOffset to 0 makes showTransactionSummary clear the list before adding the new
        // first page; the recharge list is not reloaded.
        mOffset = 0;
        mInitialLoad = true;
        mSkillCoinPresenter.loadWalletBalance();
        requestTransactions(mPageSize, mOffset, false);
    }

    public void hideRefreshing() {
        // mSwipeListLayout is null once the view bindings are cleared, so late callbacks must
        // check it.
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String errorDescription) {
        // Only ends the loading state; no error text is displayed.
        hideLoading();
    }

    @Override
    public void showTransactionSummary(PaymentTransactionSummary paymentTransactionSummary, boolean isInitialLoad) {
        // Works in two modes. With isInitialLoad, only the first returned transaction is inserted
        // at the top, which fits the single-item fetches made after a transaction. Otherwise the
        // result is a page that replaces or extends the list.
        if (paymentTransactionSummary != null) {
            ArrayList<PaymentTransactionSummaryDetails> summaryDetails = paymentTransactionSummary.transactions;
            if (isInitialLoad) {
                PaymentTransactionSummaryDetails details = summaryDetails != null && summaryDetails.size() > 0 ? paymentTransactionSummary.transactions.get(0) : null;
                mTransactionSummaryAdapter.addItemToTop(details);
            } else {
                hideRefreshing();

                // Offset 0 means a first page or a refresh, so the old rows go; a later page
                // instead removes the progress row added by the scroll listener.
                if (mOffset == 0) {
                    mTransactionSummaryAdapter.clearItems();
                } else {
                    mTransactionSummaryAdapter.removeProgressItem();
                }


                if ((summaryDetails != null) && (summaryDetails.size() > 0)) {
                    // The offset grows by the number received, so two full pages give 10 and then
                    // 20. An empty page sets mLoading true, so the scroll listener makes no more
                    // requests until mLoading is cleared.
                    mOffset += summaryDetails.size();
                    mHasMore = true;
                    mLoading = false;
                } else {
                    mHasMore = false;
                    mLoading = true;
                }

                mTransactionSummaryAdapter.addItems(paymentTransactionSummary.transactions, false);
            }
        }
    }

    /**
     * Implemented by the host activity to hand the current user to this screen.
     */
    public interface SkillCoinListener {
        User getUser();
    }
}
