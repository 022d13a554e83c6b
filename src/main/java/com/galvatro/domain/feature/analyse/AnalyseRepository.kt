/*
 * Repository contract returning a nullable Single of RequiredHomeKeyResult for a base URL, a key
 * and a whitelabel flag.
 */
package com.galvatro.domain.feature.analyse

import com.galvatro.domain.model.RequiredHomeKeyResult
import rx.Single

interface AnalyseRepository {

    fun getRequiredHomeKey(baseUrl: String?, key: String?, isWhitelabelApp: Boolean): Single<RequiredHomeKeyResult>?
}
