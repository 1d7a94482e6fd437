/*
 * Helpers that play the host's part. startHost resets the shared UTSAndroid state, creates a
 * UniHostActivity (which becomes the current activity in onCreate) and registers both modules,
 * after which call reaches their functions by module name and method id. createProviders builds
 * OAuth providers from the BuildConfig list. The other helpers set device state through
 * Robolectric shadows and act on the activity startHost returned.
 */
package dravevel.sanchong.cn

import android.Manifest
import android.app.Activity
import android.content.pm.PackageInfo
import android.widget.EditText
import com.tencent.tauth.Tencent
import io.dcloud.uniappxv.runtime.UniHostActivity
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSBridge
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.DCloudUniOauth.UniOAuthProvider

/** The host's part, as the script runtime does it: its activity and the registered modules. */
fun startHost(): UniHostActivity {
	// UTSAndroid is a process-wide object, so callbacks and hooks from an earlier test would
	// otherwise still receive this test's keys and results.
	UTSAndroid.keyCallbacks.clear()
	UTSAndroid.activityResultHooks.clear()
	// setup() runs onCreate, which sets UTSAndroid.currentActivity, so module functions see this
	// activity.
	val activity = Robolectric.buildActivity(UniHostActivity::class.java).setup().get()
	uts.sdk.modules.dravevelNativeUtils.UniUTSMethodRegister.registerUTSMethod()
	uts.sdk.modules.dravevelPhysicalKeys.UniUTSMethodRegister.registerUTSMethod()
	return activity
}

/** Creates each provider that BuildConfig lists for the service and whose class is in this build. */
fun createProviders(service: String): Map<String, UniOAuthProvider> {
	// A JSON array of objects, each with service, name and class strings.
	val list = JSONArray(BuildConfig.UTSRegisterProviders)
	val providers = LinkedHashMap<String, UniOAuthProvider>()
	for (i in 0 until list.length()) {
		val entry = list.getJSONObject(i)
		// A listed class that is absent from the classpath is skipped rather than failing.
		val type = try { Class.forName(entry.getString("class")) } catch (error: ClassNotFoundException) { null }
		if (entry.getString("service") == service && type != null) {
			// The class needs a public no-argument constructor and must implement
			// UniOAuthProvider, or this throws.
			providers[entry.getString("name")] = type.getDeclaredConstructor().newInstance() as UniOAuthProvider
		}
	}
	return providers
}

/** What the device and the person provide: QQ, the record permission, a focused text field. */
fun installQQ(activity: Activity) = shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = Tencent.QQ_PACKAGE })

fun grantRecord(activity: Activity) = shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)

fun focusField(activity: Activity): EditText {
	val field = EditText(activity)
	activity.setContentView(field)
	field.requestFocus()
	// Robolectric keeps the activity's current focus apart from the views' focus.
	shadowOf(activity).setCurrentFocus(field)
	return field
}

/**
 * The spread passes each element as its own parameter, so call(m, 9, path) hands the module
 * exactly one argument.
 */
fun call(module: String, methodId: Int, vararg params: Any?): Any? = UTSBridge.callUTSMethod(module, methodId, *params)
