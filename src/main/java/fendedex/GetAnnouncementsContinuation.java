/*
 * Saves the state of the owner's getAnnouncements call across suspension, including the chat id,
 * so that value is kept while the call is paused. Resuming stores the result, flags the label and
 * calls getAnnouncements again with a null first argument and this object, which supplies the
 * state instead.
 */
package fendedex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo", f="FendeDexBo.kt", l={55, 56, 58}, m="getAnnouncements", v=2)
public final class GetAnnouncementsContinuation
extends ContinuationImpl {
    public Object result;
    public String chatId;
    public int label;
    public final /* synthetic */ FendeDexBo bo;

    public GetAnnouncementsContinuation(FendeDexBo bo, ContinuationImpl continuation) {
        super(continuation);
        this.bo = bo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the state machine it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.bo.getAnnouncements(null, this);
    }
}
