/*
 * Stateless helpers for the card creation screens: they turn picker results into Filestack
 * records, copy an existing card's fields into a CardCreationSetting when editing, show the
 * attachment bottom sheet, and read or test card text and HTML. populateCreationSetting is the
 * entry point for edit mode. It fills the scalar settings through the private builders and then
 * calls populateSelectionLists, which resets and refills the Channel, Group and Individual maps.
 * The attachment popup keeps option labels and icons in two parallel lists and routes taps through
 * handleUploadOptionClick to the caller's callback. The remaining functions are independent
 * readers of a Card or of strings.
 */
package com.galvatro.feature.cardCreation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.CardLevel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber
import java.util.regex.Matcher
import java.util.regex.Pattern

object CardCreateExtensionUtil {
    @JvmStatic
    fun createFilestack(selectionObject: Selection?, fileLink: FileLink?): Filestack {
        val filestack = Filestack()
        if (selectionObject != null && fileLink != null)
            if (isNotNull(selectionObject) && isNotNull(fileLink)) {
                filestack.mimetype = selectionObject.mimeType
                filestack.handle = fileLink.getHandle()
                filestack.filename = selectionObject.name
                filestack.size = selectionObject.size.toLong()
                filestack.status = "Stored"
                filestack.source = "local_file_system"
                filestack.url = "https://cdn.filestackcontent.com/" + fileLink.getHandle()
            }
        return filestack
    }

    private fun animateCircularReveal(view: View?) {
        try {
            if (view != null && !isNotNull(view)) {
                val anim = ViewAnimationUtils.createCircularReveal(
                    view,
                    view.measuredWidth / 2, view.bottom,
                    0f, Math.max(view.width, view.height).toFloat()
                )
                anim.duration = 500
                anim.start()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in animateView ${e.message}")
        }
    }

    /**
     * Returns null only when editing without a card. Otherwise missing card data falls back to id
     * 0, no skill level, the free plan name in lower case and non-HTML content.
     */
    private fun buildCardLevel(card: Card?, isEditMode: Boolean): CardLevel? {
        if (isEditMode && card == null) {
            return null
        }
        val cardLevel = CardLevel()
        cardLevel.id = card?.cardMetadatum?.id ?: 0
        cardLevel.level = card?.skillLevel
        cardLevel.plan = card?.cardMetadatum?.plan ?: Card.FREE.lowercase()
        cardLevel.isHtmlContent = isTrue(card?.cardMetadatum?.isHtmlContent)
        return cardLevel
    }

    /**
     * Keeps only non-blank tag names. Returns null when there is no card or there are no tags, but
     * an empty list when every tag name is blank.
     */
    private fun extractTagNames(card: Card?): List<String>? {
        if (card == null || !isNotNullOrEmpty(card.tags)) {
            return null
        }
        val result = ArrayList<String>()
        for (tag in card.tags) {
            if (PresentationUtility.isNonBlank(tag.name)) {
                result.add(tag.name)
            }
        }
        return result
    }

    /**
     * Returns null, not an empty list, when there is no card or there are no permitted teams;
     * otherwise returns the team ids in card order.
     */
    private fun extractTeamIds(card: Card?): List<Int>? {
        if (card == null || !isNotNullOrEmpty(card.teamsPermitted)) {
            return null
        }
        val teamIds = ArrayList<Int>()
        for (team in card.teamsPermitted) {
            teamIds.add(team.id)
        }
        return teamIds
    }

    /**
     * Same contract as extractTeamIds, applied to the permitted users.
     */
    private fun extractUserIds(card: Card?): List<Int>? {
        if (card == null || !isNotNullOrEmpty(card.usersPermitted)) {
            return null
        }
        val userIds = ArrayList<Int>()
        for (user in card.usersPermitted) {
            userIds.add(user.id)
        }
        return userIds
    }

    /**
     * Replaces all three post-to entries in both maps with fresh empty lists, discarding earlier
     * selections; a null map is skipped.
     */
    private fun initPostToTypeLists(cardCreationSetting: CardCreationSetting?) {
        if (cardCreationSetting != null) {
            val listId = cardCreationSetting.mPostToTypeIDList
            listId?.apply {
                put("Channel", ArrayList<Int>())
                put("Group", ArrayList<Int>())
                put("Individual", ArrayList<Int>())
            }

            val listString = cardCreationSetting.mPostToTypeNameList
            listString?.apply {
                put("Channel", ArrayList<String>())
                put("Group", ArrayList<String>())
                put("Individual", ArrayList<String>())
            }
        }
    }

    /**
     * Appends curated channels as id plus label, uncurated channel ids as ids only, teams under
     * Group and users with access under Individual. Uncurated ids get no label, so the Channel id
     * and name lists can differ in length; for example, two channels plus one uncurated id give
     * three ids but two names.
     */
    private fun populateSelectionLists(editCard: Card?, cardCreationSetting: CardCreationSetting?) {
        // Resetting first means a repeated edit load rebuilds the lists instead of appending to
        // the previous ones.
        initPostToTypeLists(cardCreationSetting)
        // The reset above still runs when there is no card, leaving the three entries empty.
        if (editCard == null || cardCreationSetting == null) {
            return
        }
        val listId = cardCreationSetting.mPostToTypeIDList
        val listString = cardCreationSetting.mPostToTypeNameList
        // All appends run only when the name map exists.
        listString?.apply {
            if (isNotNullOrEmpty(editCard.channels)) {
                for (channelSetting in editCard.channels) {
                    listId["Channel"]?.apply {
                        // Adding at index size appends to the end.
                        add(this.size, channelSetting.id)
                    }
                    listString["Channel"]?.apply {
                        add(this.size, channelSetting.label)
                    }
                }
            }

            if (isNotNullOrEmpty(editCard.nonCuratedChannelIds)) {
                for (channelId in editCard.nonCuratedChannelIds) {
                    listId["Channel"]?.apply {
                        add(this.size, channelId)
                    }
                }
            }

            if (isNotNullOrEmpty(editCard.teams)) {
                for (team in editCard.teams) {
                    listId["Group"]?.apply {
                        add(this.size, team.id)
                    }
                    listString["Group"]?.apply {
                        add(this.size, team.name)
                    }
                }
            }

            if (isNotNullOrEmpty(editCard.usersWithAccess)) {
                for (user in editCard.usersWithAccess) {
                    listId["Individual"]?.apply {
                        add(this.size, user.id)
                    }
                    listString["Individual"]?.apply {
                        add(this.size, user.name)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun populateCreationSetting(
        context: Context?,
        cardData: Card?,
        cardCreationSetting: CardCreationSetting?,
        isEditMode: Boolean
    ) {
        // Does nothing outside edit mode or without both a card and a setting, so buildCardLevel
        // below always receives a card.
        if (cardData == null || !isEditMode || cardCreationSetting == null) return
        cardCreationSetting.mCardLevel = buildCardLevel(cardData, isEditMode)
        cardCreationSetting.mMarkAsCompleteSelection =
            if (isTrue(cardData.autoComplete)) EdDataConstant.automaticallyLabel else EdDataConstant.manuallyLabel
        cardCreationSetting.mTags = extractTagNames(cardData)
        // Zero when the card has no duration metadata.
        cardCreationSetting.mDuration = cardData.eclDurationMetadata?.calculatedDuration?.toLong() ?: 0L
        cardCreationSetting.mCardContentType = cardData.readableCardType
        // A null isPublic counts as not public, so the content is marked private.
        cardCreationSetting.mIsPrivateContent = isTrue(cardData.isPublic).not()
        cardCreationSetting.mIsAllowRetryForQuiz = isTrue(cardData.canBeReanswered)
        cardCreationSetting.mDuration = cardData.eclDurationMetadata?.calculatedDuration?.toLong() ?: 0L
        cardCreationSetting.mLanguageListItemsEntity = findLanguageItem(context, cardData)
        cardCreationSetting.usersPermitted = extractUserIds(cardData)
        cardCreationSetting.teamsPermitted = extractTeamIds(cardData)
        cardCreationSetting.mProviderUrl = cardData.providerImage
        cardCreationSetting.mProviderName = cardData.provider
        cardCreationSetting.mIsPaid = cardData.isPaid
        // Falls back to Card.FREE as it stands, whereas the card level above uses its lower-case
        // form.
        cardCreationSetting.mPlanType =
            if (isNotEmptyString(cardData.cardMetadatum?.plan)) cardData.cardMetadatum?.plan else Card.FREE
        // Keeps any price list already held by the setting when the card has no prices.
        if (isNotNullOrEmpty(cardData.priceMetaData.prices)) {
            cardCreationSetting.mPriceList = cardData.priceMetaData.prices
        }
        // Runs last, resetting and rebuilding the channel, group and individual selections.
        populateSelectionLists(cardData, cardCreationSetting)
    }

    /**
     * Builds a bottom sheet with one entry per enabled option, always in the order camera, video,
     * gallery, files, laid out three per row. Labels and icons go into parallel lists, so index i
     * of each list describes the same option. For example, with only gallery and files enabled,
     * position 0 is gallery.
     */
    @JvmStatic
    fun showAttachmentPopup(
        context: Context,
        attachmentActionCallback: AttachmentActionCallback,
        isCameraEnable: Boolean,
        isFileEnable: Boolean,
        isGalleryEnable: Boolean,
        isVideoEnable: Boolean
    ) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, then set as the sheet's content below.
        val view: View = inflater.inflate(R.layout.file_stack_pop_layout, null)
        val pickerRecyclerView = view.findViewById<RecyclerView>(R.id.popup_rv)
        val bottomSheetDialog = BottomSheetDialog(context)
        val fileStackUploadOptionList = ArrayList<String>()
        val fileStackUploadOptionIconList = ArrayList<Int>()

        if (isCameraEnable) {
            fileStackUploadOptionList.add(context.getString(R.string.post_insight_camera_option))
            fileStackUploadOptionIconList.add(R.drawable.ic_create_card_option_camera)
        }

        if (isVideoEnable) {
            fileStackUploadOptionList.add(context.getString(R.string.post_insight_video_camera))
            fileStackUploadOptionIconList.add(R.drawable.create_live_stream)

        }

        if (isGalleryEnable) {
            fileStackUploadOptionList.add(context.getString(R.string.post_insight_gallery))
            fileStackUploadOptionIconList.add(R.drawable.ic_create_card_option_photo_video)
        }
        if (isFileEnable) {
            fileStackUploadOptionList.add(context.getString(R.string.post_insight_files))
            fileStackUploadOptionIconList.add(R.drawable.ic_card_create_file_folder)
        }

        val uploadPopupAdapter = UploadPopupAdapter(context, fileStackUploadOptionList, fileStackUploadOptionIconList)
        // The tapped position indexes the label list, which therefore has to stay aligned with the
        // options given to the adapter.
        uploadPopupAdapter.setListener { position ->
            handleUploadOptionClick(
                bottomSheetDialog,
                fileStackUploadOptionList,
                attachmentActionCallback,
                position
            )
        }
        pickerRecyclerView.layoutManager = GridLayoutManager(context, 3)
        pickerRecyclerView.adapter = uploadPopupAdapter
        uploadPopupAdapter.updateOptions(fileStackUploadOptionList, fileStackUploadOptionIconList)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }


    /**
     * Dismisses the sheet if it is still showing, then passes the localized label string rather
     * than an index, so the callback has to compare against the same string resources.
     */
    private fun handleUploadOptionClick(
        bottomSheetDialog: BottomSheetDialog,
        fileStackUploadOptionList: ArrayList<String>,
        attachmentActionCallback: AttachmentActionCallback,
        position: Int
    ) {
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }

        val selectedOption = fileStackUploadOptionList[position]
        attachmentActionCallback.onOptionSelected(selectedOption)

    }
    /**
     * Returns every double-quoted src value in document order; for example, two img tags with src
     * a.png and b.png yield [a.png, b.png]. Single-quoted or unquoted values are not found. An
     * opening src with no closing quote ends the loop without adding that value. On any exception,
     * the error is logged when settings are loaded and the links gathered so far are returned.
     */
    fun extractSrcLinks(html: String): List<String> {
        val links = ArrayList<String>()
        var remaining = html
        var startNextLoop: Int
        var endNextLoop = 0
        try {
            // Each pass cuts the text right after the next src=" and reads up to the closing quote
            do {
                startNextLoop = remaining.indexOf("src=\"")
                if (startNextLoop != -1) {
                    // Dropping the text up to the value makes the next search start past links
                    // already taken.
                    remaining = remaining.substring(startNextLoop + "src=\"".length)
                    endNextLoop = remaining.indexOf("\"")
                    if (endNextLoop != -1) {
                        links.add(remaining.substring(0, endNextLoop))
                    }
                }
            } while (startNextLoop != -1 && endNextLoop != -1)
            return links
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in extractAnchorLinks : ${e.message}")
        }
        return links
    }

    /**
     * A blank or missing message gives an empty string.
     */
    fun getCardMessage(card: Card?): String? {
        return if (PresentationUtility.isNonBlank(card?.message)) card?.message else ""
    }

    /**
     * Empty string when there is no link. When a link exists, the field itself is returned and may
     * be null; the two getters below follow the same rule.
     */
    fun getLinkOriginalUrl(card: Card?): String? {
        return if (isNotNull(card?.link)) card?.link?.originalUrl else ""
    }

    fun getLinkDescription(card: Card?): String? {
        return if (isNotNull(card?.link)) card?.link?.description else ""
    }

    fun getLinkTitle(card: Card?): String? {
        return if (isNotNull(card?.link)) card?.link?.title else ""
    }


    /**
     * Title if non-blank, otherwise the message; an empty string only when the message is null.
     */
    fun getCardTitleOrMessage(card: Card?): String? {
        return if (PresentationUtility.isNonBlank(card?.title)) card?.title else card?.message ?: ""
    }

    fun getCardTitle(card: Card?): String? {
        return if (PresentationUtility.isNonBlank(card?.title)) card?.title else ""
    }

    /**
     * Parses the bundled language list resource on every call and returns the first entry whose
     * server code matches the card language, ignoring case, so "EN" matches "en". Returns null
     * when the context or card is missing, the card language is empty, or nothing matches.
     */
    fun findLanguageItem(context: Context?, card: Card?): LanguageListItemsEntity? {
        if (context != null && card != null) {
            val languageEntity = DataUtils.parseDefaultLanguage(context, R.raw.language_list)
            if (isNotNull(languageEntity)) {
                for (entity in languageEntity.languageListItemsEntities) {
                    if (isNotEmptyString(card.language) && card.language.equals(entity.serverLanguageCode, ignoreCase = true)) {
                        return entity
                    }
                }
            }
        }
        return null
    }

    /**
     * True only for media-text cards whose metadata flags HTML content; a null flag counts as
     * false.
     */
    fun isHtmlCard(card: Card?): Boolean {
        return if (card == null) {
            false
        } else CardTypeUtil.isMediaText(card) && isTrue(card.cardMetadatum?.isHtmlContent)
    }

    /**
     * Plain substring test: font-size or font-family match, as does "font" followed by a space and
     * colon, but "font" followed directly by a colon does not.
     */
    fun containsFontStyle(htmlString: String?): Boolean {
        return if (htmlString == null) {
            false
        } else htmlString.contains("font :") || htmlString.contains("font-")
    }


    /**
     * A match needs whitespace before the opening ** or __ and a non-space character after it. For
     * example, "a **bold** word" matches, while "**bold**" at the very start of the text does not.
     */
    fun hasMarkdownEmphasis(text: String): Boolean {
        // Regular expression to match markdown emphasis (e.g., **bold**, __bold__)
        val regex: Pattern = Pattern.compile(
            "\\s(__|\\*\\*)(?!\\s)(.(?!\\1))+(?!\\s(?=\\1))",
            Pattern.CASE_INSENSITIVE
        )
        // Create a matcher object
        val matcher: Matcher = regex.matcher(text)
        // Find a match
        return matcher.find()
    }

    /**
     * Moves the first entry with a PDF mimetype to index 0, changing and returning the same list;
     * for example, [image, pdf, doc] becomes [pdf, image, doc]. Null, empty and single-item lists,
     * and lists without a PDF, come back unchanged.
     */
    fun moveImageFirst(fsList: ArrayList<Filestack>?): List<Filestack>? {
        if (fsList == null || !isNotNullOrEmpty(fsList) || fsList.size <= 1) {
            return fsList
        }
        var archiveFilestack: Filestack? = null
        var archivePosition = -1
        //find archive item and list item position
        var pos = -1
        for (fs in fsList) {
            // pos is incremented before the check, so after the break it holds the PDF's index.
            // Without a PDF it ends at the last index, but archiveFilestack stays null and nothing
            // moves.
            pos++
            if (CardTypeUtil.isPdfMimeType(fs.mimetype)) {
                archiveFilestack = fs
                break
            }
        }
        if (archiveFilestack != null && pos > -1) {
            archivePosition = pos
        }
        if (archiveFilestack != null && archivePosition > -1) {
            fsList.removeAt(archivePosition)
            fsList.add(0, archiveFilestack)
        }
        return fsList
    }
}
