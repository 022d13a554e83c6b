/*
 * Upper-cases a filter option's first character and leaves the rest unchanged.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

internal object FilterOptionCapitalizeLambda : (String) -> CharSequence {
    override fun invoke(value: String): CharSequence {
        return value.capitalize()
    }
}
