/*
 * Holds LeaveRoomProcessor.deleteRoom's position while it is suspended; resuming stores the
 * incoming value in result and calls deleteRoom again with this continuation.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of LeaveRoomProcessor.deleteRoom.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.LEAVE_ROOM", f = "LEAVE_ROOM.kt", l = {94, 106}, m = "deleteRoom", v = 2)
public final class DeleteRoomContinuation extends ContinuationImpl {

    public Object result;

    public int stateIndex;

    public final LeaveRoomProcessor processor;

    public DeleteRoomContinuation(LeaveRoomProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE flags the frame as resumed and leaves the low bits, the step
        // to continue from, intact.
        this.stateIndex |= Integer.MIN_VALUE;
        return processor.deleteRoom(null, this);
    }
}
