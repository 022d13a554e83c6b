/*
 * Derives a first or last name from a possibly null User, preferring the dedicated field and
 * otherwise splitting the full name on single spaces. Any exception is swallowed and yields an
 * empty string, and it is logged only once settings have loaded.
 */
package com.galvatro.feature.user

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

object UserExtension {
    @JvmStatic
    fun User?.extractFirstName(): String? {
        return try {
            if (this.isNotNull && this?.firstName.isNotEmptyString) {
                this?.firstName
            } else if (this.isNotNull && this?.name.isNotEmptyString) {
                val list = this?.name!!.split(" ")
                // The first word of the split becomes the first name, so "Ada King Lovelace" gives
                // "Ada".
                if (isNotNullOrEmpty(list)) list[0] else ""
            } else {
                ""
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getFirstName ${e.message}")
            }
            ""
        }
    }

    @JvmStatic
    fun User?.extractLastName(): String? {
        return try {
            if (this.isNotNull && this?.lastName.isNotEmptyString) {
                this?.lastName
            } else if (this.isNotNull && this?.name.isNotEmptyString) {
                val list = this?.name!!.split(" ")
                if (isNotNullOrEmpty(list) && list.size > 1) {
                    // Takes everything after the first word and its space, so "Ada King Lovelace"
                    // gives "King Lovelace". A name with no space splits into one element and
                    // yields an empty string.
                    this.name.substring(list[0].length + 1, this.name.length)
                } else ""
            } else {
                ""
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getLastName ${e.message}")
            }
            ""
        }
    }
}
