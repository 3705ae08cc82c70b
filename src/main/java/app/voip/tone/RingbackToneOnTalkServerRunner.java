/*
 * Reads the current ringback tone from the talk server, converts it with
 * VoIPToneModuleImpl.toRingbackTone, and returns the outcome as a boxed Result instead of
 * throwing. The client call is synchronous inside invokeSuspend, which never suspends.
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

import talk.TalkRingbackTone;

import talkservice.TalkServiceProvider;

/**
 * ioRunCatching 으로 감싼 getRingbackToneOnTalkServer 본문.
 */
@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl$getRingbackToneOnTalkServer-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1",
        f = "VoIPToneModuleImpl.kt",
        l = {},
        m = "invokeSuspend",
        v = 2)
public final class RingbackToneOnTalkServerRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoIPToneModuleImpl module;

    public RingbackToneOnTalkServerRunner(Continuation continuation, VoIPToneModuleImpl module) {
        super(2, continuation);
        this.module = module;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance with the same module, bound to the given continuation; the scope is
        // ignored.
        return (Continuation<Unit>) (Continuation) new RingbackToneOnTalkServerRunner(continuation, this.module);
    }

    @Override
    public final Object invoke(Object value, Object t) {
        return ((RingbackToneOnTalkServerRunner) (Object) create((CoroutineScope) value, (Continuation) t)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result passed in, before the server is contacted.
        ResultKt.throwOnFailure(o);
        Object outcome;
        try {
            TalkRingbackTone ringbackTone = TalkServiceProvider.getClient().getRingbackTone();
            // A null tone is raised as an IllegalStateException and caught just below, so callers
            // get a failure carrying "tone is null" rather than a null value.
            if (ringbackTone == null) {
                throw new IllegalStateException("tone is null");
            }
            outcome = VoIPToneModuleImpl.toRingbackTone(ringbackTone);
        } catch (CancellationException cancellationException) {
            // Cancellation is rethrown so the coroutine still stops.
            throw cancellationException;
        } catch (Exception se) {
            // Other Exceptions, including any thrown by toRingbackTone, become Result.Failure;
            // Errors are not caught.
            outcome = new Result.Failure(se);
        }
        return Results.box(outcome);
    }
}
