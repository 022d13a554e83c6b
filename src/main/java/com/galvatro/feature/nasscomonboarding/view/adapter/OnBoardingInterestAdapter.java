/*
 * Shows taxonomy topics as cards, each with an image, a label and a check box, so the user can
 * pick topics up to a limit and, in expanded mode, a skill level for each picked topic. Picks are
 * kept in the caller's selectedIds list, which the click handlers change in place; until
 * setSelection supplies that list, taps do nothing. onBindViewHolder draws each row from whether
 * its id is in that list and from topic.level. The handlers change the list or the topic and then
 * refresh the adapter, so every change shows up through a new bind.
 */
package com.galvatro.feature.nasscomonboarding.view.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.view.SmoothCheckBox;

import java.util.List;

public class OnBoardingInterestAdapter
  extends RecyclerView.Adapter<OnBoardingInterestAdapter.OnBoardingInterestViewHolder> {
  private Context context;
  private List<TaxonomyTopics> topics;
  private OnBoardingInterestAdapterListener listener;
  /**
   * The same list object the caller passed to setSelection, not a copy; the handlers add and
   * remove ids on it, and getSelectedIds returns it.
   */
  private List<String> selectedIds;
  /**
   * When true, rows get a fixed image height, and picked rows show the level radio group, which
   * opens with an animation.
   */
  private boolean expanded;
  private int selectionLimit;
  private Organization organization;
  /**
   * A value equal to "from_profile", ignoring case, keeps the level group hidden even when
   * expanded.
   */
  private String source;
  private User user;

  public OnBoardingInterestAdapter(Context context, List<TaxonomyTopics> topics,
                                   boolean expanded, String source,
                                   Organization organization, User user) {
    this.context = context;
    this.topics = topics;
    this.expanded = expanded;
    this.source = source;
    this.organization = organization;
    this.user = user;
  }

  /**
   * The topic is the one bound to this row when the listener was set; each bind sets the listener
   * again, so it follows the row's current topic.
   */
  private void setupLevelClick(OnBoardingInterestViewHolder holder, AppCompatRadioButton radioButton,
                               final TaxonomyTopics topic) {
    radioButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AppCompatRadioButton button = (AppCompatRadioButton) view;
        switch (button.getId()) {
          case R.id.beginner_radio_btn: {
            // The level is stored as the lowercased resource text, not the label shown on screen.
            // That is why checkLevel matches it without regard to case.
            topic.level = holder.mBeginnerRadioText.toLowerCase();
            break;
          }
          case R.id.intermediate_radio_btn: {
            topic.level = holder.mIntermediateRadioText.toLowerCase();
            break;
          }
          case R.id.advanced_radio_btn: {
            topic.level = holder.mAdvancedRadioText.toLowerCase();
            break;
          }
        }
        // Redraws only this row, so checkLevel moves the check marks to match the new level.
        notifyItemChanged(holder.getAdapterPosition());
      }
    });
  }

  private void tintRadioButtons(OnBoardingInterestViewHolder holder) {
    // A negative state id means "not in this state". The first entry therefore matches unchecked
    // buttons, which get the grey color, and the second matches checked buttons, which get the
    // green color.
    int[][] states = new int[][]{
      new int[]{-android.R.attr.state_checked},
      new int[]{android.R.attr.state_checked},
    };

    int[] colors = {holder.mUncheckedColor, holder.mSkillSetGreenColor};
    ColorStateList myList = new ColorStateList(states, colors);
    CompoundButtonCompat.setButtonTintList(holder.mBeginnerRadioBtn, myList);
    CompoundButtonCompat.setButtonTintList(holder.mIntermediateRadioBtn, myList);
    CompoundButtonCompat.setButtonTintList(holder.mAdvancedRadioBtn, myList);
  }

  /**
   * The shown text may be an organization-specific label, but level matching and saving still use
   * the holder's raw resource strings. Custom labels therefore never change the stored level.
   */
  private void bindRadioLabels(OnBoardingInterestViewHolder holder) {
    holder.mBeginnerRadioBtn.setText(
      OrganizationUtil.getOrgCustomLabelForSkillLevel(
        context, organization, holder.mBeginnerRadioText));

    holder.mIntermediateRadioBtn.setText(
      OrganizationUtil.getOrgCustomLabelForSkillLevel(
        context, organization, holder.mIntermediateRadioText));

    holder.mAdvancedRadioBtn.setText(
      OrganizationUtil.getOrgCustomLabelForSkillLevel(
        context, organization, holder.mAdvancedRadioText));
    tintRadioButtons(holder);
  }

  /**
   * Matching ignores case because setupLevelClick stores lowercased text. An unknown or null level
   * unchecks all three buttons.
   */
  private void checkLevel(OnBoardingInterestViewHolder holder, String level) {
    // Each branch sets all three buttons, so a recycled row never keeps a check from the topic it
    // showed before.
    if (holder.mBeginnerRadioText.equalsIgnoreCase(level)) {
      holder.mBeginnerRadioBtn.setChecked(true);
      holder.mIntermediateRadioBtn.setChecked(false);
      holder.mAdvancedRadioBtn.setChecked(false);
    } else if (holder.mIntermediateRadioText.equalsIgnoreCase(level)) {
      holder.mIntermediateRadioBtn.setChecked(true);
      holder.mBeginnerRadioBtn.setChecked(false);
      holder.mAdvancedRadioBtn.setChecked(false);
    } else if (holder.mAdvancedRadioText.equalsIgnoreCase(level)) {
      holder.mAdvancedRadioBtn.setChecked(true);
      holder.mBeginnerRadioBtn.setChecked(false);
      holder.mIntermediateRadioBtn.setChecked(false);
    } else {
      holder.mBeginnerRadioBtn.setChecked(false);
      holder.mIntermediateRadioBtn.setChecked(false);
      holder.mAdvancedRadioBtn.setChecked(false);
    }
  }

  // Animates the radio group's height and refreshes the list once the target height is reached.
  private ValueAnimator createAnimator(final int from, final int to, final OnBoardingInterestViewHolder holder) {
    // Goes from `from` to `to`; the duration and start are left to the caller.
    ValueAnimator layoutAnimator = ValueAnimator.ofInt(from, to);
    layoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {

        final int intValue = (int) animation.getAnimatedValue();

        // Each update writes the new height into the radio group's layout params. Applying them is
        // posted to the view's message queue instead of done during the animation frame.
        final ViewGroup.LayoutParams layoutParams = holder.mRadioGroup.getLayoutParams();
        layoutParams.height = intValue;
        holder.mRadioGroup.post(new Runnable() {
          @Override
          public void run() {
            holder.mRadioGroup.setLayoutParams(layoutParams);
            // The full refresh waits for the update that reaches the final height, so the rows are
            // redrawn only after the group has fully opened.
            if (intValue == to) {
              notifyDataSetChanged();
            }
          }
        });
      }
    });
    return layoutAnimator;
  }

  @Override
  public int getItemCount() {
    // With no topic list the adapter shows zero rows, so it can be created before data arrives.
    return topics != null ? topics.size() : 0;
  }

  /**
   * Null until setSelection has been called; otherwise it is the caller's own list, including
   * every change made by taps.
   */
  public List<String> getSelectedIds() {
    return selectedIds;
  }

  @Override
  public void onBindViewHolder(@NonNull final OnBoardingInterestViewHolder holder, int position) {
    final TaxonomyTopics topic = topics.get(position);
    holder.mTopicLableView.setText(topic.label);
    bindRadioLabels(holder);

    // A picked row has its check box checked and disabled, and its card disabled. Disabled views
    // don't fire click listeners, so the same id can't be added twice through this row.
    if (selectedIds != null && selectedIds.contains(topic.id)) {
      holder.mRadioButton.setChecked(true);
      holder.mRadioButton.setEnabled(false);
      holder.mCvTopicContainer.setEnabled(false);
      // Outside expanded mode, or when the source is the profile, the level group's visibility is
      // left as the layout set it.
      if (expanded && !"from_profile".equalsIgnoreCase(source)) {
        holder.mTopicImageView.setAlpha(0.1f);
        holder.mRadioGroupContainer.setVisibility(View.VISIBLE);
        holder.mRadioGroup.setVisibility(View.VISIBLE);
      }
    } else {
      holder.mRadioButton.setChecked(false);
      holder.mRadioButton.setEnabled(true);
      holder.mCvTopicContainer.setEnabled(true);
      if (expanded && !"from_profile".equalsIgnoreCase(source)) {
        holder.mTopicImageView.setAlpha(1f);
        holder.mRadioGroupContainer.setVisibility(View.GONE);
        holder.mRadioGroup.setVisibility(View.GONE);
      }
    }

    // Gives the image and the radio container the same fixed height, so the group can sit over the
    // dimmed image at the same size.
    if (expanded) {
      final ViewGroup.LayoutParams layoutParams = holder.mTopicImageView.getLayoutParams();
      layoutParams.height = holder.mNestedImageHeight;
      holder.mTopicImageView.setLayoutParams(layoutParams);

      final ViewGroup.LayoutParams groupLayoutParams = holder.mRadioGroupContainer.getLayoutParams();
      groupLayoutParams.height = holder.mNestedImageHeight;
      holder.mRadioGroupContainer.setLayoutParams(groupLayoutParams);
    }

    ImageUtil.getInstance().loadImage(context,
      topic.imageUrl, holder.mTopicImageView, false, user);
    // Restores the check marks from the level saved on the topic, because the holder may be a
    // reused one.
    checkLevel(holder, topic.level);

    holder.mRadioButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The position is read again at tap time, because the row may have moved since it was
        // bound. A negative value means the holder no longer has a valid position, and the tap is
        // ignored.
        if (holder.getAdapterPosition() >= 0) {
          final TaxonomyTopics topic = topics.get(holder.getAdapterPosition());
          if (selectedIds != null) {
            // Once the limit is reached, this button drops the oldest id at index 0 and appends
            // the new one. For example, with limit 2 and [a, b], tapping c gives [b, c].
            if (selectedIds.size() < selectionLimit) {
              selectedIds.add(topic.id);
            } else {
              // Same order as the card path below: remove the head and append.
              selectedIds.remove(0);
              selectedIds.add(topic.id);
            }

            // The listener is called after the id list has been updated, so it already sees the
            // new pick.
            if (listener != null) {
              listener.onTopicSelected(topic);
            }

            // In expanded mode the group is shown at once and grows from 0 to the image height
            // over 500 ms; the full refresh then comes from the animator. Otherwise the refresh
            // happens right away.
            if (expanded && !"from_profile".equalsIgnoreCase(source)) {
              holder.mTopicImageView.setAlpha(0.1f);
              holder.mRadioGroupContainer.setVisibility(View.VISIBLE);
              holder.mRadioGroup.setVisibility(View.VISIBLE);
              ValueAnimator animator = createAnimator(0, holder.mNestedImageHeight, holder);
              animator.setDuration(500);
              animator.start();
            } else {
              notifyDataSetChanged();
            }
          }
        }
      }
    });

    // Tapping anywhere on the card does the same as tapping the check box: it updates the list,
    // notifies the listener, and opens the group or refreshes.
    holder.mCvTopicContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (holder.getAdapterPosition() >= 0) {
          final TaxonomyTopics topic = topics.get(holder.getAdapterPosition());
          if (selectedIds != null) {
            if (selectedIds.size() < selectionLimit) {
              selectedIds.add(topic.id);
            } else {
              selectedIds.remove(0);
              selectedIds.add(topic.id);
            }

            if (listener != null) {
              listener.onTopicSelected(topic);
            }

            if (expanded && !"from_profile".equalsIgnoreCase(source)) {
              holder.mTopicImageView.setAlpha(0.1f);
              holder.mRadioGroupContainer.setVisibility(View.VISIBLE);
              holder.mRadioGroup.setVisibility(View.VISIBLE);
              ValueAnimator animator = createAnimator(0, holder.mNestedImageHeight, holder);
              animator.setDuration(500);
              animator.start();
            } else {
              notifyDataSetChanged();
            }
          }
        }
      }
    });

    // Binds the three level buttons to this row's topic again on every bind.
    setupLevelClick(holder, holder.mBeginnerRadioBtn, topic);
    setupLevelClick(holder, holder.mIntermediateRadioBtn, topic);
    setupLevelClick(holder, holder.mAdvancedRadioBtn, topic);
  }

  @NonNull
  @Override
  public OnBoardingInterestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Passing the parent while not attaching lets the inflated view get layout params that fit the
    // RecyclerView, which adds the view to itself.
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_taxonomy_topic, parent, false);
    return new OnBoardingInterestViewHolder(itemView);
  }

  /**
   * Replaces the topic list by reference and redraws every row; the selected ids are not changed.
   */
  public void setTopics(List<TaxonomyTopics> topics) {
    this.topics = topics;
    notifyDataSetChanged();
  }

  public void setListener(OnBoardingInterestAdapterListener listener) {
    this.listener = listener;
  }

  /**
   * Only stores the list reference and the limit, with no refresh, so rows already bound keep
   * their old look until they are bound again.
   */
  public void setSelection(List<String> selectedIds, int limit) {
    this.selectionLimit = limit;
    this.selectedIds = selectedIds;
  }

  public interface OnBoardingInterestAdapterListener {
    void onTopicSelected(TaxonomyTopics topic);
  }

  /**
   * Its views, colors, size and strings are all filled in when the constructor runs, before any
   * bind reads them.
   */
  public class OnBoardingInterestViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cv_topic_container)
    public CardView mCvTopicContainer;

    @BindView(R.id.topic_image)
    public AppCompatImageView mTopicImageView;

    @BindView(R.id.topic_label)
    public AppCompatTextView mTopicLableView;

    @BindView(R.id.radio_button)
    public SmoothCheckBox mRadioButton;

    @BindView(R.id.radio_group_container)
    public LinearLayout mRadioGroupContainer;

    @BindView(R.id.radio_group)
    public RadioGroup mRadioGroup;

    @BindView(R.id.beginner_radio_btn)
    public AppCompatRadioButton mBeginnerRadioBtn;

    @BindView(R.id.intermediate_radio_btn)
    public AppCompatRadioButton mIntermediateRadioBtn;

    @BindView(R.id.advanced_radio_btn)
    public AppCompatRadioButton mAdvancedRadioBtn;

    @BindDimen(R.dimen.dimen_160dp)
    public int mNestedImageHeight;

    @BindColor(R.color.skillset_green)
    public int mSkillSetGreenColor;

    @BindColor(R.color.storm_grey_disable_state_color)
    public int mUncheckedColor;

    /**
     * These three strings are both the input for the organization-specific labels and the values
     * that, lowercased, are stored as topic levels.
     */
    @BindString(R.string.beginner_radio_text)
    public String mBeginnerRadioText;

    @BindString(R.string.intermediate_radio_text)
    public String mIntermediateRadioText;

    @BindString(R.string.advanced_radio_text)
    public String mAdvancedRadioText;


    public OnBoardingInterestViewHolder(View itemView) {
      super(itemView);
      // The Unbinder returned here is discarded, so this holder keeps its view references for as
      // long as it lives.
      ButterKnife.bind(this, itemView);
    }
  }
}
