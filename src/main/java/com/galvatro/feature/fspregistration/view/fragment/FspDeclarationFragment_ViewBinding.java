/*
 * Connects a FspDeclarationFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in a fragment field, attaches click listeners and text
 * watchers that call the fragment's handler methods, and then loads colors, drawables and strings
 * into more fragment fields. Work is shared with the parent LoadDataFragment_ViewBinding: its
 * constructor runs first and its unbind runs last. Every view and listener this class wires is
 * also kept in a private field, so unbind can detach exactly those listeners and drop the
 * references. The constructor must finish before the fragment reads any bound field, and unbind
 * may succeed only once.
 */
package com.galvatro.feature.fspregistration.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomNestedScrollView;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * One binding instance serves one fragment instance. The target field doubles as the bound or
 * unbound flag that unbind checks, and the private fields below exist only so unbind can undo what
 * the constructor attached.
 */
public final class FspDeclarationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound. It is non-null from construction until unbind, which sets it to null
   * before any other step, so a second unbind call fails instead of running the cleanup twice.
   */
  private FspDeclarationFragment target;

  /**
   * Clickable view kept only so unbind can remove its click listener. Each plain View field below
   * that has no paired TextWatcher follows the same pattern.
   */
  private View viewCancelButton;

  private View viewBackArrow;

  /**
   * Watcher stored next to its view because removeTextChangedListener must get the same object
   * that was added; a new but equivalent watcher would leave the original attached. Each
   * TextWatcher field below pairs with the View field that follows it.
   */
  private TextWatcher viewQualificationTextWatcher;

  /**
   * The qualification input is both clickable and watched, so unbind clears its click listener as
   * well as its watcher.
   */
  private View viewQualification;

  /**
   * The university, course, employer, designation, student company and student designation inputs
   * get only a watcher and no click listener, so unbind removes only their watchers.
   */
  private TextWatcher viewUniversityTextWatcher;

  private View viewUniversity;

  private TextWatcher viewCourseTextWatcher;

  private View viewCourse;

  private TextWatcher viewJobTypeTextWatcher;

  private View viewJobType;

  private TextWatcher viewEmployerTextWatcher;

  private View viewEmployer;

  private TextWatcher viewDesignationTextWatcher;

  private View viewDesignation;

  /**
   * The joining-date input also has a click handler; the date_of_joining_label view bound further
   * down calls the same handler.
   */
  private TextWatcher viewJoiningDateTextWatcher;

  private View viewJoiningDate;

  private TextWatcher viewStudentCompanyTextWatcher;

  private View viewStudentCompany;

  private TextWatcher viewStudentDesignationTextWatcher;

  private View viewStudentDesignation;

  private TextWatcher viewStudentOfferDateTextWatcher;

  private View viewStudentOfferDate;

  private TextWatcher viewStudentJoiningDateTextWatcher;

  private View viewStudentJoiningDate;

  private TextWatcher viewTechnologyTextWatcher;

  private View viewTechnology;

  private TextWatcher viewLeadCenterTextWatcher;

  private View viewLeadCenter;

  private TextWatcher viewCoLeadCenterTextWatcher;

  private View viewCoLeadCenter;

  /**
   * The attachment-name label is clickable, and its click goes to removeOnAttachment.
   */
  private View viewUploadAttachmentLabel;

  private View viewUploadButton;

  private View viewTerms;

  private View viewNext;

  /**
   * The label fields from here to the end of the list set no fragment field. They only hold click
   * listeners that reuse the handler of the matching input, so tapping a label does what tapping
   * its input does.
   */
  private View viewJoiningDateLabel;

  private View viewStudentJoiningDateLabel;

  private View viewStudentOfferDateLabel;

  private View viewTechnologyLabel;

  private View viewLeadCenterLabel;

  private View viewCoLeadCenterLabel;

  private View viewQualificationLabel;

  private View viewJobTypeLabel;

  /**
   * Binds in a fixed order: first the parent bindings, then the views in layout order with their
   * listeners, then the resources. A missing id or a wrong view type throws during construction,
   * and the message names the field or method from the description string. So a layout edit that
   * drops or retypes one of these ids fails here rather than later as a null field.
   */
  @UiThread
  public FspDeclarationFragment_ViewBinding(final FspDeclarationFragment target, View source) {
    // Java requires the super call first, so the parent binding finishes all of its lookups before
    // any lookup below runs.
    super(target, source);

    // Stored so unbind can reach the fragment. The listeners below capture the final constructor
    // parameter, not this field, so clearing the field alone would not stop them; unbind removes
    // them explicitly.
    this.target = target;

    // Scratch variable reused for every view that needs a listener. After each block its value is
    // also copied into the matching private field, for unbind.
    View view;
    // findRequiredViewAsType looks up and casts in one call. It is used wherever the view only
    // needs storing and gets no listener.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fsp_declaration_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // Two-step lookup. findRequiredView returns the untyped View so it can be kept for listener
    // removal, and castView then checks that it is an AppCompatTextView before the fragment field
    // is set. The description names both the field and the handler, so a failure message points at
    // both.
    view = Utils.findRequiredView(source, R.id.fsp_cancel_tv, "field 'mCancelButtonTV' and method 'onClickCancelButton'");
    target.mCancelButtonTV = Utils.castView(view, R.id.fsp_cancel_tv, "field 'mCancelButtonTV'", AppCompatTextView.class);
    viewCancelButton = view;
    // DebouncingOnClickListener passes a click to doClick and ignores further clicks that arrive
    // before it re-enables itself on the main thread. A fast double tap therefore calls
    // onClickCancelButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCancelButton();
      }
    });
    target.mFirstScreenTitle = Utils.findRequiredViewAsType(source, R.id.first_screen_title, "field 'mFirstScreenTitle'", AppCompatTextView.class);
    // Same lookup, cast and debounced-click pattern as the cancel button, ending in
    // onClickBackArrow.
    view = Utils.findRequiredView(source, R.id.fsp_back_arrow, "field 'mBackArrowIV' and method 'onClickBackArrow'");
    target.mBackArrowIV = Utils.castView(view, R.id.fsp_back_arrow, "field 'mBackArrowIV'", AppCompatImageView.class);
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBackArrow();
      }
    });
    target.mFspStepTitle = Utils.findRequiredViewAsType(source, R.id.fsp_step_title, "field 'mFspStepTitle'", AppCompatTextView.class);
    // Bound as the project's CustomNestedScrollView. The layout must use that class at this id, or
    // castView throws.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.declaration_scroll_view, "field 'mScrollview'", CustomNestedScrollView.class);
    // The category and employee containers are only stored; this binding never changes their
    // visibility.
    target.mCategoryContainer = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'mCategoryContainer'", ConstraintLayout.class);
    target.mEmployeeContainer = Utils.findRequiredViewAsType(source, R.id.employee_container, "field 'mEmployeeContainer'", ConstraintLayout.class);
    // The qualification input gets a click handler and a text watcher on the same view. The
    // fragment hears about a tap and about every later change to its text, whether typed or set
    // from code.
    view = Utils.findRequiredView(source, R.id.et_qualification_name, "field 'mETQualificationName', method 'onClickQualification', and method 'onTextChangedQualification'");
    target.mETQualificationName = Utils.castView(view, R.id.et_qualification_name, "field 'mETQualificationName'", AppCompatEditText.class);
    viewQualification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickQualification();
      }
    });
    // onTextChanged fires on every change to the text, including setText calls made by the
    // fragment itself, so onTextChangedQualification also runs after a value is written from code.
    // The text, start and count arguments are dropped, so the handler has to read the field
    // itself.
    viewQualificationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedQualification();
      }

      // Left empty; only onTextChanged is forwarded, for this watcher and for every watcher below.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewQualificationTextWatcher);
    // The university input has a watcher but no click listener, so a tap behaves like a tap on any
    // edit text, and unbind removes only the watcher.
    view = Utils.findRequiredView(source, R.id.et_university_name, "field 'mEtUniversityName' and method 'onTextChangedUniversity'");
    target.mEtUniversityName = Utils.castView(view, R.id.et_university_name, "field 'mEtUniversityName'", AppCompatEditText.class);
    viewUniversity = view;
    viewUniversityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedUniversity();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewUniversityTextWatcher);
    // The course input follows the university pattern: it is watched only, and each change calls
    // onTextChangedCourse.
    view = Utils.findRequiredView(source, R.id.et_course_name, "field 'mEtCourseName' and method 'onTextChangedCourse'");
    target.mEtCourseName = Utils.castView(view, R.id.et_course_name, "field 'mEtCourseName'", AppCompatEditText.class);
    viewCourse = view;
    viewCourseTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCourse();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewCourseTextWatcher);
    // The job-sector radio group and its two buttons are stored with no listener. Nothing here
    // reacts when the checked button changes.
    target.mRadioGroupJobSector = Utils.findRequiredViewAsType(source, R.id.rg_fsp_job_sector, "field 'mRadioGroupJobSector'", RadioGroup.class);
    target.mRadioButtonPrivateSector = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_private_sector, "field 'mRadioButtonPrivateSector'", RadioButton.class);
    target.mRadioButtonGovernmentSector = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_government_sector, "field 'mRadioButtonGovernmentSector'", RadioButton.class);
    // The government, private, job-details and private-role containers are stored only; this
    // binding never shows or hides them.
    target.mGovernmentSectorContainer = Utils.findRequiredViewAsType(source, R.id.government_sector_container, "field 'mGovernmentSectorContainer'", ConstraintLayout.class);
    target.mPrivateSectorContainer = Utils.findRequiredViewAsType(source, R.id.private_sector_container, "field 'mPrivateSectorContainer'", ConstraintLayout.class);
    target.mJobDetailsContainer = Utils.findRequiredViewAsType(source, R.id.job_details_container, "field 'mJobDetailsContainer'", ConstraintLayout.class);
    target.mPrivateRoleContainer = Utils.findRequiredViewAsType(source, R.id.private_role_container, "field 'mPrivateRoleContainer'", ConstraintLayout.class);
    // The private-category and private-role radio groups are bound with their buttons and no
    // checked-change listeners.
    target.mRadioGroupPrivateCategory = Utils.findRequiredViewAsType(source, R.id.rg_fsp_private_category, "field 'mRadioGroupPrivateCategory'", RadioGroup.class);
    target.mRadioButtonPrivateSelfEmployed = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_private_self_employed, "field 'mRadioButtonPrivateSelfEmployed'", RadioButton.class);
    target.mRadioButtonPrivateSalaried = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_private_salaried, "field 'mRadioButtonPrivateSalaried'", RadioButton.class);
    target.mRadioGroupPrivateRole = Utils.findRequiredViewAsType(source, R.id.rg_fsp_private_role, "field 'mRadioGroupPrivateRole'", RadioGroup.class);
    target.mRadioButtonPrivateRoleItes = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_private_role_ites, "field 'mRadioButtonPrivateRoleItes'", RadioButton.class);
    target.mRadioButtonPrivateRoleNonItes = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_private_role_non_ites, "field 'mRadioButtonPrivateRoleNonItes'", RadioButton.class);
    // The employee-category group holds the government and contractual buttons; it is stored
    // without listeners like the other groups.
    target.mRadioGroupEmployeeCategory = Utils.findRequiredViewAsType(source, R.id.rg_fsp_employee_category, "field 'mRadioGroupEmployeeCategory'", RadioGroup.class);
    target.mRadioButtonGovernmentCategory = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_government_category, "field 'mRadioButtonGovernmentCategory'", RadioButton.class);
    target.mRadioButtonContractualCategory = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_contractual_category, "field 'mRadioButtonContractualCategory'", RadioButton.class);
    // The job-type input is clickable and watched, like qualification. The job_type_title_label
    // bound near the end also calls onClickJobType, so two views lead to one handler.
    view = Utils.findRequiredView(source, R.id.et_select_job_type, "field 'mETSelectJobType', method 'onClickJobType', and method 'onTextChangedJobType'");
    target.mETSelectJobType = Utils.castView(view, R.id.et_select_job_type, "field 'mETSelectJobType'", AppCompatEditText.class);
    viewJobType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickJobType();
      }
    });
    viewJobTypeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedJobType();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewJobTypeTextWatcher);
    // The employer input is watched only; each text change calls onTextChangedEmployer.
    view = Utils.findRequiredView(source, R.id.et_employer_name, "field 'mEtEmployerName' and method 'onTextChangedEmployer'");
    target.mEtEmployerName = Utils.castView(view, R.id.et_employer_name, "field 'mEtEmployerName'", AppCompatEditText.class);
    viewEmployer = view;
    viewEmployerTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedEmployer();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEmployerTextWatcher);
    // The designation input is watched only; each text change calls onTextChangedDesignation.
    view = Utils.findRequiredView(source, R.id.et_designation_name, "field 'mEtDesignationName' and method 'onTextChangedDesignation'");
    target.mEtDesignationName = Utils.castView(view, R.id.et_designation_name, "field 'mEtDesignationName'", AppCompatEditText.class);
    viewDesignation = view;
    viewDesignationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedDesignation();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewDesignationTextWatcher);
    // Tapping this input or date_of_joining_label calls onClickDateOfEmployeeJoiningLetter. Any
    // text change, including one the fragment makes from code, calls onTextChangedJoiningDate. The
    // click and text handlers have different names, so renaming one does not rename the other.
    view = Utils.findRequiredView(source, R.id.et_joining_date_name, "field 'mEtJoiningDateName', method 'onClickDateOfEmployeeJoiningLetter', and method 'onTextChangedJoiningDate'");
    target.mEtJoiningDateName = Utils.castView(view, R.id.et_joining_date_name, "field 'mEtJoiningDateName'", AppCompatEditText.class);
    viewJoiningDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDateOfEmployeeJoiningLetter();
      }
    });
    viewJoiningDateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedJoiningDate();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewJoiningDateTextWatcher);
    // The unemployed container and the previously-employed yes/no group are stored without
    // listeners.
    target.mUnEmployeeContainer = Utils.findRequiredViewAsType(source, R.id.unemployee_container, "field 'mUnEmployeeContainer'", ConstraintLayout.class);
    target.mRadioGroupEmployeePreviously = Utils.findRequiredViewAsType(source, R.id.rg_fsp_employed_previously, "field 'mRadioGroupEmployeePreviously'", RadioGroup.class);
    target.mRadioButtonEmployeePreviouslyYes = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_employed_previously_yes, "field 'mRadioButtonEmployeePreviouslyYes'", RadioButton.class);
    target.mRadioButtonEmployeePreviouslyNo = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_employed_previously_no, "field 'mRadioButtonEmployeePreviouslyNo'", RadioButton.class);
    // The student container, the intern yes/no group, the job-offer label and the job-offer yes/no
    // group are stored without listeners.
    target.mStudentContainer = Utils.findRequiredViewAsType(source, R.id.student_container, "field 'mStudentContainer'", ConstraintLayout.class);
    target.mRadioGroupStudentIntern = Utils.findRequiredViewAsType(source, R.id.rg_fsp_student_intern, "field 'mRadioGroupStudentIntern'", RadioGroup.class);
    target.mRadioButtonStudentInternYes = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_student_intern_yes, "field 'mRadioButtonStudentInternYes'", RadioButton.class);
    target.mRadioButtonStudentInternNo = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_student_intern_no, "field 'mRadioButtonStudentInternNo'", RadioButton.class);
    target.mTVStudentJobOfferLabel = Utils.findRequiredViewAsType(source, R.id.tv_fsp_student_job_offer_label, "field 'mTVStudentJobOfferLabel'", AppCompatTextView.class);
    target.mRadioGroupStudentJobOffer = Utils.findRequiredViewAsType(source, R.id.rg_fsp_student_job_offer, "field 'mRadioGroupStudentJobOffer'", RadioGroup.class);
    target.mRadioButtonStudentJobOfferYes = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_student_job_offer_yes, "field 'mRadioButtonStudentJobOfferYes'", RadioButton.class);
    target.mRadioButtonStudentJobOfferNo = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_student_job_offer_no, "field 'mRadioButtonStudentJobOfferNo'", RadioButton.class);
    // The company container wraps the student company, designation and date inputs below; it is
    // only stored.
    target.mCompanyContainer = Utils.findRequiredViewAsType(source, R.id.company_container, "field 'mCompanyContainer'", ConstraintLayout.class);
    // The student company input is watched only; each change calls onTextChangedStudentCompany.
    view = Utils.findRequiredView(source, R.id.et_student_company_name, "field 'mEtStudentCompanyName' and method 'onTextChangedStudentCompany'");
    target.mEtStudentCompanyName = Utils.castView(view, R.id.et_student_company_name, "field 'mEtStudentCompanyName'", AppCompatEditText.class);
    viewStudentCompany = view;
    viewStudentCompanyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedStudentCompany();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewStudentCompanyTextWatcher);
    // The student designation input is watched only; each change calls
    // onTextChangedStudentDesignation.
    view = Utils.findRequiredView(source, R.id.et_student_designation_name, "field 'mEtStudentDesignationName' and method 'onTextChangedStudentDesignation'");
    target.mEtStudentDesignationName = Utils.castView(view, R.id.et_student_designation_name, "field 'mEtStudentDesignationName'", AppCompatEditText.class);
    viewStudentDesignation = view;
    viewStudentDesignationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedStudentDesignation();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewStudentDesignationTextWatcher);
    // The offer-letter date input is clickable and watched. Its click handler,
    // onClickDateOfStudentOfferLetter, is also reached from student_date_of_offer_letter_label,
    // while text changes go to onTextChangedStudentOfferDate.
    view = Utils.findRequiredView(source, R.id.et_student_offer_letter_date_name, "field 'mEtStudentOfferLetterDateName', method 'onClickDateOfStudentOfferLetter', and method 'onTextChangedStudentOfferDate'");
    target.mEtStudentOfferLetterDateName = Utils.castView(view, R.id.et_student_offer_letter_date_name, "field 'mEtStudentOfferLetterDateName'", AppCompatEditText.class);
    viewStudentOfferDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDateOfStudentOfferLetter();
      }
    });
    viewStudentOfferDateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedStudentOfferDate();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewStudentOfferDateTextWatcher);
    // The student joining date input mirrors the offer date pattern. Taps here or on
    // student_date_of_joining_label call onClickDateOfStudentJoiningLetter, and text changes call
    // onTextChangedStudentJoiningDate.
    view = Utils.findRequiredView(source, R.id.et_student_joining_date_name, "field 'mEtStudentJoiningDateName', method 'onClickDateOfStudentJoiningLetter', and method 'onTextChangedStudentJoiningDate'");
    target.mEtStudentJoiningDateName = Utils.castView(view, R.id.et_student_joining_date_name, "field 'mEtStudentJoiningDateName'", AppCompatEditText.class);
    viewStudentJoiningDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDateOfStudentJoiningLetter();
      }
    });
    viewStudentJoiningDateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedStudentJoiningDate();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewStudentJoiningDateTextWatcher);
    // The trainer container and its category radio group with three buttons are stored; the group
    // has no checked-change listener here.
    target.mTrainerContainer = Utils.findRequiredViewAsType(source, R.id.trainer_container, "field 'mTrainerContainer'", ConstraintLayout.class);
    target.mRadioGroupTrainerCategory = Utils.findRequiredViewAsType(source, R.id.rg_fsp_trainer_category, "field 'mRadioGroupTrainerCategory'", RadioGroup.class);
    target.mRadioButtonTrainerResourceCenters = Utils.findRequiredViewAsType(source, R.id.rbtn_trainer_category_resource_centers, "field 'mRadioButtonTrainerResourceCenters'", RadioButton.class);
    target.mRadioButtonTrainerPartnerAgencies = Utils.findRequiredViewAsType(source, R.id.rbtn_trainer_category_partner_agencies, "field 'mRadioButtonTrainerPartnerAgencies'", RadioButton.class);
    target.mRadioButtonTrainerCollaboratedAcademia = Utils.findRequiredViewAsType(source, R.id.rbtn_trainer_category_collaborated_academia, "field 'mRadioButtonTrainerCollaboratedAcademia'", RadioButton.class);
    // The ids use an fsp_select prefix while the fields use a Trainer prefix. castView messages
    // use the field names, so a failure names mETTrainerSelectTechnology. The
    // fsp_select_technology_label view also calls onClickTechnology.
    view = Utils.findRequiredView(source, R.id.et_fsp_select_technology, "field 'mETTrainerSelectTechnology', method 'onClickTechnology', and method 'onTextChangedTechnology'");
    target.mETTrainerSelectTechnology = Utils.castView(view, R.id.et_fsp_select_technology, "field 'mETTrainerSelectTechnology'", AppCompatEditText.class);
    viewTechnology = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickTechnology();
      }
    });
    viewTechnologyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedTechnology();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewTechnologyTextWatcher);
    // The lead-center input follows the technology pattern, with click, watcher and a matching
    // label that shares onClickLeadCenter.
    view = Utils.findRequiredView(source, R.id.et_fsp_select_lead_center, "field 'mETTrainerSelectLeadCenter', method 'onClickLeadCenter', and method 'onTextChangedLeadCenter'");
    target.mETTrainerSelectLeadCenter = Utils.castView(view, R.id.et_fsp_select_lead_center, "field 'mETTrainerSelectLeadCenter'", AppCompatEditText.class);
    viewLeadCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickLeadCenter();
      }
    });
    viewLeadCenterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedLeadCenter();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewLeadCenterTextWatcher);
    // The co-lead-center input follows the same pattern, with its label also calling
    // onClickCoLeadCenter.
    view = Utils.findRequiredView(source, R.id.et_fsp_select_co_lead_center, "field 'mETTrainerSelectCoLeadCenter', method 'onClickCoLeadCenter', and method 'onTextChangedCoLeadCenter'");
    target.mETTrainerSelectCoLeadCenter = Utils.castView(view, R.id.et_fsp_select_co_lead_center, "field 'mETTrainerSelectCoLeadCenter'", AppCompatEditText.class);
    viewCoLeadCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCoLeadCenter();
      }
    });
    viewCoLeadCenterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCoLeadCenter();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewCoLeadCenterTextWatcher);
    // The upload container, the title label and the attachment image are stored. The image gets no
    // listener, so tapping it does nothing through this binding.
    target.mUploadContainer = Utils.findRequiredViewAsType(source, R.id.upload_container, "field 'mUploadContainer'", ConstraintLayout.class);
    target.mUploadPhotoTitleLabel = Utils.findRequiredViewAsType(source, R.id.upload_photo_title_label, "field 'mUploadPhotoTitleLabel'", AppCompatTextView.class);
    target.mUploadAttachment = Utils.findRequiredViewAsType(source, R.id.fsp_upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    // Clicking the attachment-name label calls removeOnAttachment, so the name text is the control
    // that clears an attachment.
    view = Utils.findRequiredView(source, R.id.fsp_upload_attachment_label, "field 'mUploadAttachmentName' and method 'removeOnAttachment'");
    target.mUploadAttachmentName = Utils.castView(view, R.id.fsp_upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    viewUploadAttachmentLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.removeOnAttachment();
      }
    });
    // The dividers are bound with findRequiredView and no cast, so any View subclass at these ids
    // is accepted.
    target.mUploadHintDivider = Utils.findRequiredView(source, R.id.upload_divider_hint, "field 'mUploadHintDivider'");
    target.mUploadAttachmentDivider = Utils.findRequiredView(source, R.id.upload_divider_attachment, "field 'mUploadAttachmentDivider'");
    // The upload button must be a MaterialButton; its debounced click calls tapOnAttachment.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mUploadButton' and method 'tapOnAttachment'");
    target.mUploadButton = Utils.castView(view, R.id.btn_upload, "field 'mUploadButton'", MaterialButton.class);
    viewUploadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tapOnAttachment();
      }
    });
    // A click listener on a checkbox runs after the checkbox has toggled its own checked state. So
    // tapOnTermsAndAttachment sees the new value of mTermsAppCompatCheckBox, not the old one.
    view = Utils.findRequiredView(source, R.id.fsp_terms_and_conditions, "field 'mTermsAppCompatCheckBox' and method 'tapOnTermsAndAttachment'");
    target.mTermsAppCompatCheckBox = Utils.castView(view, R.id.fsp_terms_and_conditions, "field 'mTermsAppCompatCheckBox'", AppCompatCheckBox.class);
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tapOnTermsAndAttachment();
      }
    });
    // The terms label is stored without a listener; only the checkbox itself is wired to a
    // handler.
    target.mTVTerms = Utils.findRequiredViewAsType(source, R.id.fsp_terms_and_conditions_label, "field 'mTVTerms'", AppCompatTextView.class);
    // The Next button is cast to AppCompatButton; its debounced click calls onClickNext.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickNext();
      }
    });
    // The error-message text views are stored without listeners. Each field is paired with the id
    // exactly as written here, even where the id and field names differ, so a renamed id must be
    // changed in this list too.
    target.mQualificationErrorMsg = Utils.findRequiredViewAsType(source, R.id.qualification_error, "field 'mQualificationErrorMsg'", AppCompatTextView.class);
    target.mCourseErrorMsg = Utils.findRequiredViewAsType(source, R.id.course_error, "field 'mCourseErrorMsg'", AppCompatTextView.class);
    target.mUniversityErrorMsg = Utils.findRequiredViewAsType(source, R.id.university_error, "field 'mUniversityErrorMsg'", AppCompatTextView.class);
    target.mJobTypeErrorMsg = Utils.findRequiredViewAsType(source, R.id.job_type_error, "field 'mJobTypeErrorMsg'", AppCompatTextView.class);
    target.mStudentCompanyErrorMsg = Utils.findRequiredViewAsType(source, R.id.student_company_error, "field 'mStudentCompanyErrorMsg'", AppCompatTextView.class);
    target.mStudentDesignationErrorMsg = Utils.findRequiredViewAsType(source, R.id.student_designation_date_error, "field 'mStudentDesignationErrorMsg'", AppCompatTextView.class);
    target.mStudentOfferDateErrorMsg = Utils.findRequiredViewAsType(source, R.id.student_offer_date_error, "field 'mStudentOfferDateErrorMsg'", AppCompatTextView.class);
    target.mStudentJoiningDateErrorMsg = Utils.findRequiredViewAsType(source, R.id.student_joining_date_error, "field 'mStudentJoiningDateErrorMsg'", AppCompatTextView.class);
    target.mDesignationErrorMsg = Utils.findRequiredViewAsType(source, R.id.designantion_error, "field 'mDesignationErrorMsg'", AppCompatTextView.class);
    target.mEmployerErrorMsg = Utils.findRequiredViewAsType(source, R.id.employer_error, "field 'mEmployerErrorMsg'", AppCompatTextView.class);
    target.mJoiningDateErrorMsg = Utils.findRequiredViewAsType(source, R.id.joining_date_error, "field 'mJoiningDateErrorMsg'", AppCompatTextView.class);
    target.mTrainerCategoryErrorMsg = Utils.findRequiredViewAsType(source, R.id.trainer_category_error, "field 'mTrainerCategoryErrorMsg'", AppCompatTextView.class);
    target.mTechnologyErrorMsg = Utils.findRequiredViewAsType(source, R.id.technology_error, "field 'mTechnologyErrorMsg'", AppCompatTextView.class);
    target.mLeadCenterErrorMsg = Utils.findRequiredViewAsType(source, R.id.center_error, "field 'mLeadCenterErrorMsg'", AppCompatTextView.class);
    target.mCoLeadCenterErrorMsg = Utils.findRequiredViewAsType(source, R.id.co_center_error, "field 'mCoLeadCenterErrorMsg'", AppCompatTextView.class);
    target.mUploadErrorMsg = Utils.findRequiredViewAsType(source, R.id.upload_error, "field 'mUploadErrorMsg'", AppCompatTextView.class);
    target.mTermsErrorMsg = Utils.findRequiredViewAsType(source, R.id.fsp_terms_error_msg, "field 'mTermsErrorMsg'", AppCompatTextView.class);
    // The progress bar is stored without a listener; this binding never changes its visibility.
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    // This label has no fragment field, so findRequiredView is called with only the method in its
    // description. Only the listener and the private reference are kept.
    view = Utils.findRequiredView(source, R.id.date_of_joining_label, "method 'onClickDateOfEmployeeJoiningLetter'");
    viewJoiningDateLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDateOfEmployeeJoiningLetter();
      }
    });
    // The student joining-date label is a second entry point to onClickDateOfStudentJoiningLetter.
    view = Utils.findRequiredView(source, R.id.student_date_of_joining_label, "method 'onClickDateOfStudentJoiningLetter'");
    viewStudentJoiningDateLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDateOfStudentJoiningLetter();
      }
    });
    // The student offer-letter label is a second entry point to onClickDateOfStudentOfferLetter.
    view = Utils.findRequiredView(source, R.id.student_date_of_offer_letter_label, "method 'onClickDateOfStudentOfferLetter'");
    viewStudentOfferDateLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDateOfStudentOfferLetter();
      }
    });
    // The technology label shares onClickTechnology with its input; each view has its own
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.fsp_select_technology_label, "method 'onClickTechnology'");
    viewTechnologyLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickTechnology();
      }
    });
    // The lead-center label shares onClickLeadCenter with its input.
    view = Utils.findRequiredView(source, R.id.fsp_select_lead_center_label, "method 'onClickLeadCenter'");
    viewLeadCenterLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickLeadCenter();
      }
    });
    // The co-lead-center label shares onClickCoLeadCenter with its input.
    view = Utils.findRequiredView(source, R.id.fsp_select_co_lead_center_label, "method 'onClickCoLeadCenter'");
    viewCoLeadCenterLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCoLeadCenter();
      }
    });
    // The qualification title label shares onClickQualification with the qualification input.
    view = Utils.findRequiredView(source, R.id.qualification_title_label, "method 'onClickQualification'");
    viewQualificationLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickQualification();
      }
    });
    // The job-type title label shares onClickJobType with the job-type input.
    view = Utils.findRequiredView(source, R.id.job_type_title_label, "method 'onClickJobType'");
    viewJobTypeLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickJobType();
      }
    });

    // Resources are read once, through the root view's context, so the values in these fields stay
    // as they were at binding time until a new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor turns a color resource into a packed ARGB int and also works on API
    // levels that lack the Context.getColor overload.
    target.mColorRed = ContextCompat.getColor(context, R.color.red_cinnabar);
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // ContextCompat.getDrawable returns a Drawable instance for each call, but drawables from the
    // same resource share constant state unless one is mutated.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // getString is called without format arguments, so each field holds the raw resource text.
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mProgramRegistrationLabel = res.getString(R.string.fsp_program_registration_label);
    target.mSelfDeclaration = res.getString(R.string.fsp_self_declaration_label);
    target.mStringEmpolyedUpload = res.getString(R.string.fsp_upload_photo_desc);
    target.mStringUploadIntership = res.getString(R.string.fsp_upload_internsip_letter_label);
    target.mStringStudentJobUpload = res.getString(R.string.fsp_student_job_upload_photo_desc);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringOk = res.getString(R.string.ok);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mMaxSizeCrossedMessage = res.getString(R.string.two_mb_maximum_image_size_crossed_message);
    target.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    target.mStringSelectNoAstrix = res.getString(R.string.select_text);
    target.mStringFspTermsConditions = res.getString(R.string.fsp_terms_and_conditions);
    // The terms URL is held as an ordinary string resource, read the same way as the display
    // texts.
    target.mStringFspTermsConditionsURl = res.getString(R.string.fsp_terms_and_conditions_url);
    target.mStringFspTermsErrorMsg = res.getString(R.string.fsp_terms_error_msg);
    // The two goi strings are the last resources read; nothing after them depends on the order of
    // these reads.
    target.mStringGOIEligibleTitle = res.getString(R.string.goi_eligible_title);
    target.mStringGOINotEligibleMsg = res.getString(R.string.goi_not_eligible_msg);
  }

  /**
   * Undoes the constructor in three stages. It nulls the fragment's view fields, then removes
   * listeners and drops the private references, then runs the parent's unbind.
   */
  @Override
  public void unbind() {
    // Local copy, because the field is cleared before the fragment's fields are nulled.
    FspDeclarationFragment target = this.target;
    // A second call finds target already null and throws, instead of touching listeners that were
    // removed and references that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view work, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the view fields stops the fragment from holding the old view tree. The color,
    // drawable and string fields set in the constructor are not cleared here.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mFirstScreenTitle = null;
    target.mBackArrowIV = null;
    target.mFspStepTitle = null;
    target.mScrollview = null;
    target.mCategoryContainer = null;
    target.mEmployeeContainer = null;
    target.mETQualificationName = null;
    target.mEtUniversityName = null;
    target.mEtCourseName = null;
    target.mRadioGroupJobSector = null;
    target.mRadioButtonPrivateSector = null;
    target.mRadioButtonGovernmentSector = null;
    target.mGovernmentSectorContainer = null;
    target.mPrivateSectorContainer = null;
    target.mJobDetailsContainer = null;
    target.mPrivateRoleContainer = null;
    target.mRadioGroupPrivateCategory = null;
    target.mRadioButtonPrivateSelfEmployed = null;
    target.mRadioButtonPrivateSalaried = null;
    target.mRadioGroupPrivateRole = null;
    target.mRadioButtonPrivateRoleItes = null;
    target.mRadioButtonPrivateRoleNonItes = null;
    target.mRadioGroupEmployeeCategory = null;
    target.mRadioButtonGovernmentCategory = null;
    target.mRadioButtonContractualCategory = null;
    target.mETSelectJobType = null;
    target.mEtEmployerName = null;
    target.mEtDesignationName = null;
    target.mEtJoiningDateName = null;
    target.mUnEmployeeContainer = null;
    target.mRadioGroupEmployeePreviously = null;
    target.mRadioButtonEmployeePreviouslyYes = null;
    target.mRadioButtonEmployeePreviouslyNo = null;
    target.mStudentContainer = null;
    target.mRadioGroupStudentIntern = null;
    target.mRadioButtonStudentInternYes = null;
    target.mRadioButtonStudentInternNo = null;
    target.mTVStudentJobOfferLabel = null;
    target.mRadioGroupStudentJobOffer = null;
    target.mRadioButtonStudentJobOfferYes = null;
    target.mRadioButtonStudentJobOfferNo = null;
    target.mCompanyContainer = null;
    target.mEtStudentCompanyName = null;
    target.mEtStudentDesignationName = null;
    target.mEtStudentOfferLetterDateName = null;
    target.mEtStudentJoiningDateName = null;
    target.mTrainerContainer = null;
    target.mRadioGroupTrainerCategory = null;
    target.mRadioButtonTrainerResourceCenters = null;
    target.mRadioButtonTrainerPartnerAgencies = null;
    target.mRadioButtonTrainerCollaboratedAcademia = null;
    target.mETTrainerSelectTechnology = null;
    target.mETTrainerSelectLeadCenter = null;
    target.mETTrainerSelectCoLeadCenter = null;
    target.mUploadContainer = null;
    target.mUploadPhotoTitleLabel = null;
    target.mUploadAttachment = null;
    target.mUploadAttachmentName = null;
    target.mUploadHintDivider = null;
    target.mUploadAttachmentDivider = null;
    target.mUploadButton = null;
    target.mTermsAppCompatCheckBox = null;
    target.mTVTerms = null;
    target.mBtnNext = null;
    target.mQualificationErrorMsg = null;
    target.mCourseErrorMsg = null;
    target.mUniversityErrorMsg = null;
    target.mJobTypeErrorMsg = null;
    target.mStudentCompanyErrorMsg = null;
    target.mStudentDesignationErrorMsg = null;
    target.mStudentOfferDateErrorMsg = null;
    target.mStudentJoiningDateErrorMsg = null;
    target.mDesignationErrorMsg = null;
    target.mEmployerErrorMsg = null;
    target.mJoiningDateErrorMsg = null;
    target.mTrainerCategoryErrorMsg = null;
    target.mTechnologyErrorMsg = null;
    target.mLeadCenterErrorMsg = null;
    target.mCoLeadCenterErrorMsg = null;
    target.mUploadErrorMsg = null;
    target.mTermsErrorMsg = null;
    target.mProgressNextButton = null;

    // Setting the click listener to null stops the view from holding the anonymous listener and,
    // through it, the fragment.
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
    // The qualification view had both a click listener and a watcher, so both are removed. The
    // cast matches the one used when adding, and the watcher passed is the same stored instance.
    viewQualification.setOnClickListener(null);
    ((TextView) viewQualification).removeTextChangedListener(viewQualificationTextWatcher);
    viewQualificationTextWatcher = null;
    viewQualification = null;
    ((TextView) viewUniversity).removeTextChangedListener(viewUniversityTextWatcher);
    viewUniversityTextWatcher = null;
    viewUniversity = null;
    ((TextView) viewCourse).removeTextChangedListener(viewCourseTextWatcher);
    viewCourseTextWatcher = null;
    viewCourse = null;
    // The job-type view had both a click listener and a watcher, so both are removed before the
    // references are dropped.
    viewJobType.setOnClickListener(null);
    ((TextView) viewJobType).removeTextChangedListener(viewJobTypeTextWatcher);
    viewJobTypeTextWatcher = null;
    viewJobType = null;
    ((TextView) viewEmployer).removeTextChangedListener(viewEmployerTextWatcher);
    viewEmployerTextWatcher = null;
    viewEmployer = null;
    ((TextView) viewDesignation).removeTextChangedListener(viewDesignationTextWatcher);
    viewDesignationTextWatcher = null;
    viewDesignation = null;
    // The joining-date view had a click listener and a watcher; its label's listener is removed
    // separately further down.
    viewJoiningDate.setOnClickListener(null);
    ((TextView) viewJoiningDate).removeTextChangedListener(viewJoiningDateTextWatcher);
    viewJoiningDateTextWatcher = null;
    viewJoiningDate = null;

    ((TextView) viewStudentCompany).removeTextChangedListener(viewStudentCompanyTextWatcher);
    // The student company and designation views had watchers only; their references are dropped
    // right after the watchers are removed.
    viewStudentCompanyTextWatcher = null;
    viewStudentCompany = null;
    ((TextView) viewStudentDesignation).removeTextChangedListener(viewStudentDesignationTextWatcher);
    viewStudentDesignationTextWatcher = null;
    viewStudentDesignation = null;
    // The offer-date and joining-date inputs had both listener kinds, so each gets a click reset
    // and a watcher removal.
    viewStudentOfferDate.setOnClickListener(null);
    ((TextView) viewStudentOfferDate).removeTextChangedListener(viewStudentOfferDateTextWatcher);
    viewStudentOfferDateTextWatcher = null;
    viewStudentOfferDate = null;
    viewStudentJoiningDate.setOnClickListener(null);
    ((TextView) viewStudentJoiningDate).removeTextChangedListener(viewStudentJoiningDateTextWatcher);
    viewStudentJoiningDateTextWatcher = null;
    viewStudentJoiningDate = null;
    // The technology, lead-center and co-lead-center inputs each lose both listeners; their labels
    // are reset below.
    viewTechnology.setOnClickListener(null);
    ((TextView) viewTechnology).removeTextChangedListener(viewTechnologyTextWatcher);
    viewTechnologyTextWatcher = null;
    viewTechnology = null;
    viewLeadCenter.setOnClickListener(null);
    ((TextView) viewLeadCenter).removeTextChangedListener(viewLeadCenterTextWatcher);
    viewLeadCenterTextWatcher = null;
    viewLeadCenter = null;
    viewCoLeadCenter.setOnClickListener(null);
    ((TextView) viewCoLeadCenter).removeTextChangedListener(viewCoLeadCenterTextWatcher);
    viewCoLeadCenterTextWatcher = null;
    viewCoLeadCenter = null;
    // The upload label, upload button, terms checkbox and Next button had click listeners only.
    viewUploadAttachmentLabel.setOnClickListener(null);
    viewUploadAttachmentLabel = null;
    viewUploadButton.setOnClickListener(null);
    viewUploadButton = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    // Each label's listener is removed on its own, because the labels are separate views from the
    // inputs that share their handlers.
    viewJoiningDateLabel.setOnClickListener(null);
    viewJoiningDateLabel = null;
    viewStudentJoiningDateLabel.setOnClickListener(null);
    viewStudentJoiningDateLabel = null;
    viewStudentOfferDateLabel.setOnClickListener(null);
    viewStudentOfferDateLabel = null;
    viewTechnologyLabel.setOnClickListener(null);
    viewTechnologyLabel = null;
    viewLeadCenterLabel.setOnClickListener(null);
    viewLeadCenterLabel = null;
    viewCoLeadCenterLabel.setOnClickListener(null);
    viewCoLeadCenterLabel = null;
    viewQualificationLabel.setOnClickListener(null);
    viewQualificationLabel = null;
    viewJobTypeLabel.setOnClickListener(null);
    viewJobTypeLabel = null;

    // The parent's bindings are released last, the reverse of the constructor, where the parent
    // bound first.
    super.unbind();
  }
}
