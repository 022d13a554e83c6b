/*
 * Starts a SCORM launch for a card and reports the outcome through ScormMiddlewareCallback.
 * onLoadStart fires before the fetch, then onLoadEnd and scormCallback report a success flag with
 * the URL, or failure with an empty message. The use case is injected during construction, and a
 * companion object also keeps a lazily created shared instance.
 */
package com.galvatro.feature.scorm.middleware

import android.app.Activity
import android.content.Context

import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.scorm.interactor.ScormConsumptionUseCase
import com.galvatro.feature.scorm.di.component.DaggerScormComponent
import com.galvatro.feature.scorm.di.component.ScormComponent
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class ScormConsumptionMiddleware @Inject
constructor() {
    // *******************************************************************************
    //                             Members
    // *******************************************************************************

    @Inject
    lateinit var mScormUseCase: ScormConsumptionUseCase

    interface ScormMiddlewareCallback {
        fun onLoadStart()
        fun onLoadEnd()
        fun scormCallback(isSuccess: Boolean, resultMsg: String)
    }

    // Builds the component from the application component and injects this object, so
    // mScormUseCase is set before any method runs, however the object was created.
    init {
        val component: ScormComponent = DaggerScormComponent.builder()
                .applicationComponent(GalvaTroApplication.getApplicationComponent())
                .build()
        component.inject(this)
    }

    // *******************************************************************************
    //                             Methods
    // *******************************************************************************

    fun launchScorm(context: Context?, requestCode: Int, cardId: String?, callback: ScormMiddlewareCallback) {
        // A null context skips the fetch. The callback then gets a failure without any onLoadStart
        // or onLoadEnd.
        if (isNotNull(context)) {
            // Clearing earlier fetches first stops an older subscriber from delivering a stale URL
            // after this launch starts.
            unsubscribeScorm()
            callback.onLoadStart()
            mScormUseCase.subscribeLaunchUrl(ScormSubscriber(context, requestCode, callback), cardId)
        } else {
            callback.scormCallback(false, "")
        }
    }

    fun unsubscribeScorm() {
        mScormUseCase.unsubscribe()
    }

    inner class ScormSubscriber(private val context: Context?, private val requestCode: Int, private val callback: ScormMiddlewareCallback) : SingleSubscriber<String>() {

        override fun onSuccess(launchUrl: String?) {
            try {
                callback?.onLoadEnd()

                // For a null or empty URL, failure is reported only when the context is an
                // Activity that is not finishing. If the context is not an Activity, the cast
                // throws and the catch below logs it, so the caller gets onLoadEnd but no
                // scormCallback.
                if (isNotNullOrEmpty(launchUrl)) {
                    callback?.scormCallback(true, launchUrl!!)
                } else if (isNotNull(context) && !(context as Activity).isFinishing) {
                    callback?.scormCallback(false, "")
                }
            } catch (exception: Exception) {
                if (EdDataConstant.DEBUG) {
                    Timber.e(" Exception caught in ScormSubscriber onSuccess ==> %s ", exception.message)
                }
            }

        }

        /**
         * Any fetch error ends loading and reports failure with an empty message.
         */
        override fun onError(error: Throwable) {
            callback?.onLoadEnd()
            callback?.scormCallback(false, "")
        }
    }

    companion object {
        private var instance: ScormConsumptionMiddleware? = null

        /**
         * The first call creates and caches the instance, and later calls return that same object.
         */
        fun getOrCreateInstance(): ScormConsumptionMiddleware? {
            if (instance == null) {
                instance = ScormConsumptionMiddleware()
            }
            return instance
        }
    }
}
