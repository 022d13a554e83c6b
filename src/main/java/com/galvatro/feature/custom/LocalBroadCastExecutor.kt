/*
 * Listens on the local broadcast bus for upload broadcasts. When a video attachment upload reports
 * complete, it rebuilds the pending card from preferences, appends the uploaded file and starts
 * CardActionService to create or edit the card. The Context given at construction is used for
 * registering, for unregistering and inside the receiver, so register must be called before
 * uploads finish and unregister when the owner goes away. Failures in each of these steps are
 * caught and logged only once settings have loaded.
 */
package com.galvatro.feature.custom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.PostInsight
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.filestack.Selection
import com.galvatro.service.CardActionService
import com.galvatro.util.PreferenceUtil
import com.filestack.FileLink
import com.google.gson.Gson

import timber.log.Timber

class LocalBroadCastExecutor(mContext: Context?){
    var context: Context?=null

    init {
        context = mContext
    }

    /**
     * Builder only wraps the constructor and holds no state of its own.
     */
    class Builder {


        fun build(context: Context): LocalBroadCastExecutor {
            return LocalBroadCastExecutor(context)
        }

    }

    /**
     * Any exception from unregistering is caught and logged, never rethrown; a null context skips
     * the call.
     */
    fun unregister() {
        try {
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in LocalBroadCastExecutor destroy : %s", e.message)
            }
        }
    }
    /**
     * Filters on the single upload action, so other local broadcasts never reach the receiver.
     */
    fun register() {
        try {
            context?.let {
                val intentFilter2 = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
                LocalBroadcastManager.getInstance(it).registerReceiver(receiver, intentFilter2)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in LocalBroadCastExecutor init : %s", e.message)
            }
        }
    }
    // Once a video attachment upload completes, attaches it to the stored card and starts the card action service
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {

                val uploadingType = intent.getStringExtra("uploadingType")
                val status = intent.getStringExtra("status")
                // uploadingType must match exactly, while status is compared ignoring case, so
                // "COMPLETE" also passes; every other upload is ignored.
                if ("video_attachment" == uploadingType && "complete".equals(status, ignoreCase = true)) {

                    // Uses the executor's stored context, not the receiver's own parameter, for
                    // preferences and for starting the service.
                    this@LocalBroadCastExecutor.context?.let { context ->
                        val card = Gson().fromJson(PreferenceUtil.getInstance(context).getString("post_insight_data", ""), PostInsight::class.java)
                        val editCardId = PreferenceUtil.getInstance(context).getString("card_id", null)

                        // Any exception in this block, such as a missing or differently typed
                        // extra, is caught by the outer handler and logged.
                        val selection = intent.getParcelableExtra<Selection>("selection")
                        val fileLink = intent.getSerializableExtra("fileLink") as FileLink

                        // filestack is nullable; when it is null the attachment is not added, but
                        // the card is still sent.
                        card.filestack?.add(CardCreateExtensionUtil.createFilestack(selection, fileLink))

                        createCard(context, card, editCardId)

                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in LocalBroadCastExecutor#fileStackUploadReceiver : %s", e.message)
                }
            }

        }
    }


    /**
     * The action type follows model.cardId. With editCardId "42", cardId becomes "42" and the
     * intent says card_action_type_edit. With null, cardId is left unset and, if still null, the
     * action is card_action_type_create.
     */
    private fun createCard(context: Context, card: PostInsight, editCardId: String?) {
        val model = CardActionDataEvent<PostInsight>()
        model.requestData = card

        if (editCardId != null) model.cardId = editCardId


        val intent = Intent(context.applicationContext, CardActionService::class.java)
        intent.putExtra("card_action", if (model.cardId == null) "card_action_type_create" else "card_action_type_edit")
        intent.putExtra("request_param", model)
        context.startService(intent)
    }
}
