package rpc.channel;

/**
 * Both methods take a method name plus a continuation or suspend lambda, and return an untyped
 * result.
 */
public interface CallHandler {
    Object invokeMethod(String str, coroutines.ContinuationImpl continuationImpl);

    Object invokeMethodWith(String str, coroutines.SuspendLambda suspendLambda);
}
