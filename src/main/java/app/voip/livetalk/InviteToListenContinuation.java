/*
 * continuation for the client's inviteToListen call; on resumption invokeSuspend puts the
 * delivered value in result, flags label and calls inviteToListen again, passing this object so
 * the call resumes from its saved step.
 */
package app.voip.livetalk;

import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = 214, m = "inviteToListen-0E7RQCE", v = 2)
public final class InviteToListenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl client;

    public InviteToListenContinuation(VoIPLiveTalkRemoteClientImpl voipliveTalkRemoteClientImpl, ContinuationImpl continuation) {
        super(continuation);
        this.client = voipliveTalkRemoteClientImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.client.inviteToListen(null, null, this);
        // a parked call hands back COROUTINE_SUSPENDED; anything else is a completed outcome and
        // is boxed on the way out.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
