/*
 * Turns a list of skills passport items into card views for a RecyclerView. The kind of context
 * passed in fixes the layout for the adapter's whole lifetime: a SkillsPassportActivity or
 * EditProfileActivity gets full cards, and any other context gets compact fixed-size cards with a
 * one-line name and no description. The adapter owns its item list. setItems or clearItems replace
 * the whole list, while addOrUpdateItem and removeItemById change single entries matched by id and
 * send position-level change notifications. Binding shows each optional section only when its text
 * is non-blank and sends clicks to the listener, which also supplies the user for loading blurred
 * credential images.
 */
package com.galvatro.feature.skillsPassport.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.editProfile.view.activity.EditProfileActivity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsPassportActivity;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SkillsPassportAdapter extends RecyclerView.Adapter<SkillsPassportAdapter.SkillsPassportViewHolder> {

    /**
     * Obtained once from the context's system service and used for every inflated card.
     */
    private final LayoutInflater inflater;

    private Context context;
    private Organization organization;
    private List<SkillsPassportItem> items;
    /**
     * Set only in the constructor, so the compact or full layout choice never changes for this
     * adapter.
     */
    private boolean isFullMode;
    private SkillsPassportAdapterListener listener;
    /**
     * Used only to scroll back to the top after addOrUpdateItem inserts a new item.
     */
    private RecyclerView recyclerView;
    /**
     * Combined with each item's verified flag to decide whether the edit icon is shown.
     */
    private boolean canEdit;

    /**
     * The listener may stay null. Clicks then do nothing, and credential images are not loaded in
     * onBindViewHolder.
     */
    public void setListener(SkillsPassportAdapterListener listener) {
        this.listener = listener;
    }

    public SkillsPassportAdapter(Context context, Organization org, boolean canEdit, RecyclerView recyclerView) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // For example, an adapter built with SkillsPassportActivity as its context is in full
        // mode. One built with any other activity gets compact cards.
        this.isFullMode = (context instanceof SkillsPassportActivity || context instanceof EditProfileActivity);
        items = new ArrayList<>();
        this.canEdit = canEdit;
        organization = org;
        this.recyclerView = recyclerView;
    }


    /**
     * A null list is ignored and the current items are kept. Otherwise the elements are copied
     * into the adapter's own list, so later changes to the caller's list do not reach it.
     */
    public void setItems(List<SkillsPassportItem> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    private void openCredentialImage(SkillsPassportItem skillsPassportItem, View view) {
        // Uses the first credential's URL. onBindViewHolder attaches this handler only when that
        // entry exists and its URL is non-null.
        ImageUtil.getInstance().openProfilePicture(context, skillsPassportItem.credential.get(0).url,
                skillsPassportItem.name, null, true, false);
    }

    private void onCredentialUrlClick(SkillsPassportItem skillsPassportItem, View view) {
        if (listener != null) {
            // Passes the item's credentialUrl text, not the credential image URL used for the
            // badge.
            listener.openCredential(skillsPassportItem.credentialUrl, skillsPassportItem.name);
        }
    }

    private void onEditClick(SkillsPassportItem item, View view) {
        if (listener != null) {
            // Connectivity is checked when the click happens, not when the card was bound. With no
            // connection the listener is told and the edit is not started.
            if (!SystemUtil.hasInternetConnection(context)) {
                listener.onNoInternet();
            } else {
                listener.onEditSkill(item);
            }
        }
    }

    private void onItemClick(View View) {
        if (listener != null) {
            // The card click carries no item, so the listener cannot tell which card was tapped.
            listener.onCardClick();
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    // Replaces the item with the same id, or inserts it at the top when none matches
    public void addOrUpdateItem(SkillsPassportItem skillsPassportItem) {
        try {
            // Nulls and ids of zero or less are ignored. For example, an item with id 0 is neither
            // inserted nor used to replace anything.
            if (items == null || skillsPassportItem == null || skillsPassportItem.id <= 0) {
                return;
            }
            boolean isItemFound = false;
            int index = -1;
            // The index is counted by hand so the right position can be reported. If the match is
            // the third item, index reaches 2 and notifyItemChanged(2) refreshes only that card.
            for (SkillsPassportItem item : items) {
                index++;
                if (item.id == skillsPassportItem.id) {
                    isItemFound = true;
                    items.set(index, skillsPassportItem);
                    notifyItemChanged(index);
                    break;
                }
            }
            if (!isItemFound) {
                // A new item always goes to position 0, and the list scrolls there so it is
                // visible.
                items.add(0, skillsPassportItem);
                notifyItemInserted(0);
                recyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addUpdateSkillInCollection ==>> %s", e.getMessage());
            }
        }

    }


    public void removeItemById(int skillId) {
        if (items != null) {
            int index = -1;
            // Only the first item with a matching id is removed, and if none matches nothing is
            // notified. Breaking straight after remove stops the for-each loop from continuing
            // over a list it has just changed.
            for (SkillsPassportItem item : items) {
                index++;
                if (item.id == skillId) {
                    items.remove(item);
                    notifyItemRemoved(index);
                    break;
                }
            }
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is reported as its own view type. onCreateViewHolder ignores the type and
        // inflates the same layout for all of them.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull SkillsPassportViewHolder holder, int position) {

        final SkillsPassportItem item = items.get(position);
        if (!isFullMode) {
            // Compact mode only: the inner layout gets a fixed pixel width and height from the
            // 310dp and 170dp dimens. The card fills its parent with 10dp top, right and bottom
            // margins and 4dp right padding. Full mode keeps the sizes set in the layout file.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(holder.mLayoutWidth, holder.mLayoutHeight);
            holder.mSkillsPassportItemContainerCL.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            marginLayoutParams.setMargins(0, holder.mMargin10dp, holder.mMargin10dp, holder.mMargin10dp);
            holder.mSkillPassportCV.setLayoutParams(marginLayoutParams);
            holder.mSkillPassportCV.setPadding(0, 0, holder.mPadding4dp, 0);
        }

        holder.mSkillName.setText(item.name);

        if (!isFullMode) {
            holder.mSkillName.setMaxLines(1);
        }

        // A credential image is shown only when the list is non-empty and its first entry has a
        // URL. A null first URL falls through to the default badge.
        if ((item.credential != null) &&
                (item.credential.size() > 0) &&
                (item.credential.get(0).url != null)) {
            holder.mBlurThumbnail.setVisibility(View.VISIBLE);
            // The image load needs listener.getUser(), so with no listener the badge and blur
            // views keep whatever they showed before, even though the blur is made visible.
            if (listener != null)
                ImageUtil.getInstance().loadImageWithBlurAndPlaceholder(context,
                        item.credential.get(0).url, holder.mSkillPassportBadgeIcon, false,
                        holder.mBlurThumbnail, true, listener.getUser());
            holder.mSkillPassportBadgeIcon.setOnClickListener(view -> openCredentialImage(item, view));
        } else {
            holder.mBlurThumbnail.setVisibility(View.GONE);
            // Clearing the click handler stops a reused holder from opening the image of the item
            // it showed before.
            holder.mSkillPassportBadgeIcon.setOnClickListener(null);
            ImageUtil.getInstance().loadResourceImageWithPlaceholder(context, R.drawable.skill_passport_default_badge, holder.mSkillPassportBadgeIcon, false);
        }

        // Descriptions appear only in full mode. In compact mode they are hidden even when
        // present.
        if (PresentationUtility.isNonBlank(item.description) && isFullMode) {
            holder.mSkillDescription.setVisibility(View.VISIBLE);
            holder.mSkillDescription.setText(item.description);
        } else {
            holder.mSkillDescription.setVisibility(View.GONE);
        }

        if (PresentationUtility.isNonBlank(item.skillLevel)) {
            holder.mSkillLevelGroup.setVisibility(View.VISIBLE);
            holder.mLevelLabel.setText(holder.mLevelLabelStr);
            // The raw skill level is turned into the organization's own label before it is shown.
            holder.mLevelValue.setText(OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, item.skillLevel));
        } else {
            holder.mSkillLevelGroup.setVisibility(View.GONE);
        }

        if (PresentationUtility.isNonBlank(item.experience)) {
            holder.mSkillExperienceGroup.setVisibility(View.VISIBLE);
            holder.mExperienceLabel.setText(holder.mExperienceLabelStr);
            // The stored experience value goes through a translation helper rather than being
            // shown as is.
            holder.mExperienceValue.setText(PresentationUtility.getExperienceTranslation(context, item.experience));
        } else {
            holder.mSkillExperienceGroup.setVisibility(View.GONE);
        }

        if (PresentationUtility.isNonBlank(item.expiry)) {
            holder.mSkillExpiryGroup.setVisibility(View.VISIBLE);
            holder.mExpiryLabel.setText(holder.mExpiryLabelStr);
            holder.mExpiryValue.setText(item.expiry);
        } else {
            holder.mSkillExpiryGroup.setVisibility(View.GONE);
        }

        if (PresentationUtility.isNonBlank(item.credentialName)) {
            holder.mSkillCredentialNameGroup.setVisibility(View.VISIBLE);
            holder.mCredentialNameLabel.setText(holder.mCredentialNameLabelStr);
            holder.mCredentialNameValue.setText(item.credentialName);
        } else {
            holder.mSkillCredentialNameGroup.setVisibility(View.GONE);
        }

        if (PresentationUtility.isNonBlank(item.credentialUrl)) {
            holder.mCredentialUrl.setVisibility(View.VISIBLE);
            holder.mCredentialUrl.setText(item.credentialUrl);
            holder.mCredentialUrl.setOnClickListener(view -> onCredentialUrlClick(item, view));
        } else {
            holder.mCredentialUrl.setVisibility(View.GONE);
        }

        // Verified items can never be edited, even when canEdit is true. The 4dp padding value,
        // already in pixels, is reused as the icon's elevation.
        if (canEdit && !item.verified) {
            holder.mSkillPassportEdit.setVisibility(View.VISIBLE);
            ViewCompat.setElevation(holder.mSkillPassportEdit, holder.mPadding4dp);
            holder.mSkillPassportEdit.setOnClickListener(view -> onEditClick(item, view));
        } else {
            holder.mSkillPassportEdit.setVisibility(View.GONE);
        }
        if (holder.mSkillPassportCV != null) {
            holder.mSkillPassportCV.setOnClickListener(this::onItemClick);
        }

    }

    @NonNull
    @Override
    public SkillsPassportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent lets the layout's size attributes resolve against it. Passing false
        // leaves attaching the view to RecyclerView.
        View view = this.inflater.inflate(R.layout.skills_passport_item, parent, false);
        return new SkillsPassportViewHolder(view);
    }

    public void clearItems() {
        // Unlike setItems, this always clears and refreshes, even when the list is already empty.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Callbacks for card, edit and credential clicks, plus getUser, which supplies the user passed
     * to the credential image loader.
     */
    public interface SkillsPassportAdapterListener {
        void openCredential(String url, String name);

        void onEditSkill(SkillsPassportItem skillsPassportItem);

        void onCardClick();

        void onNoInternet();

        User getUser();
    }

    /**
     * Every annotated field is public so the binding class can assign it. The dimension fields
     * hold pixel values, not dp.
     */
    public static class SkillsPassportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.skill_passport_badge_icon)
        public AppCompatImageView mSkillPassportBadgeIcon;

        @BindView(R.id.blur_thumbnail)
        public AppCompatImageView mBlurThumbnail;

        @BindView(R.id.tv_skill_name)
        public AppCompatTextView mSkillName;

        @BindView(R.id.skills_passport_item_container_cl)
        public ConstraintLayout mSkillsPassportItemContainerCL;

        @BindView(R.id.tv_skill_description)
        public AppCompatTextView mSkillDescription;

        @BindView(R.id.skill_level_group)
        public Group mSkillLevelGroup;

        @BindView(R.id.tv_skill_level_label)
        public AppCompatTextView mLevelLabel;

        @BindView(R.id.tv_skill_level_value)
        public AppCompatTextView mLevelValue;

        @BindView(R.id.skill_experience_group)
        public Group mSkillExperienceGroup;

        @BindView(R.id.tv_skill_experience_label)
        public AppCompatTextView mExperienceLabel;

        @BindView(R.id.tv_skill_experience_value)
        public AppCompatTextView mExperienceValue;

        @BindView(R.id.skill_expiry_group)
        public Group mSkillExpiryGroup;

        @BindView(R.id.tv_skill_expiry_label)
        public AppCompatTextView mExpiryLabel;

        @BindView(R.id.tv_skill_expiry_value)
        public AppCompatTextView mExpiryValue;

        @BindView(R.id.skill_passport_edit_icon)
        public AppCompatImageView mSkillPassportEdit;

        @BindView(R.id.skill_credential_name_group)
        public Group mSkillCredentialNameGroup;

        @BindView(R.id.tv_skill_credential_name_label)
        public AppCompatTextView mCredentialNameLabel;

        @BindView(R.id.tv_skill_credential_name_value)
        public AppCompatTextView mCredentialNameValue;

        @BindView(R.id.tv_skill_credential_url)
        public AppCompatTextView mCredentialUrl;

        @BindDimen(R.dimen.dimen_170dp)
        public int mLayoutHeight;
        @BindDimen(R.dimen.dimen_310dp)
        public int mLayoutWidth;

        // Skill Passport Card View
        @BindView(R.id.skill_passport_container_cv)
        public CardView mSkillPassportCV;

        @BindDimen(R.dimen.dimen_4dp)
        public int mPadding4dp;

        @BindDimen(R.dimen.dimen_10dp)
        public int mMargin10dp;

        @BindString(R.string.skill_level_label)
        public String mLevelLabelStr;

        @BindString(R.string.skill_cred_name_label)
        public String mCredentialNameLabelStr;

        @BindString(R.string.skill_expiry_label)
        public String mExpiryLabelStr;

        @BindString(R.string.skill_experience_label)
        public String mExperienceLabelStr;

        public SkillsPassportViewHolder(View view) {
            super(view);
            // Fills every annotated field from the item view and its resources. This fails if any
            // required view id is absent from the layout.
            ButterKnife.bind(this, view);
        }

    }
}
