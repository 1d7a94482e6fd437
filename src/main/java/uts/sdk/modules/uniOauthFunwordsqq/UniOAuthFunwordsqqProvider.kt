/*
 * Marks the QQ provider as a uni-oauth UniOAuthProvider.
 */
package uts.sdk.modules.uniOauthFunwordsqq

import uts.sdk.modules.DCloudUniOauth.UniOAuthProvider

interface UniOAuthFunwordsqqProvider : UniOAuthProvider
