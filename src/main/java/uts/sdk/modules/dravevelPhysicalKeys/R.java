package uts.sdk.modules.dravevelPhysicalKeys;

public final class R {
	private R() {
		
	}
}
