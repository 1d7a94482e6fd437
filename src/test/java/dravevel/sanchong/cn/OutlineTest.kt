/*
 * Robolectric checks of the helper class imported as Outline. Each test hands it framework objects
 * made in an AssistActivity and asserts only the visible effect on them: a broadcast reaching the
 * receiver, non-null results from the no-argument and string calls, a view flag turned off, a
 * stored handwriting callback, and the autofill id written into a view structure.
 */
package dravevel.sanchong.cn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.contentcapture.ViewNode
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import com.tencent.connect.common.AssistActivity
import com.tencent.open.c.`c$$ExternalSyntheticApiModelOutline0` as Outline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutlineTest {
	@Test
	fun registersReceiverWithFlags() {
		// AssistActivity serves here only as an activity that supplies a context.
		val activity = Robolectric.buildActivity(AssistActivity::class.java).setup().get()
		val received = ArrayList<String?>()
		val receiver = object : BroadcastReceiver() {
			override fun onReceive(context: Context, intent: Intent) {
				received.add(intent.action)
			}
		}
		// The broadcast below only arrives if this call registered the receiver.
		// RECEIVER_NOT_EXPORTED still admits broadcasts this app sends itself.
		Outline.m(activity, receiver, IntentFilter("outline.PING"), Context.RECEIVER_NOT_EXPORTED)
		activity.sendBroadcast(Intent("outline.PING"))
		// Robolectric queues broadcast delivery on the main looper, so without idle() the list
		// would still be empty.
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(listOf("outline.PING"), received)
	}

	@Test
	fun makesRenderingObjectsAndSetsViewFlags() {
		val activity = Robolectric.buildActivity(AssistActivity::class.java).setup().get()
		assertNotNull(Outline.m())
		assertNotNull(Outline.m_3())
		assertNotNull(Outline.m("outline-node"))
		val item = NavigationBarItemView(activity)
		Outline.m(item, false)
		assertFalse(item.defaultFocusHighlightEnabled)
		val searchBar = SearchBar(activity)
		val callback = Runnable {}
		Outline.m(searchBar, callback)
		// assertSame requires the very same Runnable to be stored, not an equal one.
		assertSame(callback, searchBar.handwritingDelegatorCallback)
	}

	@Test
	fun textInputLayoutFillsAutofillStructure() {
		val layout = TextInputLayout(Robolectric.buildActivity(AssistActivity::class.java).setup().get())
		// A ViewStructure backed by a ViewNode, so values written into it can be read back from
		// structure.node.
		val structure = ViewNode.ViewStructureImpl(layout)
		Outline.m(layout, structure, 0)
		Outline.`m$1`(layout, structure, 0)
		// The autofill id in the node must equal the one Outline.m returns for the layout.
		assertEquals(Outline.m(layout), structure.node.autofillId)
	}
}
