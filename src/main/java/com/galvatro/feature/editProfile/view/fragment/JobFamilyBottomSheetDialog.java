/*
 * Runs a job-family picker inside a bottom sheet. showDialog binds the layout, builds the list
 * adapter and the sheet, then sends the first query. Each query goes out through the listener's
 * onSearch or onLoadJobRoles, and the caller answers by passing topics to showSearchResults.
 * Add/Change stays disabled until the adapter's selection callback enables it. onClickAddChange
 * then gives the selected topic to onJobFamilySelected and closes the sheet.
 */
package com.galvatro.feature.editProfile.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.feature.editProfile.view.adapters.JobFamilyAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.PresentationUtility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * Bottom sheet on the edit profile screen for picking a job family: the job roles are listed (or
 * searched through the listener), one is selected, and Add/Change hands it to the listener.
 */
public class JobFamilyBottomSheetDialog {

    // Views and resources set by JobFamilyBottomSheetDialog_ViewBinding.
    AppCompatTextView mTvCancel;
    AppCompatTextView mTvAdd;
    AppCompatTextView mTvSearchProgressText;
    AppCompatTextView mTvNoResultText;
    AppCompatTextView mTvSearchHint;
    AppCompatEditText mEtSearch;
    Group mGroupSearchLoader;
    Group mGroupEmptyView;
    RecyclerView mRvSearch;
    LottieAnimationView mLottieNoResultFound;
    int mColorTextSecondary;
    String mStringSearchLoader;
    String mStringAdd;
    String mStringChange;
    String mStringNoSearchResult;

    private final Context context;
    private final Organization organization;
    /**
     * Receives the queries and the final pick; when null, onSearchTextChanged returns before the
     * loader shows and no pick is ever reported.
     */
    private final JobFamilyBottomSheetDialogListener listener;
    /** True when the user already has a job family, so the button reads "Change". */
    private final boolean isChange;

    private BottomSheetDialog bottomSheetDialog;
    private Unbinder unbinder;
    /**
     * Created in showDialog; it stays null if showDialog returned early, so showSearchResults and
     * onClickAddChange then do nothing with it.
     */
    private JobFamilyAdapter adapter;

    public JobFamilyBottomSheetDialog(Context context, Organization organization,
                                      JobFamilyBottomSheetDialogListener listener, boolean isChange) {
        this.context = context;
        this.organization = organization;
        this.listener = listener;
        this.isChange = isChange;
    }

    /**
     * Binding comes first because the views and strings used below are filled by it. The sheet is
     * shown before the first query so the loader appears in a visible dialog. A null context
     * returns before anything is created.
     */
    public void showDialog() {
        if (context == null) {
            return;
        }
        View view = View.inflate(context, R.layout.bottom_sheet_job_family, null);
        unbinder = ButterKnife.bind(this, view);

        mTvAdd.setText(isChange ? mStringChange : mStringAdd);
        setAddEnabled(false);

        // This lambda is the only place in the class that enables Add; it runs whenever the
        // adapter invokes it.
        adapter = new JobFamilyAdapter(context, organization, () -> setAddEnabled(true));
        mRvSearch.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRvSearch.setAdapter(adapter);

        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(view);
        // Clearing the reference after unbinding keeps a second dismiss from unbinding again.
        bottomSheetDialog.setOnDismissListener(dialog -> {
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
        });
        bottomSheetDialog.show();

        // The first query takes the same path as typing: with a blank field it asks the listener
        // for the full list of job roles.
        onSearchTextChanged();
    }

    /**
     * Shows the job roles found (or loaded); an empty list shows the no-result view.
     */
    public void showSearchResults(List<Topic> topics) {
        if (mRvSearch == null || adapter == null) {
            return;
        }
        showLoader(false);
        // Each new list starts with Add disabled; only a later selection from the adapter enables
        // it again.
        setAddEnabled(false);
        adapter.setTopics(topics);
        // A null list counts as empty: the Lottie view and no-result text show and the list is
        // hidden.
        boolean empty = topics == null || topics.isEmpty();
        setVisible(mGroupEmptyView, empty);
        setVisible(mTvNoResultText, empty);
        setVisible(mLottieNoResultFound, empty);
        setVisible(mRvSearch, !empty);
    }

    void onClickCancel() {
        dismiss();
    }

    void onClickAddChange() {
        // With nothing selected or no listener, Add only closes the sheet.
        Topic topic = adapter != null ? adapter.getSelectedTopic() : null;
        if (topic != null && listener != null) {
            listener.onJobFamilySelected(topic);
        }
        dismiss();
    }

    void onSearchTextChanged() {
        if (mEtSearch == null || listener == null) {
            return;
        }
        // Surrounding spaces are dropped, so "  nurse " is sent as "nurse" and a field holding
        // only spaces becomes an empty query.
        String query = mEtSearch.getText() != null ? mEtSearch.getText().toString().trim() : "";
        // Both messages are formatted with the query now, so the loader text is right while
        // waiting and the no-result text is ready if the answer is empty.
        mTvSearchProgressText.setText(String.format(mStringSearchLoader, query));
        mTvNoResultText.setText(String.format(mStringNoSearchResult, query));
        showLoader(true);
        // A cleared search lists all job roles again.
        if (PresentationUtility.isNonBlank(query)) {
            listener.onSearch(query);
        } else {
            listener.onLoadJobRoles();
        }
    }

    /**
     * Showing the loader swaps out the search hint and hides the whole empty state. Hiding it
     * brings the hint back and leaves the empty state for showSearchResults to set.
     */
    private void showLoader(boolean show) {
        setVisible(mGroupSearchLoader, show);
        setVisible(mTvSearchProgressText, show);
        setVisible(mTvSearchHint, !show);
        if (show) {
            setVisible(mGroupEmptyView, false);
            setVisible(mTvNoResultText, false);
            setVisible(mLottieNoResultFound, false);
        }
    }

    private void setAddEnabled(boolean enabled) {
        mTvAdd.setEnabled(enabled);
        // The enabled colour is the organization's stored primary colour, looked up with id 0 when
        // no organization was given. Disabled uses the secondary text colour.
        mTvAdd.setTextColor(enabled
                ? Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null ? organization.id : 0))
                : mColorTextSecondary);
    }

    /**
     * Null views are skipped, and hidden views use GONE so they take no layout space.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void dismiss() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * The host should answer onSearch (trimmed, non-blank query) or onLoadJobRoles (blank query)
     * with a call to showSearchResults.
     */
    public interface JobFamilyBottomSheetDialogListener {

        void onSearch(String query);

        void onJobFamilySelected(Topic topic);

        void onLoadJobRoles();
    }
}
