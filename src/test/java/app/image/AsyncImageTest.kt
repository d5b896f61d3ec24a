/*
 * Checks that the async image composable runs a load and hands each painter state to its
 * callbacks, and that the painter's load coroutine fills in a request's scale and precision. show
 * builds the content lambda against a stub Composer and a loader on the test application, then
 * collects every state passed to either callback. Its last entry is the final state, whether
 * success or error. The last test drives the load coroutine directly: it sets the painter's
 * loader, content scale and request first, then checks the request the coroutine returns.
 */
package app.image

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.graphics.TintFilter
import app.layout.ScaleModes
import app.loader.LoaderImpl
import app.request.LoadFailure
import app.request.LoadRequest
import app.request.LoadSuccess
import coil.compose.AsyncImagePainter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AsyncImageTest {
    /**
     * A Composer object with no overrides is enough to invoke the content lambda outside a running
     * composition.
     */
    private val composer = object : Composer {}
    private val loader = LoaderImpl(RuntimeEnvironment.getApplication())

    /**
     * Both state callbacks append to one list in call order, so the last element is the state the
     * load ended in.
     */
    private fun show(model: Any, scale: app.layout.ScaleMode = ScaleModes.fit, filter: TintFilter? = null): List<Any> {
        val states = ArrayList<Any>()
        // The 0.5f is the alpha and filter the colour filter that the success case checks on the
        // drawable.
        AsyncImageContentLambda(model, "image", loader, Modifier, { states.add(it) }, { states.add(it) }, Alignment.TopCenter, scale, 0.5f, filter, 1, 0, 0).invoke(composer, 0)
        return states
    }

    @Test
    fun restartLoadsTheImageAndDrawsItWithAlphaAndFilter() {
        val image = ColorDrawable(Color.RED)
        val states = show(image, filter = TintFilter(Color.BLUE, PorterDuff.Mode.SRC_IN))
        val success = states.last() as AsyncImagePainter.State.Success
        assertSame(image, success.painter)
        assertSame(image, (success.result as LoadSuccess).drawable)
        // An alpha of 0.5 on the drawable's 0 to 255 scale must come out as 126 or 127.
        assertTrue(image.alpha in 126..127)
        assertNotNull(image.colorFilter)
    }

    @Test
    fun failedLoadEndsInErrorWithTheRequestsErrorImage() {
        // The error drawable set on the builder becomes the Error state's painter, and the failure
        // keeps the thrown Resources.NotFoundException.
        val builder = LoadRequest.Builder(0x7f7fffff)
        val errorImage = ColorDrawable(Color.GRAY)
        builder.error = errorImage
        val error = show(builder.build()).last() as AsyncImagePainter.State.Error
        assertSame(errorImage, error.painter)
        assertTrue((error.result as LoadFailure).throwable is android.content.res.Resources.NotFoundException)
        // A plain Any() model still ends in Error, but with no error image the painter is null.
        val unsupported = show(Any()).last() as AsyncImagePainter.State.Error
        assertNull(unsupported.painter)
    }

    @Test
    fun loadSetsScaleFromContentScaleAndPrecisionUnlessDefined() {
        val painter = AsyncImagePainter()
        // Loader, content scale and request must all be set before the coroutine is invoked,
        // because it reads them from the painter.
        painter.W.value = loader
        painter.R = ScaleModes.crop
        painter.V.value = LoadRequest.Builder(ColorDrawable(Color.GREEN)).build()
        val done = ArrayList<Any?>()
        // This continuation only records results, so an empty list at the end shows that no invoke
        // suspended.
        val completion = object : app.continuation.Resumable {
            override val context = kotlin.coroutines.EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) {
                done.add(result.getOrThrow())
            }
        }
        LoadPainterCoroutine(painter, null).invoke(painter.V.value, completion)
        // The load finished without suspending, so the state is returned, and the target saw the start.
        assertTrue(painter.getState() is AsyncImagePainter.State.Loading)
        // A second invoke returns its Success directly, holding the request as the coroutine
        // rewrote it.
        val success = (LoadPainterCoroutine(painter, null).invoke(painter.V.value, completion) as AsyncImagePainter.State.Success)
        val request = (success.result as LoadSuccess).request
        // With crop and no precision on the request, the result has scale 1 and precision 2.
        assertEquals(1, request.scale)
        assertEquals(2, request.precision)
        painter.R = ScaleModes.inside
        val defined = LoadRequest.Builder(ColorDrawable(Color.GREEN))
        defined.precision = 1
        painter.V.value = defined.build()
        // With inside, scale becomes 2, while the precision of 1 set on the builder is kept.
        val fitted = (LoadPainterCoroutine(painter, null).invoke(painter.V.value, completion) as AsyncImagePainter.State.Success).result as LoadSuccess
        assertEquals(2, fitted.request.scale)
        assertEquals(1, fitted.request.precision)
        assertTrue(done.isEmpty())
    }
}
