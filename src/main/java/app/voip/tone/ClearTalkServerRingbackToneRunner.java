/*
 * Clears the ringback tone on the talk server and hands back the outcome as a boxed Result instead
 * of throwing. The client call is made synchronously inside invokeSuspend, which never suspends.
 * No state is captured, so every instance behaves the same.
 */
package app.voip.tone;

import java.util.concurrent.CancellationException;

import jp.quatenex.line.androie.util.Results;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import talkservice.TalkServiceProvider;

/**
 * ioRunCatching 으로 감싼 requestClearTalkServerRingbackTone 본문.
 */
@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl$requestClearTalkServerRingbackTone-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1",
        f = "VoIPToneModuleImpl.kt",
        l = {},
        m = "invokeSuspend",
        v = 2)
public final class ClearTalkServerRingbackToneRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Nothing is captured, so the copy needs only the arity and the continuation.
        return (Continuation<Unit>) (Continuation) new ClearTalkServerRingbackToneRunner(2, continuation);
    }

    @Override
    public final Object invoke(Object value, Object t) {
        return ((ClearTalkServerRingbackToneRunner) (Object) create((CoroutineScope) value, (Continuation) t)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result handed in, before the server is called.
        ResultKt.throwOnFailure(o);
        Object outcome;
        try {
            TalkServiceProvider.getClient().clearRingbackTone();
            outcome = Unit.INSTANCE;
        } catch (CancellationException cancellationException) {
            throw cancellationException;
        } catch (Exception se) {
            // Other Exceptions are wrapped as Result.Failure, and success leaves Unit; Errors are
            // not caught.
            outcome = new Result.Failure(se);
        }
        return Results.box(outcome);
    }

    // Only arity 2 is passed.
    public ClearTalkServerRingbackToneRunner(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
