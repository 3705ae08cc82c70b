/*
 * keeps the suspended state of the client's inviteToSpeak call; invokeSuspend records the
 * resumption value, sets the flag bit in label and re-enters inviteToSpeak with this object as
 * continuation.
 */
package app.voip.livetalk;

import java.io.Serializable;
import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = 238, m = "inviteToSpeak-0E7RQCE", v = 2)
public final class InviteToSpeakContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl client;

    public InviteToSpeakContinuation(VoIPLiveTalkRemoteClientImpl voipliveTalkRemoteClientImpl, ContinuationImpl continuation) {
        super(continuation);
        this.client = voipliveTalkRemoteClientImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // the outcome is typed Serializable, so a finished value and the suspension marker travel
        // in one variable until the identity check below separates them.
        Serializable outcome = this.client.inviteToSpeak(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
