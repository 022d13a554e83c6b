/*
 * Shows the participants of an Agora live stream in a bottom sheet dialog. They are split into
 * co-broadcaster, raised-hand and viewer lists, each backed by its own adapter, and a search box
 * filters the shown lists by name. The host calls setListener before the fragment is created and
 * setParticipantData before the dialog is built. setupDialog then inflates and binds the views,
 * sizes the sheet and calls setupUI, which creates the adapters for either the broadcaster or the
 * viewer layout. Later update methods swap adapter contents and section visibility, row actions
 * are relayed to the host's Listener, and sheet state changes keep the open flag, handle icon and
 * keyboard in step.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.adapter.AgoraBroadCasterParticipantViewerAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.agora.rtm.ResultCallback;

import java.util.HashMap;

import rx.Single;

import timber.log.Timber;

/**
 * Implements the adapter's Listener so row actions from all three adapters arrive here and are
 * relayed to the host through the separate Listener interface declared at the end of the class.
 */
public class AgoraBroadCasterParticipantsBottomSheetFragment
    extends BottomSheetDialogFragment implements AgoraBroadCasterParticipantViewerAdapter.Listener {

  @BindView(R.id.et_search_user)
  public SearchView mEtSearchUser;
  @BindView(R.id.empty_view_message)
  public AppCompatTextView mEmptyViewMessage;
  @BindView(R.id.lav_empty_view_icon)
  public LottieAnimationView mLavEmptyViewIcon;
  @BindView(R.id.empty_view_container)
  public RelativeLayout mEmptyViewContainer;
  @BindView(R.id.broadcaster_text_view)
  public AppCompatTextView mBroadcasterTextView;
  @BindView(R.id.iv_bottom_sheet_behavior_bar)
  public AppCompatImageView mIvBottomSheetBehaviorBar;
  @BindView(R.id.tv_bottom_sheet_top_bar_title)
  public AppCompatTextView mTvBottomSheetTopBarTitle;

  @BindView(R.id.viewers_list)
  public RecyclerView mViewerListRv;
  @BindView(R.id.co_broadcaster_list_container)
  public RelativeLayout mCoBroadcasterListContainer;
  @BindView(R.id.co_broadcasters_list)
  public RecyclerView mCoBroadCasterListRv;
  @BindView(R.id.raisehand_list_container)
  public RelativeLayout mRaisehandListContainer;
  @BindView(R.id.raise_hands_list)
  public RecyclerView mRaiseHandsListRv;
  @BindView(R.id.rv_inner_nested_scrollview)
  public RelativeLayout mRvInnerNestedScrollView;
  @BindView(R.id.viewer_list_container)
  public RelativeLayout mViewerListContainer;
  @BindView(R.id.agora_participants_cancel)
  public AppCompatTextView mCancelTextView;
  @BindView(R.id.progress_bar)
  public ProgressBar mProgressBar;
  @BindView(R.id.nestedScrollView)
  public NestedScrollView mNestedScrollView;

  @BindString(R.string.search_user_hint)
  public String mSearchUserHint;
  /**
   * This and mLiveStreamTotalParticipants are String.format templates: the first receives the
   * bolded, quoted query, the second the participant count.
   */
  @BindString(R.string.no_search_results_for)
  public String mNoSearchResultFoundMessage;
  @BindString(R.string.live_stream_total_participants)
  public String mLiveStreamTotalParticipants;
  @BindString(R.string.broadcasters_label)
  public String mBroadcastersLabel;

  @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
  public Drawable mBottomSheetHorizontalBarDrawable;
  @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
  public Drawable mBottomSheetDownArrowDrawable;

  /**
   * Used both as the behavior's peek height and as the fixed layout height of the sheet view in
   * setupDialog.
   */
  @BindDimen(R.dimen.dimen_500dp)
  public int mBottomSheetPeakHeight;
  @BindColor(R.color.text_primary_v2)
  public int mSearchViewHintColor;
  @BindColor(R.color.black)
  public int mBlackColor;
  @BindColor(R.color.grey)
  public int mDisableColor;

  /**
   * Taken from the sheet's parent view in setupDialog, so state changes through it need the dialog
   * to have been set up first.
   */
  private BottomSheetBehavior bottomSheetBehavior;
  /**
   * True while the sheet is expanded; the collapsed and hidden states, onCancel and
   * hideParticipantList clear it.
   */
  private boolean participantsListOpen;
  /**
   * The adapters exist only after setupUI, and raiseHandsAdapter is created only for the
   * broadcaster type, so the update methods check each one for null before use.
   */
  private AgoraBroadCasterParticipantViewerAdapter viewerAdapter;
  private AgoraBroadCasterParticipantViewerAdapter raiseHandsAdapter;
  private AgoraBroadCasterParticipantViewerAdapter coBroadcasterAdapter;

  private Context context;
  /**
   * Current filter text, where null means no filter; onQueryTextChange sets it and
   * updateViewersSection reads it to decide whether to re-run the search.
   */
  private String searchQuery;
  private Listener listener;
  private User currentUser;
  private String userType;
  /**
   * Starts as empty maps so sizes work before setParticipantData, which replaces all three fields
   * with the caller's own map objects (assignment, not copies).
   */
  private HashMap<Integer, User> viewers = new HashMap<>();
  private HashMap<Integer, User> raisedHands = new HashMap<>();
  private HashMap<Integer, User> coBroadcasters = new HashMap<>();

  /**
   * Maps sheet states to UI state: hidden dismisses the dialog and notifies the host, collapsed
   * and dragging close the keyboard, and expanded marks the list open and swaps the handle for the
   * down arrow.
   */
  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
      try {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          setParticipantListOpen(false);
          // Dismiss is requested before the host's onBottomSheetHidden runs, and the open flag is
          // already cleared by then.
          dismiss();
          if (listener != null) {
            listener.onBottomSheetHidden();
          }
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
          setParticipantListOpen(false);
          closeKeyboard();
          mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable);
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
          setParticipantListOpen(true);
          mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable);
        } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
          closeKeyboard();
        }
      } catch (Exception e) {
        // Exceptions are swallowed; they are logged only once settings have loaded, the same gate
        // used by every catch block in this class.
        if (EdDataConstant.hasLoadedSettings) {
          Timber.e("Exception caught in mBottomSheetBehaviorCallback onStateChanged ==>> " + e.getMessage());
        }
      }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
      // BottomSheetBehavior reports slideOffset from -1 when hidden, through 0 at peek height, to
      // 1 when expanded; it goes to the host unchanged.
      Timber.e("inside onSlide : " + slideOffset);
      if (listener != null) {
        listener.onBottomSheetSlide(slideOffset);
      }
    }
  };

  /**
   * No arguments bundle is used: all data arrives through setListener and setParticipantData, so
   * an instance the framework recreates starts with empty maps and no listener.
   */
  public static AgoraBroadCasterParticipantsBottomSheetFragment newInstance() {
    return new AgoraBroadCasterParticipantsBottomSheetFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // currentUser is read only here. Without a listener set beforehand it stays null: the adapters
    // then receive a null user and the progress colour uses organisation id 0.
    if (null != listener) {
      currentUser = listener.getCurrentUser();
    }
  }

  /**
   * Builds the dialog content in place of onCreateView: inflate the layout, bind the ButterKnife
   * fields to it, round the sheet background, attach the state callback and size the sheet.
   */
  @Override
  @SuppressLint("RestrictedApi")
  public void setupDialog(Dialog dialog, int style) {
    try {
      super.setupDialog(dialog, style);
      context = getContext();
      // Inflated without a parent; after setContentView the material sheet container becomes its
      // parent, which the layout-param casts below depend on.
      View contentView = View.inflate(context, R.layout.fragment_agora_participants_bottom_sheet, null);
      dialog.setContentView(contentView);
      ButterKnife.bind(this, contentView);
      Window window = dialog.getWindow();
      if (null != window) {
        // design_bottom_sheet is the material library's id for the frame that holds the sheet
        // content.
        FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
      }
      CoordinatorLayout.LayoutParams layoutParams =
          (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
      CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
      if (behavior instanceof BottomSheetBehavior) {
        ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
      }
      View parentView = (View) contentView.getParent();
      parentView.setFitsSystemWindows(true);
      bottomSheetBehavior = BottomSheetBehavior.from(parentView);
      contentView.measure(0, 0);
      DisplayMetrics displayMetrics = new DisplayMetrics();
      ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      // Peek height and layout height both take mBottomSheetPeakHeight, so the sheet view is
      // exactly as tall as its collapsed peek.
      bottomSheetBehavior.setPeekHeight(mBottomSheetPeakHeight);
      if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
        ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
      }
      layoutParams.height = mBottomSheetPeakHeight;
      parentView.setLayoutParams(layoutParams);
      // Runs last because it needs the bound views, plus the user type and maps already supplied
      // through setParticipantData.
      setupUI();
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception inside  setupDialog : %s ", e.getMessage());
      }
    }
  }

  /**
   * Shows each of the three section containers only when its map has at least one entry, and a
   * null map counts as empty. Example: maps of sizes 2, 0 and 5 show the co-broadcaster and viewer
   * sections and hide raised hands.
   */
  private void updateBroadCasterListVisibility(HashMap<Integer, User> coBroadcasters,
      HashMap<Integer, User> raisedHands, HashMap<Integer, User> viewers) {
    try {
      if (null != coBroadcasters && coBroadcasters.size() > 0) {
        mCoBroadcasterListContainer.setVisibility(View.VISIBLE);
      } else {
        mCoBroadcasterListContainer.setVisibility(View.GONE);
      }
      if (null != raisedHands && raisedHands.size() > 0) {
        mRaisehandListContainer.setVisibility(View.VISIBLE);
      } else {
        mRaisehandListContainer.setVisibility(View.GONE);
      }
      if (null != viewers && viewers.size() > 0) {
        mViewerListContainer.setVisibility(View.VISIBLE);
      } else {
        mViewerListContainer.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in handleListVisibilitiesForBroadCaster ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Null-tolerant size: a null map gives 0, so section totals can be summed without checks.
   */
  private int getMapSize(HashMap<Integer, User> hashMap) {
    int size = 0;
    try {
      if (null != hashMap) {
        size = hashMap.size();
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in getHasMapSize ==>> " + e.getMessage());
      }
    }
    return size;
  }

  /**
   * Viewer variant: the same rule applies to co-broadcasters and viewers, and the raised-hands
   * list is hidden regardless of content because the viewer layout has no such section.
   */
  private void updateViewerListVisibility(HashMap<Integer, User> coBroadcasters, HashMap<Integer, User> viewers) {
    try {
      if (null != coBroadcasters && coBroadcasters.size() > 0) {
        mCoBroadcasterListContainer.setVisibility(View.VISIBLE);
      } else {
        mCoBroadcasterListContainer.setVisibility(View.GONE);
      }
      mRaiseHandsListRv.setVisibility(View.GONE);
      if (null != viewers && viewers.size() > 0) {
        mViewerListContainer.setVisibility(View.VISIBLE);
      } else {
        mViewerListContainer.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in handleListVisibilitiesForViewer ==>> " + e.getMessage());
      }
    }
  }

  /**
   * With results it only hides the empty view. Without results it shows the looping no-results
   * animation and fills the message template with the query in bold quotes; for example, a query
   * zz with no match shows 'zz' in bold inside the message.
   */
  private void updateEmptyView(boolean hasSearchResultFound, String searchQuery) {
    try {
      if (hasSearchResultFound) {
        CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.GONE);
      } else {
        CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.VISIBLE);
        mLavEmptyViewIcon.setAnimation(R.raw.no_search_animation);
        mLavEmptyViewIcon.loop(true);
        mLavEmptyViewIcon.playAnimation();
        // the query is escaped so typed markup is shown as text
        mEmptyViewMessage.setText(Html.fromHtml(String.format(mNoSearchResultFoundMessage,
            "<b>&apos;" + TextUtils.htmlEncode(searchQuery) + "&apos;</b>")));
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in handleEmptyScreen ==>> " + e.getMessage());
      }
    }
  }

  private void closeKeyboard() {
    SystemUtil.hideKeyboardFromSearchView(context, mEtSearchUser);
  }

  /**
   * Picks the DI component by the host activity's class: the live streaming screen and the viewer
   * screen each inject this fragment through their own component, and any other host leaves it
   * uninjected. It reads context, which setupDialog stores.
   */
  private void injectComponent() {
    try {
      if (context instanceof LiveStreamingActivity) {
        PublishVideoStreamingComponent publishVideoStreamingComponent = getComponent(PublishVideoStreamingComponent.class);
        if (null != publishVideoStreamingComponent) {
          publishVideoStreamingComponent.injectAgoraBroadCasterParticipants(this);
        }
      } else if (context instanceof LiveStreamViewerActivity) {
        VideoPlayerComponent videoPlayerComponent = getComponent(VideoPlayerComponent.class);
        if (null != videoPlayerComponent) {
          videoPlayerComponent.injectAgoraBroadCasterParticipantsBottomSheetFragment(this);
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in initialize ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Casts the host activity to HasComponent and its component to the requested type. A host that
   * is not a HasComponent, or that holds a component of another type, throws ClassCastException,
   * which injectComponent catches.
   */
  public <C> C getComponent(Class<C> componentType) {
    return componentType.cast(((HasComponent) getActivity()).getComponent());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // In the DialogFragment lifecycle setupDialog has already run by this point, so context is set
    // when injectComponent checks its type.
    injectComponent();
  }

  /**
   * Rebuilds what each section shows for the current user type. A non-null query keeps users whose
   * name contains it, ignoring case; a null query restores the full maps. Visibility, empty view
   * and title count are then recomputed from the maps actually shown. Example: query an against
   * co-broadcasters {Ann} and viewers {Dana, Bob} shows Ann and Dana and sets the count to 2.
   */
  private void performSearch(String searchQuery) {
    try {
      HashMap<Integer, User> coBroadCastersSearchResult = new HashMap<>();
      HashMap<Integer, User> raisehandsSearchResult = new HashMap<>();
      HashMap<Integer, User> viewerSearchResult = new HashMap<>();
      if (userType == "user_type_broadcaster") {
        if (null != searchQuery) {
          if (null != coBroadcasters && coBroadcasters.size() > 0) {
            for (Integer currentId : coBroadcasters.keySet()) {
              User user = coBroadcasters.get(currentId);
              if (null != user) {
                if (null != user.name && user.name.toLowerCase().contains(searchQuery.toLowerCase())) {
                  // Results are keyed by user.id rather than the source map key, and users with a
                  // null name never match.
                  coBroadCastersSearchResult.put(user.id, user);
                }
              }
            }
          }
          if (null != raisedHands && raisedHands.size() > 0) {
            for (Integer currentId : raisedHands.keySet()) {
              User user = raisedHands.get(currentId);
              if (null != user) {
                if (null != user.name && user.name.toLowerCase().contains(searchQuery.toLowerCase())) {
                  raisehandsSearchResult.put(user.id, user);
                }
              }
            }
          }
          if (null != viewers && viewers.size() > 0) {
            for (Integer currentId : viewers.keySet()) {
              User user = viewers.get(currentId);
              if (null != user) {
                if (null != user.name && user.name.toLowerCase().contains(searchQuery.toLowerCase())) {
                  viewerSearchResult.put(user.id, user);
                }
              }
            }
          }
          // Adapters receive the new result maps, so the full maps in the fields stay intact for
          // the next query.
          coBroadcasterAdapter.setUsers(coBroadCastersSearchResult);
          raiseHandsAdapter.setUsers(raisehandsSearchResult);
          viewerAdapter.setUsers(viewerSearchResult);
          updateBroadCasterListVisibility(coBroadCastersSearchResult, raisehandsSearchResult, viewerSearchResult);
          if (coBroadCastersSearchResult.size() > 0 || raisehandsSearchResult.size() > 0
              || viewerSearchResult.size() > 0) {
            updateEmptyView(true, searchQuery);
          } else {
            updateEmptyView(false, searchQuery);
          }
          // While filtering, the title counts only matching users, not everyone in the stream.
          updateParticipantsCount(getMapSize(coBroadCastersSearchResult) + getMapSize(raisehandsSearchResult)
              + getMapSize(viewerSearchResult));
        } else {
          raiseHandsAdapter.setUsers(raisedHands);
          coBroadcasterAdapter.setUsers(coBroadcasters);
          viewerAdapter.setUsers(viewers);
          updateBroadCasterListVisibility(coBroadcasters, raisedHands, viewers);
          // No query: the empty view is hidden, and the full lists and full count come back.
          updateEmptyView(true, null);
          updateParticipantsCount(getMapSize(coBroadcasters) + getMapSize(raisedHands) + getMapSize(viewers));
        }
      } else if (userType == "user_type_viewer") {
        if (null != searchQuery) {
          if (null != coBroadcasters && coBroadcasters.size() > 0) {
            for (Integer currentId : coBroadcasters.keySet()) {
              User user = coBroadcasters.get(currentId);
              if (null != user) {
                if (null != user.name && user.name.toLowerCase().contains(searchQuery.toLowerCase())) {
                  coBroadCastersSearchResult.put(user.id, user);
                }
              }
            }
          }
          if (null != viewers && viewers.size() > 0) {
            for (Integer currentId : viewers.keySet()) {
              User user = viewers.get(currentId);
              if (null != user) {
                if (null != user.name && user.name.toLowerCase().contains(searchQuery.toLowerCase())) {
                  viewerSearchResult.put(user.id, user);
                }
              }
            }
          }
          coBroadcasterAdapter.setUsers(coBroadCastersSearchResult);
          viewerAdapter.setUsers(viewerSearchResult);
          updateViewerListVisibility(coBroadCastersSearchResult, viewerSearchResult);
          if (coBroadCastersSearchResult.size() > 0 || viewerSearchResult.size() > 0) {
            updateEmptyView(true, searchQuery);
          } else {
            updateEmptyView(false, searchQuery);
          }
          updateParticipantsCount(getMapSize(coBroadCastersSearchResult) + getMapSize(viewerSearchResult));
        } else {
          coBroadcasterAdapter.setUsers(coBroadcasters);
          viewerAdapter.setUsers(viewers);
          updateViewerListVisibility(coBroadcasters, viewers);
          updateEmptyView(true, null);
          updateParticipantsCount(getMapSize(coBroadcasters) + getMapSize(viewers));
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in performSearch ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Touches on the list areas close the keyboard but return false, so the event still reaches the
   * scroll view and scrolling continues.
   */
  private void setupTouchListeners() {
    mRvInnerNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        closeKeyboard();
        return false;
      }
    });

    mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        closeKeyboard();
        return false;
      }
    });
  }

  /**
   * Tints the spinner with the organisation's primary colour. Color.parseColor throws on a
   * malformed colour string, which ends setupUI at its first step through setupUI's catch.
   */
  private void setProgressBarColor() {
    Drawable progressBarDrawable = mProgressBar.getIndeterminateDrawable();
    int orgId = (currentUser != null) ? currentUser.organizationId : 0;
    int color = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, orgId));
    progressBarDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }

  /**
   * Styles the search view, wires its listeners, and builds layout managers and adapters for the
   * current userType. A userType matching neither branch leaves every adapter null, so the update
   * methods do nothing and performSearch takes no branch.
   */
  private void setupUI() {
    try {
      setProgressBarColor();
      mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable);
      mEtSearchUser.setQueryHint(mSearchUserHint);
      mEtSearchUser.setIconifiedByDefault(false);
      // search_mag_icon, search_close_btn and search_src_text are the appcompat SearchView's inner
      // view ids, looked up here to recolour parts the widget does not expose directly.
      final ImageView searchMagIcon = mEtSearchUser.findViewById(R.id.search_mag_icon);
      searchMagIcon.setColorFilter(ContextCompat.getColor(context, R.color.text_primary_v2),
          PorterDuff.Mode.SRC_ATOP);
      final ImageView searchCloseIcon = mEtSearchUser.findViewById(R.id.search_close_btn);
      searchCloseIcon.setColorFilter(ContextCompat.getColor(context, R.color.text_primary_v2),
          PorterDuff.Mode.SRC_ATOP);
      AutoCompleteTextView searchTextView = (AutoCompleteTextView) mEtSearchUser.findViewById(R.id.search_src_text);
      searchTextView.setHintTextColor(mSearchViewHintColor);
      searchTextView.setTextColor(mSearchViewHintColor);
      setSearchViewListeners(mEtSearchUser);
      setupTouchListeners();
      // the last adapter argument selects the section type: 1-3 for a broadcaster, 4-5 for a viewer
      if (userType == "user_type_broadcaster") {
        mCoBroadCasterListRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
        coBroadcasterAdapter = new AgoraBroadCasterParticipantViewerAdapter(context, currentUser, 1);
        coBroadcasterAdapter.setUsers(coBroadcasters);
        coBroadcasterAdapter.setListener(this);
        mCoBroadCasterListRv.setAdapter(coBroadcasterAdapter);
        mRaiseHandsListRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
        raiseHandsAdapter = new AgoraBroadCasterParticipantViewerAdapter(context, currentUser, 2);
        raiseHandsAdapter.setUsers(raisedHands);
        raiseHandsAdapter.setListener(this);
        mRaiseHandsListRv.setAdapter(raiseHandsAdapter);
        mViewerListRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
        viewerAdapter = new AgoraBroadCasterParticipantViewerAdapter(context, currentUser, 3);
        viewerAdapter.setUsers(viewers);
        viewerAdapter.setListener(this);
        mViewerListRv.setAdapter(viewerAdapter);
        mBroadcasterTextView.setText(mBroadcastersLabel);
        updateBroadCasterListVisibility(coBroadcasters, raisedHands, viewers);
        // The title count is the sum of all three sections; a null map passed to
        // setParticipantData makes size() throw into the catch below.
        updateParticipantsCount(coBroadcasters.size() + raisedHands.size() + viewers.size());
      } else if (userType == "user_type_viewer") {
        mCoBroadCasterListRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
        coBroadcasterAdapter = new AgoraBroadCasterParticipantViewerAdapter(context, currentUser, 4);
        coBroadcasterAdapter.setUsers(coBroadcasters);
        coBroadcasterAdapter.setListener(this);
        mCoBroadCasterListRv.setAdapter(coBroadcasterAdapter);
        mViewerListRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
        viewerAdapter = new AgoraBroadCasterParticipantViewerAdapter(context, currentUser, 5);
        viewerAdapter.setUsers(viewers);
        viewerAdapter.setListener(this);
        mViewerListRv.setAdapter(viewerAdapter);
        updateViewerListVisibility(coBroadcasters, viewers);
        updateParticipantsCount(coBroadcasters.size() + viewers.size());
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in setupUI ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Stores the user type and the caller's map references. It must run before setupDialog, because
   * setupUI reads them once to build the adapters; later changes go through the update methods.
   */
  public void setParticipantData(String userType, HashMap<Integer, User> coBroadcasters,
      HashMap<Integer, User> raisedHands, HashMap<Integer, User> viewers) {
    this.userType = userType;
    this.coBroadcasters = coBroadcasters;
    this.raisedHands = raisedHands;
    this.viewers = viewers;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Formats the count into the title template, and does nothing before the title view is bound.
   */
  public void updateParticipantsCount(int newCount) {
    try {
      if (mTvBottomSheetTopBarTitle != null) {
        mTvBottomSheetTopBarTitle.setText(String.format(mLiveStreamTotalParticipants, newCount));
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in updateParticipantsCountOnTitle ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Replaces the co-broadcaster list and shows its container even when the given map is empty,
   * whereas updateCoBroadcasterSection hides it then. Neither method changes the stored
   * coBroadcasters field or the title count.
   */
  public void addCoBroadcasters(HashMap<Integer, User> coBroadcasters) {
    try {
      if (null != coBroadcasterAdapter) {
        coBroadcasterAdapter.clearUsers();
        coBroadcasterAdapter.setUsers(coBroadcasters);
        if (null != mCoBroadcasterListContainer) {
          mCoBroadcasterListContainer.setVisibility(View.VISIBLE);
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in addUserInCoBroadCasterSection ==>> " + e.getMessage());
      }
    }
  }

  public void updateCoBroadcasterSection(HashMap<Integer, User> coBroadcasters) {
    try {
      if (null != coBroadcasterAdapter) {
        coBroadcasterAdapter.clearUsers();
        coBroadcasterAdapter.setUsers(coBroadcasters);
        if (null != mCoBroadcasterListContainer) {
          if (null != coBroadcasters && coBroadcasters.size() > 0) {
            mCoBroadcasterListContainer.setVisibility(View.VISIBLE);
          } else {
            mCoBroadcasterListContainer.setVisibility(View.GONE);
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in updateCoBroadCasterSection ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Passes one uid's mute state to the co-broadcaster adapter; the call is ignored until setupUI
   * has created that adapter.
   */
  public void updateCoBroadcasterMuteState(int uid, boolean isMuted) {
    if(null != coBroadcasterAdapter) {
      coBroadcasterAdapter.setBroadcasterMuted(uid, isMuted);
    }
  }

  /**
   * Takes effect only in the broadcaster layout, since raiseHandsAdapter is never created for
   * viewers; the container is hidden when the new map is null or empty.
   */
  public void updateRaiseHandsSection(HashMap<Integer, User> raisedHands) {
    try {
      if (null != raiseHandsAdapter) {
        raiseHandsAdapter.clearUsers();
        raiseHandsAdapter.setUsers(raisedHands);
        if (null != mRaisehandListContainer) {
          if (null != raisedHands && raisedHands.size() > 0) {
            mRaisehandListContainer.setVisibility(View.VISIBLE);
          } else {
            mRaisehandListContainer.setVisibility(View.GONE);
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in updateRaiseHandsSection ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Delegates to the viewer adapter's clearInvited for a single id, and does nothing before that
   * adapter exists.
   */
  public void updateViewerItem(int id) {
    try {
      if (null != viewerAdapter) {
        viewerAdapter.clearInvited(id);
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in updateViewerSectionForBroadCaster ==>> " + e.getMessage());
      }
    }
  }

  /**
   * During an active search the new viewers are stored and the whole search is re-run, so the list
   * stays filtered and the title count still matches the query. With no query, the adapter
   * contents and container visibility are replaced directly.
   */
  public void updateViewersSection(HashMap<Integer, User> viewers) {
    try {
      if (null != viewerAdapter) {
        if (null != searchQuery) {
          this.viewers = viewers;
          performSearch(searchQuery);
          return;
        }
        viewerAdapter.clearUsers();
        viewerAdapter.setUsers(viewers);
        if (null != mViewerListContainer) {
          if (null != viewers && viewers.size() > 0) {
            mViewerListContainer.setVisibility(View.VISIBLE);
          } else {
            mViewerListContainer.setVisibility(View.GONE);
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in updateViewersSectionForBroadCaster ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Same replacement as updateViewersSection but without the search check, so any active filter on
   * the viewer list is replaced by the full list.
   */
  public void updateViewersSectionForViewer(HashMap<Integer, User> viewers) {
    try {
      if (null != viewerAdapter) {
        viewerAdapter.clearUsers();
        viewerAdapter.setUsers(viewers);
        if (null != mViewerListContainer) {
          if (null != viewers && viewers.size() > 0) {
            mViewerListContainer.setVisibility(View.VISIBLE);
          } else {
            mViewerListContainer.setVisibility(View.GONE);
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in updateViewersSectionForViewerAndCoBroadCaster ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Setting the query to null with submit false empties the text, and onQueryTextChange then
   * receives an empty string and resets searchQuery to null, restoring the full lists.
   */
  @OnClick(R.id.agora_participants_cancel)
  public void onParticipantsCancelClick() {
    mCancelTextView.setVisibility(View.GONE);
    closeKeyboard();
    mEtSearchUser.setQuery(null, false);
    mEtSearchUser.clearFocus();
  }

  public boolean isParticipantListOpen() {
    return participantsListOpen;
  }

  public void setParticipantListOpen(boolean participantsListOpen) {
    this.participantsListOpen = participantsListOpen;
  }

  /**
   * Collapses, then hides, then drops the peek height to 0; reaching STATE_HIDDEN makes the sheet
   * callback dismiss the dialog and notify the host. Before setupDialog, bottomSheetBehavior is
   * null and the resulting exception is only logged.
   */
  public void hideParticipantList() {
    try {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
      bottomSheetBehavior.setPeekHeight(0);
      setParticipantListOpen(false);
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in hideParticipantList ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Forwards the tapped user to the host, then closes the keyboard and hides the sheet.
   */
  @Override
  public void onProfileClicked(User updatedUser) {
    try {
      if (null != listener) {
        listener.onUserProfileClicked(updatedUser);
      }
      closeKeyboard();
      hideParticipantList();
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in onUserProfileClicked ==>> %s", e.getMessage());
      }
    }
  }

  @Override
  public void hideKeyboard() {
    try {
      closeKeyboard();
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in hideKeyboard ==>> %s", e.getMessage());
      }
    }
  }

  @OnClick(R.id.iv_bottom_sheet_behavior_bar)
  public void onBottomSheetArrowClick() {
    hideParticipantList();
  }

  /**
   * Expands the sheet when the search view is clicked; bottomSheetBehavior must already be set by
   * setupDialog.
   */
  @OnClick(R.id.et_search_user)
  public void onSearchUserClick() {
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  /**
   * Gaining focus shows the cancel action. Every text change, including clearing, re-runs
   * performSearch, while submit only hides the keyboard and returns true to mark the submit
   * handled.
   */
  public void setSearchViewListeners(SearchView searchView) {
    if (searchView != null) {
      try {
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View view, boolean b) {
            if (b) {
              mCancelTextView.setVisibility(View.VISIBLE);
            }
          }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            // An empty box is stored as null, so performSearch restores the full lists and hides
            // the empty view instead of filtering.
            if (newText.length() == 0) {
              searchQuery = null;
            } else {
              searchQuery = newText;
            }
            performSearch(searchQuery);
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String query) {
            closeKeyboard();
            return true;
          }
        });
      } catch (Exception e) {
        if (EdDataConstant.hasLoadedSettings) {
          Timber.e("Exception Caught in setSearchViewOnQueryTextListener ==>> " + e.getMessage());
        }
      }
    }
  }

  /**
   * A cancel from back press or outside tap clears the open flag and notifies the host just as the
   * hidden state does in the sheet callback, so the host can receive onBottomSheetHidden from
   * either path.
   */
  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    super.onCancel(dialog);
    setParticipantListOpen(false);
    if (listener != null) {
      listener.onBottomSheetHidden();
    }
  }

  /**
   * Returns the host's Single for the follow change, or null when no listener is set or the host
   * call throws; the adapter then receives that null.
   */
  @Override
  public Single followUser(User currentUser, boolean followStatus) {
    try {
      if (null != listener) {
        return listener.onClickFollowUnFollowButton(currentUser, followStatus);
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in onClickFollowUnFollowButton ==>> " + e.getMessage());
      }
    }
    return null;
  }

  /**
   * This handler and the ones after it relay adapter row actions to the host unchanged, and do
   * nothing when no listener is set.
   */
  @Override
  public void onClickCancelRaiseHand(int uid) {
    if (null != listener) {
      listener.onClickCancelRaiseHand(uid);
    }
  }

  @Override
  public void onClickCancelInvite(int uid, ResultCallback<Void> callback) {
    if (null != listener) {
      listener.onClickCancelInvite(uid, callback);
    }
  }

  @Override
  public void onClickSendInvite(int uid, ResultCallback<Void> callback) {
    if (null != listener) {
      listener.onClickSendInvite(uid, callback);
    }
  }

  @Override
  public void onClickRemoveBroadcaster(int uid) {
    if (null != listener) {
      listener.onClickRemoveBroadcaster(uid);
    }
  }

  @Override
  public void onClickMuteBroadcaster(int uid, boolean isMuted) {
    if (null != listener) {
      listener.onClickMuteBroadcaster(uid, isMuted);
    }
  }

  /**
   * Mute changes coming from the adapter reach the host as onParticipantMuted, while
   * onClickMuteBroadcaster reports the tap itself.
   */
  @Override
  public void onBroadcasterMuteChanged(int uid, boolean isMuted) {
    if (null != listener) {
      listener.onParticipantMuted(uid, isMuted);
    }
  }

  @Override
  public void onClickAcceptRaiseHand(int uid) {
    if (null != listener) {
      listener.onClickAcceptRaiseHand(uid);
    }
  }

  /**
   * Implemented by the host screen: getCurrentUser is read in onCreate, the slide and hidden
   * methods follow the sheet, and the rest receive actions relayed from the adapters.
   */
  public interface Listener {
    Single onClickFollowUnFollowButton(User currentUser, boolean followStatus);
    void onBottomSheetSlide(float slideOffset);
    void onBottomSheetHidden();
    void onUserProfileClicked(User user);
    User getCurrentUser();
    void onClickCancelRaiseHand(int uid);
    void onClickCancelInvite(int uid, ResultCallback<Void> callback);
    void onClickRemoveBroadcaster(int uid);
    void onClickSendInvite(int uid, ResultCallback<Void> callback);
    void onClickMuteBroadcaster(int uid, boolean isMuted);
    void onClickAcceptRaiseHand(int uid);
    void onParticipantMuted(int uid, boolean isMuted);
  }
}
