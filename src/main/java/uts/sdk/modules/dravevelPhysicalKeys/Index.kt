/*
 * Maps Android key codes to browser-style key names and manages the one key callback registered
 * with the activity. startPhysicalKeyListener stops any earlier listener first, so activeCallback
 * holds at most one DravevelPhysicalKeyCallback. stopPhysicalKeyListener unregisters that callback
 * and clears the field. The callback uses mapKeyCodeToKeyName to decide whether a key is reported
 * at all.
 */
package uts.sdk.modules.dravevelPhysicalKeys

import android.view.KeyEvent
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA

val KEYCODE_0 = KeyEvent.KEYCODE_0
val KEYCODE_9 = KeyEvent.KEYCODE_9
val KEYCODE_A = KeyEvent.KEYCODE_A
val KEYCODE_Z = KeyEvent.KEYCODE_Z
val KEYCODE_SPACE = KeyEvent.KEYCODE_SPACE
val KEYCODE_ENTER = KeyEvent.KEYCODE_ENTER
val KEYCODE_NUMPAD_ENTER = KeyEvent.KEYCODE_NUMPAD_ENTER
val KEYCODE_TAB = KeyEvent.KEYCODE_TAB
val KEYCODE_DPAD_LEFT = KeyEvent.KEYCODE_DPAD_LEFT
val KEYCODE_DPAD_RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT
val KEYCODE_DEL = KeyEvent.KEYCODE_DEL
val KEYCODE_COMMA = KeyEvent.KEYCODE_COMMA
val KEYCODE_PERIOD = KeyEvent.KEYCODE_PERIOD
val KEYCODE_MINUS = KeyEvent.KEYCODE_MINUS
val KEYCODE_APOSTROPHE = KeyEvent.KEYCODE_APOSTROPHE
val KEYCODE_SLASH = KeyEvent.KEYCODE_SLASH

/**
 * Shared by start and stop; set only after a registration call returns without throwing.
 */
var activeCallback: DravevelPhysicalKeyCallback? = null

val LETTER_KEY_NAMES: UTSArray<String> = _uA(
	"a",
	"b",
	"c",
	"d",
	"e",
	"f",
	"g",
	"h",
	"i",
	"j",
	"k",
	"l",
	"m",
	"n",
	"o",
	"p",
	"q",
	"r",
	"s",
	"t",
	"u",
	"v",
	"w",
	"x",
	"y",
	"z"
)

val DIGIT_KEY_NAMES: UTSArray<String> = _uA(
	"0",
	"1",
	"2",
	"3",
	"4",
	"5",
	"6",
	"7",
	"8",
	"9"
)

fun mapKeyCodeToKeyName(keyCode: Int): String {
	// Relies on Android numbering A–Z and 0–9 consecutively, so the offset indexes the table; e.g.
	// KEYCODE_C minus KEYCODE_A is 2, giving "c".
	if (keyCode >= KEYCODE_A && keyCode <= KEYCODE_Z) {
		return LETTER_KEY_NAMES[keyCode - KEYCODE_A]
	}

	if (keyCode >= KEYCODE_0 && keyCode <= KEYCODE_9) {
		return DIGIT_KEY_NAMES[keyCode - KEYCODE_0]
	}

	if (keyCode == KEYCODE_SPACE) {
		return " "
	}

	if (keyCode == KEYCODE_ENTER) {
		return "Enter"
	}

	if (keyCode == KEYCODE_NUMPAD_ENTER) {
		return "Enter"
	}

	if (keyCode == KEYCODE_TAB) {
		return "Tab"
	}

	if (keyCode == KEYCODE_DPAD_LEFT) {
		return "ArrowLeft"
	}

	if (keyCode == KEYCODE_DPAD_RIGHT) {
		return "ArrowRight"
	}

	if (keyCode == KEYCODE_DEL) {
		return "Backspace"
	}

	if (keyCode == KEYCODE_COMMA) {
		return ","
	}

	if (keyCode == KEYCODE_PERIOD) {
		return "."
	}

	if (keyCode == KEYCODE_MINUS) {
		return "-"
	}

	if (keyCode == KEYCODE_APOSTROPHE) {
		return "'"
	}

	if (keyCode == KEYCODE_SLASH) {
		return "/"
	}

	// An empty string marks the key as unmapped, and the callback drops such events.
	return ""
}

fun startPhysicalKeyListener(handler: (PhysicalKeyEvent) -> Unit, pageRoute: String): Boolean {
	// Stopping first means a repeated start replaces the earlier callback instead of leaving both
	// registered.
	stopPhysicalKeyListener()
	val callback = DravevelPhysicalKeyCallback()
	callback.handler = handler

	try {
		if (pageRoute == "") {
			UTSAndroid.onActivityCallback(callback)
		} else {
			UTSAndroid.onActivityCallback(callback, pageRoute)
		}

		activeCallback = callback
		return true
	} catch (error: Throwable) {
		// Fall back to registering without a page route
		try {
			// This retry runs after a failure in either branch above, so with an empty pageRoute
			// it repeats the same unrouted call.
			UTSAndroid.onActivityCallback(callback)
			activeCallback = callback
			return true
		} catch (fallbackError: Throwable) {
			// On false, activeCallback stays null and the earlier listener has already been
			// stopped.
			return false
		}
	}
}

fun stopPhysicalKeyListener(): Unit {
	val callback = activeCallback
	if (callback == null) {
		return
	}

	try {
		UTSAndroid.offActivityCallback(callback)
	} catch (error: Throwable) {
	}

	// Cleared even when unregistering threw, so a later start does not try to remove this callback
	// again.
	activeCallback = null
}
