/*
 * A Glide model URL whose cache key ignores the security segment of filestackcontent URLs, so one
 * file fetched with different security parameters shares one cache entry.
 */
package com.galvatro.util

import com.bumptech.glide.load.model.GlideUrl
import java.io.File

class GlideUrlCustomCacheKey(url: String) : GlideUrl(url) {
    override fun getCacheKey(): String {
        val url = toStringUrl()
        if (!url.isNullOrBlank()) {
            // Drop the security part of filestack URLs from the cache key
            if (url!!.contains("filestackcontent") && url.contains("/security=p")) {
                // For a URL shaped like prefix/security=p…/handle, the key becomes the prefix plus
                // "/handle"; other URLs use Glide's default key.
                val fs = url.substring(0, url.indexOf("/security=p"))
                val filename = url.substring(url.lastIndexOf(File.separator))
                return fs + filename
            }
        }
        return super.getCacheKey()
    }
}
