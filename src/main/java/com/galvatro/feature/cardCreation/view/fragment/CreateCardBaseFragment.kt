/*
 * Holds the shared state and bound views for card-creation screens, and applies the results
 * returned from the post-to selection and settings screens. Subclasses build on it. ButterKnife
 * fills the annotated views, colors, drawables and strings when binding runs, so they must not be
 * read before that. onActivityResult is the only code here that changes state: request 101
 * replaces the channel maps and relabels the post-to buttons, and request 115 replaces
 * cardCreationSetting. Any exception while reading a result is caught, so a malformed result stops
 * processing partway instead of reaching the caller.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.HorizontalScrollView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isMapNotNullOrEmpty
import com.galvatro.view.LoadDataFragment

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmField

import timber.log.Timber

abstract class CreateCardBaseFragment : LoadDataFragment() {
    var user: User? = null
    var organization: Organization? = null
    var cardCreationSetting: CardCreationSetting? = null
    /**
     * Keyed by post-to type. onActivityResult reads the lists under "Channel", "Group" and
     * "Individual" to count them for the button labels, and channelIds is replaced from the same
     * result.
     */
    var channelNames: HashMap<String, ArrayList<String>>? = null
    var channelIds: HashMap<String, ArrayList<Int>>? = null
    var card:Card? = null
    var submitting: Boolean = false

    @BindView(R.id.card_create_top_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.card_create_screen_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @JvmField
    @BindColor(R.color.white)
    var mCreateButtonSelectedColor: Int = 0

    @BindView(R.id.btn_create_card)
    lateinit var mCreateCardBtn: AppCompatButton

    @BindView(R.id.card_creation_setting_iv)
    lateinit var mSettingIconImageView: AppCompatImageView

    @BindView(R.id.card_create_post_to_channel_btn)
    lateinit var mPostToChannelBtn: AppCompatButton

    @BindView(R.id.card_create_post_to_group_btn)
    lateinit var mPostToGroupBtn: AppCompatButton

    @BindView(R.id.card_create_post_to_individual_btn)
    lateinit var mPostToIndividualBtn: AppCompatButton

    @BindView(R.id.card_creation_cancel_tv)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    lateinit var mSettingDrawable: Drawable

    @BindDrawable(R.drawable.blue_white_bg)
    lateinit var mCreateButtonDefaultDrawable: Drawable

    @BindDrawable(R.drawable.create_button_corner_bg_unselected)
    lateinit var mCreateButtonUnselectedDrawable: Drawable

    @JvmField
    @BindColor(R.color.create_button_unselected_color)
    var mCreateButtonUnselectedColor: Int = 0

    @BindString(R.string.max_char_allow_for_card_title)
    lateinit var mMaxLimitErrorMessage: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mCreateForumPostSuccessfulMessage: String

    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    lateinit var mCreateForumPostSuccessfulMessageForPathway: String

    @BindString(R.string.create_forum_post_not_successful_message)
    lateinit var mCreateForumPostNotSuccessfulMessage: String

    @BindString(R.string.post_pathway_button_text)
    lateinit var mCreateLabel: String

    @BindString(R.string.create_forum_post_updated_message)
    lateinit var mCardUpdatedSuccessfully: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelLabel: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateLabel: String

    @BindView(R.id.card_create_post_type_container)
    lateinit var mPostToContentContainer: HorizontalScrollView

    @BindString(R.string.screen_label_channel)
    lateinit var mAddChannel: String

    @BindString(R.string.assign_my_group_list_title)
    lateinit var mGroupStr: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualStr: String

    /**
     * super runs first so the base class still sees every result. Results without data or extras
     * are ignored, and request codes other than 101 and 115 change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    when (requestCode) {
                        // Post-to targets chosen on the selection screen
                        101 -> {
                            // The generic parts of these casts are unchecked, so only a value that
                            // is not a HashMap fails here, with a ClassCastException that is
                            // caught below. An absent key gives null.
                            channelNames = extras.getSerializable("channelNames") as HashMap<String, ArrayList<String>>?
                            channelIds = extras.getSerializable("channelIds") as HashMap<String, ArrayList<Int>>?
                            val type = data.getStringExtra("post_to_screen")
                            // When the returned names map is null or empty, the button labels stay
                            // as they were, even though both maps were already replaced above.
                            if (channelNames != null && channelNames!!.isMapNotNullOrEmpty()) {
                                // Only the button matching the returned type is relabelled, using
                                // the count of names under that key, or 0 if the key is missing.
                                // For example, type "Group" with three names sets the group button
                                // from pluralize("Group", 3). Any other type, including null,
                                // resets all three buttons to their default labels.
                                when (type) {
                                    "Channel" -> mPostToChannelBtn.text = PresentationUtility.pluralize("Channel", channelNames?.get(type)?.size ?: 0)
                                    "Group" -> mPostToGroupBtn.text = PresentationUtility.pluralize("Group", channelNames?.get(type)?.size ?: 0)
                                    "Individual" -> mPostToIndividualBtn.text = PresentationUtility.pluralize("Individual", channelNames?.get(type)?.size ?: 0)
                                    else -> {
                                        mPostToChannelBtn.text = mAddChannel
                                        mPostToGroupBtn.text = mGroupStr
                                        mPostToIndividualBtn.text = mIndividualStr
                                    }
                                }
                            }
                        }
                        // Settings returned from the card creation settings screen
                        115 -> {
                            // A missing extra yields null and clears the previous setting rather
                            // than keeping it.
                            this.cardCreationSetting = extras.getSerializable("create_card_settings") as CardCreationSetting?
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // Errors are logged only when EdDataConstant.hasLoadedSettings is true. Otherwise they
            // are dropped silently.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in CreateCardBaseFragment#onActivityResult "  + exception.message )
            }
        }
    }
}
