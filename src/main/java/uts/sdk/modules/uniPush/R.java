package uts.sdk.modules.uniPush;

public final class R {
	private R() {
		
	}
	
	public static final class string {
		public static int dcloud_feature_aps_notification_channel = 2131820592;
		
		public static int dcloud_feature_aps_notification_desktop_icon_corner = 2131820593;
		
		public static int dcloud_feature_aps_notification_group = 2131820594;
		
		public static int dcloud_feature_aps_notification_unread_prompt = 2131820595;

		private string() {
		}
	}
	
	public static final class drawable {
		public static int push_small = 2131165426;

		private drawable() {
		}
	}
	
	public static final class style {
		public static int DCUniPushTranslucentTheme = 2131886370;

		private style() {
		}
	}

	public static final class raw {
		public static int keep = 2131755008;

		private raw() {
		}
	}
}
