package rpc.channel;

/**
 * Contract for invoking a method by name, driven either by a continuation or by a suspend lambda.
 */
public interface CallHandler {
    Object invokeMethod(String str, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl);

    Object invokeMethodWith(String str, kotlin.coroutines.jvm.internal.SuspendLambda suspendLambda);
}
