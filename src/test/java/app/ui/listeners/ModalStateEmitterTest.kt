/*
 * Checks that ModalStateEmitter of kind 0 finishes the modal activity it wraps when given a
 * dismiss event. runBlocking lets the suspending emit run inside a plain JUnit test.
 */
package app.ui.listeners

import com.urbanairship.android.layout.ui.ModalActivity
import kotlinx.coroutines.runBlocking
import modal.ModalDismissEvent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModalStateEmitterTest {

    /** A dismiss event from the modal's layout closes the modal activity. */
    @Test
    fun dismissEventClosesTheModal() = runBlocking {
        val activity = Robolectric.buildActivity(ModalActivity::class.java).setup().get()
        ModalStateEmitter(activity, 0).emit(ModalDismissEvent())
        assertTrue(activity.isFinishing)
    }
}
