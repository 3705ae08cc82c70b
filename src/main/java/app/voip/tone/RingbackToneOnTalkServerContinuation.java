/*
 * Resume state for module.getRingbackToneOnTalkServer. When resumed, it calls that method again
 * and hands itself over as the continuation.
 */
package app.voip.tone;

import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend 함수 getRingbackToneOnTalkServer 의 Continuation wrap.
 */
@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl",
        f = "VoIPToneModuleImpl.kt",
        l = 264,
        m = "getRingbackToneOnTalkServer-IoAF18A",
        v = 2)
public final class RingbackToneOnTalkServerContinuation extends ContinuationImpl {
    /**
     * Value delivered on resumption, read back by the called method.
     */
    public Object result;
    public int label;
    public final VoIPToneModuleImpl module;

    public RingbackToneOnTalkServerContinuation(VoIPToneModuleImpl module, ContinuationImpl continuation) {
        super(continuation);
        this.module = module;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the called method this continuation is being
        // resumed. A COROUTINE_SUSPENDED result goes back unchanged, and other results are boxed.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.module.getRingbackToneOnTalkServer(this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Results.box(outcome);
    }
}
