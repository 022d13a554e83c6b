/*
 * Binds the add-skill fragment's search screen to its fields: the result list, the search view and
 * its two hint labels, the no-result animation and message, and the scrolling chip group, plus
 * colors and strings read from resources. Construction runs the parent
 * LoadDataFragment_ViewBinding first and then fills these fields. Unbind clears this class's view
 * fields and then calls the parent's unbind, so teardown runs in the reverse order of setup.
 */
package com.galvatro.feature.addSkills.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.chip.ChipGroup;

public final class AddSkillFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held only until unbind; a null value marks the binding as already released.
   */
  private AddSkillFragment target;

  @UiThread
  public AddSkillFragment_ViewBinding(AddSkillFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and the
    // message names the field. A layout that lacks any of these eight views therefore fails at
    // bind time instead of leaving a null field.
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_addSkillFragment_skillItems, "field 'mRvSearchResult'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.sv_addSkillFragment_searchSkill, "field 'mSearchView'", SearchView.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_addSkillFragment_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_addSkillFragment_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_addSkillFragment_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_addSkillFragment_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mChipHorizontalView = Utils.findRequiredViewAsType(source, R.id.hsv_addSkillFragment_parentItems, "field 'mChipHorizontalView'", HorizontalScrollView.class);
    target.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.cg_addSkillFragment_chipItems, "field 'mChipViewItem'", ChipGroup.class);

    // Colors and strings are resolved once here against the source view's context, so they reflect
    // that context at bind time and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Stored as resolved color ints, not resource ids, so these fields can go straight to setters
    // that take a color value.
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);

    // Message texts for the skill limit and for a duplicate skill; they are read here so the
    // fragment can show them without touching Resources.
    target.mStringSkillMaxLimitMessage = res.getString(R.string.skill_max_limit);
    target.mSkillsAlreadyAddedMsg = res.getString(R.string.skill_already_added);
    target.mStringSearchTitle = res.getString(R.string.onBoarding_v2_search_title);
    target.mStringSearchHint = res.getString(R.string.onBoarding_v2_search_hint_primary);
    target.mStringSkills = res.getString(R.string.onBoarding_v2_skills);
    target.mStringYourSkills = res.getString(R.string.onBoarding_v2_your_skills);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);

    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mAddTopicInitialMessage = res.getString(R.string.search_topic_initial_message);
    target.mAddSkillInitialMessage = res.getString(R.string.find_your_skill);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mSearchSkills = res.getString(R.string.search_skills);
  }

  @Override
  public void unbind() {
    AddSkillFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colors and strings stay set on the fragment because they
    // hold no views.
    target.mRvSearchResult = null;
    target.mSearchView = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mLottieNoResultFound = null;
    target.mTvSearchNoResultMessage = null;
    target.mChipHorizontalView = null;
    target.mChipViewItem = null;

    // The parent's unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
