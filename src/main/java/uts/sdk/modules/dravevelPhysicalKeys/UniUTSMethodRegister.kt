/*
 * Registers "dravevel-physical-keys" with the UTS bridge: id 0 starts the key listener with a
 * script callback and a page route, id 1 stops it, and any other id raises a UTSError. For id 0
 * the script function is wrapped in a Kotlin function that invokes the UTSCallback with each
 * PhysicalKeyEvent. The wrapper is cached in fnJS, so the same callback object yields the same
 * function on later starts.
 */
package uts.sdk.modules.dravevelPhysicalKeys

import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSError
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

open class UniUTSMethodRegister {
	companion object {
		fun registerUTSMethod(): Unit {
			UTSBridge.registerUTSMethod("dravevel-physical-keys") { methodId, params ->
				if (numberEquals(methodId, 0)) {
					if (params.size != 2) {
						throw UTSError("startPhysicalKeyListener parameters length error, got " + params.size + " parameters")
					}
					// Reuse the cached native wrapper of the JS callback, creating it on first use
					var fnJS = (params[0] as UTSCallback).fnJS
					if (fnJS == null) {
						fnJS = fun(event: PhysicalKeyEvent) {
							(params[0] as UTSCallback).invoke(event)
						}
						(params[0] as UTSCallback).fnJS = fnJS
					}
					// An empty string as the second argument registers without a page route.
					return@registerUTSMethod startPhysicalKeyListener(fnJS as (event: PhysicalKeyEvent) -> Unit, params[1] as String)
				}
				if (!numberEquals(methodId, 1)) {
					throw UTSError("methodId " + methodId.toString(10) + " not found in module dravevel-physical-keys")
				}
				if (params.size != 0) {
					throw UTSError("stopPhysicalKeyListener parameters length error, got " + params.size + " parameters")
				}
				stopPhysicalKeyListener()
				// The lambda ends on Unit, so a stop call returns no value to the script side.
				Unit
			}
		}
	}
}
