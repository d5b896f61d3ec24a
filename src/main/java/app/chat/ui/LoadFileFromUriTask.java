/*
 * On a coroutine, finds the cached file for a Uri: FileCacheHolder turns the Uri into a file name
 * and looks that name up on disk. invoke builds a fresh instance through create with the same Uri.
 * A failed resume result is rethrown before the lookup.
 */
package app.chat.ui;

import android.net.Uri;

import app.support.StringUtils;
import app.util.FileCacheHolder;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadFileFromUriTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;

    public LoadFileFromUriTask(Uri uri, Continuation completion) {
        super(2, completion);
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadFileFromUriTask(uri, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((LoadFileFromUriTask) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FileCacheHolder fileCacheHolder = FileCacheHolder.INSTANCE;
        File file = fileCacheHolder.getFileFromDisk(fileCacheHolder.getFileNameFromUri(this.uri));
        // The length is boxed, so a missing file gives null to StringUtils.sizeOf. The file is
        // returned only when that size is above zero; a value of 0 or below, for example, yields
        // null.
        return StringUtils.sizeOf(file != null ? Boxing.boxLong(file.length()) : null) <= 0 ? null : file;
    }
}
