/*
 * continuation for the client's removeLiveTalkSubscription call; on resumption invokeSuspend
 * stores the incoming value in result, flags label and calls removeLiveTalkSubscription again with
 * a null argument and this object.
 */
package app.voip.livetalk;

import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = 317, m = "removeLiveTalkSubscription-gIAlu-s", v = 2)
public final class RemoveLiveTalkSubscriptionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl client;

    public RemoveLiveTalkSubscriptionContinuation(VoIPLiveTalkRemoteClientImpl voipliveTalkRemoteClientImpl, ContinuationImpl continuation) {
        super(continuation);
        this.client = voipliveTalkRemoteClientImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.client.removeLiveTalkSubscription(null, this);
        // COROUTINE_SUSPENDED is returned as is, so this continuation stays live for a later
        // resumption instead of being read as a finished result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
