// Stand-in for the QQ SDK (a sign-in service, not served by any registry reached here): QQ counts
// as installed when the package manager knows com.tencent.mobileqq; login and share start
// AssistActivity for a result, and the result intent is turned into the listener's callbacks.
package com.tencent.tauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.tencent.connect.common.AssistActivity
import org.json.JSONObject

interface IUiListener {
	fun onComplete(response: Any?)

	fun onError(error: UiError)

	fun onCancel()

	fun onWarning(code: Int)
}

class UiError(val errorCode: Int, val errorMessage: String?, val errorDetail: String?)

class Tencent private constructor(val appId: String) {
	fun isQQInstalled(context: Context): Boolean = try {
		context.packageManager.getPackageInfo(QQ_PACKAGE, 0)
		true
	} catch (error: PackageManager.NameNotFoundException) {
		false
	}

	fun login(activity: Activity, scope: String, listener: IUiListener): Int {
		start(activity, REQUEST_LOGIN, Bundle().apply { putString("scope", scope) })
		return 0
	}

	/**
	 * The listener is ignored and never told the outcome, unlike the QQ SDK, which calls it back.
	 */
	fun shareToQQ(activity: Activity, params: Bundle, listener: IUiListener?) {
		start(activity, REQUEST_QQ_SHARE, params)
	}

	private fun start(activity: Activity, requestCode: Int, params: Bundle) {
		val intent = Intent(activity, AssistActivity::class.java).putExtras(params).putExtra("appid", appId)
		activity.startActivityForResult(intent, requestCode)
	}

	companion object {
		const val QQ_PACKAGE = "com.tencent.mobileqq"
		const val REQUEST_LOGIN = 0x5101
		const val REQUEST_QQ_SHARE = 0x5102
		/** Extras of the result intent: QQ's JSON response, or an error's code, message and detail. */
		const val KEY_RESPONSE = "key_response"
		const val KEY_ERROR_CODE = "key_error_code"
		const val KEY_ERROR_MSG = "key_error_msg"
		const val KEY_ERROR_DETAIL = "key_error_detail"

		/** The app's privacy consent; the stand-in has nothing that waits for it. */
		fun setIsPermissionGranted(granted: Boolean, model: String) {
		}

		fun createInstance(appId: String, context: Context): Tencent? = Tencent(appId)

		/** Hands a result of login or share to the listener; false for any other request code. */
		fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?, listener: IUiListener): Boolean {
			if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE) {
				return false
			}
			if (resultCode == Activity.RESULT_CANCELED || data == null) {
				listener.onCancel()
			} else if (data.hasExtra(KEY_ERROR_CODE)) {
				listener.onError(UiError(data.getIntExtra(KEY_ERROR_CODE, 0), data.getStringExtra(KEY_ERROR_MSG), data.getStringExtra(KEY_ERROR_DETAIL)))
			} else {
				listener.onComplete(JSONObject(data.getStringExtra(KEY_RESPONSE) ?: "{}"))
			}
			return true
		}
	}
}
