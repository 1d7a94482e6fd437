/*
 * Runs QQ login on Android. It creates one Tencent instance on first use, checks that QQ is
 * installed, and starts the SDK login with a FunWordsQQListener. The activity-result hook forwards
 * results only while that listener is set, from just before qq.login until its onFinished. Results
 * with no pending login are ignored. Failures before the SDK call go straight to completeFailure,
 * and getUserInfo always fails.
 */
package uts.sdk.modules.uniOauthFunwordsqq

import android.os.Build

import com.tencent.tauth.Tencent

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError

import uts.sdk.modules.DCloudUniOauth.GetUserInfoOptions
import uts.sdk.modules.DCloudUniOauth.LoginOptions

class UniOAuthFunwordsqqProviderImpl : UniOAuthFunwordsqqProvider {
    private var tencent: Tencent? = null

    /**
     * A new login replaces any pending listener. It is cleared by onFinished or by the catch
     * block.
     */
    private var listener: FunWordsQQListener? = null

    override var id: String = "funwordsqq"

    override var description = "趣万词QQ登录"

    /**
     * Starts as true and is overwritten by every login's isQQInstalled check.
     */
    override var isAppExist: Boolean? = true

    init {
        // Forward activity results to the QQ SDK while a login is pending
        UTSAndroid.onAppActivityResult { requestCode, resultCode, data ->
            listener?.let { qqListener ->
                Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
            }
        }
    }

    override fun login(options: LoginOptions) {
        val activity = UTSAndroid.getUniActivity()
        if (activity == null) {
            completeFailure(options, 1310507, "login:fail 无法获取当前Android Activity")
            return
        }

        try {
            Tencent.setIsPermissionGranted(true, Build.MODEL)
            // Created once from the application context and reused across logins.
            if (tencent == null) {
                tencent = Tencent.createInstance(QQ_APP_ID, activity.applicationContext)
            }
            val qq = tencent
            if (qq == null) {
                completeFailure(options, 1310507, "login:fail QQ SDK初始化失败")
                return
            }
            isAppExist = qq.isQQInstalled(activity)
            if (isAppExist != true) {
                completeFailure(options, 1310502, "login:fail 手机未安装QQ")
                return
            }
            // Stored before qq.login so the activity-result hook can route the SDK response to it.
            listener = FunWordsQQListener(options) {
                listener = null
            }
            qq.login(activity, QQ_SCOPE, listener!!)
        } catch (error: Throwable) {
            val utsError = error as UTSError
            val rawMessage = utsError.message
            listener = null
            val message = if (rawMessage == "") "QQ SDK调用失败" else rawMessage
            completeFailure(options, 1310507, "login:fail $message")
        }
    }

    override fun getUserInfo(options: GetUserInfoOptions) {
        // No profile is fetched; callers always receive code 1310506.
        val fail = FunWordsQQLoginFail(1310506, "getUserInfo:fail 用户信息由云端安全获取")
        options.fail?.invoke(fail)
        options.complete?.invoke(fail)
    }

    private fun completeFailure(options: LoginOptions, code: Number, err: String) {
        val fail = FunWordsQQLoginFail(code, err)
        options.fail?.invoke(fail)
        options.complete?.invoke(fail)
    }
}
