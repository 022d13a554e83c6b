/*
 * Attaches a CreateCardOptionsFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It attaches debounced click
 * listeners that forward taps to the fragment's handler methods. It also loads colors, drawables
 * and strings from resources into further fragment fields. unbind reverses the view and listener
 * work exactly once and throws on a second call; it runs after the constructor, and the superclass
 * binding is set up first and torn down last.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Keeps the fragment plus every view that received a listener, so unbind can undo exactly what the
 * constructor attached.
 */
public class CreateCardOptionsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private CreateCardOptionsFragment target;

  /**
   * Each View field here holds a view given a click listener, kept only so unbind can detach that
   * listener. Views that merely fill fragment fields are not kept.
   */
  private View viewCloseScreen;

  private View viewCreatePathwayOptionLabel;

  private View viewPathwayImage;

  private View viewAddCardFromSearch;

  private View viewBottomCloseButton;

  private View viewCreatePathwayArrow;

  private View viewSearchOptionBackground;

  private View viewSearchOptionArrow;

  private View viewDynamicPathwayBackground;

  private View viewDynamicPathwayName;

  private View viewDynamicPathwayArrow;

  /**
   * Must run on the main thread because it touches views and sets listeners. Every id looked up
   * must exist in source, because the required lookups fail on a missing id. Their description
   * strings name the field and method involved, which is what an error would report.
   */
  @UiThread
  public CreateCardOptionsFragment_ViewBinding(final CreateCardOptionsFragment target, View source) {
    // The base binding runs first, so fields owned by the parent fragment class are filled before
    // this class fills its own.
    super(target, source);

    this.target = target;

    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainerView'", ConstraintLayout.class);
    target.mCardCreateOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_create_options_recycler_view, "field 'mCardCreateOptionRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCreatePathwaySectionLayout = Utils.findRequiredViewAsType(source, R.id.create_pathway_section, "field 'mCreatePathwaySectionLayout'", ConstraintLayout.class);
    target.mToolbarCustomTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_custom_title, "field 'mToolbarCustomTitle'", AppCompatTextView.class);
    // Reused as a scratch variable for each view that needs a listener, before being copied into
    // its matching field.
    View view;
    // Done in two steps because the same view is needed both as the typed fragment field and as a
    // plain View for the listener. The top close button calls onClickTopCloseBtn, while the bottom
    // close image calls closeScreenClick, a different handler.
    view = Utils.findRequiredView(source, R.id.ib_closeScreen, "field 'mCloseScreenIV' and method 'onClickTopCloseBtn'");
    target.mCloseScreenIV = Utils.castView(view, R.id.ib_closeScreen, "field 'mCloseScreenIV'", AppCompatImageButton.class);
    viewCloseScreen = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread pass. Its enabled flag is shared by all such listeners, so a quick second
    // tap on any bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTopCloseBtn();
      }
    });
    target.mCreateSmartCardTV = Utils.findRequiredViewAsType(source, R.id.create_smartcard_label_tv, "field 'mCreateSmartCardTV'", AppCompatTextView.class);
    target.mCreatePathwayLabelTV = Utils.findRequiredViewAsType(source, R.id.create_pathway_label_tv, "field 'mCreatePathwayLabelTV'", AppCompatTextView.class);
    // The create-pathway label, its background image and its arrow all call createPathwayClick, so
    // the whole row responds as one tap target.
    view = Utils.findRequiredView(source, R.id.card_create_option_item_name_tv, "field 'mCreatePathwayOptionLabelTV' and method 'createPathwayClick'");
    target.mCreatePathwayOptionLabelTV = Utils.castView(view, R.id.card_create_option_item_name_tv, "field 'mCreatePathwayOptionLabelTV'", AppCompatTextView.class);
    viewCreatePathwayOptionLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createPathwayClick();
      }
    });
    // The second of the three create-pathway views; it is also stored as a fragment field, unlike
    // the arrow.
    view = Utils.findRequiredView(source, R.id.card_create_option_pathway_background_color_iv, "field 'mPathwayImageView' and method 'createPathwayClick'");
    target.mPathwayImageView = Utils.castView(view, R.id.card_create_option_pathway_background_color_iv, "field 'mPathwayImageView'", AppCompatImageView.class);
    viewPathwayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createPathwayClick();
      }
    });
    // The search label, background and arrow all call addCardFromSearchClick. Only the label is
    // also exposed as a fragment field.
    view = Utils.findRequiredView(source, R.id.card_search_option_item_name_tv, "field 'mAddCardFromSearchView' and method 'addCardFromSearchClick'");
    target.mAddCardFromSearchView = Utils.castView(view, R.id.card_search_option_item_name_tv, "field 'mAddCardFromSearchView'", AppCompatTextView.class);
    viewAddCardFromSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCardFromSearchClick();
      }
    });
    // This container is bound without a listener, so only the close image inside it reacts to
    // taps.
    target.mBottomCloseButtonContainer = Utils.findRequiredViewAsType(source, R.id.create_card_bottom_close_view_container, "field 'mBottomCloseButtonContainer'", ConstraintLayout.class);
    // The bottom close image routes to closeScreenClick, separate from the toolbar close button's
    // handler.
    view = Utils.findRequiredView(source, R.id.close_button_image_view, "field 'mCardCreateOptionCloseButton' and method 'closeScreenClick'");
    target.mCardCreateOptionCloseButton = Utils.castView(view, R.id.close_button_image_view, "field 'mCardCreateOptionCloseButton'", AppCompatImageView.class);
    viewBottomCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeScreenClick();
      }
    });
    // A ConstraintLayout Group applies one visibility change to all the views it references. These
    // let the fragment show or hide a whole option row in one call.
    target.mDynamicPathwayContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_pathway_container, "field 'mDynamicPathwayContainer'", Group.class);
    target.mGroupForAddCardFromSearchView = Utils.findRequiredViewAsType(source, R.id.group_for_search, "field 'mGroupForAddCardFromSearchView'", Group.class);
    // This view has no fragment field, so it skips the cast and is only kept for removing its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.card_create_option_item_arrow_iv, "method 'createPathwayClick'");
    viewCreatePathwayArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createPathwayClick();
      }
    });
    // The second of the three search-option views, again bound only for its click.
    view = Utils.findRequiredView(source, R.id.card_search_option_pathway_background_color_iv, "method 'addCardFromSearchClick'");
    viewSearchOptionBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCardFromSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_search_option_item_arrow_iv, "method 'addCardFromSearchClick'");
    viewSearchOptionArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCardFromSearchClick();
      }
    });
    // The three dynamic-pathway views all call createDynamicPathwayClick, and none of them becomes
    // a fragment field.
    view = Utils.findRequiredView(source, R.id.card_create_option_dynamic_pathway_background_color_iv, "method 'createDynamicPathwayClick'");
    viewDynamicPathwayBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createDynamicPathwayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_option_dynamic_item_name_tv, "method 'createDynamicPathwayClick'");
    viewDynamicPathwayName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createDynamicPathwayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_option_dynamic_item_arrow_iv, "method 'createDynamicPathwayClick'");
    viewDynamicPathwayArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createDynamicPathwayClick();
      }
    });

    // Resources are read through the layout's own context, so its theme and configuration decide
    // the color and drawable values. They are read once here and do not follow a later
    // configuration change until the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color and the drawables below in a way that works across Android
    // versions.
    target.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // Most options load two icons, a plain one and a V2 one. Both are fetched here, even though
    // the fragment may only display one set.
    target.mCameraDrawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_camera);
    target.mCameraV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_camera);
    target.mGalleryDrawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_gallery);
    target.mPhotoVideoV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_photo_video);
    target.mPollCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_poll_option_drawable);
    target.mPollCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_poll);
    target.mQuizCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_quiz);
    target.mTextCardCreationDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_text_link_option_drawable);
    target.mTextCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_text);
    target.mLinkCardCreationDrawable = ContextCompat.getDrawable(context, R.drawable.ic_link_card_create_option);
    target.mLinkCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_link);
    target.mUploadCardCreationDrawable = ContextCompat.getDrawable(context, R.drawable.ic_upload_card_create_option);
    target.mUploadCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_upload);
    target.mLiveStreamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_livestream_option_drawable);
    target.mLiveStreamCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_live_stream);
    target.mAMACardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_ask_me_anything_option_drawable);
    target.mAMACardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_ama);
    target.mPYPCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_perfect_your_pitch_option_drawable);
    target.mPYPCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_pyp);
    target.mPodcastCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_podcast_option_drawable);
    target.mPodcastCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_podcast);
    target.mLiveEventDrawable = ContextCompat.getDrawable(context, R.drawable.ic_live_event);
    target.mLiveEventV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_live_event);
    target.mCreatePathwayDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_pathway_option_drawable);
    target.mCreatePathwayV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_pathway);
    // The bookmark icon and the close-button icon have no V2 counterpart.
    target.mBookmarkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_circle);
    target.mCardCreateOptionCloseButtonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_smart_card);
    // Every string is read up front so the fragment can build labels without touching Resources
    // again.
    target.mFromSearchLabel = res.getString(R.string.from_search);
    target.mCreateLabelStr = res.getString(R.string.post_pathway_button_text);
    target.mCreateSmartCardLabel = res.getString(R.string.create_smartcard);
    target.mCreatePathwayLabel = res.getString(R.string.create_pathway_label);
    target.mPathwayLabel = res.getString(R.string.screen_label_pathway);
    target.mExistingSmartcardLabel = res.getString(R.string.existing_smartcard_label);
    target.mFromBookMarkLabel = res.getString(R.string.from_bookmark);
    target.mTextLabel = res.getString(R.string.create_text_label);
    target.mLinkLabel = res.getString(R.string.create_link_label);
    target.mUploadLabel = res.getString(R.string.create_upload_label);
    // The combined labels cover each pairing of text, link and upload, plus all three together.
    target.mTextAndLinkLabel = res.getString(R.string.create_text_and_link_label);
    target.mTextAndUploadLabel = res.getString(R.string.create_text_and_upload_label);
    target.mLinkAndUploadLabel = res.getString(R.string.create_link_and_upload_label);
    target.mTextLinkAndUploadLabel = res.getString(R.string.create_text_link_and_upload_label);
    target.mPollLabel = res.getString(R.string.screen_label_poll);
    target.mQuizLabel = res.getString(R.string.screen_label_quiz);
    target.mPodcastLabel = res.getString(R.string.podcast_text);
    target.mLiveEventText = res.getString(R.string.live_event_text);
    target.mCameraLabel = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mPhotoVideoLabel = res.getString(R.string.photo_video_label);
  }

  /**
   * Must follow the constructor and may run only once. It clears view fields and listeners, but
   * leaves the color, drawable and string fields on the fragment.
   */
  @Override
  public void unbind() {
    CreateCardOptionsFragment target = this.target;
    // A second call finds target already null and fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a call that fails partway marks the binding as spent.
    this.target = null;

    // Only the view fields are nulled, so the fragment no longer holds views from this layout.
    target.mMainContainerView = null;
    target.mCardCreateOptionRecyclerView = null;
    target.mToolbar = null;
    target.mCreatePathwaySectionLayout = null;
    target.mToolbarCustomTitle = null;
    target.mCloseScreenIV = null;
    target.mCreateSmartCardTV = null;
    target.mCreatePathwayLabelTV = null;
    target.mCreatePathwayOptionLabelTV = null;
    target.mPathwayImageView = null;
    target.mAddCardFromSearchView = null;
    target.mBottomCloseButtonContainer = null;
    target.mCardCreateOptionCloseButton = null;
    target.mDynamicPathwayContainer = null;
    target.mGroupForAddCardFromSearchView = null;

    // Each listener is detached before the field is dropped, so the views stop holding the
    // anonymous listeners that reference the fragment.
    viewCloseScreen.setOnClickListener(null);
    viewCloseScreen = null;
    viewCreatePathwayOptionLabel.setOnClickListener(null);
    viewCreatePathwayOptionLabel = null;
    viewPathwayImage.setOnClickListener(null);
    viewPathwayImage = null;
    viewAddCardFromSearch.setOnClickListener(null);
    viewAddCardFromSearch = null;
    viewBottomCloseButton.setOnClickListener(null);
    viewBottomCloseButton = null;
    viewCreatePathwayArrow.setOnClickListener(null);
    viewCreatePathwayArrow = null;
    viewSearchOptionBackground.setOnClickListener(null);
    viewSearchOptionBackground = null;
    viewSearchOptionArrow.setOnClickListener(null);
    viewSearchOptionArrow = null;
    viewDynamicPathwayBackground.setOnClickListener(null);
    viewDynamicPathwayBackground = null;
    viewDynamicPathwayName.setOnClickListener(null);
    viewDynamicPathwayName = null;
    viewDynamicPathwayArrow.setOnClickListener(null);
    viewDynamicPathwayArrow = null;

    // The base binding is unbound last, reversing the order used in the constructor.
    super.unbind();
  }
}
