/*
 * Robolectric checks of every dravevel-native-utils function through the host call path, with ids
 * 0 to 11. Each test starts a fresh host, sets device state with shadows and asserts both the
 * returned value and the visible effect, such as the started intent or the keyboard state.
 * Recording runs on Robolectric's MediaRecorder, so only paths and return values are checked.
 */
package dravevel.sanchong.cn

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.LocaleList
import android.view.inputmethod.InputMethodManager
import com.tencent.connect.common.AssistActivity
import io.dcloud.uts.UTSError
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeUtilsTest {
	private val utils = "dravevel-native-utils"

	/**
	 * Always writes f.bin in the cache folder, so a second call in one test overwrites the first
	 * file.
	 */
	private fun file(activity: Context, bytes: ByteArray): String = File(activity.cacheDir, "f.bin").apply { writeBytes(bytes) }.path

	@Test
	fun tabletPortraitLock() {
		val phone = startHost()
		// Robolectric's default configuration is below 600dp smallest width, so the phone case
		// leaves the orientation unspecified.
		assertEquals(false, call(utils, 0))
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, phone.requestedOrientation)
		// Changes the configuration the same activity reports, so the next call sees a tablet.
		RuntimeEnvironment.setQualifiers("sw600dp")
		assertEquals(true, call(utils, 0))
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, phone.requestedOrientation)
	}

	@Test
	fun openExternalUrl() {
		val activity = startHost()
		assertEquals(false, call(utils, 1, ""))
		// An empty url returns before any intent is built.
		assertNull(shadowOf(activity).nextStartedActivity)
		assertEquals(true, call(utils, 1, "https://example.com/a"))
		val intent = shadowOf(activity).nextStartedActivity
		assertEquals(Intent.ACTION_VIEW, intent.action)
		assertEquals("https://example.com/a", intent.dataString)
		assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
	}

	@Test
	fun hideKeyboard() {
		val activity = startHost()
		val imm = activity.getSystemService(InputMethodManager::class.java)!!
		// Shows the keyboard first so the hide has something to act on.
		imm.showSoftInput(activity.window.decorView, 0)
		assertEquals(true, call(utils, 2))
		assertFalse(shadowOf(imm).isSoftInputVisible)
	}

	@Test
	fun englishKeyboardNeedsFocusedField() {
		val activity = startHost()
		// No view has focus yet, and the decor view is not a TextView.
		assertEquals(false, call(utils, 3))
		val field = focusField(activity)
		assertEquals(true, call(utils, 3))
		assertEquals(LocaleList(Locale.ENGLISH), field.imeHintLocales)
	}

	@Test
	fun recordPermissionState() {
		val activity = startHost()
		assertEquals("denied", call(utils, 4))
		grantRecord(activity)
		assertEquals("granted", call(utils, 4))
	}

	@Test
	fun recorderSupportFollowsMicrophone() {
		val activity = startHost()
		shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, false)
		assertEquals(false, call(utils, 5))
		shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
		assertEquals(true, call(utils, 5))
	}

	@Test
	fun startRecordNeedsPermission() {
		val activity = startHost()
		// Start fails without the permission, so stop finds no recorder and gives "".
		assertEquals(false, call(utils, 6))
		assertEquals("", call(utils, 7))
		grantRecord(activity)
		assertEquals(true, call(utils, 6))
	}

	@Test
	fun stopRecordGivesCacheFileOnce() {
		val activity = startHost()
		grantRecord(activity)
		call(utils, 6)
		val path = call(utils, 7) as String
		assertEquals(activity.cacheDir.path, File(path).parent)
		assertTrue(path.endsWith(".m4a"))
		// The first stop cleared the recorder, so the same path is never returned twice.
		assertEquals("", call(utils, 7))
	}

	@Test
	fun releaseRecordForgetsRecorder() {
		val activity = startHost()
		grantRecord(activity)
		call(utils, 6)
		// The Unit-returning function comes back through the bridge as Unit.
		assertEquals(Unit, call(utils, 8))
		assertEquals("", call(utils, 7))
	}

	@Test
	fun recordFileInfo() {
		val activity = startHost()
		val path = file(activity, ByteArray(5))
		// A missing path still reports its path, with exists false and size 0L.
		assertEquals(mapOf("path" to path, "exists" to true, "size" to 5L), call(utils, 9, path))
		assertEquals(mapOf("path" to "/no/file", "exists" to false, "size" to 0L), call(utils, 9, "/no/file"))
	}

	@Test
	fun recordFileAsBase64() {
		val activity = startHost()
		assertEquals("", call(utils, 10, "/no/file"))
		// Bytes 00 01 02 encode to AAEC. The last byte, -1 or 0xFF, encodes to /w plus == padding.
		assertEquals("AAEC/w==", call(utils, 10, file(activity, byteArrayOf(0, 1, 2, -1))))
	}

	@Test
	fun shareImageToQQ() {
		val activity = startHost()
		val path = file(activity, ByteArray(1))
		assertEquals(false, call(utils, 11, "/no/file.png"))
		// The file exists but QQ is not installed yet, so this still fails.
		assertEquals(false, call(utils, 11, path))
		installQQ(activity)
		assertEquals(true, call(utils, 11, path))
		val started = shadowOf(activity).nextStartedActivityForResult
		assertEquals(AssistActivity::class.java.name, started.intent.component?.className)
		// The share Bundle travels as intent extras, so imageLocalUrl holds the file path.
		assertEquals(path, started.intent.getStringExtra("imageLocalUrl"))
	}

	@Test
	fun wrongArgumentsAndUnknownIdThrow() {
		startHost()
		// An extra argument for a function that takes none throws UTSError, and so does a missing
		// argument.
		assertThrows(UTSError::class.java) { call(utils, 0, "x") }
		assertThrows(UTSError::class.java) { call(utils, 11) }
		val error = assertThrows(UTSError::class.java) { call(utils, 12) }
		// An unknown id names both the id and the module in the message.
		assertEquals("methodId 12 not found in module dravevel-native-utils", error.message)
	}
}
