/*
 * Lets LeaveRoomProcessor.innerDeleteRoom suspend and resume with roomId kept; invokeSuspend
 * records what the awaited call produced and hands this object back to innerDeleteRoom.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of LeaveRoomProcessor.innerDeleteRoom.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.LEAVE_ROOM", f = "LEAVE_ROOM.kt", l = {117, 122}, m = "innerDeleteRoom", v = 2)
public final class InnerDeleteRoomContinuation extends ContinuationImpl {

    public String roomId;

    public Object result;

    public int stateIndex;

    public final LeaveRoomProcessor processor;

    public InnerDeleteRoomContinuation(LeaveRoomProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the sign bit lets innerDeleteRoom recognise this object as its own resumed
        // frame.
        stateIndex |= Integer.MIN_VALUE;
        return processor.innerDeleteRoom(null, this);
    }
}
