/*
 * Binds the views and resource values of JobFamilyBottomSheetDialog from an inflated layout, and
 * undoes that binding in unbind. The constructor looks up each required view by id and stores it
 * on the dialog's fields. It attaches debounced click listeners to the cancel and add views and a
 * TextWatcher to the search field, then loads one color and several strings from the view's
 * context. The private View and TextWatcher fields keep the exact listener targets so that unbind
 * can detach them. unbind may run only once after construction, because a second call throws.
 */
package com.galvatro.feature.editProfile.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

/**
 * This class binds all the ui related component's value of JobFamilyBottomSheetDialog.
 */
public final class JobFamilyBottomSheetDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also marks whether the bindings have already been cleared.
     */
    private JobFamilyBottomSheetDialog target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View cancelView;
    private View addView;

    /**
     * The watcher instance is stored because removeTextChangedListener only removes the same
     * object that was added.
     */
    private View searchView;
    private TextWatcher searchWatcher;

    /**
     * Must run on the UI thread, and every looked-up id must exist in source, because
     * findRequiredView throws when a view is missing.
     */
    @UiThread
    public JobFamilyBottomSheetDialog_ViewBinding(JobFamilyBottomSheetDialog target, View source) {
        this.target = target;

        // The description string appears in the exception message if the view is missing or has
        // the wrong type.
        View cancel = Utils.findRequiredView(source, R.id.tv_jobFamilyBottomSheet_cancel, "field 'mTvCancel' and method 'onClickCancel'");
        target.mTvCancel = Utils.castView(cancel, R.id.tv_jobFamilyBottomSheet_cancel, "field 'mTvCancel'", AppCompatTextView.class);

        // Set cancel click listener
        cancelView = cancel;
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap reaches
        // onClickCancel once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });

        View add = Utils.findRequiredView(source, R.id.tv_jobFamilyBottomSheet_add, "field 'mTvAdd' and method 'onClickAddChange'");
        target.mTvAdd = Utils.castView(add, R.id.tv_jobFamilyBottomSheet_add, "field 'mTvAdd'", AppCompatTextView.class);

        // Set add click listener
        addView = add;
        // Same debounced wiring as cancel, routed to onClickAddChange.
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddChange();
            }
        });

        // Reference to search progress text view
        target.mTvSearchProgressText = Utils.findRequiredViewAsType(source, R.id.tv_jobFamilyBottomSheet_searchProgressText, "field 'mTvSearchProgressText'", AppCompatTextView.class);

        // Reference to no result view
        target.mTvNoResultText = Utils.findRequiredViewAsType(source, R.id.tv_jobFamilyBottomSheet_searchNoResultMessage, "field 'mTvNoResultText'", AppCompatTextView.class);

        // Reference to search hint view
        target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_jobFamilyBottomSheet_startSearchHint, "field 'mTvSearchHint'", AppCompatTextView.class);

        // Reference to search edit text
        View search = Utils.findRequiredView(source, R.id.et_jobFamilyBottomSheet_search, "field 'mEtSearch' and method 'onSearchTextChanged'");
        // The later cast to TextView holds because AppCompatEditText is a TextView subclass.
        target.mEtSearch = Utils.castView(search, R.id.et_jobFamilyBottomSheet_search, "field 'mEtSearch'", AppCompatEditText.class);

        // Set search edit text change listener
        searchView = search;
        // Only onTextChanged forwards to the dialog. It fires on every edit, such as each typed or
        // deleted character, and passes no text, so the dialog must read mEtSearch itself.
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onSearchTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) searchView).addTextChangedListener(searchWatcher);

        // Reference to search loader group
        target.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_jobFamilyBottomSheet_searchLoader, "field 'mGroupSearchLoader'", Group.class);

        // Reference to empty case group
        target.mGroupEmptyView = Utils.findRequiredViewAsType(source, R.id.group_jobFamilyBottomSheet_emptyView, "field 'mGroupEmptyView'", Group.class);

        // Reference to job family list
        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_jobFamilyBottomSheet_list, "field 'mRvSearch'", RecyclerView.class);

        // Reference to no result found animation view
        target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_jobFamilyBottomSheet_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);

        // Reference to the view's context
        Context context = source.getContext();

        // Reference to the context's resources
        Resources resources = context.getResources();

        // Reference to text color secondary
        target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);

        // Reference to search loader string
        target.mStringSearchLoader = resources.getString(R.string.onBoarding_search_loader_string);

        // Reference to add string
        target.mStringAdd = resources.getString(R.string.add);

        // Reference to change string
        target.mStringChange = resources.getString(R.string.profile_job_family_change);

        // Reference to no search result string
        target.mStringNoSearchResult = resources.getString(R.string.onBoarding_v2_no_search_result_found);
    }

    /**
     * Unbind all the resources.
     */
    @Override
    public void unbind() {
        // A local copy lets the dialog's fields be cleared after this.target has already been set
        // to null.
        JobFamilyBottomSheetDialog target = this.target;
        // A second unbind call fails here instead of running into the listener views that were
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields keeps the dialog from holding views of a layout that is no longer
        // bound.
        target.mTvCancel = null;
        target.mTvAdd = null;
        target.mTvSearchProgressText = null;
        target.mTvNoResultText = null;
        target.mTvSearchHint = null;
        target.mEtSearch = null;
        target.mGroupSearchLoader = null;
        target.mGroupEmptyView = null;
        target.mRvSearch = null;
        target.mLottieNoResultFound = null;

        // Remove cancel onClickListener
        cancelView.setOnClickListener(null);
        // The listener is detached first, so dropping the view reference afterward leaves no
        // callback pointing at the dialog.
        cancelView = null;

        // Remove add onClickListener
        addView.setOnClickListener(null);
        addView = null;

        // Remove mEtSearch text change listener
        ((TextView) searchView).removeTextChangedListener(searchWatcher);
        // The watcher has just been removed from the search view using the same instance, so both
        // references can now be released.
        searchWatcher = null;
        searchView = null;
    }
}
