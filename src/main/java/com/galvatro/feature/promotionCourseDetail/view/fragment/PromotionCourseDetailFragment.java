/*
 * Shows one promotional course and lets the user enroll in it from a button. onCreate takes the
 * session service and user from the host activity. onCreateView binds the views and reads the API
 * endpoint. onActivityCreated injects the presenter and then fills the views from the course. The
 * course must be passed through setCourse first, or only the static labels are filled. On button
 * release, if the device is online and the user is not yet enrolled, the button switches to
 * enrolled at once and the presenter's enroll call either keeps that state or reverts it. Both
 * outcomes report the status to the session service and post an UpdateCourseEnrollEvent on the
 * default EventBus.
 */
package com.galvatro.feature.promotionCourseDetail.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.detailedCourse.view.adapter.CourseInstructorAdapter;
import com.galvatro.feature.promotionCourseDetail.components.PromotionCourseComponent;
import com.galvatro.feature.promotionCourseDetail.presenter.PromotionCoursePresenter;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;
import com.facebook.rebound.Spring;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Bound and injected fields are public because ButterKnife and the members injector assign them
 * directly, from outside the class.
 */
public class PromotionCourseDetailFragment extends BaseFragment {

    @BindColor(R.color.pink)
    public int mEnrollBtnBgColor;

    @BindColor(R.color.green)
    public int mEnrolledBtnBgColor;

    /**
     * Assigned by the members injector in onActivityCreated and null before that, which is why
     * onDestroyView checks it.
     */
    @Inject
    public PromotionCoursePresenter mPromotionCoursePresenter;

    @BindView(R.id.coordinator_container)
    public CoordinatorLayout mCoordinatorLayout;

    @BindString(R.string.promotion_course_course_summary)
    public String mPromotionCourseSummary;

    @BindString(R.string.promotion_course_start_date)
    public String mPromotionCourseStartDate;

    @BindString(R.string.promotion_course_end_date)
    public String mPromotionCourseEndDate;

    @BindString(R.string.promotion_course_fee)
    public String mPromotionCourseFee;

    @BindString(R.string.promotion_course_enroll)
    public String mPromotionalCourseEnroll;

    @BindString(R.string.promotion_course_enrolled)
    public String mPromotionalCourseEnrolled;

    @BindString(R.string.promotion_course_data_not_available)
    public String mDataNotAvailable;

    @BindString(R.string.exception_message_generic)
    public String mExceptionMessageGeneric;

    @BindString(R.string.paid_courses_not_enroll_msg)
    public String mNotEnrollMsg;

    @BindString(R.string.profile_screen_my_courses_enroll_failed_message)
    public String mEnrollmentFailed;

    @BindView(R.id.course_name)
    public AppCompatTextView mCourseName;

    @BindView(R.id.not_active_container)
    public RelativeLayout mCourseNotActiveContainer;

    @BindView(R.id.start_date_label)
    public AppCompatTextView mStartDateLabel;

    @BindView(R.id.end_date_label)
    public AppCompatTextView mEndDateLabel;

    @BindView(R.id.course_fee_label)
    public AppCompatTextView mCourseFeeLabel;

    @BindView(R.id.course_description_label)
    public AppCompatTextView mCourseDescriptionLabel;

    @BindString(R.string.detailedcourse_description_screen_title)
    public String mDetailedCourseDescriptionScreenTitle;

    @BindView(R.id.course_summary_label)
    public AppCompatTextView mCourseSummaryLabel;

    @BindView(R.id.start_date)
    public AppCompatTextView mStartDate;

    @BindView(R.id.end_date)
    public AppCompatTextView mEndDate;

    @BindView(R.id.courseFee)
    public AppCompatTextView mCourseFee;

    @BindView(R.id.course_description)
    public AppCompatTextView mCourseDesciption;

    @BindView(R.id.instructor_recycler_view)
    public RecyclerView mCourseInstructorRecyclerView;

    @BindView(R.id.course_image)
    public AppCompatImageView mCourseImage;

    @BindView(R.id.enroll_button)
    public AppCompatButton mEnrollBtn;

    /**
     * Holds the host activity, captured in onCreate; drawable lookups, colour lookups and
     * connectivity checks all use it, so they need onCreate to have run.
     */
    private Context context;
    /**
     * Stays null when the host does not implement the listener; each use then falls back to
     * organisation id 0, or skips enrollment.
     */
    private User user;

    /**
     * Supplies the spring that scales the enroll button while it is pressed.
     */
    public ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();
    /**
     * Given through setCourse; its enroll flag is changed in place by the touch handler and by the
     * enroll callbacks, and the same object is posted in events.
     */
    private PromotionalCourse course;

    private PromotionCourseDetailFragmentListener listener;

    private Unbinder unbinder;

    public SessionManagerService sessionManagerService;
    /**
     * Read in onCreateView and passed to the presenter with every enroll request.
     */
    private String apiEndpoint;

    public CourseInstructorAdapter courseInstructorAdapter;

    public PromotionCourseDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so the course has to be supplied afterwards with setCourse.
     */
    public static PromotionCourseDetailFragment newInstance() {
        return new PromotionCourseDetailFragment();
    }

    /**
     * Injection comes before bindCourseDetails because the touch handler it installs calls the
     * presenter; the views are already bound by onCreateView at this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getComponent(PromotionCourseComponent.class).inject(this);
        bindCourseDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        context = activity;
        // A host that does not implement the interface leaves listener, sessionManagerService and
        // user all null.
        if (activity instanceof PromotionCourseDetailFragmentListener) {
            listener = (PromotionCourseDetailFragmentListener) activity;
        }
        if (listener != null) {
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.promotion_course_detail_fragment, container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        // This local shadows the field with the same value.
        Context context = this.context;
        // Loads the properties asset named by getServicesFileName and keeps the value under this
        // key, cast to String, as the endpoint for enroll requests.
        apiEndpoint = (String) EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context))
                .get("savannah.api.endpoint.key");
        return view;
    }

    /**
     * The presenter is unsubscribed before the views are unbound, because the enroll callbacks
     * write to bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPromotionCoursePresenter != null) {
            mPromotionCoursePresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the host activity to share its session service and current user with the
     * fragment.
     */
    public interface PromotionCourseDetailFragmentListener {
        SessionManagerService getSessionManagerService();
        User getUser();
    }

    /**
     * Outlined look: mutate gives this button its own copy of the drawable, so the stroke change
     * does not reach other users of the same resource. The cast requires the resource to be a
     * GradientDrawable. The organisation colour string goes through Color.parseColor, which throws
     * on a malformed value.
     */
    private void setEnrollButtonState() {
        // Enroll button background
        Drawable enrollDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected).mutate();
        mEnrollBtn.setBackgroundDrawable(enrollDrawable);
        GradientDrawable shape = (GradientDrawable) mEnrollBtn.getBackground();
        // Border width and color
        int organizationId = user != null ? user.organizationId : 0;
        shape.setStroke(2, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        mEnrollBtn.setBackgroundDrawable(shape);
        organizationId = user != null ? user.organizationId : 0;
        mEnrollBtn.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        mEnrollBtn.setText(mPromotionalCourseEnroll);
    }

    /**
     * Filled look: the SRC_IN filter paints the drawable's shape in the organisation's primary
     * colour, and the text turns white to contrast with it.
     */
    private void setEnrolledButtonState() {
       Drawable enrolledDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
        int organizationId = user != null ? user.organizationId : 0;
        enrolledDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)), PorterDuff.Mode.SRC_IN);
        mEnrollBtn.setBackgroundDrawable(enrolledDrawable);
        mEnrollBtn.setText(mPromotionalCourseEnrolled);
        mEnrollBtn.setTextColor(Color.WHITE);
    }

     /**
      * Sets up a horizontal instructor list with an empty adapter that is filled afterwards; each
      * call replaces the previous adapter.
      */
     private void setupInstructorList() {
        mCourseInstructorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        courseInstructorAdapter = new CourseInstructorAdapter(context, new ArrayList<>(), user);
        mCourseInstructorRecyclerView.setAdapter(courseInstructorAdapter);
     }

    /**
     * The labels are always set; everything else needs a course. Any exception is logged and stops
     * the binding partway, leaving later views unfilled, for example a date string shorter than
     * ten characters.
     */
    private void bindCourseDetails() {
        try {
            mCourseSummaryLabel.setText(mPromotionCourseSummary);
            mStartDateLabel.setText(mPromotionCourseStartDate);
            mEndDateLabel.setText(mPromotionCourseEndDate);
            mCourseFeeLabel.setText(mPromotionCourseFee);
            mCourseDescriptionLabel.setText(mDetailedCourseDescriptionScreenTitle);
            if (course != null) {
                // Image View
                String url = PresentationUtility.addHttpsPrefix(course.imageUrl);
                ImageUtil.getInstance().loadImage(getActivity(), url, mCourseImage, false, user);

                // Get Text Values
                String courseName = course.name;
                if (courseName == null) {
                    courseName = mDataNotAvailable;
                }
                String courseDesc = course.description;

                String startDate = course.startDate;
                if (startDate != null) {
                    // Keeps the first ten characters, which for a timestamp of the form
                    // yyyy-MM-ddTHH:mm:ss is the yyyy-MM-dd part.
                    startDate = startDate.substring(0,10);
                } else {
                    startDate = mDataNotAvailable;
                }

                String endDate = course.endDate;
                if (endDate != null) {
                    endDate = endDate.substring(0,10);
                } else {
                    endDate = mDataNotAvailable;
                }

                 setupInstructorList();
                 // An empty instructor list hides the list instead of showing an empty row.
                 if (course.instructors.size() > 0) {
                     mCourseInstructorRecyclerView.setVisibility(View.VISIBLE);
                     courseInstructorAdapter.updateInstructors(course.instructors);
                 } else {
                     mCourseInstructorRecyclerView.setVisibility(View.GONE);
                 }

                mCourseName.setText(courseName);
                // Uses the untrimmed end date. A course whose end date is not in the future is
                // shown as inactive: the banner appears, and the button and the date and fee rows
                // are hidden. A missing end date counts as active.
                if (course.endDate != null && !DateTimeUtil.isUtcDateInFuture(course.endDate)) {
                    mCourseNotActiveContainer.setVisibility(View.VISIBLE);
                    mEnrollBtn.setVisibility(View.GONE);
                    mStartDate.setVisibility(View.GONE);
                    mEndDate.setVisibility(View.GONE);
                    mCourseFee.setVisibility(View.GONE);
                    mStartDateLabel.setVisibility(View.GONE);
                    mEndDateLabel.setVisibility(View.GONE);
                    mCourseFeeLabel.setVisibility(View.GONE);
                } else {
                    mCourseNotActiveContainer.setVisibility(View.GONE);
                    mEnrollBtn.setVisibility(View.VISIBLE);
                    mStartDate.setVisibility(View.VISIBLE);
                    mEndDate.setVisibility(View.VISIBLE);
                    mCourseFee.setVisibility(View.VISIBLE);
                    mStartDate.setText(startDate);
                    mEndDate.setText(endDate);
                    mStartDateLabel.setVisibility(View.VISIBLE);
                    mEndDateLabel.setVisibility(View.VISIBLE);
                    mCourseFeeLabel.setVisibility(View.VISIBLE);
                }
                if(course.fee != null) {
                    // Amount and currency are joined by a space, for example amount 49 and code
                    // USD give "49 USD".
                    String fee = course.fee.amount+" "+course.fee.currencyCode;
                    mCourseFee.setText(fee);
                } else {
                    mCourseFee.setText(mDataNotAvailable);
                }
                if(courseDesc != null) {
                    mCourseDesciption.setVisibility(View.VISIBLE);
                    // The description is rendered as HTML, so its markup becomes styled text.
                    mCourseDesciption.setText(Html.fromHtml(courseDesc));
                } else {
                    mCourseDesciption.setVisibility(View.GONE);
                }

                // Enroll button
                if (course.enroll) {
                    // The course's enroll flag selects the starting look: filled when enrolled,
                    // outlined when not.
                    setEnrolledButtonState();
                } else {
                    mEnrollBtn.setBackgroundColor(mEnrollBtnBgColor);
                    setEnrollButtonState();
                }
                // Enroll button animation and on click enrollment
                OnSpringUpdate onSpringUpdate = new OnSpringUpdate() {
                    @Override
                    public void onValueChanged(double value) {
                        float val = (float) value;
                        mEnrollBtn.setScaleX(val);
                        mEnrollBtn.setScaleY(val);
                    }
                };
                // Registers onSpringUpdate with the animation util, so each value it reports
                // becomes the button's X and Y scale.
                reboundAnimationUtil.mapSpringValue(0d, 1d, 1d, 0.2, onSpringUpdate);
                mEnrollBtn.setOnTouchListener(new View.OnTouchListener() {
                    // The spring is taken once, when the listener is created, after mapSpringValue
                    // has configured it.
                    Spring spring = reboundAnimationUtil.getSpring();

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Every event returns true and is consumed, so the button's normal click
                        // handling runs only through the explicit performClick below.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                spring.setEndValue(1);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                // When offline, no request is sent: a no-internet snackbar is
                                // shown and the spring is released.
                                if (!SystemUtil.hasInternetConnection(context)) {
                                    showSnackBar();
                                    spring.setEndValue(0);
                                    return true;
                                }
                                // The touch is consumed, so this keeps the standard click and
                                // accessibility callbacks firing.
                                v.performClick();

                                // An already-enrolled course sends nothing, so another tap cannot
                                // unenroll it.
                                if (course.enroll) {
                                    spring.setEndValue(0);
                                    return true;
                                }

                                // Without a user no request is made, but the spring is still
                                // released below.
                                if (user != null) {
                                    EnrollPromotionalCourseParameters params = new EnrollPromotionalCourseParameters();
                                    params.email = user.email;
                                    params.firstName = user.firstName;
                                    params.lastName = user.lastName;

                                    // Show the enrolled state right away; reverted if the request fails
                                    course.enroll = true;
                                    setEnrolledButtonState();

                                    // Sends the course id and the user's email and name to the
                                    // endpoint; the flag was already set to enrolled just above.
                                    mPromotionCoursePresenter.enroll(new SingleSubscriber<String>() {
                                        @Override
                                        public void onSuccess(String response) {
                                            course.enroll = true;
                                            // Skips the button update if the view has been unbound
                                            // while the request was in flight.
                                            if (mEnrollBtn != null && mPromotionalCourseEnrolled != null) {
                                                setEnrolledButtonState();
                                            }
                                            // Reports the status first, then notifies other
                                            // screens with the same course object.
                                            reportEnrollStatus(course);

                                            UpdateCourseEnrollEvent updateCourseEnrollEvent = new UpdateCourseEnrollEvent();
                                            updateCourseEnrollEvent.promotionalCourse = course;
                                            EventBus.getDefault().post(updateCourseEnrollEvent);
                                        }

                                        @Override
                                        public void onError(Throwable th) {
                                            // Reverts the early enrolled state so that the flag
                                            // and the button show that the request failed.
                                            course.enroll = false;
                                            if (mEnrollBtn != null && mPromotionalCourseEnroll != null) {
                                                setEnrollButtonState();
                                            }
                                            reportEnrollStatus(course);

                                            UpdateCourseEnrollEvent updateCourseEnrollEvent = new UpdateCourseEnrollEvent();
                                            updateCourseEnrollEvent.promotionalCourse = course;
                                            EventBus.getDefault().post(updateCourseEnrollEvent);

                                            ErrorBundle errorBundle = new DefaultErrorBundle((Exception) th);
                                            String errorMessage = ErrorMessageFactory.create(context, errorBundle.getException());
                                            Timber.d("Error Message: " + errorMessage);
                                            // When the error factory yields only the generic
                                            // message, the paid-course text is shown; any specific
                                            // message is replaced by the generic enrollment-failed
                                            // text.
                                            if (mExceptionMessageGeneric.equalsIgnoreCase(errorMessage)) {
                                                showMessage(mNotEnrollMsg);
                                            } else {
                                                showMessage(mEnrollmentFailed);
                                            }
                                        }
                                    }, apiEndpoint, course.id, params);


                                }
                                // Reached after a tap on a course not yet enrolled, whether or not
                                // a request went out; it springs the button back to full size.
                                spring.setEndValue(0);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                spring.setEndValue(0);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            Timber.e("Exception Caught while setup  PromotionCourseDetailFragment "+e.getMessage());
        }
    }

    /**
     * Sends the course, with its current enroll flag, and the user's uid to the session service.
     * Nothing is sent if the service, the course or the user is null. The result is only logged,
     * and only once settings have loaded.
     */
    private void reportEnrollStatus(PromotionalCourse course) {
        if (sessionManagerService != null && course != null && user != null) {
            sessionManagerService.enrollPromotionalCourse(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Promotional Course Enroll Status updated.");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Promotional Course Enroll Status update failed.");
                    }
                }
            }, course, user.uid);
        }
    }

    /**
     * Takes effect only if called before onActivityCreated, which is when the views are bound from
     * it; later calls do not refresh them.
     */
    public void setCourse(PromotionalCourse course) {
        this.course = course;
    }

    public void showSnackBar() {
        // Organisation 0 is used when there is no user, matching the button styling.
        int organizationId = user != null ? user.organizationId : 0;
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
    }

}
