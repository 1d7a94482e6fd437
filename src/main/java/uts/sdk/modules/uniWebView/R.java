package uts.sdk.modules.uniWebView;

public final class R {
	public static final class string {
		public static int uniappx_webview_certificate_continue = 2131820827;
		public static int uniappx_webview_choose_an_action = 2131820828;
		public static int uniappx_webview_no_camera_permission = 2131820829;
		public static int uniappx_webview_no_location_permission = 2131820830;
		public static int uniappx_webview_safety_warning = 2131820831;

		private string() {

		}
	}

	private R() {

	}
}
