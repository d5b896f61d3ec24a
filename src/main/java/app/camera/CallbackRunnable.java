/*
 * Packs one deferred callback into a Runnable. The int type picks one of twelve call shapes in
 * run(), and the payload fields carry what that call needs: target is the receiver, context a
 * second object and value a long. The caller picks the type through a constructor, and run() casts
 * target and context to the classes that branch expects. A type that does not match its payload
 * therefore fails with ClassCastException when the runnable runs, not when it is built. Types 0 to
 * 10 each forward to a camera, request, Flutter engine, transfer, analytics or media callback, and
 * every other type goes to the player event branch.
 */
package app.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.camera2.CameraCaptureSession;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin;
import io.flutter.view.FlutterCallbackInformation;
import io.sentry.android.core.AppComponentsBreadcrumbsIntegration;
import io.sentry.android.replay.capture.BufferCaptureStrategy;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;

import adapter.CallbackHolder;
import app.core.ErrorResult;
import app.dispatch2.AnalyticsCollector;
import app.dispatch2.EventTime;
import app.dispatch2.TimedEvent;
import app.dispatch5.EmptyArrays;
import app.media.CallbackDispatcher;
import app.inapp.AssetCacheHolder;
import events.ListenerEvent;
import player.PlayerCallbacks;
import player.PlayerCore;
import playerutil.EmptyString;
import requests.Listener;
import app.request.RequestMetadata;
import transfer.Sink;
import transfer.Source;

public final class CallbackRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 10 have their own case, and any other value takes
     * the default branch.
     */
    public final int type;
    public final Object target;
    /**
     * The long argument of the forwarded call. Case 2 passes it as the handle to
     * FlutterCallbackInformation.lookupCallbackInformation.
     */
    public final long value;
    public final Object context;

    /**
     * Fixes type 5, so run() passes the timestamp, the phase name and the context, in that order,
     * to ActivityLifecycleTracker.
     */
    public CallbackRunnable(long timestamp, String phaseName, Context activity) {
        super();
        this.type = 5;
        this.value = timestamp;
        this.target = phaseName;
        this.context = activity;
    }

    /**
     * General constructor. This one and the next differ only in whether the long comes before or
     * after the context, so callers can use either order.
     */
    public CallbackRunnable(Object target, long value, Object context, int type) {
        super();
        this.type = type;
        this.target = target;
        this.value = value;
        this.context = context;
    }

    public CallbackRunnable(Object target, Object context, long value, int type) {
        super();
        this.type = type;
        this.target = target;
        this.context = context;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // target must be both an EmptyArrays and a CallbackHolder, because it is cast to
                // each in turn.
                EmptyArrays captureCallback = (EmptyArrays) this.target;
                // The wrapped capture callback then gets -1 as the sequence id and value as the
                // frame number.
                CameraCaptureSession session = (CameraCaptureSession) this.context;
                ((CallbackHolder) captureCallback).callback.onCaptureSequenceCompleted(session, -1, this.value);
                return;
            case 1:
                ((Listener) this.target).onTimestamp((RequestMetadata) this.context, this.value);
                return;
            case 2:
                CallbackDispatcher handler = (CallbackDispatcher) this.target;
                FlutterShellArgs args = (FlutterShellArgs) this.context;
                AtomicBoolean atomicBoolean = handler.stopped;
                Context callbackContext = handler.context;
                // Nothing happens once the dispatcher's stopped flag is set, so a stopped
                // dispatcher never starts a new engine.
                if (!atomicBoolean.get()) {
                    // A null FlutterShellArgs gives the engine a null argument array instead of
                    // calling toArray() on null.
                    FlutterEngine engine = new FlutterEngine(callbackContext, args != null ? args.toArray() : null);
                    handler.engine = engine;
                    // The channel and its handler are attached before the Dart callback starts, so
                    // any call the callback makes on this channel already has a receiver.
                    MethodChannel methodChannel = new MethodChannel(engine.getDartExecutor(), "com.airship.flutter/airship_background");
                    methodChannel.setMethodCallHandler(handler);
                    handler.channel = methodChannel;
                    // value is the callback handle. The looked-up information says which Dart
                    // callback to run from the app's flutter_assets bundle.
                    FlutterCallbackInformation callbackInfo = FlutterCallbackInformation.lookupCallbackInformation(this.value);
                    engine.getDartExecutor().executeDartCallback(
                            new DartExecutor.DartCallback(callbackContext.getAssets(), "flutter_assets", callbackInfo));
                }
                return;
            case 3:
                Source target3 = (Source) this.target;
                Exception exception = (Exception) this.context;
                // Cases 3 and 4 work the same way: the long and the exception are wrapped by
                // ErrorResult.of and delivered to the Source's or Sink's listener.
                target3.listener.onResult(ErrorResult.of(this.value, exception));
                return;
            case 4:
                Sink handler3 = (Sink) this.target;
                Exception error = (Exception) this.context;
                handler3.listener.onResult(ErrorResult.of(this.value, error));
                return;
            case 5:
                ActivityLifecycleTracker.b(this.value, (String) this.target, (Context) this.context);
                return;
            case 6:
                // Cases 6 to 10 copy the fields into locals and hand them to a static method of
                // the target's class, with the target first. The long comes second in cases 7, 8
                // and 9 and last in cases 6 and 10.
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) this.target;
                Object listener = this.context;
                long startTime = this.value;
                VideoRendererEventListener.EventDispatcher.d(dispatcher, listener, startTime);
                return;
            case 7:
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) this.target;
                String breadcrumbData = (String) this.context;
                long breadcrumbTime = this.value;
                CrashlyticsCore.e(crashlyticsCore, breadcrumbTime, breadcrumbData);
                return;
            case 8:
                FlutterFirebaseAnalyticsPlugin plugin = (FlutterFirebaseAnalyticsPlugin) this.target;
                TaskCompletionSource taskSource = (TaskCompletionSource) this.context;
                long currentTime = this.value;
                FlutterFirebaseAnalyticsPlugin.n(plugin, currentTime, taskSource);
                return;
            case 9:
                AppComponentsBreadcrumbsIntegration integration = (AppComponentsBreadcrumbsIntegration) this.target;
                Configuration newConfig = (Configuration) this.context;
                long timestamp = this.value;
                AppComponentsBreadcrumbsIntegration.d(integration, timestamp, newConfig);
                return;
            case 10:
                BufferCaptureStrategy strategy = (BufferCaptureStrategy) this.target;
                Function2 block = (Function2) this.context;
                long streamTimestamp = this.value;
                BufferCaptureStrategy.d(strategy, block, streamTimestamp);
                return;
            default:
                // In the default branch, target must be an AssetCacheHolder whose secondary is a
                // PlayerCallbacks. The player's analytics collector stamps the event with its
                // current event time.
                PlayerCallbacks encoderHandler = (PlayerCallbacks) ((AssetCacheHolder) this.target).secondary;
                String emptyString = EmptyString.VALUE;
                PlayerCore frameOutput = encoderHandler.player;
                AnalyticsCollector imageEventHandler = frameOutput.analyticsCollector;
                EventTime event = imageEventHandler.currentEventTime();
                Object image = this.context;
                long eventTimestamp = this.value;
                // The event carries context and value and is sent under id 26.
                TimedEvent dispatchEvent = new TimedEvent(event, image, eventTimestamp, 1);
                imageEventHandler.sendEvent(event, 26, dispatchEvent);
                // This is an identity comparison: listeners get the extra event only when the
                // player's current videoOutput is this same object.
                if (frameOutput.videoOutput == image) {
                    frameOutput.listeners.sendEvent(26, new ListenerEvent(29));
                    return;
                }
                return;
        }
    }
}
