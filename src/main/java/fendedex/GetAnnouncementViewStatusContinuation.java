/*
 * Holds the suspended state of the owner's getAnnouncementViewStatus call: the resume result and
 * the label that marks where it stopped. On resume it stores the result, flags the label and
 * re-enters that method with itself as the continuation. It passes null for the first argument, so
 * the method must work from the saved state.
 */
package fendedex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo", f="FendeDexBo.kt", l={288}, m="getAnnouncementViewStatus", v=2)
public final class GetAnnouncementViewStatusContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ FendeDexBo bo;

    public GetAnnouncementViewStatusContinuation(FendeDexBo bo, ContinuationImpl continuation) {
        super(continuation);
        this.bo = bo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.bo.getAnnouncementViewStatus(null, this);
    }
}
