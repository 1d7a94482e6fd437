package dravevel.sanchong.cn

import io.dcloud.uniappxv.runtime.UniHostActivity
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSBridge
import org.json.JSONArray
import org.robolectric.Robolectric
import uts.sdk.modules.DCloudUniOauth.UniOAuthProvider

/** The host's part, as the script runtime does it: its activity and the registered modules. */
fun startHost(): UniHostActivity {
	UTSAndroid.keyCallbacks.clear()
	UTSAndroid.activityResultHooks.clear()
	val activity = Robolectric.buildActivity(UniHostActivity::class.java).setup().get()
	uts.sdk.modules.dravevelNativeUtils.UniUTSMethodRegister.registerUTSMethod()
	uts.sdk.modules.dravevelPhysicalKeys.UniUTSMethodRegister.registerUTSMethod()
	return activity
}

/** Creates each provider that BuildConfig lists for the service and whose class is in this build. */
fun createProviders(service: String): Map<String, UniOAuthProvider> {
	val list = JSONArray(BuildConfig.UTSRegisterProviders)
	val providers = LinkedHashMap<String, UniOAuthProvider>()
	for (i in 0 until list.length()) {
		val entry = list.getJSONObject(i)
		val type = try { Class.forName(entry.getString("class")) } catch (error: ClassNotFoundException) { null }
		if (entry.getString("service") == service && type != null) {
			providers[entry.getString("name")] = type.getDeclaredConstructor().newInstance() as UniOAuthProvider
		}
	}
	return providers
}

fun call(module: String, methodId: Int, vararg params: Any?): Any? = UTSBridge.callUTSMethod(module, methodId, *params)
