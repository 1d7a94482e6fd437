/*
 * Turns the QQ SDK's IUiListener callbacks into uni-oauth LoginOptions callbacks. A completed
 * response holding an access token and an openid becomes a LoginSuccess. An error, a cancel, or
 * missing credentials become a FunWordsQQLoginFail. Each outcome except onWarning calls success or
 * fail first, then complete, then onFinished, which lets the provider drop its reference to this
 * listener.
 */
package uts.sdk.modules.uniOauthFunwordsqq

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

import org.json.JSONObject

import uts.sdk.modules.DCloudUniOauth.LoginOptions
import uts.sdk.modules.DCloudUniOauth.LoginSuccess

class FunWordsQQListener(
    private val options: LoginOptions,
    private val onFinished: () -> Unit
) : IUiListener {
    override fun onComplete(response: Any?) {
        val values = response as JSONObject?
        val accessToken = values?.optString("access_token", "") ?: ""
        val openId = values?.optString("openid", "") ?: ""
        val expiresIn = values?.optString("expires_in", "") ?: ""
        // Only access_token and openid are required; an empty expires_in still succeeds. A
        // response with a token but no openid reports 1310503.
        if (accessToken == "" || openId == "") {
            fail(1310503, "login:fail 未获取到QQ授权凭证")
            return
        }
        val data: UTSJSONObject = _uO(
            "access_token" to accessToken, "openid" to openId, "expires_in" to expiresIn
        )
        val successResult = LoginSuccess("login:ok", data, "")
        options.success?.invoke(successResult)
        options.complete?.invoke(successResult)
        onFinished()
    }

    override fun onError(error: UiError) {
        val baseMessage = error.errorMessage ?: "QQ授权失败"
        val detail = error.errorDetail ?: ""
        // Example: errorCode -6 with message "x" and empty detail yields "login:fail QQ授权失败(-6)
        // x", with no separator added.
        fail(1310507, "login:fail QQ授权失败(${error.errorCode}) ${baseMessage}${if (detail != "") "，${detail}" else ""}")
    }

    override fun onCancel() {
        fail(1310509, "login:fail 用户取消QQ登录")
    }

    /**
     * Warnings trigger no callback and leave onFinished uncalled, so the provider keeps this
     * listener registered.
     */
    override fun onWarning(code: Int) {
    }

    private fun fail(code: Number, err: String) {
        val fail = FunWordsQQLoginFail(code, err)
        options.fail?.invoke(fail)
        options.complete?.invoke(fail)
        onFinished()
    }
}
