// Stand-in for the script runtime's oauth interface module (uts.sdk.modules.DCloudUniOauth), which
// no registry reached here serves: the types an oauth provider implements and is called with.
package uts.sdk.modules.DCloudUniOauth

import io.dcloud.uts.UTSJSONObject

interface IOauthFail {
	var errCode: Number
}

open class LoginSuccess(var errMsg: String, var authResult: UTSJSONObject?, var code: String)

open class LoginOptions(
	var success: ((LoginSuccess) -> Unit)? = null,
	var fail: ((IOauthFail) -> Unit)? = null,
	var complete: ((Any) -> Unit)? = null
)

open class GetUserInfoOptions(
	var fail: ((IOauthFail) -> Unit)? = null,
	var complete: ((Any) -> Unit)? = null
)

interface UniOAuthProvider {
	var id: String
	var description: String
	var isAppExist: Boolean?

	fun login(options: LoginOptions)

	fun getUserInfo(options: GetUserInfoOptions)
}
