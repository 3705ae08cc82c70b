/*
 * resumes the client's getLiveTalkInvitationUrl call: invokeSuspend keeps the incoming value in
 * result, marks label with its sign bit and calls getLiveTalkInvitationUrl again, handing this
 * object over as the continuation.
 */
package app.voip.livetalk;

import java.io.Serializable;
import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = 158, m = "getLiveTalkInvitationUrl-gIAlu-s", v = 2)
public final class GetLiveTalkInvitationUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl client;

    public GetLiveTalkInvitationUrlContinuation(VoIPLiveTalkRemoteClientImpl voipliveTalkRemoteClientImpl, ContinuationImpl continuation) {
        super(continuation);
        this.client = voipliveTalkRemoteClientImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // the single null argument is not what drives the resumed call; this object, carrying
        // result, label and client, is passed in with it.
        Serializable outcome = this.client.getLiveTalkInvitationUrl(null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
