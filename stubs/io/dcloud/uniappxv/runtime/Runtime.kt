// Stand-in for the script runtime's activity side (io.dcloud.uniappxv.runtime), which no registry
// reached here serves: the key-callback types the modules use and one plain host Activity.
package io.dcloud.uniappxv.runtime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import io.dcloud.uts.UTSAndroid

open class UniActivityParams

abstract class UniActivityKeyEventCallback {
	abstract fun onKeyDown(params: UniActivityParams, keyCode: Int, event: KeyEvent?)

	abstract fun onKeyUp(params: UniActivityParams, keyCode: Int, event: KeyEvent?)
}

/** The app's activity: the current activity, forwarding keys to the key callbacks and results to the hooks. */
open class UniHostActivity : Activity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		UTSAndroid.currentActivity = this
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		UTSAndroid.keyCallbacks.keys.toList().forEach { it.onKeyDown(UniActivityParams(), keyCode, event) }
		return super.onKeyDown(keyCode, event)
	}

	override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
		UTSAndroid.keyCallbacks.keys.toList().forEach { it.onKeyUp(UniActivityParams(), keyCode, event) }
		return super.onKeyUp(keyCode, event)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		UTSAndroid.activityResultHooks.toList().forEach { it(requestCode, resultCode, data) }
	}
}
