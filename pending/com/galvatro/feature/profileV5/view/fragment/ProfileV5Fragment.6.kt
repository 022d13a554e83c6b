package com.galvatro.feature.profileV5.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import de.greenrobot.event.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import timber.log.Timber

class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.iv_profileV5Header_userImage)
    lateinit var mIvUserImage: AppCompatImageView

    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var mLearningGoalEmptyView: ConstraintLayout

    @BindView(R.id.skill_passport_container)
    lateinit var mSkillPassportContainer: HorizontalScrollView

    @BindView(R.id.skill_passport_empty_view)
    lateinit var mSkillPassportEmptyView: CardView

    @BindView(R.id.skills_passport_header_title)
    lateinit var mSkillsPassportHeaderTitle: AppCompatTextView

    @BindView(R.id.iv_profileV5Toolbar_userImage)
    lateinit var mIvToolbarUserImage: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_backArrow)
    lateinit var mIvToolbarBackArrow: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_threeDotMenu)
    lateinit var mIvProfileThreeDotMenuToolbar: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
    lateinit var mIvToolbarFollowUnfollow: AppCompatImageView

    @BindDrawable(R.drawable.ic_profile_v5_following)
    lateinit var mDrawableFollowingIcon: Drawable

    @BindView(R.id.skills_passport_view_all)
    lateinit var mSkillsPassportViewAll: AppCompatTextView

    @BindView(R.id.add_skills_passport)
    lateinit var mAddSkillsPassport: AppCompatTextView

    @BindView(R.id.tv_assessment_add_label)
    lateinit var mTvAssessmentAddLabel : AppCompatTextView

    @BindView(R.id.skills_passport_list_rv)
    lateinit var mSkillsPassportListRV: RecyclerView

    @BindView(R.id.skills_passport_progress_bar)
    lateinit var mSkillsPassportProgressBar: ProgressBar

    @BindString(R.string.empty_certificates_message)
    lateinit var mEmptyCertificatesMessage: String

    private var profileOptionsDialog: ProfileOptionsBottomSheetDialog? = null

    @BindString(R.string.unfollow)
    lateinit var mStringUnfollowLabel: String

    @BindString(R.string.unfollow_confirmation_message)
    lateinit var mStringUnfollowUserConfirmation: String

    @BindString(R.string.cancel)
    lateinit var mStringCancel: String

    @BindString(R.string.profile_download_transcript_not_supported)
    lateinit var mStringDownloadTransciptNotSupported: String

    @BindString(R.string.view_all_label)
    lateinit var mStringViewAll: String

    @BindString(R.string.card_assigned_success_message)
    lateinit var mAssignedCardSuccessMessage: String

    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mDrawableThreeDotMenu: Drawable

    private val mProfileBottomSheetListener = object : ProfileOptionsBottomSheetDialog.ProfileOptionsBottomSheetDialogListener {
    }

    private var isOwnProfile: Boolean = false

    private var skillsPassportCredential: SkillsPassportCredentialModel? = null

    @BindView(R.id.skill_card_container)
    lateinit var skillCardContainerView: CardView

    @BindView(R.id.badge_card_container)
    lateinit var mBadgeCardContainerView: CardView

    @BindView(R.id.certificate_card_container)
    lateinit var certificateCardContainerView: CardView

    @BindView(R.id.assessment_card_container)
    lateinit var mAssessmentCardContainerView: CardView

    @BindView(R.id.skill_add_label)
    lateinit var tvSkillAddLabel: AppCompatTextView

    @BindView(R.id.skill_count)
    lateinit var tvSkillCount: AppCompatTextView

    @BindView(R.id.badge_add_label)
    lateinit var tvBadgeAddLabel: AppCompatTextView

    @BindView(R.id.badge_count)
    lateinit var tvBadgeCount: AppCompatTextView

    @BindView(R.id.certificate_add_label)
    lateinit var tvCertificateAddLabel: AppCompatTextView

    @BindView(R.id.certificate_count)
    lateinit var tvCertificateCount: AppCompatTextView

    @BindView(R.id.assessment_count)
    lateinit var tvAssessmentCount: AppCompatTextView

    /**
     * -1 means nothing selected; only values above 0 hide zero-count passport cards.
     */
    private var selectedPosition = -1

    private var currentFilter: String? = null

    private var skillsPassportAdapter: SkillsPassportAdapter? = null
    private var isLoading = false


    override fun showSkillsPassportCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
        // The empty state shows when there is no model or every one of the four totals is zero or
        // negative; a single positive total shows the container.
        if (skillsPassportCredentialItem == null ||
            (skillsPassportCredentialItem.totalSkills <= 0 && skillsPassportCredentialItem.totalBadges <= 0 &&
                    skillsPassportCredentialItem.totalCertifications <= 0 && skillsPassportCredentialItem.totalAssessments <= 0)) {
            // The isInitialized checks let a result that arrives before view binding, or after it
            // is torn down, show the empty state without throwing; the non-empty branch below has
            // no such guard.
            if (this::mSkillPassportEmptyView.isInitialized) {
                mSkillPassportEmptyView.visibility = View.VISIBLE
            }
            if (this::mSkillPassportContainer.isInitialized) {
                mSkillPassportContainer.visibility = View.GONE
            }
        } else {
            mSkillPassportEmptyView.visibility = View.GONE
            mSkillPassportContainer.visibility = View.VISIBLE
            // Only a model with at least one positive total is kept, so a later empty result
            // leaves the last non-empty model in place.
            skillsPassportCredential = skillsPassportCredentialItem

            if (skillsPassportCredentialItem.totalSkills > 0) {
                tvSkillAddLabel.visibility = View.GONE
                tvSkillCount.visibility = View.VISIBLE
                tvSkillCount.text = skillsPassportCredentialItem.totalSkills.toString()
                skillCardContainerView.visibility = View.VISIBLE
            } else {
                skillCardContainerView.visibility = View.VISIBLE
                tvSkillAddLabel.visibility = View.VISIBLE
                tvSkillCount.visibility = View.GONE
                // With a selected position above 0 a card with a zero total is hidden entirely; at
                // -1 or 0 it stays visible showing its add label.
                if (selectedPosition > 0) {
                    skillCardContainerView.visibility = View.GONE
                }
            }

            if (skillsPassportCredentialItem.totalBadges > 0) {
                tvBadgeCount.visibility = View.VISIBLE
                tvBadgeCount.text = skillsPassportCredentialItem.totalBadges.toString()
                tvBadgeAddLabel.visibility = View.GONE
                mBadgeCardContainerView.visibility = View.VISIBLE
            } else {
                mBadgeCardContainerView.visibility = View.VISIBLE
                tvBadgeAddLabel.visibility =  View.VISIBLE
                tvBadgeCount.visibility = View.GONE
                if (selectedPosition > 0) {
                    mBadgeCardContainerView.visibility = View.GONE
                }
            }

            if (skillsPassportCredentialItem.totalCertifications > 0) {
                tvCertificateCount.visibility = View.VISIBLE
                tvCertificateCount.text = skillsPassportCredentialItem.totalCertifications.toString()
                tvCertificateAddLabel.visibility = View.GONE
                certificateCardContainerView.visibility = View.VISIBLE
            } else {
                certificateCardContainerView.visibility = View.VISIBLE
                tvCertificateAddLabel.visibility = View.VISIBLE
                tvCertificateCount.visibility = View.GONE
                if (selectedPosition > 0) {
                    certificateCardContainerView.visibility = View.GONE
                }
            }

            if (skillsPassportCredentialItem.totalAssessments > 0) {
                tvAssessmentCount.visibility = View.VISIBLE
                tvAssessmentCount.text = skillsPassportCredentialItem.totalAssessments.toString()
                mTvAssessmentAddLabel.visibility = View.GONE
                mAssessmentCardContainerView.visibility = View.VISIBLE
            } else {
                mAssessmentCardContainerView.visibility = View.VISIBLE
                mTvAssessmentAddLabel.visibility = View.VISIBLE
                tvAssessmentCount.visibility = View.GONE
                if (selectedPosition > 0) {
                    mAssessmentCardContainerView.visibility = View.GONE
                }
            }

        }
    }

    override fun showSkillsPassportItems(skillsPassportItem: List<SkillsPassportItem>?) {
        // While loading, old rows are cleared first, so a refresh replaces the list instead of
        // appending to it.
        if (isLoading) {
            skillsPassportAdapter?.clearItems()
        }
        // A null or empty list adds nothing, but the section is still updated so it reflects the
        // current adapter contents.
        if (!skillsPassportItem.isNullOrEmpty()) {
            skillsPassportAdapter?.setItems(skillsPassportItem)
        }
        updateSkillsPassportSection()
    }

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    override fun showBadgeDetails(badge: Badge?) {
        openBadgeDetails(badge)
    }

    fun openTranscript() {
        try {
            // Records which action was asked for, so the flow can tell open from share when it
            // resumes.
            currentFilter = "open"
            if (Build.VERSION.SDK_INT < 29) {
                // This path must match the folder and file name that showProfilePicture wrote, or
                // FileProvider returns a URI to a missing file.
                val path =
                    File(activity?.cacheDir!!, filesDirectoryName)
                val file = File(path, downloadFileName)
                // The authority is the package name plus ".provider", which must match the
                // provider declared for this app or getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    hostContext, hostContext.applicationContext
                        .packageName + ".provider", file
                )
                if (uri != null) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // The chooser target gets temporary read access to the cache file only through
                    // this flag; without it the viewer cannot open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(uri, "application/pdf")
                    intent.putExtra(Intent.EXTRA_STREAM, uri)

                    // No app able to view PDFs makes startActivity throw; the user is told instead
                    // of the exception reaching the outer handler.
                    try {
                    startActivity(Intent.createChooser(intent, stringTranscriptOpenWith))
                    } catch (exception: Exception) {
                        showMessage(stringNoPDFSupportApp)
                    }
                }
            }
            else {
                // From API 29 the file is read from Downloads, so without read permission the
                // request is made and the method returns without opening anything.
                if (ContextCompat.checkSelfPermission(
                        hostContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(getTranscriptUri(), "application/pdf")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        context?.startActivity(
                            Intent.createChooser(
                                intent,
                                stringTranscriptOpenWith
                            )
                        )
                    } catch (exception: Exception) {
                        showMessage(stringNoPDFSupportApp)
                    }
                }
            }
        }
        catch(exception: Exception) {
            // Everything else in this method, including a null activity on the cacheDir access, is
            // swallowed and only logged once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in openTranscript : ${exception.message}")
        }
    }

    /**
     * Unlike openTranscript, nothing here is caught, so a missing handler or null activity throws
     * to the caller.
     */
    fun shareTranscript() {
        currentFilter = "share"
        if (Build.VERSION.SDK_INT < 29) {
            val path =
                File(activity?.cacheDir!!, filesDirectoryName)
            val file = File(path, downloadFileName)
            val uri = FileProvider.getUriForFile(
                hostContext, hostContext.applicationContext
                    .packageName + ".provider", file
            )
            if (uri != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/pdf")
                intent.putExtra(Intent.EXTRA_STREAM, uri)

                startActivity(Intent.createChooser(intent, stringShareWith))
            }
        }
        else {
            if (ContextCompat.checkSelfPermission(
                    hostContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
            } else {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.setDataAndType(getTranscriptUri(), "application/pdf")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The URI is placed both as data and as EXTRA_STREAM, since send targets read the
                // attachment from the extra.
                intent.putExtra(Intent.EXTRA_STREAM, getTranscriptUri())
                startActivity(Intent.createChooser(intent, stringShareWith))
            }
        }
    }

    override fun showProfilePicture(inputStream: InputStream?) {
        try {
            // Below API 29 the transcript is written to the app cache; from 29 on it goes to
            // Downloads instead, and open/share read back from the matching location.
            if (Build.VERSION.SDK_INT < 29) {
                if (inputStream != null) {
                    val path =
                        File(activity?.cacheDir!!, filesDirectoryName)
                    // The PDF subfolder may not exist yet in the cache dir; creating it before
                    // opening the output stream keeps FileOutputStream from failing on a missing
                    // parent.
                    path.mkdirs()
                    val file = path.toString() + "/" + downloadFileName
                    val outputStream: OutputStream = FileOutputStream(file)
                    val data = ByteArray(1024)
                    while (true) {
                        val count = inputStream.read(data)
                        // A read of 0 or -1 ends the copy; each pass writes only the count
                        // actually read, so a short final chunk is not padded from the 1024-byte
                        // buffer.
                        if (count <= 0) {
                            break
                        }
                        outputStream.write(data, 0, count)
                    }
                    outputStream.flush()
                    outputStream.close()
                    inputStream.close()
                    // The options sheet is shown only after the file is fully written and closed,
                    // so open or share from it finds a complete PDF at the cached path.
                    profileOptionsDialog =
                        ProfileOptionsBottomSheetDialog(hostContext, mProfileBottomSheetListener, true)
                    profileOptionsDialog?.showDialog()
                }
            } else {
                // A null stream is passed through on this branch, unlike the pre-29 branch, which
                // skips a null stream.
                saveTranscriptToDownloads(inputStream)
            }
        } catch(exception: Exception) {
            // Any failure while copying is only logged, and only once settings have loaded;
            // streams opened before the failure are not closed here.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in onSuccessGetUserTranscriptForQ ==>> %s", exception.message)
        }
    }

    //Dependencies
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    private val filesDirectoryName = "PDF"
    /**
     * Must be assigned before showProfilePicture, openTranscript or shareTranscript runs, since
     * all three build the file path from it.
     */
    private lateinit var downloadFileName: String

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    fun submitCardRequest(card: Card, isPromoteRequest: Boolean) {
        profileV5Presenter.submitCardRequest(card, isPromoteRequest)
    }

}
