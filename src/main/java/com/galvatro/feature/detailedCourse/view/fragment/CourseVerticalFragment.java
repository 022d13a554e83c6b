/*
 * Lists the verticals of a course sequential in a RecyclerView and passes the content items the
 * user picks on to the hosting activity. onCreate takes the activity as context and as
 * CourseContentItemFragmentListener and reads the current user from it. onCreateView binds the
 * views. onActivityCreated first injects DownloadManagerService and then loads the sequential, so
 * the list is built only once the views and the service are in place. The adapter reports back
 * through adapterListener, and each selection is flattened into one content-item list that goes,
 * with a starting id, to onContentItemsLoaded.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.view.adapter.CourseVerticalAdapter;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CourseVerticalFragment extends BaseFragment {
    private Unbinder unbinder;
    /**
     * Set in onCreate only when the activity implements the interface; loadSequential and
     * dispatchContentItems do nothing while it is null.
     */
    private CourseContentItemFragmentListener listener;
    private Context context;
    private User user;
    private CourseSequential sequential;
    @BindView(R.id.content_item_list)
    public RecyclerView mContentItemRecyclerView;
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @Inject
    public DownloadManagerService mDownloadManagerService;

    /**
     * Callbacks given to CourseVerticalAdapter in setupContentList; they route downloads,
     * selections and snackbar requests to the activity or to this fragment.
     */
    public CourseVerticalAdapter.CourseVerticalAdapterListener adapterListener =
        new CourseVerticalAdapter.CourseVerticalAdapterListener() {
            @Override
            public void loadContentItem(Context context, int position, CourseContentItem contentItem, SingleSubscriber singleSubscriber) {
                listener.downloadItem(context, position, contentItem, singleSubscriber);
            }

            @Override
            public DownloadManagerService getDownloadService() {
                return mDownloadManagerService;
            }

            @Override
            public void onVerticalSelected(CourseVertical vertical, List<CourseVertical> allVerticals) {
                // The path depends on the vertical's first content item. If that item has PDFs,
                // the list is flattened with false and starts at the item's id. Otherwise it is
                // flattened with true and starts at the vertical's own id. For example, a vertical
                // whose first item "a" has one PDF leads to dispatch("a", flattenContentItems(all,
                // false)).
                if (CourseVerticalFragment.this.hasPdfs(vertical)) {
                    List<CourseContentItem> contentItems = CourseEntityDataMapper.flattenContentItems(allVerticals, false);
                    // In the PDF path nothing is dispatched for a null or empty list, while the
                    // other path dispatches the flattened list as it is.
                    if (contentItems != null && contentItems.size() > 0) {
                        String firstContentItemId = CourseVerticalFragment.this.getFirstContentItemId(vertical);
                        if (firstContentItemId != null) {
                            CourseVerticalFragment.this.dispatchContentItems(firstContentItemId, contentItems);
                        }
                    }
                } else {
                    List<CourseContentItem> contentItems = CourseEntityDataMapper.flattenContentItems(allVerticals, true);
                    CourseVerticalFragment.this.dispatchContentItems(vertical.id, contentItems);
                }
            }

            @Override
            public User getUser() {
                return user;
            }

            @Override
            public void onContentUpdated() {
                CourseVerticalFragment.this.showSnackBar();
            }

            @Override
            public void onContentItemsSelected(String id, List<CourseContentItem> contentItems) {
                // The sequential is read again from the activity, and the items are dispatched
                // only while it and its verticals are non-null.
                CourseSequential sequential = listener.getSequential();
                if (sequential != null && sequential.verticals != null) {
                    CourseVerticalFragment.this.dispatchContentItems(id, contentItems);
                }
            }

            @Override
            public int getContentItemCount() {
                return listener.getViewType();
            }
        };
    /**
     * Opens the content straight away when the sequential has exactly one vertical, with the same
     * choice as onVerticalSelected. The PDF path dispatches whatever the connection state; the
     * other path dispatches only with an internet connection. With zero or several verticals
     * nothing happens.
     */
    private void handleOnlyOneVertical(List<CourseVertical> verticals) {
        try{
            if(verticals != null && verticals.size() == 1) {
                if (verticals.get(0).contentItems != null && verticals.get(0).contentItems.size() > 0 && verticals.get(0).contentItems.get(0).pdfs != null && verticals.get(0).contentItems.get(0).pdfs.size() > 0) {
                    List<CourseContentItem> contentItems = CourseEntityDataMapper.flattenContentItems(verticals, false);
                    CourseVerticalFragment.this.dispatchContentItems(verticals.get(0).contentItems.get(0).id, contentItems);
                } else if(SystemUtil.hasInternetConnection(context)) {
                    List<CourseContentItem> contentItems = CourseEntityDataMapper.flattenContentItems(verticals, true);
                    CourseVerticalFragment.this.dispatchContentItems(verticals.get(0).id, contentItems);
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in handleOnlyOneCourseVertical ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Needs the views already bound, because setupContentList uses the RecyclerView;
     * onActivityCreated runs after onCreateView, so this holds.
     */
    private void loadSequential() {
        if (listener != null) {
            sequential = listener.getSequential();
            if (sequential != null) {
                setupContentList(sequential.verticals);
            }
        }
    }

    private void dispatchContentItems(String id, List<CourseContentItem> contentItems) {
        if (listener != null) {
            listener.onContentItemsLoaded(id, contentItems);
        }
    }

    public static CourseVerticalFragment newInstance() {
        return new CourseVerticalFragment();
    }

    /**
     * Returns null for a null vertical or for one with no content items.
     */
    public String getFirstContentItemId(CourseVertical vertical) {
        if (vertical != null && vertical.contentItems != null && vertical.contentItems.size() > 0) {
            return vertical.contentItems.get(0).id;
        }
        return null;
    }

    /**
     * When no CourseComponent is available, mDownloadManagerService stays null and
     * getDownloadService returns null.
     */
    public void injectComponent() {
        if (getComponent(CourseComponent.class) != null) {
            getComponent(CourseComponent.class).injectCourseVerticalFragment(this);
        }
    }

    /**
     * Only the first content item is checked, so items [noPdf, withPdf] give false.
     */
    public boolean hasPdfs(CourseVertical vertical) {
        boolean yes = false;
        if (vertical != null && vertical.contentItems != null && vertical.contentItems.size() > 0) {
            List<String> pdfs = vertical.contentItems.get(0).pdfs;
            if (pdfs != null && pdfs.size() > 0) {
                yes = true;
            }
        }
        return yes;
    }

    public void setupContentList(List<CourseVertical> verticals) {
        // context is the activity captured in onCreate.
        mContentItemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        CourseVerticalAdapter adapter = new CourseVerticalAdapter(context, verticals);
        adapter.setListener(adapterListener);
        mContentItemRecyclerView.setAdapter(adapter);
        // The single-vertical auto-open is skipped when the user is null or PresentationUtility
        // counts the organization host name as special.
        if(user!= null && !PresentationUtility.isSpecialCompany(user.organizationHostName)) {
            handleOnlyOneVertical(verticals);
        }
    }

    public void showSnackBar() {
        // Falls back to organization id 0 when no user is known.
        SnackBarUtil.showNoInternetSnackBar(
            mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs before loading, so the service is in place before the adapter that asks
        // for it exists.
        injectComponent();
        loadSequential();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Stored as context for the adapter, layout manager and connectivity checks; it is null if
        // the fragment is not attached.
        context = activity;
        if (activity instanceof CourseContentItemFragmentListener) {
            listener = (CourseContentItemFragmentListener) activity;
        }
        if (listener != null) {
            user = listener.getCurrentUser();
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.course_content_item_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface CourseContentItemFragmentListener {
        User getCurrentUser();

        int getCourseId();

        CourseSequential getSequential();

        void onContentItemsLoaded(String id, List<CourseContentItem> contentItems);

        void downloadItem(
            Context context,
            int position,
            CourseContentItem contentItem,
            SingleSubscriber singleSubscriber);
        int getViewType();
    }
}
