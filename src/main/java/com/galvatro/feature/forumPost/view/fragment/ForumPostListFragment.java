/*
 * Shows one forum's posts as a paged list with pull-to-refresh. It asks the injected presenter for
 * pages and gets results back through the ForumPostView callbacks. The host activity is expected
 * to implement ForumPostListener; onCreate takes the listener and user from it, onCreateView binds
 * views and builds the adapter, and onActivityCreated injects dependencies and requests the first
 * page. requestPosts, showPosts, showRetry and the load-more listener share the paging fields, and
 * a placeholder item of type TYPE_PROGRESS marks a page in flight. The forum id and the last
 * opened post sit in static fields, so all instances share them.
 */
package com.galvatro.feature.forumPost.view.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.forumPost.event.SyncForumPostEvent;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPost.di.components.ForumPostComponent;
import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter;
import com.galvatro.feature.forumPost.view.ForumPostView;
import com.galvatro.feature.forumPost.view.OnLoadMoreListener;
import com.galvatro.feature.forumPost.view.adapter.ForumPostListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class ForumPostListFragment extends LoadDataFragment implements ForumPostView {

  @BindView(R.id.forum_post_list_fragment_layout)
  public CoordinatorLayout mCoordinatorLayout;

  @BindView(R.id.no_forum_posts) public AppCompatTextView mNoForunPostsTitle;

  @BindView(R.id.no_forum_posts_message) public AppCompatTextView mNoForunPostsMessage;

  @BindView(R.id.forum_post_recycler_view) public RecyclerView mForumPostListRV;

  @BindView(R.id.no_forum_posts_container) public RelativeLayout mEmptyViewContainer;

  @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeNotificationList;

  @BindView(R.id.fab_forum_post) public FloatingActionButton mFabForumPost;

  @BindString(R.string.no_forum_posts) public String mNoForumPostsTitle;

  @BindString(R.string.likes_text) public String mLikesText;

  @BindString(R.string.comments_text) public String mCommentText;

  @BindString(R.string.no_forum_posts_message) public String mNoForumPostsMessage;

  @BindString(R.string.video_resource_error_message) public String mVideoResourceErrorMessage;

  @Inject public EventBus mEventBus;

  @Inject public ForumPostListPresenter mForumPostListPresenter;

  /**
   * Type given to the placeholder post appended while the next page loads; showRetry only removes
   * a last item whose type equals this.
   */
  public static final String TYPE_PROGRESS = "progress";

  private ForumPostListener listener;

  private Unbinder unbinder;

  private ForumPostListAdapter adapter;

  private Context context;

  private User user;

  /**
   * Static and set by newInstance, so the latest call decides the forum for every instance, and
   * getForumId reads the same value.
   */
  private static int forumId;

  /**
   * True from refreshPosts until hideRefreshing, and passed to both the presenter and
   * adapter.updatePosts with each result.
   */
  private boolean refreshing = false;

  /**
   * Cleared when a page comes back shorter than pageSize; onLoadMore does nothing while it is
   * false.
   */
  private boolean hasMore = true;

  /**
   * Zero-based index of the next page to request; it only advances when a non-empty page arrives
   * and refreshPosts resets it.
   */
  private int page = 0;

  private int pageSize = 10;

  /**
   * Adapter position of the post last opened from the list, paired with postId; -1 means none, and
   * updateCard skips work in that case.
   */
  public static int selectedPosition = -1;

  private static int postId;

  public SessionManagerService sessionManagerService;

  /**
   * The id goes into the static field before construction, so requestPosts and the create-post
   * button read it later.
   */
  public static ForumPostListFragment newInstance(int forumId) {

    ForumPostListFragment.forumId = forumId;
    return new ForumPostListFragment();
  }

  public static int getForumId() {
    return forumId;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.forum_post_fragment_list, container,
        false);
    // Binding must come before setupAdapter, which uses mForumPostListRV.
    unbinder = ButterKnife.bind(this, view);
    setupAdapter();
    // user was set in onCreate, which runs first; with no user the organization id falls back to 0
    // for the color lookup.
    mSwipeNotificationList.setColorSchemeColors(
        new int[] { Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)) });

    mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        refreshPosts();
      }
    });

    mFabForumPost.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0))));

    mFabForumPost.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.openCreatePost(ForumPostListFragment.getForumId());
      }
    });

    mNoForunPostsTitle.setText(mNoForumPostsTitle);
    mNoForunPostsMessage.setText(mNoForumPostsMessage);

    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection happens here, after onCreateView, so the presenter and event bus are still null
    // while the view is built; the first request goes out only after the presenter has its view.
    injectDependencies();
    requestPosts();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    context = getActivity();

    // Without a ForumPostListener host, listener and user stay null, and requestPosts then never
    // reaches the presenter while online.
    if (context instanceof ForumPostListener) {
      listener = (ForumPostListener) context;
      user = listener.getUser();
    }

    setOrganizationId(user != null ? user.organizationId : 0);
  }

  @Override public void onStart() {
    super.onStart();
    // Registers with priority 10 so onEventMainThread receives SyncForumPostEvent while started;
    // onStop unregisters.
    mEventBus.register(this, 10);
  }

  /**
   * Offline, it shows the network snackbar instead of calling the presenter; online with no user,
   * it does nothing.
   */
  private void requestPosts() {
    if (SystemUtil.hasInternetConnection(context)) {
      if (user != null) {
        mForumPostListPresenter.loadPosts(forumId, pageSize, page, refreshing, user.uid);
      }
    } else {
      showNetworkError();
    }
  }

  public static int setPostId(int postId) {
    ForumPostListFragment.postId = postId;
    return postId;
  }

  /**
   * The adapter starts from an empty list. Other methods change adapter.getPosts() directly and
   * then send the matching notify call themselves.
   */
  private void setupAdapter() {
    WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(getActivity());
    mForumPostListRV.setLayoutManager(llm);

    adapter = new ForumPostListAdapter(getActivity(), mForumPostListRV,
        new ArrayList<ForumPost>(), user);
    adapter.setOnItemClickListener(itemClickListener);
    adapter.setOnLoadMoreListener(loadMoreListener);
    mForumPostListRV.setAdapter(adapter);
  }

  /**
   * Puts a new post at the top without touching page or hasMore.
   */
  public void addPost(ForumPost post) {
    mEmptyViewContainer.setVisibility(View.GONE);
    adapter.prependPost(post);
  }

  @Override public void showPosts(List<ForumPost> posts) {
    // remove pagination spinner
    if (page > 0) {
      // Every page after the first follows onLoadMore adding a placeholder at the end, so the last
      // element is taken to be that placeholder. With 11 items, index 10 is removed, the size
      // becomes 10, and notifyItemRemoved(10) names the old index.
      List<ForumPost> postList = adapter.getPosts();
      postList.remove(postList.size() - 1);
      adapter.notifyItemRemoved(postList.size());
    }

    // With pageSize 10, a page of 10 keeps paging on, a page of 7 ends it, and a null result keeps
    // it on.
    hasMore = posts == null || posts.size() >= pageSize;

    // An empty page leaves page unchanged, so the next request asks for the same index again.
    if (posts != null && posts.size() > 0) {
      adapter.updatePosts(posts, refreshing);
      adapter.resetLoading();
      page += 1;
    }

    if (adapter != null && adapter.getItemCount() < 1) {
      mEmptyViewContainer.setVisibility(View.VISIBLE);
    } else {
      mEmptyViewContainer.setVisibility(View.GONE);
    }

    hideRefreshing();
  }

  public void hideRefreshing() {
    if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
      mSwipeNotificationList.setRefreshing(false);
    }
    refreshing = false;
  }

  /**
   * Restarts from page 0 with refreshing set; pull-to-refresh and the sync event both use it.
   */
  public void refreshPosts() {
    page = 0;
    refreshing = true;
    hasMore = true;
    requestPosts();
  }

  @Override public void showPostDetail(ForumPost post) {
  }

  private ForumPostListAdapter.ForumPostListOnItemClickListener itemClickListener =
      new ForumPostListAdapter.ForumPostListOnItemClickListener() {
        @Override public void onPostSelected(ForumPost post) {
          listener.onPostClick(post);
        }

        @Override public void onResourceSelected(Resource resource) {
          if (listener != null) {
            // A resource with no video URL shows the error message instead of being played, and
            // nothing happens when no listener is attached.
            if (resource.videoUrl == null) {
              showErrorMessage(mVideoResourceErrorMessage);
            } else {
              listener.onResourcePlay(resource);
            }
          }
        }

        @Override
        public void onPostOpened(int position, int postId) {
          // Only records which card was opened; updateCard reloads it when this fragment resumes.
          selectedPosition = position;
          setPostId(postId);
        }

        @Override
        public void openUrl(String url, String type) {
          listener.openUserProfile(url, type);
        }

        @Override
        public Single<ResponseResult> likePost(ForumPost forumPost, String uid) {
          // The post id is sent as a string, and the presenter's Single goes back to the adapter
          // as returned.
          return mForumPostListPresenter.likeForumPost(String.valueOf(forumPost.id), uid);
        }

        @Override
        public Single<ResponseResult> unlikePost(ForumPost forumPost, String uid) {
          return mForumPostListPresenter.unlikeForumPost(String.valueOf(forumPost.id), uid);
        }

        @Override public void onSignInRequired() {
          showNetworkError();
        }
      };

  private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
    // The placeholder enters the adapter's list at once, but the insert notification is deferred
    // with post so it runs outside the current scroll or layout callback.
    @Override public void onLoadMore() {
      if (hasMore) {
        final List<ForumPost> posts = adapter.getPosts();
        ForumPost progressItem = new ForumPost();
        progressItem.type = TYPE_PROGRESS;
        posts.add(progressItem);
        mForumPostListRV.post(new Runnable() {
          @Override public void run() {
            adapter.notifyItemInserted(posts.size() - 1);
          }
        });
        requestPosts();
      }
    }
  };

  @Override public void showNetworkError() {
    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    // The retry cleanup only runs when a load-more was in progress.
    if (adapter != null && adapter.isLoadingMore()) {
      showRetry();
    }
  }

  @Override public void showRetry() {
    // Undoes a failed load-more: it stops the spinner, drops the trailing placeholder if there is
    // one, and resets the adapter's loading state.
    hideRefreshing();
    try {
      if (adapter != null && adapter.isLoadingMore()) {
        List<ForumPost> postList = adapter.getPosts();
        if (postList != null && postList.size() > 0) {
          int position = postList.size() - 1;
          ForumPost feedItem = postList.get(position);
          String type = feedItem.type;
          if (type != null && type.equals(TYPE_PROGRESS)) {
            postList.remove(postList.size() - 1);
            adapter.notifyItemRemoved(postList.size());
          }
        }

        // load error handling
        adapter.resetLoading();
      }
    } catch (Exception ex) {
      // Exceptions are logged only once settings have loaded; otherwise they are dropped.
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught while removing pagination spinner on apiFailed ==>> " + ex.getMessage());
      }
    }
  }


  private void injectDependencies() {
    ForumPostComponent component = getComponent(ForumPostComponent.class);
    component.inject(this);
    // The presenter gets this view before any request goes out.
    mForumPostListPresenter.setView(this);

    if (listener != null) {
      sessionManagerService = listener.getSessionManager();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Presenter work is cancelled before unbinding, so results do not reach view fields that
    // unbind sets to null.
    if (mForumPostListPresenter != null) {
      mForumPostListPresenter.unsubscribe();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @OnClick(R.id.btn_retry) public void onButtonRetryClick() {
    requestPosts();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  public void onEventMainThread(SyncForumPostEvent event) {
    // Only an event whose syncStatus equals this forum's id triggers a refresh.
    if (forumId == event.syncStatus) {
      refreshPosts();
    }
  }

  @Override public void onStop() {
    super.onStop();
    if (mEventBus != null) {
      mEventBus.unregister(this);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Refreshes the card the user opened before leaving this screen.
    updateCard();
    mForumPostListPresenter.onStop();
  }

  @Override public void onPause() {
    super.onPause();
    mForumPostListPresenter.onStart();
  }

  public void updateCard() {
    try {
      // Fetches the post by postId through the session manager and writes it back at
      // selectedPosition. When no listener supplied sessionManagerService, the call throws and the
      // catch below logs it.
      if (selectedPosition > -1 && postId > -1) {
        sessionManagerService.fetchCourseProgress(new SingleSubscriber<ForumPost>() {
                                                    @Override
                                                    public void onSuccess(ForumPost post) {
                                                      if (post != null) {
                                                        mEmptyViewContainer.setVisibility(View.GONE);
                                                        adapter.updatePost(selectedPosition, post);
                                                      }
                                                    }

                                                    @Override
                                                    public void onError(Throwable error) {
                                                      if (EdDataConstant.hasLoadedSettings) {
                                                        Timber.e("executed onError of the getCard " + error.getMessage());
                                                      }
                                                    }
                                                  }
            , postId);
      }
    } catch (Exception ex) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught while updating Feed Item ==>> " + ex.getMessage());
      }
    }
  }

  /**
   * Interface defined to be implemented by its containers in order to communicate events in an
   * abstract way
   */
  public interface ForumPostListener {

    /**
     * Read once in onCreate; a null user stops loading and makes the color lookups use
     * organization id 0.
     */
    User getUser();

    void onResourcePlay(Resource resource);

    void onPostClick(ForumPost post);

    void openUserProfile(String userId, String role);

    void openCreatePost(int forumId);

    /**
     * Read during injection; updateCard needs it.
     */
    SessionManagerService getSessionManager();
  }
}
