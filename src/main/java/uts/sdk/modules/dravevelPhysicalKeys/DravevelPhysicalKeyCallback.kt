/*
 * Receives key-down and key-up events from the uni-app x activity, turns each into a
 * PhysicalKeyEvent and passes it to the handler set by startPhysicalKeyListener. Events are
 * dropped while handler is null, and so are keys that mapKeyCodeToKeyName leaves unnamed.
 */
package uts.sdk.modules.dravevelPhysicalKeys

import android.view.KeyEvent
import io.dcloud.uniappxv.runtime.UniActivityKeyEventCallback
import io.dcloud.uniappxv.runtime.UniActivityParams

open class DravevelPhysicalKeyCallback : UniActivityKeyEventCallback() {
	open var handler: ((PhysicalKeyEvent) -> Unit)? = null

	override fun onKeyDown(params: UniActivityParams, keyCode: Int, event: KeyEvent?) {
		notifyKey("down", keyCode, event)
	}

	override fun onKeyUp(params: UniActivityParams, keyCode: Int, event: KeyEvent?) {
		notifyKey("up", keyCode, event)
	}

	open fun notifyKey(action: String, keyCode: Int, event: KeyEvent?): Unit {
		val currentHandler = handler
		if (currentHandler == null) {
			return
		}

		val keyName = mapKeyCodeToKeyName(keyCode)
		if (keyName == "") {
			return
		}

		// A null event counts as not repeated; repeatCount 1 or more marks auto-repeat.
		val repeat = event != null && event.repeatCount > 0
		currentHandler(PhysicalKeyEvent(action, keyName, repeat))
	}
}
