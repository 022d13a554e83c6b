/*
 * Connects a SkillsPassportViewHolder to the views of one inflated item layout, then lets those
 * links be released. The constructor looks up each required view under the given source by id and
 * casts it to the widget type of the matching holder field. It also reads pixel sizes and label
 * strings from the resources of the source's context and stores them on the holder. unbind may run
 * only once, because it clears the stored target before doing anything else. After that it sets
 * every view field to null and leaves the dimension and string fields as they were.
 */
package com.galvatro.feature.skillsPassport.view.adapter;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SkillsPassportAdapter$SkillsPassportViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. After that it is null, which is how a second unbind
   * call is detected.
   */
  private SkillsPassportAdapter.SkillsPassportViewHolder target;

  @UiThread
  public SkillsPassportAdapter$SkillsPassportViewHolder_ViewBinding(
      SkillsPassportAdapter.SkillsPassportViewHolder target, View source) {
    this.target = target;

    // The quoted third argument names the field in the error raised when the id is missing from
    // the source or the view has a different type. Any one missing view therefore stops the whole
    // binding.
    target.mSkillPassportBadgeIcon = Utils.findRequiredViewAsType(source, R.id.skill_passport_badge_icon, "field 'mSkillPassportBadgeIcon'", AppCompatImageView.class);
    target.mBlurThumbnail = Utils.findRequiredViewAsType(source, R.id.blur_thumbnail, "field 'mBlurThumbnail'", AppCompatImageView.class);
    target.mSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'mSkillName'", AppCompatTextView.class);
    target.mSkillsPassportItemContainerCL = Utils.findRequiredViewAsType(source, R.id.skills_passport_item_container_cl, "field 'mSkillsPassportItemContainerCL'", ConstraintLayout.class);
    target.mSkillDescription = Utils.findRequiredViewAsType(source, R.id.tv_skill_description, "field 'mSkillDescription'", AppCompatTextView.class);
    target.mLevelLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_label, "field 'mLevelLabel'", AppCompatTextView.class);
    target.mLevelValue = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_value, "field 'mLevelValue'", AppCompatTextView.class);
    target.mExperienceLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_experience_label, "field 'mExperienceLabel'", AppCompatTextView.class);
    target.mExperienceValue = Utils.findRequiredViewAsType(source, R.id.tv_skill_experience_value, "field 'mExperienceValue'", AppCompatTextView.class);
    target.mExpiryLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_expiry_label, "field 'mExpiryLabel'", AppCompatTextView.class);
    target.mExpiryValue = Utils.findRequiredViewAsType(source, R.id.tv_skill_expiry_value, "field 'mExpiryValue'", AppCompatTextView.class);
    target.mSkillPassportEdit = Utils.findRequiredViewAsType(source, R.id.skill_passport_edit_icon, "field 'mSkillPassportEdit'", AppCompatImageView.class);
    target.mCredentialNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_credential_name_label, "field 'mCredentialNameLabel'", AppCompatTextView.class);
    target.mCredentialNameValue = Utils.findRequiredViewAsType(source, R.id.tv_skill_credential_name_value, "field 'mCredentialNameValue'", AppCompatTextView.class);
    target.mCredentialUrl = Utils.findRequiredViewAsType(source, R.id.tv_skill_credential_url, "field 'mCredentialUrl'", AppCompatTextView.class);
    target.mSkillLevelGroup = Utils.findRequiredViewAsType(source, R.id.skill_level_group, "field 'mSkillLevelGroup'", Group.class);
    target.mSkillExperienceGroup = Utils.findRequiredViewAsType(source, R.id.skill_experience_group, "field 'mSkillExperienceGroup'", Group.class);
    target.mSkillExpiryGroup = Utils.findRequiredViewAsType(source, R.id.skill_expiry_group, "field 'mSkillExpiryGroup'", Group.class);
    target.mSkillCredentialNameGroup = Utils.findRequiredViewAsType(source, R.id.skill_credential_name_group, "field 'mSkillCredentialNameGroup'", Group.class);
    // The card view is looked up last, but it is required like the others. Code that checks it for
    // null after binding only matters once unbind has cleared it.
    target.mSkillPassportCV = Utils.findRequiredViewAsType(source, R.id.skill_passport_container_cv, "field 'mSkillPassportCV'", CardView.class);

    // Resources come from the source view's own context. getDimensionPixelSize converts each dp
    // dimension to whole pixels for that display's density, so the same dimen gives larger values
    // on denser screens.
    Resources res = source.getContext().getResources();
    target.mPadding4dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mMargin10dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mLayoutHeight = res.getDimensionPixelSize(R.dimen.dimen_170dp);
    target.mLayoutWidth = res.getDimensionPixelSize(R.dimen.dimen_310dp);
    // Label strings resolve against the context's current locale when the binding is made. They
    // are not re-read if the configuration changes later.
    target.mLevelLabelStr = res.getString(R.string.skill_level_label);
    target.mCredentialNameLabelStr = res.getString(R.string.skill_cred_name_label);
    target.mExpiryLabelStr = res.getString(R.string.skill_expiry_label);
    target.mExperienceLabelStr = res.getString(R.string.skill_experience_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first. A second call then throws
    // instead of clearing an already released holder again.
    SkillsPassportAdapter.SkillsPassportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared here. The int sizes and label strings stay on the holder.
    target.mSkillPassportBadgeIcon = null;
    target.mBlurThumbnail = null;
    target.mSkillName = null;
    target.mSkillsPassportItemContainerCL = null;
    target.mSkillDescription = null;
    target.mLevelLabel = null;
    target.mLevelValue = null;
    target.mExperienceLabel = null;
    target.mExperienceValue = null;
    target.mExpiryLabel = null;
    target.mExpiryValue = null;
    target.mSkillPassportEdit = null;
    target.mCredentialNameLabel = null;
    target.mCredentialNameValue = null;
    target.mCredentialUrl = null;
    target.mSkillLevelGroup = null;
    target.mSkillExperienceGroup = null;
    target.mSkillExpiryGroup = null;
    target.mSkillCredentialNameGroup = null;
    target.mSkillPassportCV = null;
  }
}
