/*
 * holds the suspended state of the client's cancelToSpeak call; on resumption invokeSuspend stores
 * the delivered value, sets the resume flag in label and calls cancelToSpeak again with this
 * object as its continuation.
 */
package app.voip.livetalk;

import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = 117, m = "cancelToSpeak-gIAlu-s", v = 2)
public final class CancelToSpeakContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl client;

    public CancelToSpeakContinuation(VoIPLiveTalkRemoteClientImpl voipliveTalkRemoteClientImpl, ContinuationImpl continuation) {
        super(continuation);
        this.client = voipliveTalkRemoteClientImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.client.cancelToSpeak(null, this);
        // COROUTINE_SUSPENDED means the call has parked again, so it goes back up unchanged and
        // the outer caller suspends too until this object is resumed.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
