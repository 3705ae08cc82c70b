/*
 * Stores the resume state for module.requestClearTalkServerRingbackTone. On resumption it
 * re-enters that method, passing itself as the continuation.
 */
package app.voip.tone;

import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend 함수 requestClearTalkServerRingbackTone 의 Continuation wrap.
 */
@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl",
        f = "VoIPToneModuleImpl.kt",
        l = 264,
        m = "requestClearTalkServerRingbackTone-IoAF18A",
        v = 2)
public final class ClearTalkServerRingbackToneContinuation extends ContinuationImpl {
    /**
     * Last value delivered on resumption, kept for the called method to read.
     */
    public Object result;
    public int label;
    public final VoIPToneModuleImpl module;

    public ClearTalkServerRingbackToneContinuation(VoIPToneModuleImpl module, ContinuationImpl continuation) {
        super(continuation);
        this.module = module;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resumption, so the called method can reuse this object. A
        // COROUTINE_SUSPENDED return passes through untouched, and anything else is boxed.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.module.requestClearTalkServerRingbackTone(this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Results.box(outcome);
    }
}
