package dravevel.sanchong.cn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "dravevel.sanchong.cn";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1071;

  public static final String VERSION_NAME = "1.0.71";

  public static final String DCLOUDUnionId = "YOUR_DCLOUD_UNION_ID";

  public static final String[] UTSHooksClassArray = new String[] {"uts.sdk.modules.DCloudUniShareWithSystem.ShareWithSystemHook"};

  public static final String UTSRegisterProviders = "[{\"name\":\"weixin\",\"service\":\"oauth\",\"class\":\"uts.sdk.modules.DCloudUniOauthWeixin.UniOAuthWeixinProviderImpl\"},{\"name\":\"weixin\",\"service\":\"share\",\"class\":\"uts.sdk.modules.DCloudUniShareWeixin.UniShareWeixinProviderImpl\"},{\"name\":\"wxpay\",\"service\":\"payment\",\"class\":\"uts.sdk.modules.DCloudUniPaymentWxpay.UniPaymentWxpayProviderImpl\"},{\"name\":\"alipay\",\"service\":\"payment\",\"class\":\"uts.sdk.modules.DCloudUniPaymentAlipay.UniPaymentAlipayProviderImpl\"},{\"name\":\"funwordsqq\",\"service\":\"oauth\",\"class\":\"uts.sdk.modules.uniOauthFunwordsqq.UniOAuthFunwordsqqProviderImpl\"}]";

  public static final String UTSComponents = "[{\"delegateClass\":\"uts.sdk.modules.DCloudUniForm.UniInputElementRegister\"},{\"delegateClass\":\"uts.sdk.modules.DCloudUniForm.UniTextareaElementRegister\"},{\"delegateClass\":\"uts.sdk.modules.DCloudUniLoading.UniLoadingElementRegister\"},{\"delegateClass\":\"uts.sdk.modules.DCloudUniCanvasDom2.UniCanvasElementRegister\"},{\"delegateClass\":\"uts.sdk.modules.DCloudUniWebView.UniWebViewElementRegister\"}]";
}
