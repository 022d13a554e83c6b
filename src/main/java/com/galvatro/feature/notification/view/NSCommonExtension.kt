package com.galvatro.feature.notification.view

import com.galvatro.domain.model.OptionActivity
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.toLowerCamelCase

/**
 * Holds extension functions, brought into scope with an import or with().
 */
object NSCommonExtension{
    // True only if the option matching id (ignoring case) is marked user configurable.
    infix fun Collection<OptionActivity>?.isUserConfigurable(id: String?): Boolean {
        id?.let { id1 ->
            this?.forEach {
                // id is converted to lower camel case before a case-insensitive match, and the
                // first matching option decides the result.
                if (id1.toLowerCamelCase().equals(it.optionId, true))
                    return it.userConfigurable.isTrue()
            }
        }
        // Also reached when id is null, the collection is null or empty, or no option matches.
        return false
    }

}
