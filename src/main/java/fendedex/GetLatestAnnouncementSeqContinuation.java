/*
 * Keeps the resume result and label for the owner's getLatestAnnouncementSeq call while it is
 * suspended. invokeSuspend saves the result, sets the resume flag on the label and calls
 * getLatestAnnouncementSeq again with null and itself. On re-entry the method therefore relies on
 * this object rather than on the null argument.
 */
package fendedex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo", f="FendeDexBo.kt", l={275}, m="getLatestAnnouncementSeq", v=2)
public final class GetLatestAnnouncementSeqContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ FendeDexBo bo;

    public GetLatestAnnouncementSeqContinuation(FendeDexBo bo, ContinuationImpl continuation) {
        super(continuation);
        this.bo = bo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.bo.getLatestAnnouncementSeq(null, this);
    }
}
