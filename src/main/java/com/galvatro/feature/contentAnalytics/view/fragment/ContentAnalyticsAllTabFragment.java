/*
 * Shows a paged list of users tied to one piece of content: the people who commented on it or the
 * people who liked it, depending on the tab type. It supports pull-to-refresh and load-more. In
 * onCreateView the fragment binds its views, injects the presenter, attaches itself as the
 * presenter's view, builds the adapter and asks for the first page. The presenter answers through
 * showUsers, which adds the rows, moves the offset forward and decides whether more pages remain.
 * The adapter's onLoadMore adds a progress row and asks for the next page, while the refresh
 * gesture resets paging and reloads from zero.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView;
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ContentAnalyticsAllTabFragment extends LoadDataFragment implements ContentAnalyticView {

  /**
   * Holds the last fragment built by newInstance; the tab type and content id are written into
   * that new fragment, and only the tab type is also copied onto this one.
   */
  public ContentAnalyticsAllTabFragment pendingFragment;

  @Inject
  public ContentAnalyticPresenter mContentAnalyticPresenter;

  @BindString(R.string.content_analytics_empty_title_comment)
  public String mContentAnalyticsEmptyTitleComment;

  @BindString(R.string.content_analytics_empty_title_like)
  public String mContentAnalyticsEmptyTitleLike;

  @BindString(R.string.content_analytics_empty_title)
  public String mContentAnalyticsEmptyTitle;


  @BindString(R.string.content_restricted_title)
  public String mContentRestrictedTitle;

  @BindString(R.string.content_restricted_message)
  public String mContentRestrictedMessage;

  /**
   * Id of the content whose analytics are shown; it goes through String.valueOf before each fetch,
   * so a null id reaches the presenter as the text "null".
   */
  public String contentId;
  @BindView(R.id.empty_textView_title)
  public AppCompatTextView mEmptyTextViewTitle;
  @BindView(R.id.empty_textView_msg)
  public AppCompatTextView mEmptyTextViewMsg;
  @BindView(R.id.content_analytics_all_list)
  public RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh_layout)
  public SwipeRefreshLayout mSwipeListLayout;
  @BindView(R.id.content_analytics_all_tab_fragment_layout)
  public CoordinatorLayout mCoordinatorLayout;
  private Context context;
  /**
   * Set while a next-page request is pending and cleared as soon as showUsers runs; isRefreshing
   * is sent with each fetch and cleared by hideRefreshing.
   */
  private boolean isLoadingMore;
  private boolean isRefreshing;
  /**
   * Paging state: offset counts the users received so far and is sent as the start of the next
   * page of pageSize rows. For example, pages of 10, 10 and then 4 leave offset at 24 and set
   * hasMore to false, which stops load-more.
   */
  private int pageSize = 10;
  private int offset = 0;
  private boolean hasMore = true;
  private ContentAnalyticsAdapter adapter;
  private Unbinder unbinder;
  private String tabType;
  private User user;
  private ContentAnalyticsAllTabFragmentListener listener;
  /**
   * Type given to the placeholder row that is added while the next page loads.
   */
  public static final String PROGRESS_TYPE = "progress";
  /**
   * Callbacks the adapter uses to ask for more rows and to build a click handler for each row.
   */
  private ContentAnalyticsAdapter.ContentAnalyticsAdapterListener adapterListener = new ContentAnalyticsAdapter.ContentAnalyticsAdapterListener() {

    @Override
    public void onLoadMore() {

      // Ignored once a short page has been seen, so reaching the end of the list after the last
      // page sends no request.
      if (adapter != null && hasMore) {
        final List<User> users = adapter.getUsers();
        // Placeholder row shown while the next page loads
        User user = new User();
        user.type = PROGRESS_TYPE;
        // A current value of -1 is the mark showUsers looks for to find and remove this
        // placeholder before adding the new page.
        user.current = -1;
        users.add(user);
        // The insert notice is posted to run later on the view's queue, not inside this callback;
        // the index is read from the list as it is when the runnable runs.
        mRecyclerView.post(new Runnable() {
          @Override
          public void run() {
            adapter.notifyItemInserted(users.size() - 1);
          }
        });
        isLoadingMore = true;
        loadContentAnalytics();
      }

    }

    @Override
    public SessionManagerService getSessionManager() {
      // Forwards to the fragment listener, so setListener must have been called before rows ask
      // for the session manager.
      return listener.getSessionManagerService();
    }

    @Override
    public UserOnClickListener createClickListener(Context context, SessionManagerService sessionManager, User user,
                                                   String currentUserVisibilitySetting) {
      // The visibility-setting argument is not passed on; the handler gets the row's user plus the
      // fragment's own user, which was read from the listener in onCreate.
      return new UserOnClickListener(context, sessionManager, user, ContentAnalyticsAllTabFragment.this.user, null);
    }
  };

  /**
   * An instance method, so the caller needs an existing fragment. It returns a new fragment
   * carrying the type and id, and it also sets the caller's own tabType.
   */
  public ContentAnalyticsAllTabFragment newInstance(String type, String id) {
    pendingFragment = new ContentAnalyticsAllTabFragment();
    pendingFragment.tabType = type;
    this.tabType = type;
    pendingFragment.contentId = id;
    return pendingFragment;
  }

  /**
   * Restarts paging at offset 0 with hasMore reset, and sends isRefreshing so the next showUsers
   * clears the old rows first.
   */
  public void reloadFromStart() {
    offset = 0;
    hasMore = true;
    isRefreshing = true;
    loadContentAnalytics();
  }

  public void setListener(ContentAnalyticsAllTabFragmentListener contentAnalyticsAllTabFragmentListener) {
    this.listener = contentAnalyticsAllTabFragmentListener;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // By this point onCreateView has already sent the first fetch. If the answer arrives after
    // this flag is set, showUsers clears the existing adapter rows before adding the page.
    if (SystemUtil.hasInternetConnection(context)) {
      this.isRefreshing = true;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host activity serves as the context for the views, the adapter, the colours and the
    // network checks set up later.
    this.context = getActivity();
    // The user comes from the listener, so setListener must run before onCreate; otherwise user
    // stays null and organization id 0 is used here and for the refresh colours.
    if (listener != null) {
      user = listener.getUser();
    }
    int orgId = user != null ? user.organizationId : 0;
    super.setOrganizationId(orgId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_content_analytics_all_tab, container, false);
    // Binding comes first because injectDependencies and setupRecyclerView both use the bound
    // views, and setupRecyclerView already sends the first fetch.
    unbinder = ButterKnife.bind(this, view);
    injectDependencies();
    setupRecyclerView();
    this.mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.
        getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
    this.mSwipeListLayout.setOnRefreshListener(() -> refresh());
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is unsubscribed before the views are unbound, because unbind sets the bound
    // view fields to null.
    if (mContentAnalyticPresenter != null) {
      mContentAnalyticPresenter.unsubscribe();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void showUsers(List<User> usersList) {
    // Cleared first, so the later isRefreshing && !isLoadingMore test depends only on
    // isRefreshing.
    isLoadingMore = false;
    List<User> users = adapter.getUsers();
    // If the last row is the load-more placeholder (current == -1), it is removed, even when the
    // new page turns out to be empty.
    if (null != users && users.size() > 0) {
      User user = users.get(users.size() - 1);
      if (null != user && user.current == -1) {
        users.remove(users.size() - 1);
        adapter.notifyItemRemoved(users.size());
      }
    }
    if (usersList != null && usersList.size() > 0) {
      // On a refresh the old rows are cleared before the new page is added.
      if (isRefreshing && !isLoadingMore) {
        adapter.clearUsers();
      }
      // When the adapter list has rows, the page is appended to it; otherwise the presenter's list
      // itself is handed to the adapter.
      if (null != users && users.size() > 0) {
        users.addAll(usersList);
      } else {
        users = usersList;
      }
      adapter.setUsers(users);
      adapter.notifyDataSetChanged();
    }
    // The offset moves forward by the number of users received. A page shorter than pageSize,
    // including an empty one, ends paging; a null list changes neither value.
    if (null != usersList) {
      offset += usersList.size();
      if (usersList.size() < pageSize) {
        hasMore = false;
      }
    }
    // Runs for every answer, so the spinner stops and the empty view is checked again even when no
    // rows were added.
    hideRefreshing();
    updateEmptyView();
  }

  /**
   * Empty body: counts sent by the presenter are not shown in this tab.
   */
  @Override
  public void showCount(ContentAnalyticCount contentAnalyticCount) {

  }

  /**
   * Hides both empty-state texts when the adapter has at least one row or returns a null list.
   * Otherwise it shows them with the comment or like message. For any other tab type they stay
   * visible with their current text, such as the restricted message set during setup. The switch
   * needs an exact match on "comments" or "likes", while loadContentAnalytics ignores case. Any
   * exception is logged and swallowed.
   */
  private void updateEmptyView() {
    try {
      if (mEmptyTextViewTitle != null && mEmptyTextViewMsg != null) {
        if ((null == adapter.getUsers() || adapter.getUsers().size() >= 1)) {
          mEmptyTextViewTitle.setVisibility(View.GONE);
          mEmptyTextViewMsg.setVisibility(View.GONE);
        } else {
          mEmptyTextViewTitle.setVisibility(View.VISIBLE);
          mEmptyTextViewMsg.setVisibility(View.VISIBLE);
          if (tabType != null) {
            switch (tabType) {
              case "comments":
                mEmptyTextViewTitle.setText(mContentAnalyticsEmptyTitle);
                mEmptyTextViewMsg.setText(mContentAnalyticsEmptyTitleComment);
                break;
              case "likes":
                mEmptyTextViewTitle.setText(mContentAnalyticsEmptyTitle);
                mEmptyTextViewMsg.setText(mContentAnalyticsEmptyTitleLike);
                break;
              default:
                break;
            }

          }

        }
      }
    } catch (Exception ex) {
      Timber.e("Exception caught in handleEmptyScreen ==> " + ex.getMessage());
    }
  }

  /**
   * Sends "comment" for the comments tab and "like" for the likes tab, ignoring case. Any other
   * tab type sends no request and only stops the refresh indicator. Nothing happens when the
   * presenter or the tab type is null.
   */
  private void loadContentAnalytics() {
    if (mContentAnalyticPresenter != null && tabType != null) {

      if (tabType.equalsIgnoreCase("comments")) {
        mContentAnalyticPresenter.fetchAnalyticUsers(String.valueOf(contentId), "comment",
            pageSize, offset, isRefreshing);

      } else if (tabType.equalsIgnoreCase("likes")) {
        mContentAnalyticPresenter.fetchAnalyticUsers(String.valueOf(contentId), "like",
            pageSize, offset, isRefreshing);
      } else {
        hideRefreshing();
      }
    }
  }

  /**
   * The host must provide a ContentAnalyticsComponent; after injection the presenter gets this
   * fragment as its view, together with the activity context.
   */
  private void injectDependencies() {
    ContentAnalyticsComponent component = getComponent(ContentAnalyticsComponent.class);
    component.injectAllTabFragment(this);
    mContentAnalyticPresenter.attachView(this, context);
  }

  /**
   * When offline, the gesture only shows the no-network bar and stops the spinner; when online it
   * reloads from offset 0.
   */
  private void refresh() {
    if (!SystemUtil.hasInternetConnection(context)) {
      showNoNetworkSnackBar();
      hideRefreshing();
    } else {
      reloadFromStart();
    }
  }

  /**
   * Stops the spinner only if it is showing, but always clears isRefreshing, so later pages are
   * appended instead of replacing the list.
   */
  private void hideRefreshing() {
    if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
      mSwipeListLayout.setRefreshing(false);
    }
    this.isRefreshing = false;
  }

  /**
   * The adapter starts with an empty list. The first fetch is sent next and the restricted text is
   * set; updateEmptyView later hides or replaces that text when showUsers runs.
   */
  private void setupRecyclerView() {
    WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
    mRecyclerView.setLayoutManager(layoutManager);
    adapter = new ContentAnalyticsAdapter(context, mRecyclerView, tabType, new ArrayList<>(), user);
    mRecyclerView.setAdapter(adapter);
    adapter.setListener(adapterListener);
    loadContentAnalytics();
    showRestrictedMessage();
  }

  /**
   * Shows both empty-state views with the restricted title and message; each view is null-checked
   * on its own.
   */
  private void showRestrictedMessage() {
    if (null != mEmptyTextViewTitle) {
      mEmptyTextViewTitle.setVisibility(View.VISIBLE);
      mEmptyTextViewTitle.setText(mContentRestrictedTitle);
    }

    if (null != mEmptyTextViewMsg) {
      mEmptyTextViewMsg.setVisibility(View.VISIBLE);
      mEmptyTextViewMsg.setText(mContentRestrictedMessage);
    }
  }

  private void showNoNetworkSnackBar() {
    // Falls back to organization id 0 when no user is known.
    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
  }

  /**
   * Given by the host through setListener; it supplies the user read in onCreate and the session
   * manager handed to the adapter rows.
   */
  public interface ContentAnalyticsAllTabFragmentListener {
    User getUser();

    SessionManagerService getSessionManagerService();
  }
}
