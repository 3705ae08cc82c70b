/*
 * Clears a ring tone on the talk server through the client from TalkServiceProvider, and reports
 * the outcome as a boxed Kotlin Result value rather than by throwing. The blocking client call
 * runs directly inside invokeSuspend, with no suspension point.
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
 * ioRunCatching 으로 감싼 requestClearTalkServerRingTone 본문.
 */
@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl$requestClearTalkServerRingTone-gIAlu-s$$inlined$ioRunCatching-gIAlu-s$1",
        f = "VoIPToneModuleImpl.kt",
        l = {},
        m = "invokeSuspend",
        v = 2)
public final class ClearTalkServerRingToneRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String ringToneId;

    public ClearTalkServerRingToneRunner(String ringToneId, Continuation continuation) {
        super(2, continuation);
        this.ringToneId = ringToneId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The fresh copy carries only ringToneId; the scope argument is ignored.
        return (Continuation<Unit>) (Continuation) new ClearTalkServerRingToneRunner(this.ringToneId, continuation);
    }

    @Override
    public final Object invoke(Object value, Object t) {
        return ((ClearTalkServerRingToneRunner) (Object) create((CoroutineScope) value, (Continuation) t)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        Object outcome;
        try {
            TalkServiceProvider.getClient().clearRingTone(this.ringToneId);
            outcome = Unit.INSTANCE;
        } catch (CancellationException cancellationException) {
            throw cancellationException;
        } catch (Exception se) {
            outcome = new Result.Failure(se);
        }
        // Success yields Unit, so after unboxing the caller sees either Unit or a failure wrapper.
        return Results.box(outcome);
    }
}
