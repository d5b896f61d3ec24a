/*
 * Drives a schedule through suspending steps that each report to the engine's event processor.
 * prepare checks the schedule and reports PREPARING. runPipeline maps, transforms and reduces the
 * context's input. execute chains the two, stores the output in the context and reports FINISHED.
 * Each method keeps its arguments and partial results on its own continuation object, whose label
 * records the next step, so a suspended call resumes where it stopped; evaluate and loadUri read
 * the engine's store the same way.
 */
package automation.engine;

import android.net.Uri;

import audience.Audience;
import com.urbanairship.automation.engine.AutomationStore;
import criteria.Criteria;
import execution.ExecutionContext;
import json.JsonPayload;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import model.Schedule;
import model.UriSource;
import pipeline.PipelineSpec;

/**
 * Runs one schedule of the engine: prepares it, puts its input through its pipeline and reports
 * each step to the engine's event processor.
 */
public final class EngineHelper {
    /**
     * Shared by every call; its eventProcessor and store are the only parts of the engine used
     * here.
     */
    public final AutomationEngine engine;

    public EngineHelper(AutomationEngine engine) {
        this.engine = engine;
    }

    /** Runs the schedule in holder with spec; returns SKIPPED, or FINISHED with the output in context. */
    public Object execute(ScheduleHolder holder, PipelineSpec spec, ExecutionContext context, Object unusedResult, Object unusedHelper, Continuation continuation) {
        ExecutionContinuation state;
        // A continuation of this method's own type with the top bit of label set means the call is
        // resuming, and clearing the bit leaves the step to resume at; any other continuation is
        // the caller's, so a fresh state wraps it and starts at step 0.
        if (continuation instanceof ExecutionContinuation && (((ExecutionContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ExecutionContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ExecutionContinuation(this, continuation);
        }
        // result is the value the last suspended call resumed with; every case first rethrows it
        // if it is a failure, so a failed step surfaces here as an exception.
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Arguments go into state because a resumed call is re-entered with only the
                // continuation, and later steps read them from there.
                state.holder = holder;
                state.spec = spec;
                state.context = context;
                state.helper = this;
                state.label = 1;
                // When prepare answers without suspending, its answer falls straight into case 1;
                // when it suspends, this method returns and is called again at label 1.
                result = prepare(this, holder, context, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                // fall through
            case 1:
                ResultKt.throwOnFailure(result);
                // prepare's answer comes wrapped when it resumed after suspending.
                if (result instanceof mi.Result) {
                    result = ((mi.Result) result).value;
                }
                state.executionResult = (ExecutionResult) result;
                // SKIPPED ends the run here: no pipeline runs, the output is never set and no
                // FINISHED event is sent.
                if (state.executionResult != ExecutionResult.PREPARED) {
                    return state.executionResult;
                }
                state.label = 2;
                // The input comes from the context, while transform, mapper and reducer all come
                // from spec, which is also passed whole.
                result = runPipeline(state.helper, state.context.getInput(), state.spec.getTransform(), state.spec.getMapper(),
                        state.spec.getReducer(), state.holder, state.spec, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                // fall through
            case 2:
                ResultKt.throwOnFailure(result);
                // The output is set before the FINISHED event is sent, so it is already in the
                // context when the processor is called.
                state.context.setOutput(result);
                state.label = 3;
                // The processor's answer is not used; only whether it suspended matters.
                result = state.helper.engine.eventProcessor.process(
                        new ScheduleEvent(state.holder.schedule.getId(), StepState.FINISHED), state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 3:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both the direct path and the resumed path end here, so FINISHED is returned either way.
        state.executionResult = ExecutionResult.FINISHED;
        return state.executionResult;
    }

    /**
     * Puts input through the pipeline: the mapper makes the state, the suspending transform works
     * on it, and the reducer joins the state and the transform's answer into the result.
     */
    public static Object runPipeline(EngineHelper owner, Object input, Function2 transform, Function1 mapper, Function2 reducer,
            ScheduleHolder holder, PipelineSpec spec, Continuation continuation) {
        PipelineContinuation state;
        if (continuation instanceof PipelineContinuation && (((PipelineContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (PipelineContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new PipelineContinuation(owner, continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.input = input;
                state.transform = transform;
                state.mapper = mapper;
                state.reducer = reducer;
                state.helper = owner;
                state.holder = holder;
                state.spec = spec;
                // mapper runs once, before the suspension point, and its answer is kept in state
                // so the reducer gets the same object after a resume; for example, input 5 mapped
                // to 10 with transform answering 20 gives reducer(10, 20).
                state.state = mapper.invoke(input);
                state.label = 1;
                // transform takes the continuation as its last argument, so it may suspend and
                // later resume this method at label 1.
                result = transform.invoke(state.state, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        state.value = result;
        // reducer runs in the same call that sees the transform's answer, whether that came at
        // once or on resume, and its answer is the pipeline's result.
        return state.reducer.invoke(state.state, state.value);
    }

    /**
     * SKIPPED when the holder has no schedule or it has ended at the context's time; else tells
     * the event processor the schedule is preparing and returns PREPARED.
     */
    public static Object prepare(EngineHelper helper, ScheduleHolder holder, ExecutionContext context, Continuation continuation) {
        PreparedStepContinuation state;
        if (continuation instanceof PreparedStepContinuation && (((PreparedStepContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (PreparedStepContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new PreparedStepContinuation(helper, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                Schedule schedule = holder.schedule;
                // A missing schedule and an expired one are both SKIPPED before any event is sent;
                // expiry is judged at the time the context gives.
                if (schedule == null || schedule.isExpired(context.getNow())) {
                    return ExecutionResult.SKIPPED;
                }
                state.label = 1;
                // PREPARING is reported only for a schedule that passed the check; the processor's
                // answer matters only for whether it suspended.
                if (helper.engine.eventProcessor.process(new ScheduleEvent(schedule.getId(), StepState.PREPARING), state)
                        == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached both directly and after resuming from the event, so a schedule that passed the
        // check always gets PREPARED.
        return ExecutionResult.PREPARED;
    }

    /** Whether criteria accept the payload with the value stored under name and group. */
    public static Object evaluate(EngineHelper owner, Criteria criteria, String name, String group, JsonPayload json, Continuation continuation) {
        ScheduleContinuation state;
        if (continuation instanceof ScheduleContinuation && (((ScheduleContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ScheduleContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ScheduleContinuation(owner, continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.criteria = criteria;
                state.name = name;
                state.group = group;
                state.json = json;
                state.label = 1;
                // The store is asked with name and group, and its answer becomes the value that
                // criteria.matches compares the payload with.
                result = AutomationStore.e(owner.engine.store, name, group, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        state.value = result;
        // The Boolean from matches is kept in state and returned boxed, since this method's return
        // type is Object.
        state.flag = state.criteria.matches(state.json, state.value);
        return state.flag;
    }

    /**
     * What uri points at, for an audience that includes it (null otherwise): kept in the store
     * after the source first loads it.
     */
    public static Object loadUri(EngineHelper owner, Audience audience, Uri uri, UriSource source, Continuation continuation) {
        UriLoadContinuation state;
        if (continuation instanceof UriLoadContinuation && (((UriLoadContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (UriLoadContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new UriLoadContinuation(owner, continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // An audience that doesn't include uri gets null at once, before the store is
                // read, so no lookup or load happens.
                if (!audience.includes(uri)) {
                    return null;
                }
                state.audience = audience;
                state.uri = uri;
                // The uri's string form is the key, under the fixed group "uri", for both the
                // lookup and the write below.
                state.key = uri.toString();
                state.source = source;
                state.label = 1;
                result = AutomationStore.e(owner.engine.store, state.key, "uri", state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (result != null) {
            return result;
        }
        // The source is asked only on a store miss; a null load is returned but not stored, so the
        // next call asks the source again.
        Object loaded = state.source.load(state.uri);
        if (loaded != null) {
            // Written under the same key and group the lookup used, so the next call for this uri
            // finds it without loading.
            state.owner.engine.store.put(state.key, "uri", loaded);
        }
        return loaded;
    }
}
