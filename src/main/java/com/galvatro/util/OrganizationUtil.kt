/*
 * Reads settings, feature flags and localized labels from an `Organization` model. Most helpers
 * turn one nullable organization field or config entry into a Boolean. Skill-level labels pass
 * through `getOrgCustomLabelForSkillLevel`, then `resolveLabel` and `findLanguageTranslation`.
 * That last step calls `getLanguageName`, which reads the stored language code from preferences
 * and maps it to a display name through the raw language list. Config lookups scan
 * `organization.configs` by case-insensitive name, and each lookup chooses its own default for a
 * missing entry. `isSupportedMediaType` checks a file's MIME type and size and shows a toast when
 * it rejects one, and `persistOrganizationState` writes one flag per organization id to secured
 * preferences.
 */
package com.galvatro.util

import android.content.Context
import android.widget.Toast
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.LanguageListEntity
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.domain.model.Languages
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import java.io.File
import kotlin.jvm.JvmStatic
import timber.log.Timber

@SuppressWarnings("SENSELESS_COMPARISON", "CheckReturnValue", "CheckResult", "TooManyFunctions")
class OrganizationUtil {
    companion object {

        @JvmStatic
        fun getLanguageName(context: Context?): String {
            val preferenceUtil = PreferenceUtil.getInstance(context)
            // The stored language code falls back to `"en"` when the preference has never been
            // set.
            val lang: String = preferenceUtil.getString("set.language", "en")
            // The raw language list is parsed again on every call, so each label lookup repeats
            // this work.
            val defaultLanguageListEntity: LanguageListEntity = DataUtils.parseDefaultLanguage(context, R.raw.language_list)

            if (isNotNull(defaultLanguageListEntity)) {
                val languageListItemsEntities: List<LanguageListItemsEntity> = defaultLanguageListEntity.languageListItemsEntities
                languageListItemsEntities.forEach continuing@{
                    // The stored code is matched case-insensitively, so `"EN"` finds the entry for
                    // `"en"`. The method returns the entry's display name, not its code.
                    if (lang.equals(it.serverLanguageCode, true)) {
                        return it.name
                    }
                }
            }
            // When no entry matches, the result is an empty string.
            return ""
        }

        @JvmStatic
        fun getOrgCustomLabelForSkillLevel(context: Context?,
                                           organization: Organization?,
                                           defaultLabel: String): String {
            try {
                // Each branch accepts either the localized resource text or the English literal,
                // ignoring case. With a null context, `getString` yields null, and
                // `null.equals(defaultLabel, true)` is false because `defaultLabel` is non-null.
                // So `"beginner"` still matches the Beginner branch through the literal.
                when {
                    context?.resources?.getString(R.string.beginner_radio_text).equals(defaultLabel, true) ||
                            "Beginner".equals(defaultLabel, true) -> {
                        return resolveLabel(
                                context,
                                organization?.orgCustomLabels?.orgCustomLabelBeginner?.languages,
                                organization?.orgCustomLabels?.orgCustomLabelBeginner?.label,
                                defaultLabel)
                    }
                    context?.resources?.getString(R.string.intermediate_radio_text).equals(defaultLabel, true) ||
                            "Intermediate".equals(defaultLabel, true) -> {
                        return resolveLabel(
                                context, organization?.orgCustomLabels?.orgCustomLabelIntermediate?.languages,
                                organization?.orgCustomLabels?.orgCustomLabelIntermediate?.label,
                                defaultLabel)
                    }
                    context?.resources?.getString(R.string.advanced_radio_text).equals(defaultLabel, true) ||
                            "Advanced".equals(defaultLabel, true) -> {
                        return resolveLabel(
                                context,
                                organization?.orgCustomLabels?.orgCustomLabelAdvanced?.languages,
                                organization?.orgCustomLabels?.orgCustomLabelAdvanced?.label,
                                defaultLabel)
                    }
                }
            } catch (exception: Exception) {
                // Errors are logged only after settings have loaded, and the method then falls
                // back to the default label.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getOrgCustomLabelForSkillLevel ${exception.message}")
                }
            }
            // A label that matches none of the three skill levels is returned unchanged.
            return defaultLabel
        }

        private fun resolveLabel(context: Context?, languages: List<Languages>?, label: String?, defaultLabel: String): String {
            // A missing organization label becomes an empty string, so the `when` below can test
            // it with `isNotEmptyString`.
            var finalRText = label ?: ""
            val rTextPrefferedLang = findLanguageTranslation(context, languages)
            // The order of priority is: a translation for the current language first, then the
            // organization's own label, then a localized copy of the default label.
            when {
                isNotEmptyString(rTextPrefferedLang) -> {
                    finalRText = rTextPrefferedLang
                }
                // The label is non-empty, so it is kept as is. For example, a label of `"Novice"`
                // with no translation returns `"Novice"`.
                isNotEmptyString(finalRText) -> {
                }
                else -> {
                    // Runs only when there is neither a translation nor an organization label.
                    finalRText = GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, defaultLabel)
                }
            }
            return finalRText
        }

        private fun findLanguageTranslation(context: Context?, languages: List<Languages>?): String {
            var translation = ""
            // The match is made against the display name from `getLanguageName`, not against the
            // language code.
            val lang = getLanguageName(context)

            if (isNotNullOrEmpty(languages)) {
                languages!!.forEach continuing@{
                    // The first entry whose `defaultLanguage` matches wins. If its translation is
                    // empty, `resolveLabel` still falls back to the organization label.
                    if (lang.equals(it.defaultLanguage, true)) {
                        translation = it.languageTranslation
                        return translation
                    }
                }
            }
            return translation
        }

        @JvmStatic
        fun getOrgConfigValue(type: String, organization: Organization): String? {
            // Null entries are skipped, and the first case-insensitive name match decides the
            // result. When nothing matches or the list is empty, the result is null.
            if (isNotNullOrEmpty(organization.configs)) {
                organization.configs.forEach {
                    if (it != null && type.equals(it.name, true)) {
                        return it.value
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun isCuratedViewEnabledForChannel(organization: Organization?): Boolean {
            return organization?.isCuratedViewEnableForChannel.isTrue()
        }

        @JvmStatic
        fun isSmartCardPriceEnabled(organization: Organization?): Boolean {
            return organization?.enableSmartCardPriceField.isTrue()
        }

        @JvmStatic
        fun isCardCompletionRequired(organization: Organization?, card: Card?): Boolean {
            // `"creatorChoose"` defers to the card's own flag and counts the card as required when
            // the card or its flag is null. Unknown or missing states count as not required.
            return when (organization?.pathwayCompletionState?.state) {
                "disabledNext" -> false
                "creatorNotChoose" -> true
                "creatorChoose" -> card?.autoComplete ?: true
                else -> false
            }
        }

        @JvmStatic
        fun isContentRatingEnabled(organization: Organization?): Boolean {
            return organization?.isContentRatingEnabled.isTrue()
        }

        @JvmStatic
        fun isDuplicateCardCreationDisabled(organization: Organization?): Boolean {
            return organization?.duplicateCardCreationDisabled.isTrue()
        }

        /**
         * This will return
         * true -> when server dont have any conditions against this key.
         * true -> when enable flag for duration is not attached.
         * true -> when it is enabled.
         * false -> when it is disable.
         */

        @JvmStatic
        fun isDurationEnabled(organization: Organization?): Boolean {
            try {
                val orgConfigs = organization?.configs
                // The list is scanned in full. An entry with value `"false"` disables duration
                // even if an earlier entry with the same name says otherwise.
                if (orgConfigs != null && orgConfigs.size > 0) {
                    for (config in orgConfigs) {
                        if (config != null && Organization.ORG_CONFIG_ENABLE_DURATION.equals(config.name, true)) {
                            // Only an explicit `"false"`, in any case, disables duration. Values
                            // such as `"no"` or null leave it enabled.
                            if ("false".equals(config.value, true)) {
                                return false
                            }
                        }
                    }
                }
            } catch (exception: java.lang.Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Error in isDurationEnableFromOrgConfig : ${exception.message}")
                }
            }
            return true
        }

        @JvmStatic
        fun isEnabledFromOrgConfig(type: String?, organization: Organization?): Boolean {
            try {
                // This is the opposite default to `isDurationEnabled`: a missing entry, a null
                // type or a null organization yields false.
                organization?.configs?.forEach {
                    if (it != null && type != null) {
                        if (type.equals(it.name, true)) {
                            // `toBoolean` is true only for `"true"` in any case, so a value of
                            // `"1"` or `"yes"` does not enable the feature. If duplicate entries
                            // exist, any true value wins.
                            if (it.value?.toBoolean() == true) {
                                return true
                            }
                        }
                    }
                }
            } catch (exception: java.lang.Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Error in isEnableFromOrgConfig : ${exception.message}")
                }
            }
            return false
        }

        @JvmStatic
        fun isVideoAutoPlayEnabled(organization: Organization?): Boolean {
            // A null organization counts as disabled.
            return organization != null && organization.isVideoAutoPlayEnabled
        }

        @JvmStatic
        fun isNotificationSettingsAllowed(organization: Organization?): Boolean {
            return organization?.isNotificationSettingsAllow.isTrue()
        }

        @JvmStatic
        fun isPathwayDescriptionMandatory(organization: Organization?): Boolean {
            return organization?.mandatoryFieldsConfig?.pathwayDescription.isTrue()
        }

        @JvmStatic
        fun isPathwayDurationMandatory(organization: Organization?): Boolean {
            return organization?.mandatoryFieldsConfig?.pathwayDuration.isTrue()
        }

        @JvmStatic
        fun isAutoCompletionEnabled(organization: Organization?): Boolean {
            // Unlike the config lookups, this comparison is case-sensitive. A null organization
            // gives `null.equals(...)`, which is false.
            return organization?.pathwayCompletionState?.completionBehaviour.equals("autoCompletion")
        }

        @JvmStatic
        fun isPathwayTagsMandatory(organization: Organization?): Boolean {
            return organization?.mandatoryFieldsConfig?.pathwayTags.isTrue()
        }

        @JvmStatic
        fun isPaywallApplicable(context: Context?, organization: Organization?, user: User?): Boolean {
            // All three conditions must hold: the `"galvaTroPayWall"` setting is on for the user's
            // organization id (0 when there is no user), the organization has `memberPay` set, and
            // the user has not paid the annual subscription. The settings check runs first and
            // short-circuits the rest.
            return PresentationUtility.isFeatureEnabledInSettings(context, "galvaTroPayWall", user?.organizationId ?: 0)
                    && (organization?.memberPay ?: false)
                    && !user?.orgAnnualSubscriptionPaid.isTrue()
        }

        @JvmStatic
        fun isProviderVisible(organization: Organization?): Boolean {
            // The provider is shown unless `hideProvider` is explicitly true.
            return !organization?.hideProvider.isTrue()
        }


        /**
         * Returns whether the organization serves FS content for attachments via AWS CDN.
         */
        @JvmStatic
        fun isFsContentServedViaAwsCdn(organization: Organization?): Boolean {
            return organization != null && organization.serveFsContentViaAwsCdn
        }

        /*Smart card creation handling*/
        @JvmStatic
        fun isSmartCardDescriptionMandatory(organization: Organization?): Boolean {
            // A missing organization or config means the field is not mandatory.
            return organization?.mandatoryFieldsConfig?.smartCardDescription ?: false
        }

        @JvmStatic
        fun isSmartCardDurationMandatory(organization: Organization?): Boolean {
            return organization?.mandatoryFieldsConfig?.smartCardDuration.isTrue()
        }

        @JvmStatic
        fun isSmartCardTagsMandatory(organization: Organization?): Boolean {
            return organization?.mandatoryFieldsConfig?.smartCardTags.isTrue()
        }

        @JvmStatic
        fun isSmartCardTypeMandatory(organization: Organization?): Boolean {
            return organization?.mandatoryFieldsConfig?.smartCardType.isTrue()
        }

        @JvmStatic
        fun isSupportedMediaType(context: Context?, urlPath: String?, organization: Organization?): Boolean {
            try {
                // When the context, the organization or its allowed MIME types are null, the
                // method returns false without showing a toast.
                if (context != null && organization != null) {
                    val allowedMediaMimeTypes = organization.allowedMediaMimeTypes
                    if (allowedMediaMimeTypes != null) {
                        // A null `urlPath` makes `File` throw `NullPointerException`, which the
                        // catch below turns into false.
                        val file = File(urlPath)
                        val selection = ImageUtil.selectionFromFile(file)
                        // A MIME type is accepted if it appears in any one of the five allowed
                        // lists.
                        val show = allowedMediaMimeTypes.imageTypeSupportList.contains(selection.mimeType) || allowedMediaMimeTypes.videoTypeSupportList.contains(selection.mimeType) || allowedMediaMimeTypes.docTypeSupportList.contains(selection.mimeType) ||
                            allowedMediaMimeTypes.audioTypeSupportList.contains(selection.mimeType) || allowedMediaMimeTypes.zipTypeSupportList.contains(selection.mimeType)
                        // Upper size limit is 1808 MB
                        val isSizeSupport = file.length() <= 1895825408L
                        // The format is checked before the size, so at most one toast appears, and
                        // an unsupported file is never reported as too large.
                        if (!show) {
                            Toast.makeText(context, context.getString(R.string.file_format_not_supported), Toast.LENGTH_SHORT).show()
                        } else if (!isSizeSupport) {
                            Toast.makeText(context, context.getString(R.string.maximum_file_size_message), Toast.LENGTH_SHORT).show()
                        }
                        return show && isSizeSupport
                    }
                }
            } catch (exception: Exception) {
                // Any exception, including a failure while reading the file's MIME type, makes the
                // file count as unsupported.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in isSupportedMediaType :  ${exception.message}")
                }
            }
            return false
        }

        @JvmStatic
        fun persistOrganizationState(organization: Organization?) {
            if (organization != null) {
                // The key ends in `"_"` plus the organization id, so an organization with id 42 is
                // stored as `<key>_42`. Flags for different organizations therefore do not
                // overwrite each other.
                SecuredSharePreferenceUtil.putBoolean(EdDataConstant.serveFsContentViaAwsCdnKey + "_" + organization.id, isFsContentServedViaAwsCdn(organization))
            }
        }

        @JvmStatic
        fun isCreatorShownInCard(organization: Organization?): Boolean {
            return organization?.showCreatorInCard.isTrue()
        }

        /** True when the deep link's organization is not the one the user is logged in to. */
        @JvmStatic
        fun isOrganizationMismatch(context: Context?, organization: Organization?, user: User?): Boolean {
            // When either the organization or the user is null, the method reports no mismatch.
            return organization != null && user != null && organization.id != user.organizationId
        }
    }
}
