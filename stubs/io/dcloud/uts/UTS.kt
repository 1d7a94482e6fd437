// Stand-in for the script runtime's io.dcloud.uts API, which no registry reached here serves:
// the members the modules call, plus the host's part (module functions, key callbacks,
// activity-result hooks and the current activity).
package io.dcloud.uts

import android.app.Activity
import android.content.Intent
import io.dcloud.uniappxv.runtime.UniActivityKeyEventCallback

open class UTSError(message: String) : Exception(message)

open class UTSObject

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class JsonNotNull

open class UTSArray<E> : ArrayList<E>()

fun <E> _uA(vararg items: E): UTSArray<E> = UTSArray<E>().apply { addAll(items) }

open class UTSJSONObject : LinkedHashMap<String, Any?>()

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject = UTSJSONObject().apply { putAll(pairs) }

fun numberEquals(a: Number, b: Number): Boolean = a.toDouble() == b.toDouble()

/**
 * Truncates to Long first, so 2.5.toString(10) gives "2", unlike JavaScript, which keeps the
 * fraction.
 */
fun Number.toString(radix: Int): String = java.lang.Long.toString(toLong(), radix)

/** The script side's function; invoke hands its arguments to it. */
open class UTSCallback(private val fn: (Array<out Any?>) -> Any?) {
	var fnJS: Any? = null

	fun invoke(vararg args: Any?): Any? = fn(args)
}

object UTSBridge {
	val modules = HashMap<String, (Number, Array<out Any?>) -> Any?>()

	fun registerUTSMethod(module: String, fn: (Number, Array<out Any?>) -> Any?) {
		modules[module] = fn
	}

	/** The host's call of a module function by module name and method id. */
	fun callUTSMethod(module: String, methodId: Number, vararg params: Any?): Any? =
		modules.getValue(module)(methodId, params)
}

object UTSAndroid {
	/** Each registered key callback with its page route ("" for none). */
	val keyCallbacks = LinkedHashMap<UniActivityKeyEventCallback, String>()
	val activityResultHooks = ArrayList<(Int, Int, Intent?) -> Unit>()
	var currentActivity: Activity? = null

	fun getUniActivity(): Activity? = currentActivity

	fun onActivityCallback(callback: UniActivityKeyEventCallback, pageRoute: String = "") {
		keyCallbacks[callback] = pageRoute
	}

	fun offActivityCallback(callback: UniActivityKeyEventCallback) {
		keyCallbacks.remove(callback)
	}

	fun onAppActivityResult(hook: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
		activityResultHooks.add(hook)
	}
}
