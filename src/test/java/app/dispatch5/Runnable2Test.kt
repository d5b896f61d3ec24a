package app.dispatch5

import android.net.Uri
import android.os.Looper
import encoding.AudioChunk
import encoding.AudioEncoderLoop
import executors.SequentialExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rtsp.PlaybackListener
import rtsp.RtspSession
import rtsp.SessionListener
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

@RunWith(RobolectricTestRunner::class)
class Runnable2Test {
    private val failures = ArrayList<String>()
    private val out = ByteArrayOutputStream()

    private fun session(): RtspSession {
        val session = RtspSession(
            Uri.parse("rtsp://camera.local/live"), "test-agent", out,
            SessionListener { message, _ -> failures.add(message) },
            object : PlaybackListener {
                override fun onPlaybackStarted(startPositionUs: Long, trackTimingList: List<*>) {}
                override fun onPlaybackError(error: Throwable) { failures.add("playback: ${error.message}") }
            }
        )
        session.start()
        return session
    }

    private fun reply(session: RtspSession, vararg lines: String) {
        session.onMessage(lines.toList())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun sent(): String = out.toString().also { out.reset() }

    @Test
    fun optionsReplyWithDescribeSendsDescribeAndOneWithoutFails() {
        val session = session()
        assertTrue(sent().startsWith("OPTIONS rtsp://camera.local/live RTSP/1.0\r\n"))
        reply(session, "RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "", "")
        val describe = sent()
        assertTrue(describe, describe.startsWith("DESCRIBE rtsp://camera.local/live RTSP/1.0"))
        assertTrue(describe.contains("Accept: application/sdp"))
        // A repeated reply to the same CSeq is dropped.
        reply(session, "RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS", "", "")
        assertEquals("", sent())

        val other = session()
        sent()
        reply(other, "RTSP/1.0 200 OK", "cseq: 0", "Public: OPTIONS, SETUP", "", "")
        assertEquals(listOf("DESCRIBE not supported."), failures)
    }

    @Test
    fun unauthorizedRetriesOnceWithCredentialsThenFails() {
        val session = RtspSession(
            Uri.parse("rtsp://user:secret@camera.local/live"), "test-agent", out,
            SessionListener { message, _ -> failures.add(message) }, null
        )
        session.start()
        sent()
        reply(session, "RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Basic realm=\"cam\"", "", "")
        val retry = sent()
        assertTrue(retry, retry.contains("CSeq: 1"))
        assertTrue(retry, retry.contains("Authorization: Basic dXNlcjpzZWNyZXQ="))
        reply(session, "RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"cam\"", "", "")
        assertEquals(listOf("OPTIONS 401"), failures)
    }

    @Test
    fun serverRequestGetsMethodNotAllowedAndMovesCSeqPast() {
        val session = session()
        sent()
        reply(session, "GET_PARAMETER rtsp://camera.local/live RTSP/1.0", "CSeq: 7", "", "")
        val answer = sent()
        assertTrue(answer, answer.startsWith("RTSP/1.0 405 Method Not Allowed\r\n"))
        assertTrue(answer.contains("CSeq: 7"))
        assertEquals(8, session.messageSender.number)
    }

    @Test
    fun dispatcherCompletesOnceTheLastPendingMessageIsGone() {
        val dispatcher = TaggedDispatcher()
        val first = dispatcher.track(PendingSendMessage("a"))
        val second = dispatcher.track(PendingSendMessage("b"))
        val future = dispatcher.future
        first.run()
        assertFalse(future.isDone)
        second.run()
        assertTrue(future.isDone)
        assertNull(dispatcher.completer)
    }

    @Test
    fun encoderLoopHandsOnOneChunkPerPermitAfterStart() {
        val handed = ArrayList<AudioChunk>()
        val direct = Executor { it.run() }
        val loop = AudioEncoderLoop({ handed.add(it) }, direct)
        loop.submit(AudioChunk(byteArrayOf(1), 0))
        loop.setPermits(Semaphore(1))
        assertTrue(handed.isEmpty())
        loop.start()
        loop.submit(AudioChunk(byteArrayOf(2), 1))
        assertEquals(listOf(0L), handed.map { it.timestampUs })
    }

    @Test
    fun sequentialCommandHandsOnTheNextEvenWhenItThrows() {
        val ran = ArrayList<Int>()
        val posted = ArrayList<Runnable>()
        val executor = SequentialExecutor(Executor { posted.add(it) })
        executor.execute { ran.add(1) }
        executor.execute { ran.add(2) }
        posted.clear()
        runCatching { Runnable2(28, Runnable { throw IllegalStateException() }, executor).run() }
        while (posted.isNotEmpty()) posted.removeAt(0).run()
        assertEquals(listOf(1, 2), ran)
    }
}
