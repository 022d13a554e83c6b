/*
 * Runs a started service that uploads a file to an S3 bucket in the foreground and then asks
 * CardActionService to create a card. Each start command reads a path, a file type flag and an
 * optional PostInsight from the intent, shows an ongoing progress notification and posts a status
 * event on EventBus. It then fetches the bucket configuration and uploads. A success attaches the
 * upload's location, bucket and key to the insight's video stream before card creation, while
 * either failure posts status 1 and shows a separate failure notification. A counter of active
 * uploads stops the service once every started upload has ended.
 */
package com.galvatro.service

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.Record
import com.galvatro.domain.model.S3BucketConfiguration
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class S3FileUploadService : Service() {
    @Inject
    lateinit var mGetS3BucketConfigurationUseCase: GetS3BucketConfiguration
    @Inject
    lateinit var mUploadFileToS3BucketUseCase: UploadVideoToS3Bucket
    /**
     * This and postInsight are overwritten by every start command, so the asynchronous callbacks
     * capture them and write them back before they are read again.
     */
    private var isVideoType = false
    private var postInsight: PostInsight? = null
    private var context: Context? = null
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Shared by the channel and both notifications, so on API 26 and above the channel created in
     * onCreate must exist before either notification is posted.
     */
    private val channelId = "S3uploadsChannel"
    /**
     * Raised once per start command and lowered by finishUpload; the service stops only when it
     * falls back to zero, so overlapping uploads keep it alive.
     */
    private var activeUploads = 0
    /**
     * Seconds since the epoch truncated to Int, taken once per instance; for example 5000 ms gives
     * id 5 and a failure id of 6, so the two notifications never replace each other.
     */
    private val progressNotificationId: Int = (System.currentTimeMillis() / 1000).toInt()
    private val failureNotificationId: Int = progressNotificationId + 1

    override fun onCreate() {
        super.onCreate()
        // Non-null from here on, which the !! in showProgressNotification relies on.
        context = this
        // Must run before any start command, because the lateinit use cases are read in the upload
        // chain.
        GalvaTroApplication.getApplicationComponent().injectS3FileUploadService(this)
        initNotificationManager()
    }

    private fun initNotificationManager() {
        notificationManager = getSystemService(NOTIFICATION_SERVICE)
                as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }

    @TargetApi(26)
    private fun createNotificationChannel() {
        val name = getString(R.string.notification_upload_channel_name)
        val description = getString(R.string.notification_upload_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, String.format(name, "abg"), importance)
        channel.description = String.format(description, "abg")
        notificationManager?.createNotificationChannel(channel)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val path = intent?.getStringExtra("recorded_video_path")
        // Comparing with true turns a null intent or missing extra into false.
        isVideoType = intent?.getBooleanExtra("video_type_file", false) == true
        val card = intent?.getSerializableExtra("card")
        // A missing extra or one that is not a PostInsight leaves postInsight null; the upload
        // still runs and card creation gets null request data.
        postInsight = if (card is PostInsight) {
            card
        } else {
            null
        }
        // Builds notificationBuilder, which startForeground reads on the next line; in the other
        // order it would get a null notification.
        showProgressNotification()
        startForeground(progressNotificationId, notificationBuilder?.build())
        // Counted before the asynchronous work starts, so a quick failure of this upload cannot
        // stop the service while another upload is running.
        activeUploads++
        postStatusEvent(3)
        fetchConfigurationAndUpload(path)
        // START_REDELIVER_INTENT asks the system to restart the service after it is killed and to
        // deliver the start intent again.
        return START_REDELIVER_INTENT
    }

    /**
     * Clamps the counter at zero so an extra call cannot leave it negative and block a later stop.
     */
    private fun finishUpload() {
        activeUploads--
        if (activeUploads <= 0) {
            activeUploads = 0
            stopSelf()
        }
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun fetchConfigurationAndUpload(path: String?) {
        // Local copies keep this start command's values if another start command overwrites the
        // fields before the configuration arrives; they are written back so uploadVideoFile reads
        // the right ones.
        val videoType = isVideoType
        val insight = postInsight
        getS3Configuration(object : S3ConfigurationListener {
            override fun onConfigurationFetched(s3BucketConfiguration: S3BucketConfiguration?) {
                isVideoType = videoType
                postInsight = insight
                uploadVideoFile(s3BucketConfiguration, path)
            }

            override fun onConfigurationFailed(t: Throwable?) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("inside onFetchConfigurationFailure() ==> Error : ${t?.message}")
                }
                postStatusEvent(1)
                showFailureNotification()
                // finishUpload ends this upload without creating a card, so a failed configuration
                // fetch never reaches the upload.
                finishUpload()
            }
        })
    }

    /**
     * This service passes 3 when a start command begins and 1 on either failure.
     */
    private fun postStatusEvent(statusCode: Int) {
        val eventStatus = CardActionDataEvent<Any>().apply {
            status = statusCode
            isRetryRequest = false
            action = "card_action_type_file_uploading"
        }
        EventBus.getDefault().post(eventStatus)
    }

    /**
     * Uses one fixed id, so repeated failures replace a single failure notification instead of
     * stacking.
     */
    private fun showFailureNotification() {
        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.ed_notification_icon)
            setContentText(mContext?.resources?.getString(R.string.uploading_failed_text))
            setPriority(NotificationCompat.PRIORITY_HIGH)
        }
        notificationManager?.notify(failureNotificationId, notificationBuilder.build())
    }

    private fun showProgressNotification() {
        val contentText = context?.getString(R.string.uploading_text)
        // FLAG_IMMUTABLE is added only from API 23; tapping the notification opens the home
        // activity.
        val pendingIntent = PendingIntent.getActivity(this, 1,
                HomeV2Activity.getHomeActivityIntent(this), PendingIntent.FLAG_UPDATE_CURRENT or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0))
        notificationBuilder = NotificationCompat.Builder(context!!, channelId)
                .setSmallIcon(R.drawable.ed_notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context!!.resources, R.drawable.ic_launcher))
                .setSound(null)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setProgress(100, 0, true)
        // Shares the id given to startForeground, so this is the foreground notification; the
        // indeterminate progress bar shows activity without a percentage.
        notificationManager?.notify(progressNotificationId, notificationBuilder?.build())
    }

    /**
     * Forwards each outcome of the use case to the listener; a null listener drops the result.
     */
    private fun getS3Configuration(listener: S3ConfigurationListener?) {
        mGetS3BucketConfigurationUseCase.execute(object : SingleSubscriber<S3BucketConfiguration>() {
            override fun onSuccess(s3BucketConfiguration: S3BucketConfiguration?) {
                listener?.onConfigurationFetched(s3BucketConfiguration)
            }

            override fun onError(error: Throwable?) {
                listener?.onConfigurationFailed(error)
            }
        })
    }

    /**
     * Reads the postInsight field, so callers must first restore it to the insight of the upload
     * that just finished.
     */
    private fun startCardCreationService() {
        val createCardRequest = CardActionDataEvent<Any>().apply {
            // Holds the PostInsight whose video stream recording was filled in after the upload,
            // or null if none was passed (the service's, not the event's own postInsight field).
            requestData = this@S3FileUploadService.postInsight
        }
        val intent = Intent(context, CardActionService::class.java)
        intent.apply {
            putExtra("card_action", "card_action_type_create")
            putExtra("request_param", createCardRequest)
        }
        context?.startService(intent)
    }

    private fun uploadVideoFile(s3BucketConfiguration: S3BucketConfiguration?, path: String?) {
        // Captured for the same reason as in fetchConfigurationAndUpload; isVideoType is read at
        // once as the last argument of the call.
        val insight = postInsight
        mUploadFileToS3BucketUseCase.executeS3Upload(object : SingleSubscriber<UploadVideoToS3BucketResponse>() {
            override fun onSuccess(s3BucketReponse: UploadVideoToS3BucketResponse?) {
                // If the insight or its video stream is null, no recording is set, yet card
                // creation still runs.
                val createStreamParameter = insight?.videoStream
                createStreamParameter?.recording = Record().apply {
                    location = s3BucketReponse?.location
                    bucket = s3BucketReponse?.bucket
                    key = s3BucketReponse?.key
                }
                // Card creation is started before finishUpload, because the context is this service
                // and becomes unusable after it stops.
                postInsight = insight
                startCardCreationService()
                finishUpload()
            }

            // Follows the configuration failure path: status 1, failure notification, then the
            // counter is lowered.
            override fun onError(error: Throwable?) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("inside onError of uploadFileToS3Bucket() ==> Error : ${error?.message}")
                }
                postStatusEvent(1)
                showFailureNotification()
                finishUpload()
            }
        }, s3BucketConfiguration, path, isVideoType)

    }


    /**
     * Carries either the fetched configuration or the error from getS3Configuration back to
     * fetchConfigurationAndUpload.
     */
    interface S3ConfigurationListener {
        fun onConfigurationFetched(s3BucketConfiguration: S3BucketConfiguration?)
        fun onConfigurationFailed(t: Throwable?)
    }
}
