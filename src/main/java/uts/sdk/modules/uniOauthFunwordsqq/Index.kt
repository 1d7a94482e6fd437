/*
 * QQ app id and scope that login passes to the Tencent SDK, plus the exported provider instance.
 */
package uts.sdk.modules.uniOauthFunwordsqq

val QQ_APP_ID = "YOUR_QQ_APP_ID"

val QQ_SCOPE = "all"

val default = UniOAuthFunwordsqqProviderImpl()
