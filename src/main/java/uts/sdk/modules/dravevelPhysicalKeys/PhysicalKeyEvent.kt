package uts.sdk.modules.dravevelPhysicalKeys

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * action is "down" or "up", and key is never empty when sent by DravevelPhysicalKeyCallback.
 */
open class PhysicalKeyEvent(
	@JsonNotNull
	open var action: String,
	@JsonNotNull
	open var key: String,
	@JsonNotNull
	open var repeat: Boolean = false
) : UTSObject()
