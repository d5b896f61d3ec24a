/*
 * Drives the replay and scalar operators through subscribe and TestObserver. cached builds a
 * ReplayObservable whose item is a ReplaySubject over the same source. The first subscriber
 * therefore connects the source once, and every subscriber, early or late, is served from what the
 * subject stored, terminal event included. Other tests watch the subject's subscriber array shrink
 * on dispose, the subscribe and dispose hooks fire, scalar emission and fusion, and pass-through
 * by ScalarObservable and ResumeObserver.
 */
package rx.operators

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.TestObserver
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The replaying and scalar operators, driven as RxJava drives them: by subscribing. */
class ReplayOperatorsTest {

    private fun cached(source: Observable<Any>) = ReplayObservable(source, ReplaySubject(source))

    @Test
    fun replayConnectsOnceAndReplaysAcrossBlocksToLateSubscribers() {
        var subscriptions = 0
        // doOnSubscribe counts connections, so a second subscriber re-running the source would
        // show up as 2.
        val source = Observable.range(1, 40).map { it as Any }.doOnSubscribe { subscriptions++ }
        val replay = cached(source)
        val first = TestObserver<Any>()
        replay.subscribe(first)
        val late = TestObserver<Any>()
        // range emits synchronously, so the source has already completed during the first
        // subscribe. The late observer's 40 values and completion can only come from storage.
        replay.subscribe(late)
        assertEquals(1, subscriptions)
        first.assertValueCount(40).assertComplete()
        late.assertValueSequence((1..40).toList()).assertComplete()
    }

    @Test
    fun replayDeliversValuesLiveThenTheStoredError() {
        val subject = PublishSubject.create<Any>()
        val replay = cached(subject)
        val live = TestObserver<Any>()
        replay.subscribe(live)
        subject.onNext("a")
        live.assertValues("a")
        val failure = IllegalStateException("boom")
        subject.onError(failure)
        // PublishSubject itself ignores onNext after onError, so nothing after the error is stored
        // or replayed.
        subject.onNext("ignored")
        val late = TestObserver<Any>()
        replay.subscribe(late)
        live.assertError(failure)
        late.assertValues("a").assertError(failure)
    }

    @Test
    fun disposedSubscriberGetsNothingMore() {
        val subject = PublishSubject.create<Any>()
        val replay = cached(subject)
        val observer = TestObserver<Any>()
        replay.subscribe(observer)
        subject.onNext(1)
        observer.dispose()
        subject.onNext(2)
        observer.assertValues(1)
        // After dispose the subject's subscriber array is empty, which is why value 2 reached no
        // one.
        assertEquals(0, ((replay.item as ReplaySubject).subscribers.get() as Array<*>).size)
    }

    @Test
    fun lifecycleHooksRunOnSubscribeAndOnDispose() {
        var subscribed: Disposable? = null
        var disposed = 0
        // The second argument receives the Disposable created on subscribe, and the third runs on
        // dispose. never() keeps the stream open, so only the observer's dispose can trigger it.
        val hooked = ReplayObservable(Observable.never<Any>(), { d: Any? -> subscribed = d as Disposable }, { disposed++ })
        val observer = TestObserver<Any>()
        hooked.subscribe(observer)
        assertTrue(subscribed != null)
        observer.dispose()
        assertEquals(1, disposed)
    }

    @Test
    fun scalarEmitsOnceOrIsPolledOnceWhenFused() {
        val observer = TestObserver<Any>()
        val scalar = ScalarDisposable(observer, "v")
        scalar.run()
        // The second run emits nothing, because the first already delivered the value and
        // completion and left the disposable disposed.
        scalar.run()
        observer.assertValues("v").assertComplete()
        assertTrue(scalar.isDisposed)

        val fused = ScalarDisposable(TestObserver<Any>(), "w")
        // Asking for RxJava's ANY fusion mode (3) is answered with SYNC (1). The consumer then
        // pulls the value by poll instead of run pushing it: poll yields "w" once and then null,
        // and a later run finds the queue empty.
        assertEquals(1, fused.requestFusion(3))
        assertEquals("w", fused.poll())
        assertNull(fused.poll())
        fused.run()
        assertTrue(fused.isEmpty)
    }

    @Test
    fun serializedAndResumeObserversPassSignalsThrough() {
        val observer = TestObserver<Any>()
        // ScalarObservable over a two-item source passes both items and the completion through
        // unchanged.
        ScalarObservable(Observable.just<Any>(1, 2)).subscribe(observer)
        observer.assertValues(1, 2).assertComplete()

        val downstream = TestObserver<Any>()
        val resume = ResumeObserver(downstream)
        val upstream = io.reactivex.disposables.Disposables.empty()
        resume.onSubscribe(upstream)
        resume.onNext("x")
        // Disposing the ResumeObserver disposes the upstream it got in onSubscribe. "x", sent
        // before that, stays delivered.
        resume.dispose()
        assertTrue(upstream.isDisposed)
        assertTrue(resume.isDisposed)
        downstream.assertValues("x")
    }
}
