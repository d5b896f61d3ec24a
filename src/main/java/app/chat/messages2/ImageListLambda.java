/*
 * Coroutine body that takes a list and hands it to update on the image viewer model's e1. invoke
 * casts its first argument to List, and create builds a new instance for the continuation with
 * that list stored in items. invoke then runs the body at once with Unit.
 */
package app.chat.messages2;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import intrinsics.CoroutineSingletons;
import results.CoroutineUtils;

public final class ImageListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final ImageViewerViewModel viewModel;

    public ImageListLambda(ImageViewerViewModel imageViewerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = imageViewerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ImageListLambda lambda = new ImageListLambda(this.viewModel, continuation);
        // The list must travel on the new instance because invokeSuspend's own parameter is the
        // resume value, not the list.
        lambda.items = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        // A first argument that is not a List fails this cast with ClassCastException before
        // anything runs.
        return ((ImageListLambda) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        List list = (List) this.items;
        this.viewModel.e1.update(list);
        return Unit.INSTANCE;
    }
}
