/*
 * carries a suspended getLiveTalkInvitationTicket call between steps; invokeSuspend saves the
 * resumption value, flags label and re-enters getLiveTalkInvitationTicket on the same client,
 * passing itself so the call can pick up its saved state.
 */
package app.voip.livetalk;

import java.io.Serializable;
import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = 149, m = "getLiveTalkInvitationTicket-0E7RQCE", v = 2)
public final class GetLiveTalkInvitationTicketContinuation extends ContinuationImpl {
    public Object result;
    /**
     * step number of the suspended call, with the sign bit used as the resume flag that
     * invokeSuspend sets.
     */
    public int label;
    public final VoIPLiveTalkRemoteClientImpl client;

    public GetLiveTalkInvitationTicketContinuation(VoIPLiveTalkRemoteClientImpl voipliveTalkRemoteClientImpl, ContinuationImpl continuation) {
        super(continuation);
        this.client = voipliveTalkRemoteClientImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        Serializable outcome = this.client.getLiveTalkInvitationTicket(null, null, this);
        // a suspended outcome is returned as is; any other outcome goes through Results.box first.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
