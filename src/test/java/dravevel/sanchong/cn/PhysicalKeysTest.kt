/*
 * Robolectric checks of the dravevel-physical-keys module. Id 0 starts a listener with a callback
 * and a page route, and id 1 stops it. Key events dispatched to the host activity in between reach
 * the callback as PhysicalKeyEvent values, logged as action, key and repeat flag.
 */
package dravevel.sanchong.cn

import android.app.Activity
import android.view.KeyEvent
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.dravevelPhysicalKeys.PhysicalKeyEvent

@RunWith(RobolectricTestRunner::class)
class PhysicalKeysTest {
	private val keys = "dravevel-physical-keys"
	private val events = ArrayList<String>()
	/**
	 * Logs each event as "action key repeat", e.g. "down Enter true".
	 */
	private val callback = UTSCallback { args -> (args[0] as PhysicalKeyEvent).let { events.add("${it.action} ${it.key} ${it.repeat}") } }

	private fun press(activity: Activity, action: Int, keyCode: Int, repeat: Int = 0) {
		// Down and event times are 0; the last argument is the repeat count.
		activity.dispatchKeyEvent(KeyEvent(0, 0, action, keyCode, repeat))
	}

	@Test
	fun sendsMappedKeysUntilStopped() {
		val activity = startHost()
		assertEquals(true, call(keys, 0, callback, ""))
		// A second start replaces the first listener, so each key still arrives once.
		assertEquals(true, call(keys, 0, callback, "pages/index/index"))
		press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C)
		press(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_7)
		// A repeat count of 2 arrives as repeat true, and the numpad enter key as Enter.
		press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_NUMPAD_ENTER, 2)
		press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SLASH)
		// F1 is absent from the expected list, so an unmapped key is dropped; so is A after the
		// stop.
		press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1)
		call(keys, 1)
		press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)
		assertEquals(listOf("down c false", "up 7 false", "down Enter true", "down / false"), events)
	}

	@Test
	fun wrongArgumentsAndUnknownIdThrow() {
		startHost()
		assertThrows(UTSError::class.java) { call(keys, 0, callback) }
		// Stop takes no arguments, so passing one throws.
		assertThrows(UTSError::class.java) { call(keys, 1, "") }
		val error = assertThrows(UTSError::class.java) { call(keys, 2) }
		assertEquals("methodId 2 not found in module dravevel-physical-keys", error.message)
	}
}
