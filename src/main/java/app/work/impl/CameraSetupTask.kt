/*
 * Packs one of six deferred actions into a no-argument function, so it can be handed to code that
 * only knows `() -> Any?`. The primary constructor stores four untyped slots plus `mode`, and
 * invoke casts the slots to the types the chosen branch expects. A slot in the wrong position
 * therefore fails with ClassCastException only when invoke runs. The secondary constructors fix
 * the slot order for modes 3 and 4. Modes 0, 2 and the default branch return null or Unit, mode 1
 * returns Unit, and modes 3 and 4 return the object they build.
 */
package app.work.impl

import anchors.DismissTask
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.WorkSpec
import animation.AnimationPlan
import animation.ProgressAnimator
import animation.TargetAnimation
import animation.TransitionEntry
import values.LazyValue
import bindings.CallItemBinding
import app.compose.MultiFunction1
import camera.CameraStack
import camera.PipeSetup
import app.textcontext.LiveUpdateTaskHolder
import coroutines.CoroutineLauncher
import config.ExecutorConfig
import app.multi.SourceBase
import filters.StageFilter
import foreground.ForegroundDispatcher
import h1.a0_2
import interop.CameraInteropConfig
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import options.PipeOptions
import pipe.Environment
import pipe.Pipe
import pipe.PipeConfig
import pipe.Pipes
import pipe.ThreadSetup
import processing.WorkProcessor
import processing.WorkSpecs
import processing.WorkWrapper
import sheet.BottomSheetController
import sheet.HideSheetTask
import sheet.PartialExpandTask
import sheet.ResetProgressTask
import sheet.SheetPosition
import sheet.VisibilityState
import startup.StartupData
import app.core3.TaggedHolder
import threads.GRunner
import util.Contexts
import worker.ForegroundSpec
import worker.WorkLogger

/**
 * Runs one of several deferred actions. [mode] selects the action; the four
 * untyped slots carry its inputs.
 */
class CameraSetupTask(
    val workSpec: Any?,
    val notificationExtras: Any?,
    val taskRunner: Any?,
    val context: Any?,
    val mode: Int
) : () -> Any? {

    /**
     * Maps executors to workSpec, binding to notificationExtras, interopConfig to taskRunner and
     * context to context, matching the casts in branch 3.
     */
    constructor(
        context: Context,
        executors: ExecutorConfig,
        binding: CallItemBinding,
        interopConfig: CameraInteropConfig
    ) : this(executors, binding, interopConfig, context, 3)

    /**
     * Maps setup to workSpec, executors to notificationExtras and options to taskRunner, matching
     * the casts in branch 4.
     */
    constructor(
        setup: PipeSetup,
        context: Context,
        executors: ExecutorConfig,
        options: PipeOptions
    ) : this(setup, executors, options, context, 4)

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // Mode 0 expects a ForegroundUpdater, a UUID, a ForegroundSpec and a Context in
                // slot order.
                val updater = workSpec as ForegroundUpdater
                val uuid = notificationExtras as UUID
                val foregroundSpec = taskRunner as ForegroundSpec
                val context = context as Context
                val workSpecId = uuid.toString()
                val spec: WorkSpec? = updater.workSpecDao.getWorkSpec(workSpecId)
                // A missing spec, or one for which spec.b.a() holds, throws IllegalStateException
                // before any state is changed.
                if (spec == null || spec.b.a()) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                    )
                }
                val processor = updater.processor
                // The removal from pendingWrappers, the wake-lock setup and the insert into
                // foregroundWrappers all run under processor.lock, so the wrapper moves between
                // the maps in one step.
                synchronized(processor.lock) {
                    WorkLogger.get().debug(WorkProcessor.TAG, "Moving WorkSpec ($workSpecId) to the foreground")
                    // If no pending wrapper exists, nothing moves, but the notify intent below is
                    // still sent.
                    val wrapper = processor.pendingWrappers.remove(workSpecId) as WorkWrapper?
                    if (wrapper != null) {
                        // The wake lock is created and acquired only when none is held, so
                        // repeated moves share one lock.
                        if (processor.wakeLock == null) {
                            val wakeLock = WakeLocks.create(processor.context, "ProcessorForegroundLck")
                            processor.wakeLock = wakeLock
                            wakeLock.acquire()
                        }
                        processor.foregroundWrappers.put(workSpecId, wrapper)
                        val startIntent = ForegroundDispatcher.createStartIntent(
                            processor.context,
                            WorkSpecs.generationalId(wrapper.workSpec),
                            foregroundSpec
                        )
                        processor.context.startForegroundService(startIntent)
                    }
                }
                // The notify intent goes to SystemForegroundService with the caller's context,
                // whether or not a wrapper moved.
                val id = WorkSpecs.generationalId(spec)
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundSpec.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundSpec.foregroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundSpec.notification)
                // The generational id is split into two extras: the WorkSpec id and its
                // generation.
                intent.putExtra("KEY_WORKSPEC_ID", id.workSpecId)
                intent.putExtra("KEY_GENERATION", id.generation)
                context.startService(intent)
                null
            }
            1 -> {
                // Mode 1 expects a BottomSheetController, a CoroutineScope, a ProgressAnimator and
                // a completion callback, in the order workSpec, notificationExtras, taskRunner,
                // context.
                val actionState = this.taskRunner as ProgressAnimator
                val taskRunner = workSpec as BottomSheetController
                val scope = notificationExtras as CoroutineScope
                val onSuccess = context as (() -> Unit)
                // An expanded sheet with a PartiallyExpanded anchor is collapsed to that anchor,
                // and the progress is reset in a separate coroutine. In that case the callback is
                // not run, and `return Unit` leaves invoke directly.
                if (taskRunner.currentPosition() == SheetPosition.Expanded) {
                    val anchors = taskRunner.anchoredState.anchors()
                    val partiallyExpanded = SheetPosition.PartiallyExpanded
                    if (anchors.positions.containsKey(partiallyExpanded)) {
                        CoroutineLauncher.launch(scope, null, null, ResetProgressTask(actionState, null), 3)
                        CoroutineLauncher.launch(scope, null, null, PartialExpandTask(taskRunner, null), 3)
                        return Unit
                    }
                }
                // Otherwise the sheet is hidden, and the callback is attached to the completion of
                // that launch.
                CoroutineLauncher.launch(scope, null, null, HideSheetTask(taskRunner, null), 3)
                    .invokeOnCompletion(MultiFunction1(onSuccess, 3) as (Throwable?) -> Unit)
                Unit
            }
            2 -> {

                // A non-null callback in workSpec takes precedence and is simply called.
                when (val onDismiss = workSpec as (() -> Unit)?) {
                    null -> {
                        val visibility = notificationExtras as VisibilityState
                        // Without a callback, nothing happens unless the state reports visible.
                        // Then DismissTask is launched on the scope in taskRunner, and the value
                        // in context is set to false right away, without waiting for the dismiss.
                        if (visibility.isVisible()) {
                            CoroutineLauncher.launch(
                                taskRunner as CoroutineScope,
                                null,
                                null,
                                DismissTask(visibility, null),
                                3
                            )
                            (context as a0_2).setValue(false)
                        }
                    }

                    else -> onDismiss()
                }
                Unit
            }

            3 -> {
                val executors = workSpec as ExecutorConfig
                val binding = notificationExtras as CallItemBinding
                val interopConfig = taskRunner as CameraInteropConfig
                val context = context as Context

                Trace.beginSection("CameraFactoryAdapter#appComponent")
                val t0 = SystemClock.elapsedRealtimeNanos()
                // pipeLazy is read through LazyValue.getValue when this branch runs, not when the
                // task is built.
                val adapterGraph = (binding.pipeLazy as LazyValue).getValue() as Pipe
                val cameraStackI = binding.cameraStack as CameraStack
                val startedDataHolder = binding.startupData as StartupData
                val cameraFactoryAdapter =
                    LiveUpdateTaskHolder(context, executors, adapterGraph, interopConfig, cameraStackI, startedDataHolder)
                val result = SourceBase(cameraFactoryAdapter)
                // The timing message is logged only when this check passes. For example, 2,500,000
                // ns is printed as "2.500 ms".
                if (com.bumptech.glide.d_2.f0(3, "CXCP")) {
                    Log.d(
                        "CXCP",
                        "Created CameraFactoryAdapter in " +
                            String.format(null, "%.3f ms", (SystemClock.elapsedRealtimeNanos() - t0) / 1_000_000.0)
                    )
                }
                Trace.endSection()

                result
            }
            4 -> {
                val setup = workSpec as PipeSetup
                val context = context as Context
                val executors = notificationExtras as ExecutorConfig
                val options = taskRunner as PipeOptions

                // The finally block ends the trace section even if Pipes.create throws, so
                // beginSection and endSection stay paired.
                try {
                    Trace.beginSection("Create CameraPipe")

                    val t0 = SystemClock.elapsedRealtimeNanos()
                    // The pipe receives the context from Contexts.getPersistentApplicationContext,
                    // not the caller's context directly.
                    val appContext: Context = Contexts.getPersistentApplicationContext(context)
                    val threads = GRunner(executors.executor)

                    val config = ThreadSetup(threads, 119)
                    val interopConfig = setup.interopConfig
                    // The environment combines the interop config's stage filter and tags with the
                    // options passed in.
                    val environment = Environment(
                        interopConfig.stageFilter as StageFilter,
                        interopConfig.tags as TaggedHolder,
                        options
                    )

                    val result =
                        Pipes.create(PipeConfig(appContext, config, environment))

                    if (com.bumptech.glide.d_2.f0(3, "CXCP")) {
                        Log.d(
                            "CXCP",
                            "Created CameraPipe in " +
                                String.format(null, "%.3f ms", (SystemClock.elapsedRealtimeNanos() - t0) / 1_000_000.0)
                        )
                    }
                    result
                } finally {
                    Trace.endSection()

                }
            }
            else -> {
                // The default branch expects an initial Number, a TransitionEntry, a target Number
                // and an AnimationPlan.
                val initialValue = workSpec as Number
                val parameterObject = notificationExtras as TransitionEntry
                val targetValue = taskRunner as Number
                val spec = context as AnimationPlan
                // The Numbers are compared with equals, so Int 1 and Float 1f count as a change.
                // When both values are unchanged, the running animation is left as it is.
                if (initialValue != parameterObject.initialValue || targetValue != parameterObject.targetValue) {
                    parameterObject.initialValue = initialValue
                    parameterObject.targetValue = targetValue
                    val converter = parameterObject.converter

                    val animation = TargetAnimation(spec, converter, initialValue, targetValue, null)
                    parameterObject.animation = animation
                    // These three flags are set together to mark a new run that has not yet
                    // started.
                    parameterObject.transition.runningState.setValue(true)
                    parameterObject.finished = false
                    parameterObject.startPending = true
                }
                Unit
            }
        }
    }
}
