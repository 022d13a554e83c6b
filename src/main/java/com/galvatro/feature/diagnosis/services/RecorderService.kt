/*
 * Runs a foreground service with two diagnosis modes: screen recording through a RecordingSession,
 * and capturing logs only through DiagnosisLoggingTree. Each mode is driven by start, pause,
 * resume, stop, delete and finish intents. Companion helpers build an intent with one action and
 * start the service, and onStartCommand sends each action to a handler. Each handler updates the
 * shared companion field currentState, posts a DiagnosisEvent on EventBus and updates
 * notifications whose buttons send those same actions back. Finishing zips the captured files into
 * an AES archive in filesDir, and a later zip-created action deletes the source files and uploads
 * the archive through UploadService, whose result arrives at uploadReceiver.
 */
package com.galvatro.feature.diagnosis.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galvatro.DiagnosisLoggingTree
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.diagnosis.event.DiagnosisEvent
import com.galvatro.domain.feature.diagnosis.event.DiagnosisEvent.DiagnosisState
import com.galvatro.domain.model.User
import com.galvatro.feature.diagnosis.data.DataManager
import com.galvatro.feature.diagnosis.data.MediaStoreDataSource
import com.galvatro.feature.diagnosis.data.SAFDataSource
import com.galvatro.feature.diagnosis.utilities.Helper
import com.galvatro.feature.diagnosis.view.DiagnosisActivity
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod
import com.galvatro.feature.diagnosis.zip.ZipFile
import net.lingala.zip4j.model.ZipParameters
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.filestack.FileLink
import de.greenrobot.event.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

class RecorderService : Service() {
    /**
     * Wall-clock time at which logging last started or resumed. Stop, delete and finish set it to
     * zero, and handleLoggingPause subtracts it from the current time to measure the segment that
     * just ran.
     */
    private var startTimeMillis: Long = 0
    /**
     * Milliseconds of logging added up over the segments ended by a pause. handleLoggingResume
     * sets the chronometer base to now minus this value, so the displayed time carries on instead
     * of starting again from zero.
     */
    private var elapsedTime: Long = 0
    /**
     * Holds a session only once RecordingSession.start has returned true. handleRecordingStop sets
     * it back to null after a successful stop, so a null value means no recording is in progress.
     */
    private var recordingSession: RecordingSession? = null
    /**
     * Channel id for the ongoing recording and logging notifications; finishedChannelId below is
     * used only for the completion notices that carry the Finish and Delete buttons.
     */
    private val recordingChannelId = "channel_recording"
    private val finishedChannelId = "channel_finished"

    /**
     * Lazy, so getSystemService runs on first use, after the service's context is attached, rather
     * than while the object is being constructed.
     */
    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    companion object {
        /**
         * Extra keys under which startRecording stores the result Intent and result code.
         * handleRecordingStart passes the whole start intent on to RecordingSession.start.
         */
        const val recorderIntentData = "recorder_intent_data"
        const val recorderIntentResult = "recorder_intent_result"
        /**
         * Recording and logging share id 1001, so every pause or resume update replaces the
         * ongoing notification in place. The completion notice uses 1002, so it stays visible
         * after stopForeground(true) removes 1001.
         */
        const val recordingNotificationId = 1001
        const val finishedNotificationId = 1002
        /**
         * Every action string in this group is matched in onStartCommand. Helpers start the
         * service with these actions, and so do PendingIntents attached to notification buttons.
         */
        const val actionLoggingStart = "com.galvatro.screenrecorder.action.LOGGING_START"
        const val actionLoggingResume = "com.galvatro.screenrecorder.action.LOGGING_RESUME"
        const val actionLoggingPause = "com.galvatro.screenrecorder.action.LOGGING_PAUSE"
        const val actionLoggingStop = "com.galvatro.screenrecorder.action.LOGGING_STOP"
        const val actionLoggingDelete = "com.galvatro.screenrecorder.action.LOGGING_DELETE"
        const val actionLoggingFinish = "com.galvatro.screenrecorder.action.LOGGING_FINISH"
        const val actionUploadingRetry = "com.galvatro.screenrecorder.action.UPLOADING_RETRY"
        const val actionZipFileCreated =
            "com.galvatro.screenrecorder.action.ZIP_FILE_SUCESSFULLY_CREATED"
        const val actionRecordingStart = "com.galvatro.screenrecorder.action.RECORDING_START"
        const val actionRecordingStop = "com.galvatro.screenrecorder.action.RECORDING_STOP"
        const val actionRecordingPause = "com.galvatro.screenrecorder.action.RECORDING_PAUSE"
        const val actionRecordingResume = "com.galvatro.screenrecorder.action.RECORDING_RESUME"
        const val actionRecordingDelete = "com.galvatro.screenrecorder.action.RECORDING_DELETE"
        const val actionRecordingFinish = "com.galvatro.screenrecorder.action.RECORDING_FINISH"
        /**
         * No branch of onStartCommand handles this action. It is sent only as a local broadcast,
         * after a stop has succeeded.
         */
        const val actionRecordingCompleted =
            "com.galvatro.screenrecorder.action.RECORDING_COMPLETED"
        /**
         * Key for the SaveUri parcelable carried by delete and finish intents.
         * handleRecordingDelete reads it; handleRecordingFinish does not.
         */
        const val argDeleteUri = "arg_delete_uri"
        /**
         * Last state reported for the whole process. It lives in the companion, so it keeps its
         * value when the service stops and is created again, and it starts as FINISHED.
         */
        var currentState: DiagnosisEvent.DiagnosisState = DiagnosisState.FINISHED
        /**
         * Set by a successful recording stop. handleRecordingFinish reads it to find the video
         * path before Q, and handleZipFileCreated reads it to delete the video.
         */
        var recordingUri: SaveUri? = null
        /**
         * Counts failed upload results in a row. uploadReceiver sets it back to 0 on success or
         * once it gives up.
         */
        var uploadRetryCount: Int = 0
        /**
         * Set by startRecording and startLogging. uploadFile later passes it to
         * FilestackUtil.getConfig when it initializes the upload client.
         */
        private var currentUser: User? = null

        @JvmStatic
        fun sendZipFileCreated(context: Context) {
            val intent = Intent(context, RecorderService::class.java).setAction(
                actionZipFileCreated
            )
            context.startService(intent)
        }

        /**
         * saveUri may be null. The delete handler then skips deleting files but still reports
         * DELETED and cancels the completion notice.
         */
        fun sendRecordingDelete(context: Context, saveUri: SaveUri?) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionRecordingDelete)
                .putExtra(argDeleteUri, saveUri)

            context.startService(intent)
        }

        fun sendLoggingDelete(context: Context) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionLoggingDelete)
            context.startService(intent)
        }


        fun sendRecordingFinish(context: Context) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionRecordingFinish)
            context.startService(intent)
        }

        fun sendLoggingFinish(context: Context) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionLoggingFinish)
            context.startService(intent)
        }

        /**
         * Stores the user in the companion before the intent is sent, so the value is already
         * there when the upload runs later. addFlags(0) sets no flags.
         */
        fun startRecording(context: Context, resultCode: Int, data: Intent?, currentUser: User?) {
            this.currentUser = currentUser
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionRecordingStart)
                .putExtra(recorderIntentData, data)
                .putExtra(recorderIntentResult, resultCode)
                .addFlags(0)

            context.startService(intent)
        }

        fun startLogging(context: Context, currentUser: User?) {
            this.currentUser = currentUser
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionLoggingStart)
                .addFlags(0)

            context.startService(intent)
        }

        /**
         * Like the other pause, resume and stop helpers, this only sets an action. The handler
         * decides what to do from the current session state.
         */
        fun sendRecordingPause(context: Context) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionRecordingPause)

            context.startService(intent)
        }

        fun sendLoggingPause(context: Context) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionLoggingPause)

            context.startService(intent)
        }

        fun sendRecordingResume(context: Context) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionRecordingResume)

            context.startService(intent)
        }

        fun sendLoggingResume(context: Context) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionLoggingResume)

            context.startService(intent)
        }

        fun sendRecordingStop(context: Context) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionRecordingStop)

            context.startService(intent)
        }

        fun sendLoggingStop(context: Context) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionLoggingStop)

            context.startService(intent)
        }

        /**
         * Uploads again the archive whose name is saved in the zip file preference, without
         * zipping the files again.
         */
        fun sendUploadingRetry(context: Context) {
            val intent = Intent(context, RecorderService::class.java)
                .setAction(actionUploadingRetry)

            context.startService(intent)
        }
    }

    /**
     * Exposes the private channel id to code that holds this service instance.
     */
    fun getRecordingChannelId(): String {
        return recordingChannelId
    }

    fun getFinishedChannelId(): String {
        return finishedChannelId
    }

    /**
     * The service is only ever started with intents, never bound, so no binder is returned.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Removes uploadReceiver, which registerUploadReceiver added to the application's
     * LocalBroadcastManager, so results that arrive after destruction reach no handler in this
     * instance.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(uploadReceiver)
        super.onDestroy()
    }

    /**
     * Android passes a null intent when it restarts a sticky service; that case is ignored and not
     * made sticky. Each handler's return value becomes the service's restart mode.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) return Service.START_NOT_STICKY
        return when (intent.action) {
            actionRecordingStart -> handleRecordingStart(intent)
            actionRecordingStop -> handleRecordingStop()
            actionRecordingPause -> handleRecordingPause()
            actionRecordingResume -> handleRecordingResume()
            actionRecordingDelete -> handleRecordingDelete(intent)
            actionRecordingFinish -> handleRecordingFinish(intent)

            actionLoggingStart -> handleLoggingStart(intent)
            actionLoggingStop -> handleLoggingStop()
            actionLoggingPause -> handleLoggingPause()
            actionLoggingResume -> handleLoggingResume()
            actionLoggingDelete -> handleLoggingDelete()
            actionLoggingFinish -> handleLoggingFinish()
            actionUploadingRetry -> handleUploadingRetry()
            actionZipFileCreated -> handleZipFileCreated(intent)

            else -> Service.START_NOT_STICKY
        }
    }

    /**
     * Each deletion has its own try, so a failure deleting the video does not stop the log
     * deletion or the upload. In logging-only mode recordingUri is null, so the !! throws; the
     * exception is caught and logged, and the upload still goes ahead.
     */
    private fun handleZipFileCreated(intent: Intent): Int {
        try {
            /*
             * Delete recorded video clip and start uploading process
             */
            try {
                val dataManager = createDataManager(recordingUri!!)
                dataManager.delete(recordingUri?.uri!!)
            } catch (e: Exception) {
                Timber.e("Exception caught in onActionZipFileCreatedSuccessfully createNewDataManager ==>> ${e.message}")
            }
            // A Handler created with no Looper argument uses the calling thread's Looper.
            // onStartCommand runs on the main thread, so the upload task runs there too.
            val handler = Handler()
            try {
                DiagnosisLoggingTree.deleteLogFile()
            } catch (e: Exception) {
                Timber.e("Exception caught in onActionZipFileCreatedSuccessfully deleteLogFile ==>> ${e.message}")
            }
            // The upload is posted to run 500 ms later instead of being called at once.
            // filesPathTask rebuilds the path from the zip file preference when it runs.
            handler.postDelayed(filesPathTask, 500)
        } catch (e: Exception) {
            Timber.e("Exception caught in onActionZipFileCreatedSuccessfully ==>> ${e.message}")
        }
        return Service.START_STICKY
    }

    /**
     * Posts the same upload task as the zip-created path. The archive name comes from the
     * preference, so this retries the most recently created zip.
     */
    private fun handleUploadingRetry(): Int {
        val handler = Handler()
        handler.postDelayed(filesPathTask, 500)
        return Service.START_STICKY
    }

    /**
     * currentState becomes STARTED and the event is posted before the existing session is checked,
     * so listeners get STARTED even when recording is already running or the resume path is taken.
     * The log tree is planted only if the system_logs preference, which defaults to true, is on.
     */
    private fun handleRecordingStart(intent: Intent): Int {
        Toast.makeText(this, R.string.recording_start_message, Toast.LENGTH_SHORT)
            .show()
        currentState = DiagnosisState.STARTED
        if (PresentationUtility.getPreferenceBoolean(this, "system_logs", true))
            DiagnosisLoggingTree.plantTree(this)

        var event = DiagnosisEvent()
        event.state = currentState
        EventBus.getDefault().post(event)

        /* Get the current recording session, if exits */
        val session = recordingSession
        // A session that is still RECORDING is kept as it is. A PAUSED one is resumed instead of
        // being replaced. STOPPED or no session at all falls through and creates a new one.
        when (session?.getState()) {
            RecorderState.State.RECORDING -> return Service.START_STICKY
            RecorderState.State.PAUSED -> {
                // Sends a new intent to itself instead of resuming directly, so
                // handleRecordingResume runs on a later onStartCommand call.
                sendRecordingResume(this)
                return Service.START_STICKY
            }
            RecorderState.State.STOPPED, null -> {
            }
        }

        /* Create a new recording notification */
        startForeground(recordingNotificationId, createRecordingNotificationBuilder().build())

        /* Start the new recording */
        var result = Service.START_STICKY

        // Returns null when Helper cannot build recording options, and start may also return
        // false. Both cases give START_NOT_STICKY and leave recordingSession unchanged.
        val newSession = createRecordingSession()
        if (newSession?.start(intent) == true) {
            recordingSession = newSession
        } else {
            result = Service.START_NOT_STICKY
        }

        /* Stop the recording service if no new recording was started */
        if (result == Service.START_NOT_STICKY) {
            // Removes the foreground notification that was just raised, because no recording took
            // over from it.
            stopForeground(true)
        }

        return result
    }

    /**
     * Only a RECORDING or PAUSED session is stopped. If stop() returns false, the session stays
     * referenced and no completion notice is shown. Whenever a session exists, the toast, log tree
     * removal and STOPPED event still happen. With or without a session, the foreground state ends
     * and the service stops itself.
     */
    private fun handleRecordingStop(): Int {
        var event = DiagnosisEvent()

        /* Get the current recording session, if exits */
        val session = recordingSession
        if (session != null) {
            /* Stop and release the current recording, if needed */
            when (session.getState()) {
                RecorderState.State.RECORDING, RecorderState.State.PAUSED -> {
                    if (session.stop()) {
                        broadcastRecordingCompleted()
                        // Saved in the companion so Finish and zip-created, which arrive after
                        // this instance has stopped, can still find the video.
                        recordingUri = session.options.output.saveUri
                        showRecordingFinishedNotification(session.options.output.saveUri)
                        recordingSession = null
                    }
                }
                else -> {
                }
            }
            Toast.makeText(this, R.string.recording_stopped_message, Toast.LENGTH_SHORT).show()
            if (PresentationUtility.getPreferenceBoolean(this, "system_logs", true))
                DiagnosisLoggingTree.uninstall()

            currentState = DiagnosisState.STOPPED
            event.state = currentState
            EventBus.getDefault().post(event)
        }
        // The completion notice's Finish and Delete buttons start the service again with new
        // intents, so stopping here does not lose that flow.
        stopForeground(true)
        stopSelf()

        return Service.START_NOT_STICKY
    }

    /**
     * Only a RECORDING session moves to PAUSED. A session that is already paused, or in any other
     * state, is left as it is and START_STICKY is returned. With no session the result is
     * START_NOT_STICKY.
     */
    private fun handleRecordingPause(): Int {
        val session = recordingSession
        if (session != null) {
            when (session.getState()) {
                RecorderState.State.RECORDING -> {
                    if (PresentationUtility.getPreferenceBoolean(this, "system_logs", true))
                        DiagnosisLoggingTree.disableDebugFlags()

                    var event = DiagnosisEvent()
                    currentState = DiagnosisState.PAUSED
                    event.state = currentState
                    EventBus.getDefault().post(event)

                    session.pause()
                    // The paused builder swaps the Pause action for Resume, and turning the
                    // chronometer off freezes the time shown. Using the same id replaces the
                    // ongoing notification.
                    val notification = createPausedRecordingNotificationBuilder()
                        .setUsesChronometer(false)
                        .build()
                    showNotification(notification, recordingNotificationId)
                    Toast.makeText(this, R.string.recording_paused_message, Toast.LENGTH_SHORT)
                        .show()

                    return Service.START_STICKY
                }
                RecorderState.State.PAUSED -> return Service.START_STICKY
                else -> {
                }
            }
            return Service.START_STICKY
        }
        return Service.START_NOT_STICKY
    }

    /**
     * The toast, the debug flags and the RESUME event happen for any existing session before its
     * state is checked. Only a PAUSED session is actually resumed. A STOPPED one gives
     * START_NOT_STICKY.
     */
    private fun handleRecordingResume(): Int {
        val session = recordingSession
        if (session != null) {
            Toast.makeText(this, R.string.recording_resume_message, Toast.LENGTH_SHORT)
                .show()

            if (PresentationUtility.getPreferenceBoolean(
                    this,
                    "system_logs",
                    true
                )
            )
                DiagnosisLoggingTree.enableDebugFlags()

            val event = DiagnosisEvent()
            currentState = DiagnosisState.RESUME
            event.state = currentState
            EventBus.getDefault().post(event)

            when (session.getState()) {
                RecorderState.State.RECORDING -> {

                }
                RecorderState.State.PAUSED -> {
                    session.resume()
                    // The chronometer base is set to now minus the recorded time. For example,
                    // with 45000 ms already recorded the base lies 45 s in the past, so the
                    // notification shows 0:45 and keeps counting.
                    val notification = createRecordingNotificationBuilder()
                        .setUsesChronometer(true)
                        .setWhen(System.currentTimeMillis() - session.elapsedTime)
                        .build()
                    showNotification(notification, recordingNotificationId)
                }
                RecorderState.State.STOPPED -> return Service.START_NOT_STICKY
            }
            return Service.START_STICKY
        }
        return Service.START_NOT_STICKY
    }

    /**
     * The SaveUri comes from the intent extra. The result is START_NOT_STICKY only when the
     * session is STOPPED. After a successful stop recordingSession is null, and null is not
     * STOPPED, so a Delete pressed on the completion notice returns START_STICKY.
     */
    private fun handleRecordingDelete(intent: Intent): Int {
        var event = DiagnosisEvent()

        /* Get save uri from the calling intent */
        var saveUri: SaveUri? = intent.getParcelableExtra(argDeleteUri)
        if (saveUri != null) {
            /* Delete saved recording and broadcast delete action */
            val dataManager = createDataManager(saveUri)
            dataManager.delete(saveUri.uri)
            broadcastRecordingDelete()
            // Removes the log file together with the video, so the logs of a deleted diagnosis are
            // gone as well.
            DiagnosisLoggingTree.deleteLogFile()
        }
        currentState = DiagnosisState.DELETED
        event.state = currentState
        EventBus.getDefault().post(event)
        notificationManager.cancel(finishedNotificationId)
        Toast.makeText(this, R.string.recording_delete_message, Toast.LENGTH_SHORT).show()
        val session = recordingSession
        return if (session?.getState() == RecorderState.State.STOPPED) Service.START_NOT_STICKY
        else Service.START_STICKY
    }

    private fun handleRecordingFinish(intent: Intent): Int {
        // From Q on, the video path is built from the public Movies directory, the configured file
        // name and ".mp4". Before Q it comes from the document Uri saved in recordingUri.
        var recordingFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            .toString() + "/" + PresentationUtility.getVideoRecordingFileName(applicationContext) + ".mp4"
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            recordingFilePath = PresentationUtility.getPathFromDocumentUri(this, recordingUri?.uri)
        }

        var logFilePath = "${applicationContext.getFilesDir()}/galvatro_debugging_logs.html"

        PresentationUtility.saveBooleanPref(this, "recording_started", false)
        val files = ArrayList<File>()
        files.add(File(recordingFilePath))

        // The log file goes into the archive only if the system_logs preference, which defaults to
        // true, is on. A recording made without logs is zipped with the video alone.
        if (PresentationUtility.getPreferenceBoolean(this, "system_logs", true)) {
            files.add(File(logFilePath))
        }

        // Zipping runs before FINISHED is posted and the service stops. zipFiles also registers
        // the upload receiver.
        zipFiles(files)

        var event = DiagnosisEvent()
        currentState = DiagnosisState.FINISHED
        event.state = currentState
        EventBus.getDefault().post(event)
        stopForeground(true)
        stopSelf()

        // Cancels the completion notice, because its Finish button has been used.
        notificationManager.cancel(finishedNotificationId)

        return Service.START_NOT_STICKY
    }

    /**
     * Unlike recording start, this always clears the previous log file and plants the tree,
     * whatever the system_logs preference says. It also stamps startTimeMillis, which the first
     * pause measures from.
     */
    private fun handleLoggingStart(intent: Intent): Int {
        Toast.makeText(this, R.string.recording_start_message, Toast.LENGTH_SHORT)
            .show()
        startTimeMillis = System.currentTimeMillis()

        /* Create a new logging notification */
        startForeground(recordingNotificationId, createLoggingNotificationBuilder().build())

        DiagnosisLoggingTree.deleteLogFile()
        DiagnosisLoggingTree.plantTree(this)

        currentState = DiagnosisState.STARTED
        var event = DiagnosisEvent()
        event.state = currentState
        EventBus.getDefault().post(event)
        return Service.START_STICKY
    }

    private fun handleLoggingStop(): Int {
        startTimeMillis = 0
        Toast.makeText(this, R.string.recording_stopped_message, Toast.LENGTH_SHORT)
            .show()

        // The completion notice uses id 1002, so it stays after stopForeground(true) below removes
        // the ongoing notification 1001. Its Finish and Delete buttons start the service again.
        showLoggingFinishedNotification()

        DiagnosisLoggingTree.uninstall()

        PresentationUtility.saveBooleanPref(this, "recording_started", false)
        currentState = DiagnosisState.STOPPED
        var event = DiagnosisEvent()
        event.state = currentState
        EventBus.getDefault().post(event)
        stopForeground(true)
        stopSelf()

        return Service.START_NOT_STICKY
    }

    private fun handleLoggingPause(): Int {
        // Adds the segment that just ran. For example, a start at 10000 ms and a pause at 40000 ms
        // add 30000 to elapsedTime.
        elapsedTime += System.currentTimeMillis() - startTimeMillis

        val notification = createPausedLoggingNotificationBuilder()
            .setUsesChronometer(false)
            .build()

        showNotification(notification, recordingNotificationId)
        Toast.makeText(this, R.string.recording_paused_message, Toast.LENGTH_SHORT)
            .show()

        DiagnosisLoggingTree.disableDebugFlags()
        var event = DiagnosisEvent()
        currentState = DiagnosisState.PAUSED
        event.state = currentState
        EventBus.getDefault().post(event)
        return Service.START_STICKY
    }

    private fun handleLoggingResume(): Int {
        Toast.makeText(this, R.string.recording_resume_message, Toast.LENGTH_SHORT)
            .show()
        // A new segment begins here, and the next pause measures from this time.
        startTimeMillis = System.currentTimeMillis()

        DiagnosisLoggingTree.enableDebugFlags()
        val event = DiagnosisEvent()
        currentState = DiagnosisState.RESUME
        event.state = currentState
        val notification = createLoggingNotificationBuilder()
            .setUsesChronometer(true)
            .setWhen(System.currentTimeMillis() - elapsedTime)
            .build()
        showNotification(notification, recordingNotificationId)
        EventBus.getDefault().post(event)
        return Service.START_STICKY
    }

    /**
     * Deletes the log file and cancels the completion notice but does not call stopSelf. It
     * returns START_NOT_STICKY.
     */
    private fun handleLoggingDelete(): Int {
        startTimeMillis = 0
        Toast.makeText(this, R.string.recording_delete_message, Toast.LENGTH_SHORT)
            .show()
        DiagnosisLoggingTree.deleteLogFile()
        currentState = DiagnosisState.DELETED
        var event = DiagnosisEvent()
        event.state = currentState
        EventBus.getDefault().post(event)
        notificationManager.cancel(finishedNotificationId)
        return Service.START_NOT_STICKY
    }

    private fun handleLoggingFinish(): Int {
        startTimeMillis = 0

        // Only the log file goes into the archive in logging mode, at the same filesDir path that
        // handleRecordingFinish uses.
        val logFilePath = "${applicationContext.getFilesDir()}/galvatro_debugging_logs.html"

        val files = ArrayList<File>()
        files.add(File(logFilePath))
        zipFiles(files)

        currentState = DiagnosisState.FINISHED
        var event = DiagnosisEvent()
        event.state = currentState
        EventBus.getDefault().post(event)
        stopForeground(true)
        stopSelf()

        notificationManager.cancel(finishedNotificationId)
        return Service.START_NOT_STICKY
    }

    /**
     * Before Q, the save location comes from Helper, and the !! throws out of onStartCommand if
     * Helper returns no Uri. From Q on, the MediaStore external video collection is used. If no
     * recording options can be built, null is returned and no session is created.
     */
    private fun createRecordingSession(): RecordingSession? {
        val savedUri: SaveUri

        val helper = Helper(this)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            savedUri = helper.getSaveUri()!!
        } else {
            savedUri = SaveUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, UriType.MEDIA_STORE)
        }

        val dataManager = createDataManager(savedUri)
        val recordingOptions = helper.buildRecordingOptions(this, dataManager) ?: return null
        return RecordingSession(this, recordingOptions, dataManager)
    }


    /**
     * Create show the notification as per the logging
     */


    private fun createLoggingNotificationBuilder(): NotificationCompat.Builder {
        // Before N the notification carries only the Stop action. From N on, a Pause action is
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return buildLoggingNotification(
                createLoggingStopAction(),
                createLoggingPauseAction()
            )
        } else {
            return buildLoggingNotification(createLoggingStopAction())
        }
    }

    private fun createPausedLoggingNotificationBuilder(): NotificationCompat.Builder {
        // Same as the builder above, but from N on it offers Resume instead of Pause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return buildLoggingNotification(
                createLoggingStopAction(),
                createLoggingResumeAction()
            )
        } else {
            return buildLoggingNotification(createLoggingStopAction())
        }
    }


    /**
     * Create show the notification as per the recording
     */

    private fun createRecordingNotificationBuilder(): NotificationCompat.Builder {
        // Same split as for logging, but with recording actions and recording text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return buildRecordingNotification(
                createRecordingStopAction(),
                createRecordingPauseAction()
            )
        } else {
            return buildRecordingNotification(createRecordingStopAction())
        }
    }

    private fun createPausedRecordingNotificationBuilder(): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return buildRecordingNotification(
                createRecordingStopAction(),
                createRecordingResumeAction()
            )
        } else {
            return buildRecordingNotification(createRecordingStopAction())
        }
    }

    /**
     * Both service PendingIntents use request code 0 but different actions, so Android keeps them
     * apart. FLAG_UPDATE_CURRENT makes a matching PendingIntent take the new intent's extras.
     * Auto-cancel removes the notice when it is tapped, and tapping opens DiagnosisActivity.
     */
    private fun showLoggingFinishedNotification() {
        val openAppIntent = Intent(this, DiagnosisActivity::class.java)
        val openApp = PendingIntent.getActivity(this, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag())

        val deleteLogIntent = Intent(this, RecorderService::class.java)
            .setAction(actionLoggingDelete)
        val finishLogIntent = Intent(this, RecorderService::class.java)
            .setAction(actionLoggingFinish)

        val deleteLog = PendingIntent.getService(
            this,
            0,
            deleteLogIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag()
        )
        val finishLog = PendingIntent.getService(
            this,
            0,
            finishLogIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag()
        )

        val closeAction =
            NotificationCompat.Action(com.galvatro.R.drawable.ic_iris_close, "Finish", finishLog)
        val deleteAction =
            NotificationCompat.Action(com.galvatro.R.drawable.ic_delete, "Delete", deleteLog)

        var builder = NotificationCompat.Builder(this, finishedChannelId)
            .setContentTitle("Diagnosis Completed")
            .setContentText("Click on Finish to complete the Diagnosis / Delete to clear the Diagnosis File.")
            .setSmallIcon(com.galvatro.R.drawable.notification_bell)
            .setAutoCancel(true)
            .setContentIntent(openApp)
            .addAction(closeAction)
            .addAction(deleteAction)

        val notification = builder.build()
        showNotification(notification, finishedNotificationId)
    }


    /**
     * The SaveUri travels on both the Finish and Delete intents. Extras play no part in matching
     * PendingIntents, so FLAG_UPDATE_CURRENT is what replaces the SaveUri of an earlier recording
     * with this one.
     */
    private fun showRecordingFinishedNotification(url: SaveUri?) {
        val openAppIntent = Intent(this, DiagnosisActivity::class.java)
        val openApp = PendingIntent.getActivity(this, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag())

        val deleteRecordingIntent = Intent(this, RecorderService::class.java)
            .setAction(actionRecordingDelete)
            .putExtra(argDeleteUri, url)
        val finishRecordingIntent = Intent(this, RecorderService::class.java)
            .setAction(actionRecordingFinish)
            .putExtra(argDeleteUri, url)

        val deleteRecording = PendingIntent.getService(
            this, 0, deleteRecordingIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag()
        )
        val finishRecording = PendingIntent.getService(
            this, 0, finishRecordingIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag()
        )

        val closeAction = NotificationCompat.Action(com.galvatro.R.drawable.ic_iris_close, "Finish", finishRecording)
        val deleteAction = NotificationCompat.Action(com.galvatro.R.drawable.ic_delete, "Delete", deleteRecording)

        var builder = NotificationCompat.Builder(this, finishedChannelId)
            .setContentTitle("Diagnosis Completed")
            .setContentText("Click on Finish to complete the Diagnosis / Delete to clear the Diagnosis File.")
            .setSmallIcon(com.galvatro.R.drawable.notification_bell)
            .setAutoCancel(true)
            .setContentIntent(openApp)
            .addAction(closeAction)
            .addAction(deleteAction)

        val notification = builder.build()
        showNotification(notification, finishedNotificationId)
    }

    /**
     * Notification create for recording and logging only
     */
    private fun buildLoggingNotification(
        vararg actions: NotificationCompat.Action
    ): NotificationCompat.Builder {

        // This builder is ongoing, cannot be swiped away, shows a running chronometer and has
        // maximum priority. The actions passed in are added in the order given.
        val builder = NotificationCompat.Builder(this, recordingChannelId)
            .setContentTitle("Acme Diagnosis Started")
            .setContentText("Recording all the Acme System Logs into the File")
            .setTicker("Recording all the Acme System Logs into the File")
            .setSmallIcon(com.galvatro.R.drawable.notification_bell)
            .setUsesChronometer(true)
            .setOngoing(true)
            .setColor(Color.RED)
            .setContentIntent(createOpenAppPendingIntent())
            .setPriority(NotificationCompat.PRIORITY_MAX)

        for (action in actions) {
            builder.addAction(action)
        }
        return builder
    }


    private fun buildRecordingNotification(
        vararg actions: NotificationCompat.Action
    ): NotificationCompat.Builder {
        // The text depends on the system_logs preference, so it shows whether logs are being
        // captured along with the screen.
        val contentText: String = if (PresentationUtility.getPreferenceBoolean(
                this,
                "system_logs",
                true
            )
        ) "Screen and Acme Logs Recording Started" else "Screen Recording Started."

        val builder = NotificationCompat.Builder(this, recordingChannelId)
            .setContentTitle("Acme Diagnosis Started")
            .setContentText(contentText)
            .setTicker(contentText)
            .setSmallIcon(com.galvatro.R.drawable.notification_bell)
            .setUsesChronometer(true)
            .setOngoing(true)
            .setColor(Color.RED)
            .setContentIntent(createOpenAppPendingIntent())
            .setPriority(NotificationCompat.PRIORITY_MAX)

        for (action in actions) {
            builder.addAction(action)
        }

        return builder
    }

    /**
     * notify replaces any notification already shown under the same id, which is how pause and
     * resume update the ongoing notification.
     */
    private fun showNotification(notification: Notification, notificationId: Int) {
        notificationManager.notify(notificationId, notification)
    }


    /**
     * FLAG_IMMUTABLE exists only from API 23 (M) on. Earlier versions get 0, so the PendingIntent
     * is created with no mutability flag.
     */
    private fun immutableFlag(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

    /**
     * This method will create PendingIntent for both recording and logging recording notification
     */
    private fun createOpenAppPendingIntent(): PendingIntent {
        val openAppIntent = Intent(this, DiagnosisActivity::class.java)
        // Without FLAG_UPDATE_CURRENT, a PendingIntent that already exists for this intent is
        // reused unchanged.
        return PendingIntent.getActivity(this, 0, openAppIntent, immutableFlag())
    }

    /**
     * Each action PendingIntent uses request code 0, and the intents differ only by action. They
     * carry no extras, so they need no FLAG_UPDATE_CURRENT.
     */
    private fun createLoggingStopAction(): NotificationCompat.Action {
        val stopIntent = Intent(this, RecorderService::class.java)
        stopIntent.action = actionLoggingStop
        return NotificationCompat.Action(
            com.galvatro.R.drawable.ic_stop_record,
            getString(R.string.tele_stop_record),
            PendingIntent.getService(this, 0, stopIntent, immutableFlag())
        )
    }

    private fun createRecordingStopAction(): NotificationCompat.Action {
        val stopIntent = Intent(this, RecorderService::class.java)
        stopIntent.action = actionRecordingStop
        return NotificationCompat.Action(
            com.galvatro.R.drawable.ic_stop_record,
            getString(R.string.tele_stop_record),
            PendingIntent.getService(this, 0, stopIntent, immutableFlag())
        )
    }

    private fun createLoggingPauseAction(): NotificationCompat.Action {
        val pauseIntent = Intent(this, RecorderService::class.java)
        pauseIntent.action = actionLoggingPause
        return NotificationCompat.Action(
            com.galvatro.R.drawable.ic_pause_v5,
            getString(R.string.notification_action_pause),
            PendingIntent.getService(this, 0, pauseIntent, immutableFlag())
        )
    }

    private fun createRecordingPauseAction(): NotificationCompat.Action {
        val pauseIntent = Intent(this, RecorderService::class.java)
        pauseIntent.action = actionRecordingPause
        return NotificationCompat.Action(
            com.galvatro.R.drawable.ic_pause_v5,
            getString(R.string.notification_action_pause),
            PendingIntent.getService(this, 0, pauseIntent, immutableFlag())
        )
    }

    private fun createLoggingResumeAction(): NotificationCompat.Action {
        val resumeIntent = Intent(this, RecorderService::class.java)
        resumeIntent.action = actionLoggingResume
        return NotificationCompat.Action(
            com.galvatro.R.drawable.ic_play_audio,
            getString(R.string.notification_action_resume),
            PendingIntent.getService(this, 0, resumeIntent, immutableFlag())
        )
    }

    private fun createRecordingResumeAction(): NotificationCompat.Action {
        val resumeIntent = Intent(this, RecorderService::class.java)
        resumeIntent.action = actionRecordingResume
        return NotificationCompat.Action(
            com.galvatro.R.drawable.ic_play_audio,
            getString(R.string.notification_action_resume),
            PendingIntent.getService(this, 0, resumeIntent, immutableFlag())
        )
    }


    /**
     * This broadcast receiver is used for getting the uploading response from the upload service
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        // A FileLink in the broadcast means success. The retry counter goes back to zero, the
        // archive is deleted, and UPLOADED_SUCESS is posted with the hosted address of the file's
        // handle as its message.
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            val selection = intent.getParcelableExtra<Selection>("selection")
            val fileLinks = intent.getSerializableExtra("fileLink") as? FileLink

            if (fileLinks.isNotNull()) {
                uploadRetryCount = 0
                val url = "https://cdn.filestackcontent.com/" + fileLinks!!.handle
                deleteLogFile()
                currentState = DiagnosisState.UPLOADED_SUCESS
                var event = DiagnosisEvent()
                event.state = currentState
                event.message = url
                EventBus.getDefault().post(event)
            } else {
                // Failures with the count at 0, 1 and 2 each post UPLOADED_FAILED and add one. The
                // fourth failure in a row, with the count at 3, sets it back to zero, deletes the
                // archive and posts DELETED.
                if (uploadRetryCount < 3) {
                    currentState = DiagnosisState.UPLOADED_FAILED
                    var event = DiagnosisEvent()
                    event.state = currentState
                    uploadRetryCount += 1
                    EventBus.getDefault().post(event)
                } else {
                    uploadRetryCount = 0
                    currentState = DiagnosisState.DELETED
                    var event = DiagnosisEvent()
                    event.state = currentState
                    deleteLogFile()
                    EventBus.getDefault().post(event)
                }
            }
        }
    }

    /**
     * Broadcast delete and recording completed action.
     */
    private fun broadcastRecordingCompleted() {
        sendLocalBroadcast(actionRecordingCompleted)
    }

    private fun broadcastRecordingDelete() {
        sendLocalBroadcast(actionRecordingDelete)
    }

    /**
     * LocalBroadcastManager delivers only to receivers in this process.
     */
    private fun sendLocalBroadcast(action: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action))
    }

    /**
     * Handler to call upload for the current file
     */
    private val filesPathTask = Runnable {
        uploadFile(
            applicationContext.filesDir
                .toString() + "/" + PresentationUtility.getZipFilePref(applicationContext)
        )
    }

    /**
     * Registers the receiver for the upload results
     */
    fun registerUploadReceiver() {
        // Listens for upload results broadcast by UploadService under this action.
        val uploadIntentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        // Unregistering first keeps a single registration even though zipFiles and uploadFile both
        // call this method, so each upload result is handled once.
        localBroadcastManager.unregisterReceiver(uploadReceiver)
        localBroadcastManager.registerReceiver(uploadReceiver, uploadIntentFilter)
    }

    /**
     * Uploads the given file to filestack
     */
    public fun uploadFile(inputFileLocation: String?) {
        try {
            val selectionList = java.util.ArrayList<Selection>()
            selectionList.add(ImageUtil.selectionFromFile(File(inputFileLocation)))
            Util.initializeClient(FilestackUtil.getConfig(applicationContext, currentUser), null)
            registerUploadReceiver()
            startUploadService(selectionList)
        } catch (exception: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setFilesPath : " + exception.message)
            }
        }
    }

    private fun startUploadService(selectionList: ArrayList<Selection>) {
        val uploadIntent = Intent(applicationContext, UploadService::class.java)
        // The list goes to UploadService as the "selectionList" extra. The result comes back as a
        // local broadcast.
        uploadIntent.putExtra("selectionList", selectionList)
        applicationContext.startService(uploadIntent)
    }

    /**
     * Returns a File in filesDir named with a timestamp, or null if the directory is missing and
     * cannot be created. The file itself is not created here.
     */
    public fun createZipFile(): File? {
        val dir = File(applicationContext?.filesDir, "")
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null
            }
        }
        return File(dir.path + File.separator + createZipFileName())
    }

    private fun createZipFileName(): String {
        // The pattern yields 8 date digits, an underscore and 6 time digits. "HH" is the 24-hour
        // field, so names taken 12 hours apart differ.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val currentDate = Calendar.getInstance().time
        val fileName = "acme_diagnosis_zipped_file_${dateFormat.format(currentDate)}.zip"
        // Saving the name is a side effect that uploadFile, the retry path and deleteLogFile
        // depend on. Each new archive overwrites the saved name.
        PresentationUtility.saveZipFilePref(applicationContext, fileName)
        return fileName
    }

    /**
     * Deletes the file in filesDir named by the zip file preference, which is the archive, and
     * returns File.delete's result. Any Throwable gives false.
     */
    private fun deleteLogFile(): Boolean {
        try {
            val logFileToBeDeleted = File(
                applicationContext.getFilesDir(),
                PresentationUtility.getZipFilePref(applicationContext)
            )
            return logFileToBeDeleted.delete()
        } catch (t: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in deleteLogFile ==>> ${t.message}")
            }
            return false
        }

    }

    private fun zipFiles(filesToBeAdded: List<File>) {
        // The receiver is registered before zipping, so it is already listening when the upload it
        // leads to starts.
        registerUploadReceiver()
        // Turns on AES encryption with a 256-bit key for every file added with these parameters.
        val zipParam = ZipParameters()
        zipParam.setEncryptFiles(true)
        zipParam.setEncryptionMethod(EncryptionMethod.AES)
        zipParam.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256)
        val createdZipFile = createZipFile()
        val zipFile = ZipFile(
            createdZipFile,
            "ZIP_PASSWORD_PLACEHOLDER".toCharArray()
        )
        // Adds every listed file to the archive. The application context is passed to the ZipFile
        // wrapper along with the files.
        zipFile.addFiles(applicationContext, filesToBeAdded, zipParam)
    }

    /**
     * From Q on, the Uri is handled through a MediaStore-backed source, and before Q through
     * SAFDataSource. This matches the way createRecordingSession picks the save Uri.
     */
    private fun createDataManager(saveUri: SaveUri): DataManager {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return DataManager(MediaStoreDataSource(this, saveUri.uri))
        } else {
            return DataManager(SAFDataSource(this, saveUri.uri))
        }
    }

    /**
     * Builds an ACTION_SEND intent for a video that grants read permission on the Uri, so the
     * receiving app can open the content Uri.
     */
    private fun createShareIntent(uri: Uri): Intent {
        return Intent()
            .setAction(Intent.ACTION_SEND)
            .setType("video/*")
            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_STREAM, uri)
    }
}
