/*
 * Android-side functions for the script runtime. Each one looks up the current activity through
 * UTSAndroid.getUniActivity() and gives false, "" or "denied" when there is none. Otherwise it
 * locks tablet orientation, opens links, steers the soft keyboard, records audio, reads files or
 * shares an image to QQ. Recording is the only part with state: startNativeRecord fills the two
 * top-level fields with the live MediaRecorder and its output path, and stopNativeRecord (keeps
 * the file) or releaseNativeRecord (deletes it) clears them again. A new start releases any
 * recording still held first, so at most one recorder exists.
 */
package uts.sdk.modules.dravevelNativeUtils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.Base64
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.tencent.tauth.Tencent
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import java.io.File
import java.util.Locale
import uts.sdk.modules.uniOauthFunwordsqq.QQ_APP_ID

/**
 * Compared with smallestScreenWidthDp, the shorter side in dp, which does not change on rotation.
 * A device of 800 x 1280 dp has 800 and counts as a tablet; one of 411 x 891 dp has 411 and does
 * not.
 */
val TABLET_SMALLEST_WIDTH_DP = 600

/**
 * The live recorder between a successful startNativeRecord and the next stop or release. Null
 * means nothing is recording.
 */
var activeRecorder: MediaRecorder? = null

/**
 * Absolute path of activeRecorder's output, "" whenever activeRecorder is null. The two are always
 * set and cleared together.
 */
var activeRecordPath: String = ""

/**
 * Locks a tablet (smallest width 600dp or more) to portrait. Phones are left as they are.
 */
fun enableTabletPortraitLock(): Boolean {
	val activity: Activity? = UTSAndroid.getUniActivity()
	if (activity == null || activity.resources.configuration.smallestScreenWidthDp < TABLET_SMALLEST_WIDTH_DP) {
		return false
	}

	activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
	return true
}

/**
 * Opens the url in an outside app; false for an empty url or when no app takes it.
 */
fun openExternalUrlAndroid(url: String): Boolean {
	val activity: Activity? = UTSAndroid.getUniActivity()
	if (activity == null || url == "") {
		return false
	}

	val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
	// Opens the handling app in its own task instead of on this app's back stack.
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
	try {
		activity.startActivity(intent)
		return true
	} catch (error: ActivityNotFoundException) {
		return false
	}
}

fun inputMethodManager(activity: Activity): InputMethodManager {
	return activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/**
 * Hides the soft keyboard of the focused view, or of the window when nothing has focus.
 */
fun hideNativeKeyboardAndroid(): Boolean {
	val activity: Activity? = UTSAndroid.getUniActivity()
	if (activity == null) {
		return false
	}

	// hideSoftInputFromWindow needs a window token, so without a focused view the decor view
	// supplies the window's own. The system's Boolean answer is passed straight through.
	val view = activity.currentFocus ?: activity.window.decorView
	return inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Makes the keyboard of the focused text field prefer English and restarts its input.
 */
fun applyEnglishKeyboardPriorityAndroid(): Boolean {
	val activity: Activity? = UTSAndroid.getUniActivity()
	val view = activity?.currentFocus
	// The hint can only be set on a TextView (EditText included). A focused non-text view, or no
	// focus at all, gives false and changes nothing.
	if (activity == null || view !is TextView) {
		return false
	}

	view.imeHintLocales = LocaleList(Locale.ENGLISH)
	// Keyboards read the hint when input starts on the field. Without the restart, an open
	// keyboard keeps its language until the field connects again.
	inputMethodManager(activity).restartInput(view)
	return true
}

fun getNativeRecordPermissionState(): String {
	val activity: Activity? = UTSAndroid.getUniActivity()
	// Any state but PERMISSION_GRANTED, and a missing activity, gives "denied"; there is no third
	// value.
	if (activity == null || activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
		return "denied"
	}
	return "granted"
}

fun isNativeRecorderSupported(): Boolean {
	val activity: Activity? = UTSAndroid.getUniActivity()
	// Reports only whether the device declares a microphone, not whether the permission is held.
	return activity != null && activity.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
}

/**
 * Records the microphone as AAC in MPEG-4 into a new file in the cache folder. Any earlier
 * recorder is released first; false without the RECORD_AUDIO permission or when recording fails.
 */
fun startNativeRecord(): Boolean {
	val activity: Activity? = UTSAndroid.getUniActivity()
	if (activity == null || getNativeRecordPermissionState() != "granted") {
		return false
	}

	// Discards any recording still held, deleting its file, before the new recorder exists.
	releaseNativeRecord()
	val path = File(activity.cacheDir, "record_" + System.currentTimeMillis() + ".m4a").absolutePath
	val recorder = MediaRecorder()
	try {
		// MediaRecorder needs this order: source, output format, encoder and output file, then
		// prepare and start. Another order throws IllegalStateException, which the catch turns
		// into false.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
		recorder.setOutputFile(path)
		recorder.prepare()
		recorder.start()
	} catch (error: Throwable) {
		recorder.release()
		File(path).delete()
		return false
	}

	activeRecorder = recorder
	activeRecordPath = path
	return true
}

/**
 * Stops and releases the recorder and returns its file's path; "" when nothing is recording or
 * stopping fails, and then the file is dropped.
 */
fun stopNativeRecord(): String {
	val recorder = activeRecorder
	val path = activeRecordPath
	if (recorder == null) {
		return ""
	}

	// Cleared before stop so that a second stop returns "" and a failed stop leaves no reference
	// to a released recorder.
	activeRecorder = null
	activeRecordPath = ""
	try {
		// MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
		// example right after start. That file is then deleted and "" returned.
		recorder.stop()
		return path
	} catch (error: Throwable) {
		File(path).delete()
		return ""
	} finally {
		// Runs after either return, so the recorder is released on both paths.
		recorder.release()
	}
}

/**
 * Releases the recorder without keeping its file, and forgets it.
 */
fun releaseNativeRecord(): Unit {
	val recorder = activeRecorder
	if (recorder == null) {
		return
	}

	recorder.release()
	// Deletes the running recording's file, so its audio is never kept.
	File(activeRecordPath).delete()
	activeRecorder = null
	activeRecordPath = ""
}

fun getRecordFileInfo(path: String): UTSJSONObject {
	val file = File(path)
	// File.length() gives 0L for a missing file, so a missing path reads as exists false, size 0.
	// The size is a Long.
	return _uO("path" to path, "exists" to file.exists(), "size" to file.length())
}

/**
 * The file's bytes in Base64 without line breaks; "" when there is no such file.
 */
fun readRecordFileAsBase64(path: String): String {
	val file = File(path)
	// isFile is false for a directory as well as a missing path; both give "".
	if (!file.isFile) {
		return ""
	}
	// The whole file is read into memory first. For example, bytes 0, 1, 2, 255 give AAEC/w==.
	return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
}

/**
 * Hands the image file at path to QQ for sharing; false when the file is missing or QQ is not
 * installed.
 */
fun shareImageToQQAndroid(path: String): Boolean {
	val activity: Activity? = UTSAndroid.getUniActivity()
	if (activity == null || !File(path).isFile) {
		return false
	}

	Tencent.setIsPermissionGranted(true, Build.MODEL)
	val tencent = Tencent.createInstance(QQ_APP_ID, activity.applicationContext)
	if (tencent == null || !tencent.isQQInstalled(activity)) {
		return false
	}

	val params = Bundle()
	// The QQ SDK's keys for an image share: req_type 5 is an image, imageLocalUrl its file.
	params.putInt("req_type", 5)
	params.putString("imageLocalUrl", path)
	// No listener is passed, so the share's outcome is never reported. True only means the request
	// was handed to QQ.
	tencent.shareToQQ(activity, params, null)
	return true
}
