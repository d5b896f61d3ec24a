/*
 * Coroutine frame for EngineHelper.loadUri, with audience, uri, key and source slots beside result
 * and label. On resume it saves the value, ORs Integer.MIN_VALUE into label and calls loadUri with
 * the owner, three nulls and this frame.
 */
package automation.engine;

import android.net.Uri;

import audience.Audience;
import model.UriSource;

public final class UriLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Audience audience;
    public Uri uri;
    public String key;
    public Object result;
    public int label;
    public UriSource source;
    public final EngineHelper owner;

    public UriLoadContinuation(EngineHelper owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EngineHelper.loadUri(this.owner, null, null, null, this);
    }
}
