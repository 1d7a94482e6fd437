/*
 * Registers the "dravevel-native-utils" module with the UTS bridge, so each script-side call
 * arrives as a numeric method id plus a parameter list. A single handler checks ids 0 through 11
 * in turn. For the matching id it verifies the parameter count, casts any single argument to
 * String and forwards the call to the native function of that name, passing its result back. An
 * unknown id raises a UTSError naming the id. A wrong argument count raises a UTSError naming the
 * function and how many parameters arrived.
 */
package uts.sdk.modules.dravevelNativeUtils

import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSError
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

open class UniUTSMethodRegister {
	companion object {
		fun registerUTSMethod(): Unit {
			// Each number is bound to exactly one function here, so renumbering a branch sends
			// calls that carry the old number to a different function or to the not-found error.
			UTSBridge.registerUTSMethod("dravevel-native-utils") { methodId, params ->
				if (numberEquals(methodId, 0)) {
					if (params.size != 0) {
						throw UTSError("enableTabletPortraitLock parameters length error, got " + params.size + " parameters")
					}
					return@registerUTSMethod enableTabletPortraitLock()
				}
				if (numberEquals(methodId, 1)) {
					if (params.size != 1) {
						throw UTSError("openExternalUrlAndroid parameters length error, got " + params.size + " parameters")
					}
					// The cast throws a ClassCastException before openExternalUrlAndroid runs if
					// the script passes anything other than a string; ids 9, 10 and 11 cast the
					// same way.
					return@registerUTSMethod openExternalUrlAndroid(params[0] as String)
				}
				if (numberEquals(methodId, 2)) {
					if (params.size != 0) {
						throw UTSError("hideNativeKeyboardAndroid parameters length error, got " + params.size + " parameters")
					}
					return@registerUTSMethod hideNativeKeyboardAndroid()
				}
				if (numberEquals(methodId, 3)) {
					if (params.size != 0) {
						throw UTSError("applyEnglishKeyboardPriorityAndroid parameters length error, got " + params.size + " parameters")
					}
					return@registerUTSMethod applyEnglishKeyboardPriorityAndroid()
				}
				if (numberEquals(methodId, 4)) {
					if (params.size != 0) {
						throw UTSError("getNativeRecordPermissionState parameters length error, got " + params.size + " parameters")
					}
					return@registerUTSMethod getNativeRecordPermissionState()
				}
				if (numberEquals(methodId, 5)) {
					if (params.size != 0) {
						throw UTSError("isNativeRecorderSupported parameters length error, got " + params.size + " parameters")
					}
					return@registerUTSMethod isNativeRecorderSupported()
				}
				if (numberEquals(methodId, 6)) {
					if (params.size != 0) {
						throw UTSError("startNativeRecord parameters length error, got " + params.size + " parameters")
					}
					return@registerUTSMethod startNativeRecord()
				}
				if (numberEquals(methodId, 7)) {
					if (params.size != 0) {
						throw UTSError("stopNativeRecord parameters length error, got " + params.size + " parameters")
					}
					return@registerUTSMethod stopNativeRecord()
				}
				if (numberEquals(methodId, 8)) {
					if (params.size != 0) {
						throw UTSError("releaseNativeRecord parameters length error, got " + params.size + " parameters")
					}
					releaseNativeRecord()
					// releaseNativeRecord's result is not forwarded, so the bridge always receives
					// Unit for id 8.
					return@registerUTSMethod Unit
				}
				if (numberEquals(methodId, 9)) {
					if (params.size != 1) {
						throw UTSError("getRecordFileInfo parameters length error, got " + params.size + " parameters")
					}
					return@registerUTSMethod getRecordFileInfo(params[0] as String)
				}
				if (numberEquals(methodId, 10)) {
					if (params.size != 1) {
						throw UTSError("readRecordFileAsBase64 parameters length error, got " + params.size + " parameters")
					}
					return@registerUTSMethod readRecordFileAsBase64(params[0] as String)
				}
				// Id 11 is reached by falling through rather than by its own branch: any id that
				// failed every earlier check and is not 11 stops here, e.g. methodId 12 gives
				// "methodId 12 not found in module dravevel-native-utils".
				if (!numberEquals(methodId, 11)) {
					throw UTSError("methodId " + methodId.toString(10) + " not found in module dravevel-native-utils")
				}
				if (params.size != 1) {
					throw UTSError("shareImageToQQAndroid parameters length error, got " + params.size + " parameters")
				}
				// As the lambda's last expression, this call's return value becomes the result for
				// id 11 without an explicit return label.
				shareImageToQQAndroid(params[0] as String)
			}
		}
	}
}
