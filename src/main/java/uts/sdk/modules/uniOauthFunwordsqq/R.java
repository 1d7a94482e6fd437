package uts.sdk.modules.uniOauthFunwordsqq;

public final class R {
	private R() {
		
	}
}
