/*
 * Runs one queued job chosen by the integer type. The job can be a billing or chat call, a
 * WorkManager proxy toggle, a notification channel lookup, an RPC transport step, outlier
 * ejection, or an image load. Each constructor fills the three untyped slots, and run casts them
 * back to the types its branch expects, so a slot filled with the wrong type fails with
 * ClassCastException only when run executes. Most branches forward to one call on the objects they
 * receive. Three branches hold their own logic: the channel lookup, the socket setup, and the
 * outlier scan.
 */
package app.billing;

import app.actions.ActionResult;
import app.actions.ActionRunnable;

import channel.ChannelHolder;
import channel.ConnectionHolder;
import channel.ExecutorListener;
import app.adapter.Host;
import channel.ListenerState;

import handlers.ResultTask;
import images.ImageLoaderImpl;
import images.ImageRequestBuilder;
import json.JsonException;
import json.JsonValue;
import logging.Logger;
import outlier.CallTracker;
import outlier.DetectionEvent;
import outlier.DetectorConfig;
import outlier.FailureDetector;
import packages.PackageHelper;
import rpc.ChannelLogger;
import rpc.ConnectivityState;
import rpc.StatusException;
import rpc.SubchannelPicker;
import rpc.Task;
import rpc.TaskExecutor;
import tracking.Registry;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.widget.ImageView;

import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.internal.play_billing.zzie;
import com.urbanairship.UALog;
import com.urbanairship.UAirship;
import com.urbanairship.iam.view.MediaView;
import com.zoho.commons.PagerScrollingIndicator;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** Runs one of several unrelated tasks; {@code type} selects the task and how the three slots are read. */
public final class DispatchTask implements Runnable {
    /**
     * Fixed at construction and read only by the switches in run and toString, so it must match
     * what the slots hold.
     */
    public final int type;

    /**
     * Mutable slot whose meaning depends on type, for example a Task for 7 or a CountDownLatch for
     * 12.
     */
    public Object payload;
    public Object context;
    public Object holder;


    /**
     * Builds the type 5 job with every slot null. The caller must set holder to a Handler before
     * run, or the post throws. A null payload or context instead ends in a posted null result or a
     * null callback.
     */
    public DispatchTask() {
        type = 5;
    }

    /**
     * Builds the type 2 job. The receiver goes into context and the request into holder, the same
     * slots that branch 2 reads.
     */
    public DispatchTask(ChatLoadCoroutine coroutine, common.PurchaseRequest request, io.flutter.plugins.inapppurchase.ResultReceiver receiver) {
        type = 2;
        payload = coroutine;
        holder = request;
        context = receiver;
    }

    public DispatchTask(Object payload, Object context, Object holder, int type) {
        this.type = type;
        this.payload = payload;
        this.context = context;
        this.holder = holder;
    }

    /**
     * Takes the slots in type, holder, payload, context order, unlike the four-argument form. The
     * boolean only picks this overload and is not stored.
     */
    public DispatchTask(int type, Object holder, Object payload, Object context, boolean fix) {
        this.type = type;
        this.payload = payload;
        this.context = context;
        this.holder = holder;
    }

    /**
     * Type 16 has no case in run, so it reaches the default branch. That branch reads the media
     * view, the target image view and the URL from these slots. The first ImageView is not stored.
     */
    public DispatchTask(ImageView imageView, MediaView mediaView, ImageView imageView2, String str) {
        this.type = 16;
        this.payload = mediaView;
        this.context = imageView2;
        this.holder = str;
    }


    /**
     * Each branch returns right after its work. No case falls through into the next one.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ConfigChangeRunnable configChangeRunnable = (ConfigChangeRunnable) this.payload;
                io.flutter.plugins.inapppurchase.ResultReceiver resultReceiver = (io.flutter.plugins.inapppurchase.ResultReceiver) this.context;
                common.PurchaseRequest config = (common.PurchaseRequest) this.holder;
                // Finishes the pending billing call with BillingResponseCodes.ERROR and
                // zzie.EXECUTE_ASYNC_TIMEOUT. It then hands the same error and the request's token
                // to the receiver, so the receiver always hears about the failure.
                configChangeRunnable.finish(4, BillingResponseCodes.ERROR, zzie.EXECUTE_ASYNC_TIMEOUT);
                resultReceiver.deliver(BillingResponseCodes.ERROR, config.token);
                return;
            case 1:
                ChatLoadCoroutine.sendMessage((ChatLoadCoroutine) this.payload, (BillingResultHolder) this.context, (VideoPlayer) this.holder);
                return;
            case 2:
                ChatLoadCoroutine.startChat((ChatLoadCoroutine) this.payload, (common.PurchaseRequest) this.holder, (io.flutter.plugins.inapppurchase.ResultReceiver) this.context);
                return;
            case 3:
                ChatLoadCoroutine.handleAction((ChatLoadCoroutine) this.payload, (ActionRequest) this.context, (ActionHandler) this.holder);
                return;
            case 4:
                // The broadcast was made async through its PendingResult, so it must be finished
                // once the component changes are done.
                BroadcastReceiver.PendingResult mpendingResult = (BroadcastReceiver.PendingResult) this.holder;
                Context mContext = (Context) this.context;
                Intent intent = (Intent) this.payload;
                try {
                    // A missing extra reads as false and disables that proxy. For example, an
                    // intent carrying only KEY_NETWORK_STATE_PROXY_ENABLED=true enables
                    // NetworkStateProxy and disables the other three.
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    String message = "Updating proxies: (BatteryNotLowProxy (" + booleanExtra
                            + "), BatteryChargingProxy (" + booleanExtra2 + "), StorageNotLowProxy ("
                            + booleanExtra3 + "), NetworkStateProxy (" + booleanExtra4 + "), ";
                    Logger.get().debug(ConstraintProxyUpdateReceiver.TAG, message);
                    PackageHelper.setComponentEnabled(mContext, ConstraintProxy.BatteryNotLowProxy.class, booleanExtra);
                    PackageHelper.setComponentEnabled(mContext, ConstraintProxy.BatteryChargingProxy.class, booleanExtra2);
                    PackageHelper.setComponentEnabled(mContext, ConstraintProxy.StorageNotLowProxy.class, booleanExtra3);
                    PackageHelper.setComponentEnabled(mContext, ConstraintProxy.NetworkStateProxy.class, booleanExtra4);
                    return;
                } finally {
                    // Runs even if a setComponentEnabled call throws, so the pending broadcast is
                    // always released.
                    mpendingResult.finish();
                }
            case 5:
                Object object = null;
                try {
                    // Any exception from the supplier, including a NullPointerException from a
                    // null payload, is swallowed and leaves object as null.
                    object = ((tasks.ValueSupplier) this.payload).call();
                } catch (Exception e) {
                    // a failed call posts a null result
                }
                ((Handler) this.holder).post(new ResultTask(13, (ResultCallback) this.context, object));
                return;
            case 6:
                app.camera.stream.CaptureRequest2 captureRequest2 = (app.camera.stream.CaptureRequest2) this.holder;
                notifications.ChannelStore channelStore = (notifications.ChannelStore) captureRequest2.channelStore;
                NotificationManager notificationManager = (NotificationManager) captureRequest2.manager;
                String channelId = (String) this.payload;
                // The system copy wins. Only when the manager has no channel with this id does the
                // code fall back to the local store and then to the defaults.
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                notifications.ChannelEntry channelEntry = null;
                if (notificationChannel != null) {
                    channelEntry = new notifications.ChannelEntry(notificationChannel);
                } else {
                    // Looks up the stored row by channel id. Only the first matching row is used.
                    Cursor query = channelStore.query("notification_channels", "channel_id = ?", new String[]{channelId});
                    if (query != null) {
                        query.moveToFirst();
                        // An empty cursor is already after the last row after moveToFirst, so
                        // there is nothing to parse.
                        if (!query.isAfterLast()) {
                            String string = query.getString(query.getColumnIndex("data"));
                            try {
                                // Bad JSON is logged and leaves channelEntry null, so the defaults
                                // are tried next.
                                channelEntry = notifications.ChannelEntry.fromJson(JsonValue.parseString(string));
                            } catch (JsonException e) {
                                UALog.e("Unable to parse notification channel: %s", string);
                            }
                        }
                        query.close();
                    }
                    if (channelEntry == null) {
                        // Scans the bundled defaults for a matching id. A match is also saved to
                        // the store, so the next lookup finds it there.
                        Iterator iterator = notifications.ChannelEntry.loadDefaults(2132213777, (Context) captureRequest2.context).iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            notifications.ChannelEntry channelEntry2 = (notifications.ChannelEntry) iterator.next();
                            if (channelId.equals(channelEntry2.channelId)) {
                                channelStore.insert(channelEntry2);
                                channelEntry = channelEntry2;
                                break;
                            }
                        }
                    }
                    // Recreates the system channel only when the store or the defaults produced an
                    // entry. A channel found in the manager is not created again.
                    if (channelEntry != null) {
                        notificationManager.createNotificationChannel(channelEntry.toChannel());
                    }
                }
                callbacks.ChannelCallback channelCallback = (callbacks.ChannelCallback) this.context;
                // The callback always runs, and gets null when no source knew the channel id.
                channelCallback.onChannel(channelEntry);
                return;
            case 7:
                ((TaskExecutor) this.holder).execute((Task) this.payload);
                return;
            case 8:
                ((ConnectionHolder) this.holder).transport.start((rpc.StreamListener) this.payload, (rpc.Metadata) this.context);
                return;
            case 9:
                ((channel.CloseHolder) this.holder).listener.onClose((rpc.Status) this.payload, (rpc.Metadata) this.context);
                return;
            case 10:
                Host host = (Host) this.holder;
                ListenerState listenerState = host.listeners;
                com.google.firebase.firestore.remote.ConnectivityListener listener = (com.google.firebase.firestore.remote.ConnectivityListener) this.payload;
                Executor executor = host.executor;
                ConnectivityState connectivityState = (ConnectivityState) this.context;
                // getClass() is used only to throw early when the listener state is null.
                listenerState.getClass();
                checks.Preconditions.checkNotNull(executor, "executor");
                checks.Preconditions.checkNotNull(connectivityState, "source");
                ExecutorListener executorListener = new ExecutorListener(listener, executor);
                ConnectivityState currentState = (ConnectivityState) listenerState.state;
                // If the state has already moved away from the one the caller saw, the listener
                // runs at once on its executor instead of waiting. Otherwise it is queued and runs
                // when the state next changes.
                if (currentState != connectivityState) {
                    executor.execute(listener);
                    return;
                } else {
                    ((java.util.ArrayList) listenerState.listeners).add(executorListener);
                    return;
                }
            case 11:
                ConnectivityState newState = (ConnectivityState) this.context;
                SubchannelPicker subchannelPicker = (SubchannelPicker) this.payload;
                ChannelHolder channelHolder = (ChannelHolder) this.holder;
                Host channelHost = channelHolder.host;
                // A holder that is no longer the host's current one is stale, and its picker and
                // state updates are dropped.
                if (channelHolder == channelHost.current) {
                    channelHost.picker = subchannelPicker;
                    channelHost.pickerHolder.setPicker(subchannelPicker);
                    // On SHUTDOWN the picker is still installed, but the state is neither logged
                    // nor published to listeners.
                    if (newState != ConnectivityState.SHUTDOWN) {
                        channelHolder.host.logger.log("Entering {0} state with picker: {1}", 2, newState, subchannelPicker);
                        channelHolder.host.listeners.setState(newState);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Socket setup waits for the latch. An interrupt restores the thread's flag and
                // setup still goes ahead.
                try {
                    ((CountDownLatch) this.payload).await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Starts with a handle over an empty stream, so the finally block always has a
                // source to wrap, even when the socket never opens.
                streams.SourceHandle source = streams.Sources.handle(new transport.SourceStream());
                SSLSession session = null;
                try {
                    transport.ClientTransport clientTransport = (transport.ClientTransport) this.holder;
                    rpc.ProxyConfig proxyConfig = clientTransport.proxy;
                    Socket socket;
                    // With no proxy the socket connects straight to the transport's address and
                    // port. Otherwise it goes through createProxySocket with the proxy
                    // credentials.
                    if (proxyConfig == null) {
                        socket = clientTransport.socketFactory.createSocket(clientTransport.address.getAddress(), ((transport.ClientTransport) this.holder).address.getPort());
                    } else {
                        SocketAddress proxyAddress = proxyConfig.address;
                        // Only InetSocketAddress proxies are handled. Any other type raises
                        // UNAVAILABLE, which the StatusException handler turns into an abort with
                        // INTERNAL_ERROR.
                        if (!(proxyAddress instanceof InetSocketAddress)) {
                            rpc.Status status = rpc.Status.UNAVAILABLE.withDescription("Unsupported SocketAddress implementation "
                                    + String.valueOf(((transport.ClientTransport) this.holder).proxy.address.getClass()));
                            throw new StatusException(status);
                        }
                        socket = transport.ClientTransport.createProxySocket(clientTransport, proxyConfig.username, (InetSocketAddress) proxyAddress, proxyConfig.password, proxyConfig.host);
                    }
                    transport.ClientTransport clientTransport2 = (transport.ClientTransport) this.holder;
                    SSLSocketFactory sslSocketFactory = clientTransport2.sslSocketFactory;
                    // TLS is added only when an SSL socket factory is set, and only then is there
                    // an SSLSession.
                    if (sslSocketFactory != null) {
                        URI uri =
                                channel.UriUtils.parse(clientTransport2.host);
                        // The TLS host name is taken from the host string parsed as a URI. If the
                        // URI yields no host, the raw host string is used.
                        socket = transport.TlsSockets.upgrade(
                                sslSocketFactory,
                                socket,
                                uri.getHost() != null ? uri.getHost() : ((transport.ClientTransport) this.holder).host,
                                ((transport.ClientTransport) this.holder).getPort(),
                                ((transport.ClientTransport) this.holder).connectionSpec);
                        session = ((SSLSocket) socket).getSession();
                    }
                    // Turns off Nagle's algorithm on the final socket, after any TLS wrap.
                    socket.setTcpNoDelay(true);
                    // Replaces the placeholder source with the socket's input stream. The frame
                    // writer gets the matching sink.
                    source = streams.Sources.handle(streams.Sources.source(socket));
                    ((transport.FrameWriter) this.context).start(streams.Sources.sink(socket), socket);
                    transport.ClientTransport clientTransport3 = (transport.ClientTransport) this.holder;
                    attributes.Attributes attributes = clientTransport3.attributes;
                    attributes.getClass();
                    // Copies the existing attributes and adds the socket addresses and the SSL
                    // session. The security level is NONE without a session and
                    // PRIVACY_AND_INTEGRITY with one.
                    app.camera.stream.StreamConfigHolder streamConfigHolder = new app.camera.stream.StreamConfigHolder(attributes);
                    streamConfigHolder.putAttribute(rpc.ChannelLogger.remoteAddress, socket.getRemoteSocketAddress());
                    streamConfigHolder.putAttribute(rpc.ChannelLogger.localAddress, socket.getLocalSocketAddress());
                    streamConfigHolder.putAttribute(rpc.ChannelLogger.sslSession, session);
                    streamConfigHolder.putAttribute(channel.SecurityKeys.securityLevel,
                            session == null ? rpc.SecurityLevel.NONE : rpc.SecurityLevel.PRIVACY_AND_INTEGRITY);
                    clientTransport3.attributes = streamConfigHolder.buildMap();
                } catch (StatusException e) {
                    ((transport.ClientTransport) this.holder).abort(0, framing.ErrorCode.INTERNAL_ERROR, e.status);
                    return;
                } catch (Exception e) {
                    ((transport.ClientTransport) this.holder).fail(e);
                    return;
                } finally {
                    // Runs on success and on both failure returns. The TransportError is built on
                    // the socket source when it opened and on the empty placeholder otherwise.
                    transport.ClientTransport clientTransport4 = (transport.ClientTransport) this.holder;
                    // getClass() here only makes a null listener throw.
                    clientTransport4.listener.getClass();
                    wrappers.SourceHolder sourceHolder = new wrappers.SourceHolder(source);
                    clientTransport4.transportError = new transport.TransportError(clientTransport4, sourceHolder);
                }
                synchronized (((transport.ClientTransport) this.holder).lock) {
                    if (session != null) {
                        new rpc.SessionHolder(session);
                    }
                }
                return;
            case 13:
                FailureDetector failureDetector = (FailureDetector) this.holder;
                // Takes one timestamp for the whole pass. Detection and restore both compare
                // against this same value.
                failureDetector.now = failureDetector.ticker.read();
                for (CallTracker callTracker : (Collection<CallTracker>) ((HashMap) ((FailureDetector) this.holder).registry.entries).values()) {
                    // Zeroes both counters of the current bucket and then swaps current and
                    // previous. The zeroed bucket ends up as previous.
                    app.camera.stream.SharedStateHolder sharedStateHolder = callTracker.current;
                    ((AtomicLong) sharedStateHolder.primary).set(0L);
                    ((AtomicLong) sharedStateHolder.secondary).set(0L);
                    app.camera.stream.SharedStateHolder sharedStateHolder2 = callTracker.current;
                    callTracker.current = callTracker.previous;
                    callTracker.previous = sharedStateHolder2;
                }
                DetectorConfig detector = (DetectorConfig) this.payload;
                ChannelLogger channelLogger = (ChannelLogger) this.context;
                collect.ChatStatusCoroutine builder = collect.Formats.builder();
                // Adds a success rate event with kind 1 and a failure percentage event with kind
                // 0, each only when that setting is present. When neither is set, no detection
                // runs and only the restore loop at the end does work.
                if (detector.successRate != null) {
                    builder.add(new DetectionEvent(detector, channelLogger, 1));
                }
                if (detector.failurePercentage != null) {
                    builder.add(new DetectionEvent(detector, channelLogger, 0));
                }
                java.util.ListIterator listIterator = builder.build().listIterator(0);
                while (listIterator.hasNext()) {
                    DetectionEvent detectionEvent = (DetectionEvent) listIterator.next();
                    FailureDetector failureDetector2 = (FailureDetector) this.holder;
                    Registry registry = failureDetector2.registry;
                    long now = failureDetector2.now;
                    // Kind 0 runs the failure percentage check. Every other kind, meaning 1, runs
                    // the success rate check.
                    switch (detectionEvent.type) {
                        case 0:
                            DetectorConfig detector1 = detectionEvent.config;
                            // Collects the trackers that pass bottomRight as the request volume.
                            // The check runs only when at least bottomLeft trackers qualify.
                            ArrayList candidates = FailureDetector.collect(registry, detector1.failurePercentage.bottomRight);
                            int size = candidates.size();
                            settings.FailurePercentageSettings failurePercentage = detector1.failurePercentage;
                            if (size >= failurePercentage.bottomLeft.intValue() && candidates.size() != 0) {
                                Iterator it = candidates.iterator();
                                while (it.hasNext()) {
                                    CallTracker callTracker2 = (CallTracker) it.next();
                                    // Stops ejecting once registry.count() reaches maxEjections,
                                    // even if more candidates remain.
                                    if (registry.count() >= detector1.maxEjections.intValue()) {
                                        break;
                                    }
                                    // Skips trackers whose total() is below bottomRight.
                                    if (callTracker2.total() < failurePercentage.bottomRight.intValue()) {
                                        continue;
                                    }
                                    // topLeft is a percentage. For example, topLeft 85 gives a
                                    // threshold of 0.85, so a tracker with secondary 90 out of
                                    // total 100 (rate 0.9) is flagged.
                                    double threshold = failurePercentage.topLeft.intValue() / 100.0d;
                                    if ((double) ((AtomicLong) callTracker2.current.secondary).get() / callTracker2.total() > threshold) {
                                        ChannelLogger channelLogger2 = detectionEvent.logger;
                                        app.camera.stream.SharedStateHolder sharedStateHolder3 = callTracker2.current;
                                        Object[] args = new Object[2];
                                        args[0] = callTracker2;
                                        args[1] = (double) ((AtomicLong) sharedStateHolder3.secondary).get() / callTracker2.total();
                                        channelLogger2.log("FailurePercentage algorithm detected outlier: {0}, failureRate={1}", 1, args);
                                        // A flagged tracker is ejected with probability topRight
                                        // percent. topRight 100 always ejects, because
                                        // nextInt(100) is at most 99.
                                        if (new Random().nextInt(100) < failurePercentage.topRight.intValue()) {
                                            callTracker2.markOutlier(now);
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            DetectorConfig detector2 = detectionEvent.config;
                            // The success rate check collects trackers using quaternary as the
                            // volume and needs at least tertiary of them.
                            ArrayList candidates2 = FailureDetector.collect(registry, (Integer) detector2.successRate.quaternary);
                            int size2 = candidates2.size();
                            app.camera.stream.MultiRoleHolder successRate = detector2.successRate;
                            if (size2 >= ((Integer) successRate.tertiary).intValue() && candidates2.size() != 0) {
                                ArrayList arrayList = new ArrayList();
                                Iterator it4 = candidates2.iterator();
                                while (it4.hasNext()) {
                                    CallTracker callTracker3 = (CallTracker) it4.next();
                                    app.camera.stream.SharedStateHolder sharedStateHolder4 = callTracker3.current;
                                    arrayList.add(Double.valueOf((double) ((AtomicLong) sharedStateHolder4.primary).get() / callTracker3.total()));
                                }
                                Iterator it5 = arrayList.iterator();
                                double sum = 0.0d;
                                while (it5.hasNext()) {
                                    sum += ((Double) it5.next()).doubleValue();
                                }
                                // Mean and population standard deviation of the candidates'
                                // primary/total rates. The sum of squares is divided by n, not n -
                                // 1.
                                double mean = sum / arrayList.size();
                                Iterator it6 = arrayList.iterator();
                                double squares = 0.0d;
                                while (it6.hasNext()) {
                                    double deviation = ((Double) it6.next()).doubleValue() - mean;
                                    squares += deviation * deviation;
                                }
                                double sqrt = Math.sqrt(squares / arrayList.size());
                                // primary is read in thousandths of a standard deviation. For
                                // example, rates 1.0, 1.0 and 0.7 give a mean of 0.9 and a stdev
                                // of about 0.141. With primary 1900 that gives 0.9 - 1.9 × 0.141,
                                // about 0.631, so 0.7 is not an outlier.
                                double requiredRate = mean - ((((Integer) successRate.primary).intValue() / 1000.0f) * sqrt);
                                Iterator it7 = candidates2.iterator();
                                while (it7.hasNext()) {
                                    CallTracker callTracker4 = (CallTracker) it7.next();
                                    // Stops under the same maxEjections limit as the failure
                                    // percentage check.
                                    if (registry.count() >= detector2.maxEjections.intValue()) {
                                        break;
                                    }
                                    double trackerRate = (double) ((AtomicLong) callTracker4.current.primary).get() / callTracker4.total();
                                    if (trackerRate < requiredRate) {
                                        ChannelLogger channelLogger3 = detectionEvent.logger;
                                        app.camera.stream.SharedStateHolder sharedStateHolder6 = callTracker4.current;
                                        Object[] args2 = new Object[5];
                                        args2[0] = callTracker4;
                                        args2[1] = (double) ((AtomicLong) sharedStateHolder6.primary).get() / callTracker4.total();
                                        args2[2] = Double.valueOf(mean);
                                        args2[3] = Double.valueOf(sqrt);
                                        args2[4] = requiredRate;
                                        channelLogger3.log("SuccessRate algorithm detected outlier: {0}. Parameters: successRate={1}, mean={2}, stdev={3}, requiredSuccessRate={4}", 1, args2);
                                        // A tracker below the required rate is logged and then
                                        // ejected with probability secondary percent.
                                        if (new Random().nextInt(100) < ((Integer) successRate.secondary).intValue()) {
                                            callTracker4.markOutlier(now);
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
                FailureDetector failureDetector3 = (FailureDetector) this.holder;
                Registry registry2 = failureDetector3.registry;
                Long currentTime = failureDetector3.now;
                for (CallTracker callTracker5 : (Collection<CallTracker>) ((HashMap) registry2.entries).values()) {
                    // Each pass that finds a tracker not ejected lowers its ejection count by one,
                    // but never below zero.
                    if (!callTracker5.isEjected()) {
                        int ejections = callTracker5.ejections;
                        callTracker5.ejections = ejections == 0 ? 0 : ejections - 1;
                    }
                    if (callTracker5.isEjected()) {
                        long time = currentTime;
                        // The larger of base and max caps the ejection time.
                        long max = Math.max(callTracker5.policy.base.longValue(), callTracker5.policy.max.longValue());
                        // A tracker is restored once now passes ejectionOffset plus min(base ×
                        // ejections, cap). For example, base 30, max 300, 3 ejections and offset
                        // 1000 restore it once now exceeds 1090.
                        if (time > Math.min(callTracker5.policy.base.longValue() * callTracker5.ejections, max) + callTracker5.ejectionOffset) {
                            callTracker5.restore();
                        }
                    }
                }
                return;
            case 14:
                PagerScrollingIndicator pagerScrollingIndicator = (PagerScrollingIndicator) this.holder;
                pagerScrollingIndicator.itemCount = -1;
                pagerScrollingIndicator.attachToPager(this.payload, (rpc.ThumbnailHost) this.context);
                return;
            case 15:
                ((ActionRunnable) this.holder).callback.onResult((invocation.ItemClickListener) this.payload, (ActionResult) this.context);
                return;
            default:
                // Handles type 16 and any other unmatched type. The URL is loaded into the image
                // view through the shared image loader, using the media view's context.
                images.ImageLoaderImpl imageLoader = UAirship.shared().getImageLoader();
                Context context = ((MediaView) this.payload).getContext();
                ImageView imageView = (ImageView) this.context;
                String url = (String) this.holder;
                ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(url);
                images.ImageRequestOptions taggedHolder = new images.ImageRequestOptions(imageRequestBuilder);
                ((ImageLoaderImpl) imageLoader).load(context, imageView, taggedHolder);
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 7:
                // Only type 7 gives its own description, and it reads context as a Runnable.
                return ((Runnable) this.context).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }
}
