/*
 * continuation for getLiveTalkSpeakersForNonMember on the client; besides result and label it
 * carries a speakers list, and invokeSuspend records the resumption value, flags label and calls
 * getLiveTalkSpeakersForNonMember again with itself.
 */
package app.voip.livetalk;

import java.io.Serializable;
import java.util.List;
import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = 171, m = "getLiveTalkSpeakersForNonMember-0E7RQCE", v = 2)
public final class GetLiveTalkSpeakersForNonMemberContinuation extends ContinuationImpl {
    public List speakers;
    public Object result;
    /**
     * the sign bit of label is the flag written in invokeSuspend; the lower bits are left as they
     * were.
     */
    public int label;
    public final VoIPLiveTalkRemoteClientImpl client;

    public GetLiveTalkSpeakersForNonMemberContinuation(VoIPLiveTalkRemoteClientImpl voipliveTalkRemoteClientImpl, ContinuationImpl continuation) {
        super(continuation);
        this.client = voipliveTalkRemoteClientImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        Serializable outcome = this.client.getLiveTalkSpeakersForNonMember(null, null, this);
        // identity comparison against COROUTINE_SUSPENDED decides whether the call parked again or
        // produced a value to box and return.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
