/*
 * Fetches the current ring tone from the talk server and converts it to a RingTone, returning the
 * outcome as a boxed Result rather than throwing. The blocking client call runs directly in
 * invokeSuspend, which has no suspension point.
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

import talk.TalkRingTone;

import talkservice.TalkServiceProvider;

import tonemodel.RingTone;

/**
 * ioRunCatching 으로 감싼 getRingToneOnTalkServer 본문.
 */
@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl$getRingToneOnTalkServer-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1",
        f = "VoIPToneModuleImpl.kt",
        l = {},
        m = "invokeSuspend",
        v = 2)
public final class RingToneOnTalkServerRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoIPToneModuleImpl module;

    public RingToneOnTalkServerRunner(Continuation continuation, VoIPToneModuleImpl module) {
        super(2, continuation);
        this.module = module;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies the module reference into a new instance for the given continuation.
        return (Continuation<Unit>) (Continuation) new RingToneOnTalkServerRunner(continuation, this.module);
    }

    @Override
    public final Object invoke(Object value, Object t) {
        return ((RingToneOnTalkServerRunner) (Object) create((CoroutineScope) value, (Continuation) t)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        Object outcome;
        try {
            TalkRingTone ringTone = TalkServiceProvider.getClient().getRingTone();
            // A null tone is turned into an IllegalStateException, which the Exception catch below
            // converts at once into a failure with the message "tone is null".
            if (ringTone == null) {
                throw new IllegalStateException("tone is null");
            }
            // Fields are copied in the order toneId, trackId, title, description.
            outcome = new RingTone(ringTone.toneId, ringTone.trackId, ringTone.title, ringTone.description);
        } catch (CancellationException cancellationException) {
            // Cancellation propagates instead of becoming a failure value.
            throw cancellationException;
        } catch (Exception se) {
            // Any other Exception is wrapped as Result.Failure; Errors still propagate.
            outcome = new Result.Failure(se);
        }
        return Results.box(outcome);
    }
}
