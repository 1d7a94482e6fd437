/*
 * A runnable walk-through that prints instead of asserting. It reads example input from system
 * properties and sets up the host and device. It then calls every dravevel-native-utils function
 * by id and feeds key presses to the physical-keys listener. Finally it logs in through funwordsqq
 * and answers QQ's activity. It fails only if a call throws.
 */
package dravevel.sanchong.cn

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.KeyEvent
import com.tencent.tauth.Tencent
import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.DCloudUniOauth.GetUserInfoOptions
import uts.sdk.modules.DCloudUniOauth.LoginOptions
import uts.sdk.modules.DCloudUniOauth.LoginSuccess
import uts.sdk.modules.uniOauthFunwordsqq.FunWordsQQLoginFail

/**
 * The host's part and the script page, run only when named: mvn -B test -Dtest=HostExample.
 * Input: -Dexample.url, -Dexample.file, -Dexample.keys (key codes), -Dexample.qq (QQ's JSON
 * response, or cancel) and -Dexample.tablet.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
	/**
	 * LoginSuccess and FunWordsQQLoginFail are shown by their fields. Every other result,
	 * including Boolean, String and Unit, is shown by toString.
	 */
	private fun describe(result: Any?): String = when (result) {
		is LoginSuccess -> "${result.errMsg} ${result.authResult}"
		is FunWordsQQLoginFail -> "${result.errCode} ${result.errMsg}"
		else -> result.toString()
	}

	@Test
	fun run() {
		val url = System.getProperty("example.url", "https://example.com")
		val file = System.getProperty("example.file", "src/test/resources/robolectric.properties")
		// Comma-separated integers with optional spaces around each; a non-number throws
		// NumberFormatException.
		val keys = System.getProperty("example.keys", "29,8,66,131").split(",").map { it.trim().toInt() }
		val qq = System.getProperty("example.qq", """{"access_token":"token","openid":"openid","expires_in":"7776000"}""")
		if (System.getProperty("example.tablet", "false") == "true") {
			// Must come before startHost so the activity is created with the sw600dp
			// configuration, making enableTabletPortraitLock return true.
			RuntimeEnvironment.setQualifiers("sw600dp")
		}

		val activity = startHost()
		val providers = createProviders("oauth")
		println("providers: ${providers.keys}")
		// What the device and the person provide: a microphone, the permission, a focused field and QQ.
		shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
		grantRecord(activity)
		focusField(activity)
		installQQ(activity)

		val utils = "dravevel-native-utils"
		// The position in this list is the method id passed to call, 0 to 11, the same ids
		// NativeUtilsTest uses. Reordering it calls the wrong functions. Start, stop and release
		// run in that order, so stop prints the file path and release finds nothing left.
		val calls = listOf("enableTabletPortraitLock" to listOf(), "openExternalUrlAndroid" to listOf(url),
			"hideNativeKeyboardAndroid" to listOf(), "applyEnglishKeyboardPriorityAndroid" to listOf(),
			"getNativeRecordPermissionState" to listOf(), "isNativeRecorderSupported" to listOf(),
			"startNativeRecord" to listOf(), "stopNativeRecord" to listOf(), "releaseNativeRecord" to listOf(),
			"getRecordFileInfo" to listOf(file), "readRecordFileAsBase64" to listOf(file), "shareImageToQQAndroid" to listOf(file))
		calls.forEachIndexed { id, (name, params) ->
			println("$utils $id $name$params -> ${describe(call(utils, id, *params.toTypedArray()))}")
		}

		val physicalKeys = "dravevel-physical-keys"
		// Gets one PhysicalKeyEvent per key the module passes on. Keys it drops print nothing.
		val printer = UTSCallback { args -> println("key event: ${(args[0] as uts.sdk.modules.dravevelPhysicalKeys.PhysicalKeyEvent).let { "${it.action} '${it.key}' repeat=${it.repeat}" }}") }
		// Id 0 takes the callback and a page route, here empty.
		println("$physicalKeys 0 startPhysicalKeyListener -> ${call(physicalKeys, 0, printer, "")}")
		for (code in keys) {
			println("press key code $code")
			activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
			// Each code is sent as a down and an up event, so a mapped key prints twice.
			activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
		}
		println("$physicalKeys 1 stopPhysicalKeyListener -> ${call(physicalKeys, 1)}")

		// The share's QQ activity is left unanswered: only the login's is answered below.
		while (shadowOf(activity).nextStartedActivityForResult != null) {
		}
		// getValue throws if BuildConfig lists no funwordsqq provider.
		val qqProvider = providers.getValue("funwordsqq")
		qqProvider.login(LoginOptions(
			success = { println("funwordsqq login success: ${describe(it)}") },
			fail = { println("funwordsqq login fail: ${describe(it)}") },
			complete = { println("funwordsqq login complete") }
		))
		// Null when login started no activity for a result; then no answer is sent.
		val started = shadowOf(activity).nextStartedActivityForResult
		if (started != null) {
			val cancelled = qq == "cancel"
			// "cancel" sends RESULT_CANCELED with no data, which onActivityResultData turns into
			// onCancel. Any other value is sent as QQ's JSON response.
			val data = if (cancelled) null else Intent().putExtra(Tencent.KEY_RESPONSE, qq)
			println("QQ answers the login with $qq")
			shadowOf(activity).receiveResult(started.intent, if (cancelled) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
		}
		// Only fail is given, the path FunwordsqqTest shows getUserInfo taking.
		qqProvider.getUserInfo(GetUserInfoOptions(fail = { println("funwordsqq getUserInfo fail: ${describe(it)}") }))
	}
}
