/*
 * resumes the client's inviteToChangeRole call: invokeSuspend stores the value it receives, turns
 * on the sign bit of label and calls inviteToChangeRole again with three null arguments and this
 * continuation.
 */
package app.voip.livetalk;

import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = 204, m = "inviteToChangeRole-BWLJW6A", v = 2)
public final class InviteToChangeRoleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl client;

    public InviteToChangeRoleContinuation(VoIPLiveTalkRemoteClientImpl voipliveTalkRemoteClientImpl, ContinuationImpl continuation) {
        super(continuation);
        this.client = voipliveTalkRemoteClientImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.client.inviteToChangeRole(null, null, null, this);
        // a COROUTINE_SUSPENDED return must be propagated rather than boxed, or the caller would
        // take the marker for a finished result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
