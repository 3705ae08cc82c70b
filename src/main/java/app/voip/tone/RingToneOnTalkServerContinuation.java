/*
 * Keeps the resume state for module.getRingToneOnTalkServer. When resumed, it calls that method
 * again with itself as the continuation.
 */
package app.voip.tone;

import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend 함수 getRingToneOnTalkServer 의 Continuation wrap.
 */
@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl",
        f = "VoIPToneModuleImpl.kt",
        l = 264,
        m = "getRingToneOnTalkServer-IoAF18A",
        v = 2)
public final class RingToneOnTalkServerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Module whose getRingToneOnTalkServer is re-entered.
     */
    public final VoIPToneModuleImpl module;

    public RingToneOnTalkServerContinuation(VoIPToneModuleImpl module, ContinuationImpl continuation) {
        super(continuation);
        this.module = module;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so the called method can reuse this
        // continuation. A suspension marker is returned as it is, and any other result is boxed.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.module.getRingToneOnTalkServer(this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Results.box(outcome);
    }
}
