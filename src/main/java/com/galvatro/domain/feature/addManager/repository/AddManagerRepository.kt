/*
 * Repository contract behind the manager use cases; each method returns a nullable Single, which
 * callers must allow for.
 */
package com.galvatro.domain.feature.addManager.repository

import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.ResponseResult
import rx.Single

interface AddManagerRepository {

    fun getManager(): Single<ManagerModel>?

    fun addManager(userId:Int): Single<ResponseResult>?
}
