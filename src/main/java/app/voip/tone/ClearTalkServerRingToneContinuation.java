/*
 * Holds the resume state for module.requestClearTalkServerRingTone. When resumed, it calls that
 * method again with itself as the continuation, so the method can continue from the stored result.
 */
package app.voip.tone;

import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend 함수 requestClearTalkServerRingTone 의 Continuation wrap.
 */
@DebugMetadata(
        c = "jp.quatenex.line.androie.access.voip.feature.VoIPToneModuleImpl",
        f = "VoIPToneModuleImpl.kt",
        l = 264,
        m = "requestClearTalkServerRingTone-gIAlu-s",
        v = 2)
public final class ClearTalkServerRingToneContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPToneModuleImpl module;

    public ClearTalkServerRingToneContinuation(VoIPToneModuleImpl module, ContinuationImpl continuation) {
        super(continuation);
        this.module = module;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags this continuation as being resumed, so the called
        // method can recognise and reuse it instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.module.requestClearTalkServerRingTone(null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Results.box(outcome);
    }
}
