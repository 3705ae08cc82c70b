/*
 * state holder for the client's getSquareInfoByChatMid suspend call, carrying a chatMid string
 * alongside result and label; invokeSuspend saves the incoming value, sets the label flag and
 * re-enters getSquareInfoByChatMid with this object.
 */
package app.voip.livetalk;

import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = 189, m = "getSquareInfoByChatMid-gIAlu-s", v = 2)
public final class GetSquareInfoByChatMidContinuation extends ContinuationImpl {
    public String chatMid;
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl client;

    public GetSquareInfoByChatMidContinuation(VoIPLiveTalkRemoteClientImpl voipliveTalkRemoteClientImpl, ContinuationImpl continuation) {
        super(continuation);
        this.client = voipliveTalkRemoteClientImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.client.getSquareInfoByChatMid(null, this);
        // if the re-entered call suspends again its marker is handed straight back, so this
        // continuation stays alive for the next resumption.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
