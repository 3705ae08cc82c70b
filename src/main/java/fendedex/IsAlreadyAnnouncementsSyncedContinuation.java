/*
 * Stores what the owner's isAlreadyAnnouncementsSynced call needs to continue after suspension:
 * the resume result and the state label. When resumed it saves the result, marks the label and
 * re-enters isAlreadyAnnouncementsSynced with a null first argument and itself. The method then
 * restores its progress from this object.
 */
package fendedex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo", f="FendeDexBo.kt", l={357}, m="isAlreadyAnnouncementsSynced", v=2)
public final class IsAlreadyAnnouncementsSyncedContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ FendeDexBo bo;

    public IsAlreadyAnnouncementsSyncedContinuation(FendeDexBo bo, ContinuationImpl continuation) {
        super(continuation);
        this.bo = bo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.bo.isAlreadyAnnouncementsSynced(null, this);
    }
}
