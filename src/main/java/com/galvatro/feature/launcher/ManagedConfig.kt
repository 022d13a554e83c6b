/*
 * Holds screen branding settings (colors, labels, a tagline, a logo URL and a host URL) as
 * nullable strings read from an Android Bundle. The Builder's populateFromBundle reads each value
 * under a fixed key from the companion object and stores it through private setters. build then
 * copies the nine fields into a ManagedConfig. Because the setters are private, populateFromBundle
 * is the only way to fill a Builder from outside.
 */
package com.galvatro.feature.launcher

import android.os.Bundle

/**
 * All properties are var and nullable, so a built config can still be changed, and readers must
 * handle both null (Builder never populated) and empty string (key absent from the bundle).
 */
data class ManagedConfig(
    var screenBackgroundColor: String?,
    var getStartedLabel: String?,
    var getStartedLabelColor: String?,
    var getStartedLabelBackgroundColor: String?,
    var tagLine: String?,
    var tagLineColor: String?,
    var brandingLogoUrl: String?,
    var orgHostUrl: String?,
    var alreadyHaveAnAccountColor: String?
) {

    /**
     * One bundle key per property; tagLine is read under taglineLabelTextKey. These keys are var,
     * so reassigning one changes the key that every later populateFromBundle call reads.
     */
    companion object {
        var screenBackgroundColorKey = "ScreenBackgroundColor"
        var getStartedLabelKey = "GetStartedLabel"
        var getStartedLabelColorKey = "GetStartedLabelColor"
        var getStartedLabelBackgroundColorKey = "GetStartedLabelBackgroundColor"
        var taglineLabelTextKey = "TaglineLabelText"
        var tagLineColorKey = "TaglineLabelColor"
        var brandingLogoUrlKey = "BrandingLogoUrl"
        var orgHostUrlKey = "OrgHostUrl"
        var alreadyHaveAnAccountColorKey = "AlreadyHaveAnAccountColor"

    }

    class Builder {

        /**
         * Fields start as null and stay null unless populateFromBundle runs with a non-null
         * bundle.
         */
        private var screenBackgroundColor: String? = null
        private var getStartedLabel: String? = null
        private var getStartedLabelColor: String? = null
        private var getStartedLabelBackgroundColor: String? = null
        private var tagLine: String? = null
        private var tagLineColor: String? = null
        private var brandingLogoUrl: String? = null
        private var orgHostUrl: String? = null
        private var alreadyHaveAnAccountColor: String? = null

        private fun setScreenBackgroundColor(screenBackgroundColor: String?): Builder {
            this.screenBackgroundColor = screenBackgroundColor
            return this
        }

        private fun setGetStartedLabel(getStartedLabel: String?): Builder {
            this.getStartedLabel = getStartedLabel
            return this
        }

        private fun setGetStartedLabelColor(getStartedLabelColor: String?): Builder {
            this.getStartedLabelColor = getStartedLabelColor
            return this
        }

        private fun setGetStartedLabelBackgroundColor(getStartedLabelBackgroundColor: String?): Builder {
            this.getStartedLabelBackgroundColor = getStartedLabelBackgroundColor
            return this
        }

        private fun setTagLine(tagLine: String?): Builder {
            this.tagLine = tagLine
            return this
        }

        private fun setTagLineColor(tagLineColor: String?): Builder {
            this.tagLineColor = tagLineColor
            return this
        }

        private fun setBrandingLogoUrl(brandingLogoUrl: String?): Builder {
            this.brandingLogoUrl = brandingLogoUrl
            return this
        }

        private fun setOrgHostUrl(orgHostUrl: String?): Builder {
            this.orgHostUrl = orgHostUrl
            return this
        }

        private fun setAlreadyHaveAnAccountColor(alreadyHaveAnAccountColor: String?): Builder {
            this.alreadyHaveAnAccountColor = alreadyHaveAnAccountColor
            return this
        }

        /**
         * Never returns null: an absent key gives "", and getString's default also covers a key
         * mapped to null or to a non-string value. For example, a bundle holding only
         * GetStartedLabel yields "" for the other eight fields.
         */
        private fun getStringFromBundle(bundle: Bundle, key: String): String {
            return if (bundle.containsKey(key)) {
                bundle.getString(key, "")
            } else {
                ""
            }
        }

        /**
         * Arguments are passed by position in the constructor's order, and all nine share the type
         * String?, so reordering either side swaps values without a compile error.
         */
        fun build(): ManagedConfig {
            return ManagedConfig(
                screenBackgroundColor,
                getStartedLabel,
                getStartedLabelColor,
                getStartedLabelBackgroundColor,
                tagLine,
                tagLineColor,
                brandingLogoUrl,
                orgHostUrl,
                alreadyHaveAnAccountColor
            )
        }

        /**
         * Returns this so build can be chained. Calling it again with another non-null bundle
         * overwrites all nine fields.
         */
        fun populateFromBundle(bundle: Bundle?): Builder {
            // A null bundle leaves every field as it was, so a fresh Builder builds a config of
            // nulls rather than empty strings.
            if (bundle != null) {
                setScreenBackgroundColor(
                    getStringFromBundle(bundle, screenBackgroundColorKey)
                )
                setGetStartedLabel(getStringFromBundle(bundle, getStartedLabelKey))
                setGetStartedLabelColor(getStringFromBundle(bundle, getStartedLabelColorKey))
                setGetStartedLabelBackgroundColor(
                    getStringFromBundle(bundle, getStartedLabelBackgroundColorKey)
                )
                setTagLine(getStringFromBundle(bundle, taglineLabelTextKey))
                setTagLineColor(getStringFromBundle(bundle, tagLineColorKey))
                setBrandingLogoUrl(getStringFromBundle(bundle, brandingLogoUrlKey))
                setOrgHostUrl(getStringFromBundle(bundle, orgHostUrlKey))
                setAlreadyHaveAnAccountColor(
                    getStringFromBundle(
                        bundle,
                        alreadyHaveAnAccountColorKey
                    )
                )
            }
            return this
        }
    }
}
