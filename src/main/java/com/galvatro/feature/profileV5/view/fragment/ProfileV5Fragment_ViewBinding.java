/*
 * Binds the profile screen's layout to a ProfileV5Fragment using ButterKnife: the constructor
 * looks up every required view under the given root, stores each one in a field of the fragment,
 * attaches debounced click listeners that forward to fragment methods, and then copies colors,
 * drawables, integers and strings from the root's resources into more fragment fields. unbind
 * reverses the view half of that work by nulling the fragment's view fields and detaching every
 * listener, while the resource values stay on the fragment. The two calls must come in order,
 * construction first and unbind at most once, because unbind treats a null target as proof that
 * the bindings were already cleared.
 */
package com.galvatro.feature.profileV5.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * One instance serves one bind of one fragment to one view tree; the fragment keeps it as an
 * Unbinder and calls unbind when its views go away, after which this object has no further use.
 */
public final class ProfileV5Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which sets it to null and then refuses to run a
   * second time; the click listeners do not read this field, they use the constructor parameter
   * they captured.
   */
  private ProfileV5Fragment target;

  /**
   * Each View field from here down holds a view that received a click listener, kept only so
   * unbind can detach that listener; twenty such fields match the twenty setOnClickListener calls
   * in the constructor one to one.
   */
  private View viewFollowingCount;

  private View viewFollowerCount;

  private View viewBadgeViewAll;

  private View viewSkillsPassportEmptyContainer;

  private View viewAddSkillsPassport;

  private View viewSkillCardContainer;

  private View viewBadgeCardContainer;

  private View viewCertificateCardContainer;

  private View viewAssessmentCardContainer;

  private View viewSkillsPassportViewAll;

  /**
   * The toolbar three-dot icon is also stored on the fragment, but this copy is what unbind uses
   * to remove its listener.
   */
  private View viewToolbarThreeDotMenu;

  /**
   * One of three views wired to onFollowUnFollowClick, with the toolbar icon and the header
   * following icon being the others, so the fragment sees the same call whichever one is tapped.
   */
  private View viewHeaderFollowUnfollow;

  private View viewToolbarFollowUnfollow;

  /**
   * This field and the next hold two separate views that both forward to onClickBackArrow, one in
   * the collapsed toolbar and one in the expanded header.
   */
  private View viewToolbarBackArrow;

  private View viewHeaderBackArrow;

  private View viewLearningGoalsEmpty;

  private View viewHeaderFollowing;

  /**
   * This field, the next one and viewMyOrganizationCard are the only references this binding keeps
   * to those three views; none of them is stored on the fragment, so nulling them here in unbind
   * is the only cleanup they need.
   */
  private View viewFollowingCountTitle;

  private View viewFollowerCountTitle;

  private View viewMyOrganizationCard;

  /**
   * Must run on the main thread because it sets listeners on live views. Any id missing from
   * source, or bound to a view of the wrong class, makes a Utils call throw IllegalStateException
   * with the quoted description, and the object is never returned, so a layout change that drops
   * or retypes one of these ids breaks the whole screen at bind time rather than later.
   */
  @UiThread
  public ProfileV5Fragment_ViewBinding(final ProfileV5Fragment target, View source) {
    this.target = target;

    // Reused as a scratch slot for each view that needs both a fragment field and a click
    // listener, so the same instance is cast for the field and also given the listener.
    View view;
    // findRequiredViewAsType searches the whole tree under source for the id and casts the result;
    // the quoted text only appears in the exception message, naming the fragment field to help
    // locate a layout mismatch.
    target.mMyOrgManagerList = Utils.findRequiredViewAsType(source, R.id.rv_MyOrganization_managerList, "field 'mMyOrgManagerList'", RecyclerView.class);
    target.mMyOrgProfileSection = Utils.findRequiredViewAsType(source, R.id.cl_myOrg_profileSection, "field 'mMyOrgProfileSection'", ConstraintLayout.class);
    target.mMyOrganizationProfileEmptyImage = Utils.findRequiredViewAsType(source, R.id.iv_myOrganization_Profile_Empty, "field 'mMyOrganizationProfileEmptyImage'", AppCompatImageView.class);
    // The app bar, swipe refresh layout, toolbar and coordinator layout further down come from the
    // same tree, so they must all sit under source, not in the activity's own layout.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout_profileV5Fragment, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_profileV5Fragment, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_profileV5Fragment, "field 'mToolbar'", Toolbar.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userName, "field 'mTvUserName'", AppCompatTextView.class);
    target.mTvDesignation = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userDesignation, "field 'mTvDesignation'", AppCompatTextView.class);
    // The bio field is typed as ReadMoreTextView, so the view with this id must be that class or a
    // subclass, or the cast fails.
    target.mTvBio = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userBio, "field 'mTvBio'", ReadMoreTextView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_userImage, "field 'mIvUserImage'", AppCompatImageView.class);
    target.mIvBannerImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_bannerImage, "field 'mIvBannerImage'", AppCompatImageView.class);
    target.mIvBannerBlurImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_bannerBlurImage, "field 'mIvBannerBlurImage'", AppCompatImageView.class);
    target.mIvToolbarUserImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Toolbar_userImage, "field 'mIvToolbarUserImage'", AppCompatImageView.class);
    target.mTvToolbarUserName = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Toolbar_userName, "field 'mTvToolbarUserName'", AppCompatTextView.class);
    target.mTvToolbarUserDesignation = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_designation, "field 'mTvToolbarUserDesignation'", AppCompatTextView.class);
    target.mTvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userScore, "field 'mTvUserScore'", AppCompatTextView.class);
    target.mTvUserScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userScoreTitle, "field 'mTvUserScoreTitle'", AppCompatTextView.class);
    // Lookup and cast are split into findRequiredView and castView so a single lookup serves both
    // the fragment field and the listener; the description names both the field and the method
    // because either may be the reason the view is required.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowingCount, "field 'mTvFollowingCount' and method 'onClickFollowingCount'");
    target.mTvFollowingCount = Utils.castView(view, R.id.tv_profileV5Header_userFollowingCount, "field 'mTvFollowingCount'", AppCompatTextView.class);
    // Saved here and not read back from the fragment, so unbind can still reach the view after it
    // has nulled the fragment's fields.
    viewFollowingCount = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled in the same main-thread pass, and the flag for this is shared across
    // instances, so a double tap, or taps on two bound views in quick succession, reach the
    // fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the target captured from the constructor parameter, which stays reachable through
        // this listener until unbind sets the listener to null.
        target.onClickFollowingCount();
      }
    });
    // The follower count text and its title at the bottom of the constructor both forward to
    // onClickFollowerCount, so the whole count-and-label pair acts as one tap target; the
    // following count pairs with its title the same way.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowerCount, "field 'mTvFollowerCount' and method 'onClickFollowerCount'");
    target.mTvFollowerCount = Utils.castView(view, R.id.tv_profileV5Header_userFollowerCount, "field 'mTvFollowerCount'", AppCompatTextView.class);
    viewFollowerCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowerCount();
      }
    });
    // Typed as AppCompatSeekBar; the fragment reads and sets its progress, and the thumb label
    // bound later is a separate text view, not part of this widget.
    target.mSeekBarClcHours = Utils.findRequiredViewAsType(source, R.id.sb_profileV5Fragment_clcHours, "field 'mSeekBarClcHours'", AppCompatSeekBar.class);
    target.mTvLearningGoalTarget = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_learningGoalValue, "field 'mTvLearningGoalTarget'", AppCompatTextView.class);
    // Badge section: the list, its progress bar, header, empty message and empty card are bound
    // here with no listeners; only the view-all link below forwards clicks.
    target.mBadgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.badge_list_rv, "field 'mBadgeRecyclerView'", RecyclerView.class);
    // The view-all link forwards to onBadgeViewAllClick; stored both on the fragment and in
    // viewBadgeViewAll.
    view = Utils.findRequiredView(source, R.id.badge_view_all, "field 'mBadgeViewAll' and method 'onBadgeViewAllClick'");
    target.mBadgeViewAll = Utils.castView(view, R.id.badge_view_all, "field 'mBadgeViewAll'", AppCompatTextView.class);
    viewBadgeViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBadgeViewAllClick();
      }
    });
    target.mPathwayBadgesText = Utils.findRequiredViewAsType(source, R.id.badge_header_title, "field 'mPathwayBadgesText'", AppCompatTextView.class);
    target.mBadgeEmptyTitle = Utils.findRequiredViewAsType(source, R.id.badge_empty_message, "field 'mBadgeEmptyTitle'", AppCompatTextView.class);
    target.mPathwayBadgeCardView = Utils.findRequiredViewAsType(source, R.id.badge_item_container_cl, "field 'mPathwayBadgeCardView'", ConstraintLayout.class);
    target.mBadgeProgressBar = Utils.findRequiredViewAsType(source, R.id.badge_progress_bar, "field 'mBadgeProgressBar'", ProgressBar.class);
    target.mContentEmptyView = Utils.findRequiredViewAsType(source, R.id.badge_empty_view_container, "field 'mContentEmptyView'", CardView.class);
    // Skills passport section: progress bar and list are bound without listeners, while the
    // empty-state container and the add link each forward to their own fragment method.
    target.mSkillsPassportProgressBar = Utils.findRequiredViewAsType(source, R.id.skills_passport_progress_bar, "field 'mSkillsPassportProgressBar'", ProgressBar.class);
    target.mSkillsPassportListRV = Utils.findRequiredViewAsType(source, R.id.skills_passport_list_rv, "field 'mSkillsPassportListRV'", RecyclerView.class);
    // Tapping the empty-state card itself calls onClickEditSkillsPassport, so the whole card is
    // the click target, not only a button inside it.
    view = Utils.findRequiredView(source, R.id.skills_passport_empty_view_container, "field 'mSkillsPassportEmptyViewContainer' and method 'onClickEditSkillsPassport'");
    target.mSkillsPassportEmptyViewContainer = Utils.castView(view, R.id.skills_passport_empty_view_container, "field 'mSkillsPassportEmptyViewContainer'", CardView.class);
    viewSkillsPassportEmptyContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditSkillsPassport();
      }
    });
    target.mSkillsPassportEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.skills_passport_empty_message, "field 'mSkillsPassportEmptyViewMessage'", AppCompatTextView.class);
    // A separate add link forwards to onClickAddSkillsPassport, a different method from the
    // empty-state card above.
    view = Utils.findRequiredView(source, R.id.add_skills_passport, "field 'mAddSkillsPassport' and method 'onClickAddSkillsPassport'");
    target.mAddSkillsPassport = Utils.castView(view, R.id.add_skills_passport, "field 'mAddSkillsPassport'", AppCompatTextView.class);
    viewAddSkillsPassport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddSkillsPassport();
      }
    });
    // Bound with no listener; unlike the skills passport empty container above, tapping this card
    // does nothing through this binding.
    target.mSkillPassportEmptyView = Utils.findRequiredViewAsType(source, R.id.skill_passport_empty_view, "field 'mSkillPassportEmptyView'", CardView.class);
    // The horizontal scroll container holding the four summary cards bound next.
    target.mSkillPassportContainer = Utils.findRequiredViewAsType(source, R.id.skill_passport_container, "field 'mSkillPassportContainer'", HorizontalScrollView.class);
    // Skills, badges, certificates and assessments each follow the same pattern: a clickable card
    // container forwarding to its own fragment method, then a count text and an add-label text
    // bound without listeners, so all four must exist in the layout together.
    view = Utils.findRequiredView(source, R.id.skill_card_container, "field 'mSkillCardContainerView' and method 'onClickSkillsCardContainer'");
    target.mSkillCardContainerView = Utils.castView(view, R.id.skill_card_container, "field 'mSkillCardContainerView'", CardView.class);
    viewSkillCardContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSkillsCardContainer();
      }
    });
    target.mTvSkillCount = Utils.findRequiredViewAsType(source, R.id.tv_skill_count, "field 'mTvSkillCount'", AppCompatTextView.class);
    target.mTvSkillAddLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_add_label, "field 'mTvSkillAddLabel'", AppCompatTextView.class);
    // Badge summary card; same pattern as the skill card above, forwarding to
    // onClickBadgeCardContainer.
    view = Utils.findRequiredView(source, R.id.badge_card_container, "field 'mBadgeCardContainerView' and method 'onClickBadgeCardContainer'");
    target.mBadgeCardContainerView = Utils.castView(view, R.id.badge_card_container, "field 'mBadgeCardContainerView'", CardView.class);
    viewBadgeCardContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBadgeCardContainer();
      }
    });
    target.mTvBadgeCount = Utils.findRequiredViewAsType(source, R.id.tv_badge_count, "field 'mTvBadgeCount'", AppCompatTextView.class);
    target.mTvBadgeAddLabel = Utils.findRequiredViewAsType(source, R.id.tv_badge_add_label, "field 'mTvBadgeAddLabel'", AppCompatTextView.class);
    // Certificate summary card; forwards to onClickCertificateCardContainer.
    view = Utils.findRequiredView(source, R.id.certificate_card_container, "field 'mCertificateCardContainerView' and method 'onClickCertificateCardContainer'");
    target.mCertificateCardContainerView = Utils.castView(view, R.id.certificate_card_container, "field 'mCertificateCardContainerView'", CardView.class);
    viewCertificateCardContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCertificateCardContainer();
      }
    });
    target.mTvCertificateCount = Utils.findRequiredViewAsType(source, R.id.tv_certificate_count, "field 'mTvCertificateCount'", AppCompatTextView.class);
    target.mTvCertificateAddLabel = Utils.findRequiredViewAsType(source, R.id.tv_certificate_add_label, "field 'mTvCertificateAddLabel'", AppCompatTextView.class);
    // Assessment summary card; forwards to onClickAssessmentCardContainer.
    view = Utils.findRequiredView(source, R.id.assessment_card_container, "field 'mAssessmentCardContainerView' and method 'onClickAssessmentCardContainer'");
    target.mAssessmentCardContainerView = Utils.castView(view, R.id.assessment_card_container, "field 'mAssessmentCardContainerView'", CardView.class);
    viewAssessmentCardContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAssessmentCardContainer();
      }
    });
    target.mTvAssessmentCount = Utils.findRequiredViewAsType(source, R.id.tv_assessment_count, "field 'mTvAssessmentCount'", AppCompatTextView.class);
    target.mTvAssessmentAddLabel = Utils.findRequiredViewAsType(source, R.id.tv_assessment_add_label, "field 'mTvAssessmentAddLabel'", AppCompatTextView.class);
    // Bound with no listener, unlike the add link in the skills passport empty state.
    target.mAddSkills = Utils.findRequiredViewAsType(source, R.id.add_skills, "field 'mAddSkills'", AppCompatTextView.class);
    target.mSkillsPassportHeaderTitle = Utils.findRequiredViewAsType(source, R.id.skills_passport_header_title, "field 'mSkillsPassportHeaderTitle'", AppCompatTextView.class);
    target.mMyOrganizationHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_myOrganization_Profile_HeaderTitle, "field 'mMyOrganizationHeaderTitle'", AppCompatTextView.class);
    target.mSkillsPassportContainer = Utils.findRequiredViewAsType(source, R.id.skills_passport_item_container_cl, "field 'mSkillsPassportContainer'", ConstraintLayout.class);
    // Second view-all link, for the skills passport section; forwards to
    // onSkillsPassportViewAllClick, separate from the badge one.
    view = Utils.findRequiredView(source, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll' and method 'onSkillsPassportViewAllClick'");
    target.mSkillsPassportViewAll = Utils.castView(view, R.id.skills_passport_view_all, "field 'mSkillsPassportViewAll'", AppCompatTextView.class);
    viewSkillsPassportViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkillsPassportViewAllClick();
      }
    });
    // Bound as a MaterialCardView, so the layout must use that class or a subclass for this id.
    target.mCardLearningGoals = Utils.findRequiredViewAsType(source, R.id.card_profileV5Fragment_learningGoals, "field 'mCardLearningGoals'", MaterialCardView.class);
    // The three-dot menu icon lives in the toolbar; tapping it calls onClickThreeDotMenu.
    view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_threeDotMenu, "field 'mIvProfileThreeDotMenuToolbar' and method 'onClickThreeDotMenu'");
    target.mIvProfileThreeDotMenuToolbar = Utils.castView(view, R.id.iv_profileV5Toolbar_threeDotMenu, "field 'mIvProfileThreeDotMenuToolbar'", AppCompatImageView.class);
    viewToolbarThreeDotMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThreeDotMenu();
      }
    });
    // Text view only; the binding does not set its visibility or its text.
    target.mTvProfileSuspendedLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_suspendedLabel, "field 'mTvProfileSuspendedLabel'", AppCompatTextView.class);
    // Header button bound as AppCompatButton; the fragment's follow/following labels and
    // backgrounds loaded below are the values it can swap onto this button.
    view = Utils.findRequiredView(source, R.id.btn_profileV5Header_followUnfollow, "field 'mBtnHeaderFollowUnfollow' and method 'onFollowUnFollowClick'");
    target.mBtnHeaderFollowUnfollow = Utils.castView(view, R.id.btn_profileV5Header_followUnfollow, "field 'mBtnHeaderFollowUnfollow'", AppCompatButton.class);
    viewHeaderFollowUnfollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowUnFollowClick();
      }
    });
    // Toolbar icon for the same follow action, bound as an image view; the follow and following
    // icon drawables loaded below can be swapped onto it.
    view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_followUnfollow, "field 'mIvToolbarFollowUnfollow' and method 'onFollowUnFollowClick'");
    target.mIvToolbarFollowUnfollow = Utils.castView(view, R.id.iv_profileV5Toolbar_followUnfollow, "field 'mIvToolbarFollowUnfollow'", AppCompatImageView.class);
    viewToolbarFollowUnfollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowUnFollowClick();
      }
    });
    // findRequiredView with no class checks only that the id exists, so any View subclass is
    // accepted here.
    target.mViewHeaderToolbar = Utils.findRequiredView(source, R.id.view_profileV5Header_expandedToolbarBg, "field 'mViewHeaderToolbar'");
    // The toolbar back arrow and the header back arrow below both call onClickBackArrow, one
    // listener instance each.
    view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_backArrow, "field 'mIvToolbarBackArrow' and method 'onClickBackArrow'");
    target.mIvToolbarBackArrow = Utils.castView(view, R.id.iv_profileV5Toolbar_backArrow, "field 'mIvToolbarBackArrow'", AppCompatImageView.class);
    viewToolbarBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profileV5Header_backArrow, "field 'mIvHeaderBackArrow' and method 'onClickBackArrow'");
    target.mIvHeaderBackArrow = Utils.castView(view, R.id.iv_profileV5Header_backArrow, "field 'mIvHeaderBackArrow'", AppCompatImageView.class);
    viewHeaderBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackArrow();
      }
    });
    // The smart-card carousel list; the three no-smart-card views further down are bound
    // separately, not as part of this list.
    target.mRvHorizontalCarousel = Utils.findRequiredViewAsType(source, R.id.rv_profileV5Fragment_carousels, "field 'mRvHorizontalCarousel'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_profileV5Fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The text shown over the seek bar's thumb is a separate view, so moving the thumb does not
    // move it unless the fragment repositions it.
    target.mTvSeekBarThumbLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_seekbarThumbLabel, "field 'mTvSeekBarThumbLabel'", AppCompatTextView.class);
    target.mTvTopicsLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_topicsLabel, "field 'mTvTopicsLabel'", AppCompatTextView.class);
    target.mRvTopicsList = Utils.findRequiredViewAsType(source, R.id.rv_profileV5Header_topicsList, "field 'mRvTopicsList'", RecyclerView.class);
    // The learning-goals empty-state layout is itself clickable and forwards to
    // onLearningGoalEmptyViewClick.
    view = Utils.findRequiredView(source, R.id.cl_profileV5Header_learningGoalsEmpty, "field 'mLearningGoalEmptyView' and method 'onLearningGoalEmptyViewClick'");
    target.mLearningGoalEmptyView = Utils.castView(view, R.id.cl_profileV5Header_learningGoalsEmpty, "field 'mLearningGoalEmptyView'", ConstraintLayout.class);
    viewLearningGoalsEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLearningGoalEmptyViewClick();
      }
    });
    target.mMyLearningGoalsTextView = Utils.findRequiredViewAsType(source, R.id.my_learning_text_view, "field 'mMyLearningGoalsTextView'", AppCompatTextView.class);
    // These ConstraintLayout Groups control visibility of the views they reference, so hiding a
    // group hides the score, following or follower views together without touching each one.
    target.mGroupUserScore = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userScore, "field 'mGroupUserScore'", Group.class);
    target.mGroupUserFollowing = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userFollowing, "field 'mGroupUserFollowing'", Group.class);
    target.mGroupUserFollower = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userFollowers, "field 'mGroupUserFollower'", Group.class);
    // Both dividers are plain Views bound without a class check.
    target.mBioDivider = Utils.findRequiredView(source, R.id.view_profileV5Header_userBioDivider, "field 'mBioDivider'");
    target.mHeaderDivider = Utils.findRequiredView(source, R.id.view_profileV5Header_divider, "field 'mHeaderDivider'");
    target.mClClcHourWrapper = Utils.findRequiredViewAsType(source, R.id.cl_profileV5Fragment_clcHoursWrapper, "field 'mClClcHourWrapper'", ConstraintLayout.class);
    // Third route to onFollowUnFollowClick, from the header following icon; the fragment gets no
    // hint which of the three views was tapped.
    view = Utils.findRequiredView(source, R.id.iv_profileV5Header_following, "field 'mIvProfileHeaderFollowing' and method 'onFollowUnFollowClick'");
    target.mIvProfileHeaderFollowing = Utils.castView(view, R.id.iv_profileV5Header_following, "field 'mIvProfileHeaderFollowing'", AppCompatImageView.class);
    viewHeaderFollowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowUnFollowClick();
      }
    });
    target.mIvNoSmartCardPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Fragment_noSmartCards, "field 'mIvNoSmartCardPlaceholder'", AppCompatImageView.class);
    target.mTvNoSmartCardLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_noSmartCardsLabel, "field 'mTvNoSmartCardLabel'", AppCompatTextView.class);
    target.mTvNoSmartCardMessage = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_noSmartCardsMessage, "field 'mTvNoSmartCardMessage'", AppCompatTextView.class);
    // The custom snackbar parts, a Lottie animation, message, two action texts and the container,
    // are all bound with no listeners; any click handling on the action texts has to be set by the
    // fragment itself.
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // Container bound as a plain View, so only visibility and layout calls apply without a cast.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_profileV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mTvSkillPassportTitle = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_skillPassportTitle, "field 'mTvSkillPassportTitle'", AppCompatTextView.class);
    // Only a method is named in the description because this title has no fragment field; the
    // listener is its only binding.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowingCountTitle, "method 'onClickFollowingCount'");
    viewFollowingCountTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowingCount();
      }
    });
    // Follower title, matching the following title above; forwards to onClickFollowerCount.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowerCountTitle, "method 'onClickFollowerCount'");
    viewFollowerCountTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowerCount();
      }
    });
    // The organization card forwards to redirectToMyOrganizationScreen and has no fragment field;
    // this is the last of the twenty listener views.
    view = Utils.findRequiredView(source, R.id.cardView_myOrganization_Profile, "method 'redirectToMyOrganizationScreen'");
    viewMyOrganizationCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirectToMyOrganizationScreen();
      }
    });
    // Resources are resolved through the root view's context, so colors and strings follow that
    // context's theme and locale at bind time; later configuration changes are not reflected until
    // the fragment binds again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getColor returns a packed ARGB int already resolved for the context's theme, so the fragment
    // can apply it without another lookup.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // Drawables from the same resource share constant state unless mutate() is called, so changing
    // tint or bounds on one of these without mutating first can show up on other users of that
    // resource.
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableFollowIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_v5_follow);
    target.mDrawableFollowingIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_v5_following);
    // The three-dot and back drawables are loaded here as well as set on the icons by the layout,
    // which lets the fragment swap them without reading resources again.
    target.mDrawableThreeDotMenu = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu);
    target.mDrawableBackIcon = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    // Both integers are read once here; a missing resource id makes Resources throw
    // NotFoundException from the constructor.
    target.mInteger22 = res.getInteger(R.integer.integer_22);
    target.mInteger18 = res.getInteger(R.integer.integer_18);
    // getString returns the raw text, so any format placeholders stay unfilled until the fragment
    // formats them.
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mPathwayBadgesStr = res.getString(R.string.pathway_badges);
    target.mUnlockBadgesTitle = res.getString(R.string.unlock_badge_by_completion_of_pathway);
    // The hour, minute and target strings are kept apart so the fragment can build the goal text
    // from pieces.
    target.mStringHour = res.getString(R.string.clc_hour_text);
    target.mStringMinute = res.getString(R.string.clc_min_text);
    target.mStringTargetClc = res.getString(R.string.profile_learning_goals_hrs_target_value);
    target.mStringViewAll = res.getString(R.string.view_all_label);
    target.mCertificatesHeaderStr = res.getString(R.string.profile_certificates);
    target.mEmptyCertificatesMessage = res.getString(R.string.empty_certificates_message);
    target.mAddCertificatesStr = res.getString(R.string.add_certificates);
    // Promote and unpromote messages are separate resources, so the text reflects whichever action
    // the fragment reports.
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mStringHyphen = res.getString(R.string.hyphen);
    target.mStringSkills = res.getString(R.string.learning_skills);
    target.mStringMyLearningGoals = res.getString(R.string.my_learning_topics);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
    // Unfollow confirmation, its button label and a cancel label are loaded together;
    // mStringCancel and mCancelMsg below both read R.string.cancel, so they hold equal text.
    target.mStringUnfollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message);
    target.mStringUnfollowLabel = res.getString(R.string.unfollow);
    target.mStringCancel = res.getString(R.string.cancel);
    // Two distinct generic error resources are loaded into separate fields.
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringSomethingWentWrongPleaseTryAgain = res.getString(R.string.some_thing_wrong_message);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mStringNoSmartCardMessage = res.getString(R.string.profile_no_smartcard_created);
    // The missing-content text and the oops and okay labels are each read from their own resource.
    target.mContentNotExitsMsg = res.getString(R.string.this_content_does_not_exist_or_has_been_deleted);
    target.mOopsLabel = res.getString(R.string.login_message_error1);
    target.mOkayLabel = res.getString(R.string.okay);
    // The transcript messages run from here to the unable-to-download text; all are plain strings
    // and nothing here checks for PDF support or storage permission.
    target.mStringDownloadingStarted = res.getString(R.string.message_downloading_started);
    target.mStringDownloadTransciptNotSupported = res.getString(R.string.profile_download_transcript_not_supported);
    target.mStringNoPDFSupportApp = res.getString(R.string.profile_transcript_no_pdf_supported_app);
    // Both permission messages and the grant label are loaded in this group.
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    // Same resource as mStringCancel above.
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mStringTranscriptOpenWith = res.getString(R.string.profile_transcript_open_with);
    target.mStringShareWith = res.getString(R.string.share_using_title);
    target.mUnableDownloadTranscript = res.getString(R.string.unable_to_download_transcript);
    target.mPleaseCheckYourInternetConnectionAndTryAgain = res.getString(R.string.please_check_your_internet_connection_and_try_again);
    target.mAssignedCardSuccessMessage = res.getString(R.string.card_assigned_success_message);
    target.mSharedCardSuccessMessage = res.getString(R.string.card_shared_success_message);
    target.mOtherString = res.getString(R.string.edbot_string_other);
    // Last assignment; after this the constructor returns and every view and resource field on the
    // target is set.
    target.mYouString = res.getString(R.string.you_label);
  }

  /**
   * Call once when the fragment's views are destroyed; a second call throws, and the resource
   * fields set by the constructor are left as they are.
   */
  @Override
  public void unbind() {
    // Read into a local first because the field is cleared on the next lines before the view
    // fields are nulled.
    ProfileV5Fragment target = this.target;
    // Null here means unbind already ran, since the constructor always sets target; this stops a
    // double unbind from touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the nulling work, so even if a later step threw, a repeated call would still
    // be rejected.
    this.target = null;

    // Nulling these stops the fragment from keeping a detached view tree alive after its views are
    // destroyed; every field the constructor bound from a view id is nulled, ending with
    // mTvSkillPassportTitle.
    target.mMyOrgManagerList = null;
    target.mMyOrgProfileSection = null;
    target.mMyOrganizationProfileEmptyImage = null;
    target.mAppBarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mToolbar = null;
    target.mTvUserName = null;
    target.mTvDesignation = null;
    target.mTvBio = null;
    target.mIvUserImage = null;
    target.mIvBannerImage = null;
    target.mIvBannerBlurImage = null;
    target.mIvToolbarUserImage = null;
    target.mTvToolbarUserName = null;
    target.mTvToolbarUserDesignation = null;
    target.mTvUserScore = null;
    target.mTvUserScoreTitle = null;
    target.mTvFollowingCount = null;
    target.mTvFollowerCount = null;
    target.mSeekBarClcHours = null;
    target.mTvLearningGoalTarget = null;
    target.mBadgeRecyclerView = null;
    target.mBadgeViewAll = null;
    target.mPathwayBadgesText = null;
    target.mBadgeEmptyTitle = null;
    target.mPathwayBadgeCardView = null;
    target.mBadgeProgressBar = null;
    target.mContentEmptyView = null;
    target.mSkillsPassportProgressBar = null;
    target.mSkillsPassportListRV = null;
    target.mSkillsPassportEmptyViewContainer = null;
    target.mSkillsPassportEmptyViewMessage = null;
    target.mAddSkillsPassport = null;
    target.mSkillPassportEmptyView = null;
    target.mSkillPassportContainer = null;
    target.mSkillCardContainerView = null;
    target.mTvSkillCount = null;
    target.mTvSkillAddLabel = null;
    target.mBadgeCardContainerView = null;
    target.mTvBadgeCount = null;
    target.mTvBadgeAddLabel = null;
    target.mCertificateCardContainerView = null;
    target.mTvCertificateCount = null;
    target.mTvCertificateAddLabel = null;
    target.mAssessmentCardContainerView = null;
    target.mTvAssessmentCount = null;
    target.mTvAssessmentAddLabel = null;
    target.mAddSkills = null;
    target.mSkillsPassportHeaderTitle = null;
    target.mMyOrganizationHeaderTitle = null;
    target.mSkillsPassportContainer = null;
    target.mSkillsPassportViewAll = null;
    target.mCardLearningGoals = null;
    target.mIvProfileThreeDotMenuToolbar = null;
    target.mTvProfileSuspendedLabel = null;
    target.mBtnHeaderFollowUnfollow = null;
    target.mIvToolbarFollowUnfollow = null;
    target.mViewHeaderToolbar = null;
    target.mIvToolbarBackArrow = null;
    target.mIvHeaderBackArrow = null;
    target.mRvHorizontalCarousel = null;
    target.mCoordinatorLayout = null;
    target.mTvSeekBarThumbLabel = null;
    target.mTvTopicsLabel = null;
    target.mRvTopicsList = null;
    target.mLearningGoalEmptyView = null;
    target.mMyLearningGoalsTextView = null;
    target.mGroupUserScore = null;
    target.mGroupUserFollowing = null;
    target.mGroupUserFollower = null;
    target.mBioDivider = null;
    target.mHeaderDivider = null;
    target.mClClcHourWrapper = null;
    target.mIvProfileHeaderFollowing = null;
    target.mIvNoSmartCardPlaceholder = null;
    target.mTvNoSmartCardLabel = null;
    target.mTvNoSmartCardMessage = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
    target.mTvSkillPassportTitle = null;

    // Each listener view is non-null here because the constructor either assigned all twenty or
    // threw before this object existed, and this code runs only once. Setting the listener to null
    // drops the anonymous listener, and with it the captured fragment reference held by that view.
    viewFollowingCount.setOnClickListener(null);
    viewFollowingCount = null;
    viewFollowerCount.setOnClickListener(null);
    viewFollowerCount = null;
    viewBadgeViewAll.setOnClickListener(null);
    viewBadgeViewAll = null;
    viewSkillsPassportEmptyContainer.setOnClickListener(null);
    viewSkillsPassportEmptyContainer = null;
    viewAddSkillsPassport.setOnClickListener(null);
    viewAddSkillsPassport = null;
    viewSkillCardContainer.setOnClickListener(null);
    viewSkillCardContainer = null;
    viewBadgeCardContainer.setOnClickListener(null);
    viewBadgeCardContainer = null;
    viewCertificateCardContainer.setOnClickListener(null);
    viewCertificateCardContainer = null;
    viewAssessmentCardContainer.setOnClickListener(null);
    viewAssessmentCardContainer = null;
    viewSkillsPassportViewAll.setOnClickListener(null);
    viewSkillsPassportViewAll = null;
    viewToolbarThreeDotMenu.setOnClickListener(null);
    viewToolbarThreeDotMenu = null;
    // The three follow/unfollow views each had their own listener instance, so each one is
    // detached separately.
    viewHeaderFollowUnfollow.setOnClickListener(null);
    viewHeaderFollowUnfollow = null;
    viewToolbarFollowUnfollow.setOnClickListener(null);
    viewToolbarFollowUnfollow = null;
    viewToolbarBackArrow.setOnClickListener(null);
    viewToolbarBackArrow = null;
    viewHeaderBackArrow.setOnClickListener(null);
    viewHeaderBackArrow = null;
    viewLearningGoalsEmpty.setOnClickListener(null);
    viewLearningGoalsEmpty = null;
    viewHeaderFollowing.setOnClickListener(null);
    viewHeaderFollowing = null;
    // The title views have no fragment field, so this and the matching follower-title and
    // organization-card lines are their only cleanup.
    viewFollowingCountTitle.setOnClickListener(null);
    viewFollowingCountTitle = null;
    viewFollowerCountTitle.setOnClickListener(null);
    viewFollowerCountTitle = null;
    // Last of the twenty; after this no view under source calls into the fragment through this
    // binding.
    viewMyOrganizationCard.setOnClickListener(null);
    viewMyOrganizationCard = null;
  }
}
