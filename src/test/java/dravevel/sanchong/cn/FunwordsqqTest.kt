/*
 * Robolectric checks of the funwordsqq OAuth provider built from the BuildConfig provider list.
 * Each login test starts the host, makes QQ installed or not, answers the AssistActivity start
 * with a chosen result and compares the callback log. Every full log checked ends with complete
 * after success or fail.
 */
package dravevel.sanchong.cn

import android.app.Activity
import android.content.Intent
import com.tencent.connect.common.AssistActivity
import com.tencent.tauth.Tencent
import io.dcloud.uts.UTSJSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.DCloudUniOauth.GetUserInfoOptions
import uts.sdk.modules.DCloudUniOauth.LoginOptions
import uts.sdk.modules.DCloudUniOauth.LoginSuccess
import uts.sdk.modules.uniOauthFunwordsqq.FunWordsQQLoginFail

@RunWith(RobolectricTestRunner::class)
class FunwordsqqTest {
	/**
	 * JUnit makes a new instance per test method, so each test starts with an empty log.
	 */
	private val results = ArrayList<String>()
	private val options = LoginOptions(
		success = { results.add("${it.errMsg} ${it.authResult}") },
		fail = { results.add("fail ${(it as FunWordsQQLoginFail).errCode} ${it.errMsg}") },
		complete = { results.add("complete") }
	)

	/** Logs in with QQ installed and answers QQ's activity with the given result. */
	private fun loginAnswered(resultCode: Int, data: Intent?): List<String> {
		val activity = startHost()
		installQQ(activity)
		createProviders("oauth").getValue("funwordsqq").login(options)
		// Login must have started AssistActivity for a result. Reading it also removes it from the
		// shadow's queue.
		val started = shadowOf(activity).nextStartedActivityForResult
		assertEquals(AssistActivity::class.java.name, started.intent.component?.className)
		// Feeds UniHostActivity.onActivityResult, which passes the result to each hook in
		// UTSAndroid.activityResultHooks.
		shadowOf(activity).receiveResult(started.intent, resultCode, data)
		return results
	}

	@Test
	fun loginSucceedsWithTokenAndOpenid() {
		val response = Intent().putExtra(Tencent.KEY_RESPONSE, """{"access_token":"T","openid":"O","expires_in":"60"}""")
		val expected = UTSJSONObject().apply { putAll(mapOf("access_token" to "T", "openid" to "O", "expires_in" to "60")) }
		assertEquals(listOf("login:ok $expected", "complete"), loginAnswered(Activity.RESULT_OK, response))
	}

	@Test
	fun loginFailsWithoutQQ() {
		startHost()
		createProviders("oauth").getValue("funwordsqq").login(options)
		// Without installQQ the package manager does not know QQ. Login then fails at once with
		// 1310502 and starts nothing.
		assertEquals(listOf("fail 1310502 login:fail 手机未安装QQ", "complete"), results)
	}

	@Test
	fun loginCancelled() {
		assertEquals("fail 1310509 login:fail 用户取消QQ登录", loginAnswered(Activity.RESULT_CANCELED, null)[0])
	}

	@Test
	fun loginErrorCarriesCodeMessageAndDetail() {
		val error = Intent().putExtra(Tencent.KEY_ERROR_CODE, -6).putExtra(Tencent.KEY_ERROR_MSG, "x").putExtra(Tencent.KEY_ERROR_DETAIL, "y")
		// Code, message and detail follow the fixed text as "(-6) x，y", with a full-width comma
		// between message and detail.
		assertEquals("fail 1310507 login:fail QQ授权失败(-6) x，y", loginAnswered(Activity.RESULT_OK, error)[0])
	}

	@Test
	fun loginWithoutTokenFails() {
		val response = Intent().putExtra(Tencent.KEY_RESPONSE, """{"openid":"O"}""")
		// A response with an openid but no access_token is failure 1310503, not a success.
		assertEquals(listOf("fail 1310503 login:fail 未获取到QQ授权凭证", "complete"), loginAnswered(Activity.RESULT_OK, response))
	}

	@Test
	fun getUserInfoAlwaysFails() {
		startHost()
		val info = GetUserInfoOptions(fail = { results.add("fail ${it.errCode}") }, complete = { results.add("complete") })
		createProviders("oauth").getValue("funwordsqq").getUserInfo(info)
		// getUserInfo fails with 1310506 even without any login.
		assertEquals(listOf("fail 1310506", "complete"), results)
	}
}
