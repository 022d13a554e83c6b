/*
 * Callback contract that adds link opening, with a PDF flag, to the common card parameters.
 */
package com.galvatro.feature.articleDetailV2.listener

import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener

interface ArticleDetailV2FragmentListener : DetailCardCommonParamListener {
    fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean)
}
