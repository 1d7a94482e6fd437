package uts.sdk.modules.dravevelNativeUtils;

public final class R {
	private R() {
		
	}
}
