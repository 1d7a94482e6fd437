/*
 * Error object passed to fail and complete callbacks, tagged with subject uni-oauth-funwordsqq and
 * carrying the given code and message.
 */
package uts.sdk.modules.uniOauthFunwordsqq

import io.dcloud.uniapp.UniError

import uts.sdk.modules.DCloudUniOauth.IOauthFail

class FunWordsQQLoginFail(errCode: Number, errMsg: String) : UniError(), IOauthFail {
    override lateinit var errCode: Number
    init {
        errSubject = "uni-oauth-funwordsqq"
        this.errCode = errCode
        this.errMsg = errMsg
    }
}
