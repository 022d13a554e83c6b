/*
 * Generic listener for success or error, where both outcomes may carry a nullable value.
 */
package com.galvatro.feature.bigAndMinCardV5.listeners

interface ApiCallback<T> {
    fun onSuccess(value: T?)
    fun onError(value: T?, throwable: Throwable?)
}
