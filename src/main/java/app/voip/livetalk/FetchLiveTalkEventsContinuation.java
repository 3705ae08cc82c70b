/*
 * resumes a suspended fetchLiveTalkEvents call on the client: the value it is resumed with is kept
 * in result, label gets its flag bit, and fetchLiveTalkEvents is re-entered with this
 * continuation.
 */
package app.voip.livetalk;

import java.io.Serializable;
import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = 137, m = "fetchLiveTalkEvents-BWLJW6A", v = 2)
public final class FetchLiveTalkEventsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl client;

    public FetchLiveTalkEventsContinuation(VoIPLiveTalkRemoteClientImpl voipliveTalkRemoteClientImpl, ContinuationImpl continuation) {
        super(continuation);
        this.client = voipliveTalkRemoteClientImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // the outcome is typed Serializable, so a finished value and the COROUTINE_SUSPENDED
        // marker share one variable and are told apart by the identity check below.
        Serializable outcome = this.client.fetchLiveTalkEvents(null, null, 0, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
