/*
 * Builds an onboarding screen that greets the user by name and offers two choices, skipping or
 * taking a skill assessment, both handed to the host activity through
 * OnBoardingSkillAssessmentListener. onCreate reads the listener and user from the activity and
 * sets the organization id. onCreateView inflates the layout and binds views and resources with
 * ButterKnife. onActivityCreated then injects dependencies and fills the views, so it relies on
 * the bindings made in onCreateView. Taking the assessment is forwarded only when an internet
 * connection is present; otherwise a no-internet snackbar is shown.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

public class OnBoardingSkillAssessmentFragment extends LoadDataFragment {

    @BindView(R.id.coordinator_container)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.take_the_skill_assessment_layout)
    public RelativeLayout mTakeTheSkillAssessmentLayout;

    @BindView(R.id.splash_image)
    public AppCompatImageView mSplashImage;
    @BindView(R.id.skill_assessment_message1)
    public AppCompatTextView mSkillAssessmentMessage1;
    @BindView(R.id.skill_assessment_message2)
    public AppCompatTextView mSkillAssessmentMessage2;
    @BindView(R.id.take_the_skill_assessment)
    public AppCompatTextView mTakeTheSkillAssessment;
    @BindView(R.id.skip_btn)
    public AppCompatButton mSkipButton;
    @BindColor(R.color.wef_primary_color)
    public int mWefColorCode;
    @BindDrawable(R.drawable.splash_skill_assessment)
    public Drawable mSplashSkillAssessment;
    @BindString(R.string.skill_assessment_welcome_massage1)
    public String mSkillAssessmentWelcomeMassage1;
    @BindString(R.string.skill_assessment_welcome_massage2)
    public String mSkillAssessmentWelcomeMassage2;
    @BindString(R.string.take_the_skills_assessment)
    public String mTakeTheSkillAssessmentString;
    @BindString(R.string.next_button_skip)
    public String mSkipButtonString;

    /**
     * Read from the listener in onCreate; stays null when the activity does not implement the
     * listener or returns no user, and the code below checks for that.
     */
    private User user;
    private Context context;
    private Unbinder unbinder;
    /**
     * Assigned only when the host activity implements the interface.
     */
    private OnBoardingSkillAssessmentListener listener;

    private void injectComponent() {
        getComponent(OnBoardingComponent.class).injectOnBoardingSkillAssessmentFragment(this);
    }

    public static OnBoardingSkillAssessmentFragment newInstance() {
        return new OnBoardingSkillAssessmentFragment();
    }

    private void setTexts() {
        // Must run before message1 is set, because it replaces the bound format string with the
        // formatted text.
        formatWelcomeMessage();
        mSkillAssessmentMessage1.setText(mSkillAssessmentWelcomeMassage1);
        mSkillAssessmentMessage2.setText(mSkillAssessmentWelcomeMassage2);
        mTakeTheSkillAssessment.setText(mTakeTheSkillAssessmentString);
        mSkipButton.setText(mSkipButtonString);
    }

    /**
     * Picks the first non-null, non-empty value among first name, last name and email; for example
     * an empty first name and a last name of "Lee" gives "Lee". With no user the name is the empty
     * string.
     */
    private void formatWelcomeMessage() {
        //format the message with user name.
        String userName = "";
        if (user != null) {
            userName = user.firstName;
            if (userName == null || userName.isEmpty()) {
                userName = user.lastName;
            }
            if (userName == null || userName.isEmpty()) {
                userName = user.email;
            }
        }
        Object[] args = {
                userName
        };
        // String.format substitutes the chosen name into the format specifiers of the bound string
        // resource.
        mSkillAssessmentWelcomeMassage1 = String.format(mSkillAssessmentWelcomeMassage1, args);
    }

    private void setupViews() {
        // With the default feature on, the splash image gets the bound drawable as background;
        // otherwise it is filled with the bound primary color.
        if(PresentationUtility.isDefaultFeatureEnabled()) {
            mSplashImage.setBackgroundDrawable(mSplashSkillAssessment);
        } else {
            mSplashImage.setBackgroundColor(mWefColorCode);
        }
        setTexts();

        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSkipClicked();
            }
        });
        mTakeTheSkillAssessmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked on each click, not once at setup.
                boolean hasInternet = SystemUtil.hasInternetConnection(context);
                if (!hasInternet) {
                    showSnackBar();
                } else {
                    listener.onTakeAssessmentClicked();
                }
            }
        });
    }

    public void showSnackBar() {
        // Organization id 0 is passed when no user is known, matching the value used in onCreate.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views were bound in onCreateView, which runs earlier, so they can be filled here;
        // nothing is done while no activity is attached.
        if (getActivity() != null) {
            injectComponent();
            setupViews();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored context is the host activity, used for connectivity checks and the snackbar.
        context = getActivity();
        if (getActivity() instanceof OnBoardingSkillAssessmentListener) {
            listener = (OnBoardingSkillAssessmentListener) getActivity();
        }
        if (listener != null) {
            user = listener.getUser();
        }
        // Organization id falls back to 0 without a user.
        setOrganizationId(user !=null ? user.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skill_assessment_layout, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the view references bound in onCreateView so they are not held after the view
            // is destroyed.
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the host activity, which receives both button actions and supplies the user,
     * which may be null.
     */
    public interface OnBoardingSkillAssessmentListener {
        void onSkipClicked();
        void onTakeAssessmentClicked();
        @Nullable
        User getUser();
    }
}
