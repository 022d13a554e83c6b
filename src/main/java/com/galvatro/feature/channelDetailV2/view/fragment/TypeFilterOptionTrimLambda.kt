/*
 * Upper-cases a type filter option's first character; the remaining characters stay as given.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

internal object TypeFilterOptionCapitalizeLambda : (String) -> CharSequence {
    override fun invoke(value: String): CharSequence {
        return value.capitalize()
    }
}
