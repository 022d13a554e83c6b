/*
 * Shows a group's team feed as a paged comment list, where users can post comments and replies and
 * pick @mention suggestions while typing. onCreate takes the current user and organization from
 * the host activity. onCreateView binds the views and reads the arguments. onActivityCreated
 * injects the presenter, attaches this fragment as its view, builds the adapters and requests the
 * first page. Results come back through the GroupCommentView methods, such as showComments,
 * onCommentPosted and showUserSuggestions. Those methods share the offset, pullToRefresh and
 * reply-target fields with the request methods. A GroupDetailsEventV2 that carries a comment
 * resets paging and reloads the feed.
 */
package com.galvatro.feature.groupDetailsTeamFeed.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateBottomSheetItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent;
import com.galvatro.feature.groupDetails.presenter.TeamFeedPresenter;
import com.galvatro.feature.groupDetails.view.GroupCommentView;
import com.galvatro.feature.groupDetailsCardV2.view.event.GroupDetailsEventV2;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class GroupDetailsTeamFeedFragment extends LoadDataFragment implements GroupCommentView {
  private GroupDetailsTeamFeedFragmentListener listener;
  private CommentListAdapter commentListAdapter;
  private Context context;
  private Unbinder unbinder;
  private User currentUser;
  /**
   * Id of the comment being replied to. setCommentLiked sets it, the next postComment sends it,
   * and postComment then resets it to 0.
   */
  private int pendingReplyId;
  private int organizationId;
  private boolean canDeleteAny;
  private boolean pullToRefresh;
  /**
   * Number of feed items already loaded, used as the paging offset. When it is 0, fetchComments
   * shows the full loading state and showComments clears the list before adding items. After two
   * full pages it is 40.
   */
  private int offset = 0;
  private int groupId;
  /**
   * Adapter position of the reply target. It is sent with the next post and used to scroll the
   * list to that item.
   */
  private int replyPosition;
  private UserSuggestionListAdapter userSuggestionAdapter;
  private Organization organization;
  private boolean commentsEnabled;
  /**
   * Set only by the "load previous" click. updateLoadPreviousButton uses it to scroll to the top
   * once, then clears it.
   */
  private boolean scrollToTopPending;
  /**
   * Page size for each feed request. A response smaller than this is treated as the last page.
   */
  private int pageSize = 20;
  @Inject
  public TeamFeedPresenter mGroupDetailsPresenter;
  @Inject
  public EventBus mEventBus;
  @BindView(R.id.post_comment)
  public AppCompatAutoCompleteTextView mPostComment;
  @BindView(R.id.feed_list_rv)
  public RecyclerView mFeedListRv;
  @BindView(R.id.user_suggestion_rv)
  public MaxHeightControlRecyclerView mUserSuggestionRV;
  @BindString(R.string.bottom_sheet_delete)
  public String mDeleteStr;
  @BindView(R.id.appCompatTextView_groupDetailTeamFeed_loadPrevious)
  public AppCompatTextView mLoadPreviousComment;
  @BindView(R.id.card_no_comment_container)
  public RelativeLayout mNoGroupFeedFound;
  @BindView(R.id.progressBar_groupDetailTeamFeed_previousCommentLoader)
  public ProgressBar mLoadPreviousCommentLoader;
  @BindView(R.id.nested_scroll_for_no_comment)
  public NestedScrollView mNestedScrollViewForNoComment;
  @BindView(R.id.card_no_comment)
  public RelativeLayout mNoCardCommentContainer;
  @BindString(R.string.exception_message_not_found)
  public String mExceptionMessageNotFound;
  @BindString(R.string.card_comment_post_empty_message)
  public String mPostEmptyMessage;
  @BindString(R.string.delete_comments_successful_message)
  public String mDeletedCommentCardSuccessfully;
  @BindView(R.id.team_feed_no_comment)
  public RelativeLayout mNoTeamFeedCommentContainer;
  @BindString(R.string.group_feed_nothing_in_your_activity)
  public String mNothingActivityMessage;
  @BindView(R.id.no_comment_message_team_feed)
  public AppCompatTextView mNothingActivityMessageView;
  @BindString(R.string.group_feed_activity_will_appear_heare)
  public String mActivityAppearHereMessage;
  @BindView(R.id.be_the_first_to_comment_team_feed)
  public AppCompatTextView mActivityAppearHereMessageView;
  @BindView(R.id.group_coordinator_layout)
  public CoordinatorLayout mCoordinatorLayout;
  @BindString(R.string.write_a_comment)
  public String mWriteACommentString;
  @BindView(R.id.post_button)
  public AppCompatTextView mPostButtonView;
  @BindString(R.string.create_forum_post_post)
  public String mPostButtonString;
  @BindView(R.id.team_feed_comment_layout)
  public RelativeLayout mTeamFeedCommentLayout;

  /**
   * Cursor position recorded at the last text change, or -1 after a suggestion is applied.
   */
  private int mentionStart = -1;
  /**
   * Index of the last '@' before the edited range, or -1 when there is none.
   */
  private int mentionAt = -1;

  private UserSuggestionListAdapter.OnItemClickListener suggestionClickListener = user -> {
    try {
      mUserSuggestionRV.setVisibility(View.GONE);
      CharSequence PostComment;
      String textPrefixRaw = "";
      String text = mPostComment.getText().toString();
      if (mentionAt > -1 && mentionAt < text.length()) {
        textPrefixRaw = text.substring(0, mentionAt) + user.handle + " ";
      }
      if (mentionStart > -1 && mentionStart < text.length()) {
        String textPostfixRaw = text.substring(mentionStart);
        PostComment = textPrefixRaw + textPostfixRaw;
        mPostComment.setText(PostComment);
      } else {
        PostComment = textPrefixRaw;
        mPostComment.setText(PostComment);
      }
      mentionAt = -1;
      mentionStart = -1;
      // Places the cursor at the end of the rebuilt text so typing continues after the inserted
      // handle.
      mPostComment.setSelection(mPostComment.getText().length());
    } catch (Exception ex) {
      // Any exception here is swallowed. It is logged only once settings have loaded.
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("GroupDetailsTeamFeedFragment -> Exception caught in setHandlerInTextView :" + ex.getMessage());
      }
    }
  };

  /**
   * Callbacks from CommentListAdapter. They route user actions on list items to the presenter, the
   * navigator or the host activity.
   */
  private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {
    @Override
    public void onReportComment(int commentId, String commentText) {
      PresentationUtility.redirectLink(context, commentText, null, commentId);
    }

    @Override
    public void onCommentRemoved(String message) {
      showMessage(message);
    }

    @Override
    public void onUserSelected(User user) {
      openProfile(context, user.id, EdDataUtility.isSameUser(currentUser, user), "group_details_screen_type");
    }

    @Override
    public void onReplyAdded(Comment comment, int position) {
      boolean canDelete = false;
      ArrayList<CreateBottomSheetItem> moreBottomItems = new ArrayList<>();
      // Deletion is offered to admins, when the group allows deleting any comment, or for comments
      // linked to a "team". Otherwise PresentationUtility.canDeleteComment decides. Without
      // permission the dialog gets an empty item list.
      if (UserPermissionUtil.isAdmin(currentUser) || canDeleteAny ||
          (comment != null && comment.linkable != null && "team".equalsIgnoreCase(comment.linkable.type))) {
        canDelete = true;
      }
      if (canDelete || PresentationUtility.canDeleteComment(currentUser, comment, null)) {
        moreBottomItems.add(new CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete));
      }

      CommentBottomSheetDialog dialog = new CommentBottomSheetDialog(context, moreBottomItems, null, comment, currentUser == null ? 0 : currentUser.organizationId, null, currentUser, new CommentBottomSheetDialog.CommentBottomSheetDialogListener() {
        @Override
        public void onDeleteConfirmed() {
          if (mGroupDetailsPresenter != null && comment != null && comment.id > 0) {
            // A positive position is deleted as a sub-comment at that position. Position 0 or
            // below deletes a top-level comment by id.
            if (position > 0) {
              mGroupDetailsPresenter.deleteSubComment(position, comment.id);
            } else {
              mGroupDetailsPresenter.deleteComment(comment.id);
            }
          }
        }

        @Override
        public void onMessage(String message) {
          showMessage(message);
        }
      });
      dialog.show();
    }

    @Override
    public void setCommentLiked(int replyPosition, int replyId) {
      pendingReplyId = replyId;
      GroupDetailsTeamFeedFragment.this.replyPosition = replyPosition;
      SystemUtil.showSoftKeyboard(context, mPostComment);
      if (mFeedListRv.getLayoutManager() != null) {
        mFeedListRv.getLayoutManager().smoothScrollToPosition(mFeedListRv, null, replyPosition);
      }
      if (listener != null) {
        listener.setCommentLayoutVisible(true);
      }
      mTeamFeedCommentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReplyRemoved(int position, String replyId) {
      // The user's uid is passed, or 0 when no user is known.
      mGroupDetailsPresenter.loadCardDetail(position, replyId, currentUser == null ? 0 : currentUser.uid);
    }

    @Override
    public void refreshComments() {
      showSnackBar();
    }

    @Override
    public User getUser() {
      return GroupDetailsTeamFeedFragment.this.currentUser;
    }

    @Override
    public com.galvatro.domain.model.Organization getOrganization() {
      return GroupDetailsTeamFeedFragment.this.organization;
    }

    @Override
    public SessionManagerService getSessionManager() {
      // Delegates to the host activity, which must be set as the listener here.
      return listener.getSessionManagerService();
    }

    @Override
    public Single postComment(String freeCommentString, String linkableId, boolean like) {
      // Forwards the text and linkable id to the presenter's likeCard and returns its Single
      // unchanged.
      return mGroupDetailsPresenter.likeCard(freeCommentString, linkableId);
    }

    @Override
    public void onCommentSelected(Comment comment) {

    }

    @Override
    public Card getCard() {
      return null;
    }
  };

  /**
   * This is an instance method, so it needs an existing fragment to call it. All four values go
   * into the arguments, so a fragment the system recreates from its arguments keeps them.
   */
  public GroupDetailsTeamFeedFragment newInstance(int groupId, boolean pullToRefresh, boolean canDeleteAny, boolean commentsEnabled) {
    // The values are set on the fields for immediate use and also stored in the arguments so
    // onCreateView can restore them. pullToRefresh goes only into the arguments.
    GroupDetailsTeamFeedFragment fragment = new GroupDetailsTeamFeedFragment();
    fragment.groupId = groupId;
    fragment.canDeleteAny = canDeleteAny;
    fragment.commentsEnabled = commentsEnabled;
    Bundle bundle = new Bundle();
    bundle.putBoolean("pull_to_refresh", pullToRefresh);
    bundle.putInt("group_id", groupId);
    bundle.putBoolean("can_delete_any", canDeleteAny);
    bundle.putBoolean("comments_enabled", commentsEnabled);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * A refresh here only hides the loading state. The data itself comes from showComments.
   */
  public void refresh() {
    hideLoading();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection must run before fetchComments. Without a presenter, fetchComments does nothing.
    injectDependencies();
    setupViews();
    fetchComments();
  }

  private void injectDependencies() {
    getComponent(GroupDetailsComponent.class).injectTeamFeedFragment(this);
    // Attaching makes this fragment the receiver of the presenter's GroupCommentView callbacks.
    mGroupDetailsPresenter.attachView(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    // The listener is set only if the host activity implements the interface. Without it
    // currentUser stays null, so no feed is ever requested and organizationId falls back to 0.
    if (getActivity() instanceof GroupDetailsTeamFeedFragmentListener) {
      listener = (GroupDetailsTeamFeedFragmentListener) getActivity();
    }
    if (listener != null) {
      currentUser = listener.getUser();
      organization = listener.getOrganization();
    }
    organizationId = currentUser != null ? currentUser.organizationId : 0;
    setOrganizationId(organizationId);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.group_details_team_feed_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    Bundle bundle = getArguments();
    // Each stored argument overrides its field. A missing key keeps the field's current value as
    // the default.
    if (bundle != null && bundle.containsKey("pull_to_refresh")) {
      pullToRefresh = bundle.getBoolean("pull_to_refresh");
    }
    if (bundle != null) {
      groupId = bundle.getInt("group_id", groupId);
      canDeleteAny = bundle.getBoolean("can_delete_any", canDeleteAny);
      commentsEnabled = bundle.getBoolean("comments_enabled", commentsEnabled);
    }
    return view;
  }

  private void updateEmptyState() {
    // An empty list shows the team-feed empty message and hides the card-specific one. A non-empty
    // list hides the whole empty-state scroll view. A null adapter also takes the else branch.
    if (commentListAdapter != null && commentListAdapter.getItemCount() < 1) {
      mNestedScrollViewForNoComment.setVisibility(View.VISIBLE);
      mNoGroupFeedFound.setVisibility(View.VISIBLE);
      mNoCardCommentContainer.setVisibility(View.GONE);
      mNoTeamFeedCommentContainer.setVisibility(View.VISIBLE);
    } else {
      mNestedScrollViewForNoComment.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is destroyed here along with the view bindings. The bus registration made in
    // onStart is removed at the same time.
    if (mGroupDetailsPresenter != null) {
      mGroupDetailsPresenter.destroy();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (mEventBus != null) {
      mEventBus.unregister(this);
    }
  }

  /**
   * Runs on the main thread for posted GroupDetailsEventV2 events. An event with a comment
   * restarts paging from 0 with pullToRefresh set.
   */
  public void onEventMainThread(GroupDetailsEventV2 event) {
    if (event != null && event.getComment() != null) {
      offset = 0;
      pullToRefresh = true;
      fetchComments();
    }
  }


  @Override
  public void onStart() {
    super.onStart();
    // The isRegistered check avoids registering twice when the fragment restarts. The subscriber
    // uses priority 10 with the greenrobot EventBus priority overload.
    if (mEventBus != null && !mEventBus.isRegistered(this)) {
      mEventBus.register(this, 10);
    }
  }

  @OnClick(R.id.post_button)
  public void postComment() {
    // With no connection only the snackbar is shown. Non-blank text is sent trimmed, together with
    // the reply target and the user's uid (0 without a user). Blank text shows the empty-post
    // message.
    if (!SystemUtil.hasInternetConnection(context)) {
      showSnackBar();
    } else if (mPostComment != null && mPostComment.getText() != null && !mPostComment.getText().toString().trim().isEmpty()) {
      SystemUtil.hideKeyboardFromAutoComplete(context, mPostComment);
      mGroupDetailsPresenter.postComment(mPostComment.getText().toString().trim(), groupId, replyPosition, pendingReplyId, true, currentUser != null ? currentUser.uid : 0);
      // Resetting the reply id makes the next post top-level unless setCommentLiked runs again.
      pendingReplyId = 0;
      mPostComment.setText("");
      mPostComment.clearFocus();
    } else if (mPostComment != null && mPostComment.getText() != null && mPostComment.getText().toString().trim().isEmpty()) {
      showMessage(mPostEmptyMessage);
    }
  }

  @Override
  public void onCommentPosted(Comment comment, int position, int parentId) {
    if (comment != null && commentListAdapter != null) {
      // A reply (parentId > 0) is inserted locally at its position. A top-level comment triggers a
      // full reload from offset 0 instead. If the comment or adapter is null, only the empty state
      // is refreshed.
      if (parentId > 0) {
        commentListAdapter.addReply(comment, position);
      } else {
        offset = 0;
        pullToRefresh = true;
        fetchComments();
      }
    }
    updateEmptyState();
  }

  private void openProfile(Context context, int id, boolean isSelf, String listType) {
    ProfileNavigator.openProfileV5(context, id, isSelf, listType);
  }

  @Override
  public void setCommentCount(int commentId) {
    // Called after a top-level delete. It removes the comment by id with a success message, then
    // updates the empty state and the comment bar.
    commentListAdapter.removeComment(commentId, mDeletedCommentCardSuccessfully);
    updateEmptyState();
    updateCommentLayoutVisibility();
  }

  private void updateLoadPreviousButton(List<Comment> comments) {
    // The button is hidden when a page returns fewer than pageSize items. For example, 13 items
    // hide it and 20 keep it visible. A null list keeps it visible.
    mLoadPreviousComment.setVisibility(comments != null && comments.size() < pageSize ? View.GONE : View.VISIBLE);
    if (scrollToTopPending && mFeedListRv.getLayoutManager() != null) {
      mFeedListRv.getLayoutManager().smoothScrollToPosition(mFeedListRv, null, 0);
    }
    scrollToTopPending = false;
  }

  @Override
  public void showComments(List<Comment> comments) {
    // Clears the list first only on the first page, then advances offset by the received count.
    // For example, a first load of 20 sets offset to 20, and a later page of 7 makes it 27. A null
    // or empty response leaves the list and offset unchanged.
    refresh();
    mLoadPreviousCommentLoader.setVisibility(View.GONE);
    if (commentListAdapter != null && comments != null && comments.size() > 0) {
      if (offset == 0) {
        commentListAdapter.clearComments();
      }
      offset += comments.size();
      commentListAdapter.addComments(comments);
    }
    updateEmptyState();
    updateLoadPreviousButton(comments);
    updateCommentLayoutVisibility();
  }

  @Override
  public void updateCommentLikes(int replyId, int position) {
    if (commentListAdapter != null) {
      boolean result = commentListAdapter.removeReply(replyId, position);
      if (result) {
        showMessage(mDeletedCommentCardSuccessfully);
      }
    }
    updateEmptyState();
  }

  @Override
  public void showUserSuggestions(List<User> userSuggestions) {
    // A non-empty result shows the list with a copy of the users. An empty or null result hides
    // it.
    if (userSuggestions != null && userSuggestions.size() > 0) {
      mUserSuggestionRV.setVisibility(View.VISIBLE);
      userSuggestionAdapter.updateUsers(new ArrayList<>(userSuggestions));
    } else {
      mUserSuggestionRV.setVisibility(View.GONE);
    }
  }

  private void setupViews() {
    // Posting is disabled when the group disallows comments. The comment bar starts hidden until
    // updateCommentLayoutVisibility or a reply shows it.
    mPostComment.setEnabled(commentsEnabled);
    mTeamFeedCommentLayout.setVisibility(View.GONE);
    mNothingActivityMessageView.setText(mNothingActivityMessage);
    mActivityAppearHereMessageView.setText(mActivityAppearHereMessage);
    mPostComment.setHint(mWriteACommentString);
    mPostButtonView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
    mPostButtonView.setText(mPostButtonString);
    final WrapContentLinearLayoutManager userSuggestionsListLayoutManager = new WrapContentLinearLayoutManager(context);
    // The context is assumed to be an Activity. The suggestion list is capped at one third of the
    // display height, for example 640 px on a 1920 px display.
    Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    mUserSuggestionRV.setMaxHeight(size.y / 3);
    mUserSuggestionRV.setLayoutManager(userSuggestionsListLayoutManager);
    userSuggestionAdapter = new UserSuggestionListAdapter(context, new ArrayList<>(), currentUser);
    userSuggestionAdapter.setOnItemClickListener(suggestionClickListener);
    mUserSuggestionRV.setAdapter(userSuggestionAdapter);

    // Starts paging from the first page. The "load previous" click keeps the current offset, so it
    // requests the next page and shows its own small progress bar, which showComments hides.
    offset = 0;
    mLoadPreviousComment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mLoadPreviousCommentLoader.setVisibility(View.VISIBLE);
        scrollToTopPending = true;
        fetchComments();
      }
    });

    // Searches user suggestions while an @mention is being typed
    mPostComment.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
          // For "hi @jo" with 'o' typed at start 5, mentionStart is 6 and mentionAt is 3.
          mentionStart = mPostComment.getSelectionStart();
          mentionAt = s.toString().substring(0, start).lastIndexOf("@");
          if (s.toString().contains("@")) {
            String backWord = s.toString().substring(0, s.toString().lastIndexOf("@"));
            // Text before the last '@' that does not end in a space, as in "a@b", is not treated
            // as a mention.
            if (backWord.length() != 0 && backWord.charAt(backWord.length() - 1) != ' ') {
              return;
            }
            if (mGroupDetailsPresenter != null) {
              // Cancels any in-flight suggestion search before a new one may start.
              mGroupDetailsPresenter.unsubscribeUserSuggestions();
            }
            // split drops trailing empty strings, so "hi @" yields one part and hides the list.
            // "hi @jo" yields two parts, giving mentionText "jo", which triggers a search. A
            // single character such as "j" does not trigger a search.
            if (s.toString().split("@").length >= 2) {
              String mentionText = s.toString().substring(mentionAt + 1, mentionStart);
              if (!mentionText.contains(" ") && mentionText.length() > 1) {
                mGroupDetailsPresenter.searchUserSuggestions(mentionText, false, false);
              }
            } else {
              mUserSuggestionRV.setVisibility(View.GONE);
            }
          } else {
            mUserSuggestionRV.setVisibility(View.GONE);
          }
        } else {
          mUserSuggestionRV.setVisibility(View.GONE);
        }
      }
    });

    final WrapContentLinearLayoutManager feedListLayoutManager = new WrapContentLinearLayoutManager(context);
    mFeedListRv.setLayoutManager(feedListLayoutManager);
    // Feed adapter tagged with the group-details screen type. Its item actions go to
    // commentActionListener.
    commentListAdapter = new CommentListAdapter(getActivity(), mFeedListRv, new ArrayList(), "group_details_screen_type");
    commentListAdapter.setActionListener(commentActionListener);
    mFeedListRv.setAdapter(commentListAdapter);
  }

  private void fetchComments() {
    // Nothing is requested until both the presenter and the user exist. The conversation-only flag
    // is true only when the organization's team activity model says so.
    if (mGroupDetailsPresenter != null && currentUser != null) {
      if (offset == 0) {
        showLoading();
      }
      mGroupDetailsPresenter.loadGroupFeed(groupId, pageSize, offset, pullToRefresh, currentUser.id, currentUser.uid, organization != null && organization.teamActivityModel != null && organization.teamActivityModel.getOnlyConversation());
    }
  }

  public void showSnackBar() {
    // Uses organization id 0 when no user is known.
    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
  }

  private void updateCommentLayoutVisibility() {
    // The comment bar is shown only when the list has more than 2 items, for example 3. With no
    // listener, visibility is left unchanged.
    if (listener != null && commentListAdapter != null && commentListAdapter.getItemCount() > 2) {
      listener.setCommentLayoutVisible(true);
      mTeamFeedCommentLayout.setVisibility(View.VISIBLE);
    } else if (listener != null) {
      listener.setCommentLayoutVisible(false);
      mTeamFeedCommentLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void showCardComment(Card cardResponse, String userAccessToken) {
    // A found card is opened by the host activity with the given token. A null card shows the
    // not-found message.
    if (cardResponse != null) {
      listener.openCard(cardResponse, userAccessToken);
    } else {
      showMessage(mExceptionMessageNotFound);
    }
  }

  /**
   * Contract the host activity must implement. The user and organization are read once in
   * onCreate, while openCard and setCommentLayoutVisible are called as events occur.
   */
  public interface GroupDetailsTeamFeedFragmentListener {
    void openCard(Card card, String authToken);

    void setCommentLayoutVisible(boolean visible);

    SessionManagerService getSessionManagerService();

    User getUser();

    com.galvatro.domain.model.Organization getOrganization();
  }
}
