/*
 * Lets NotifiedRegisterUserProcessor.createChatRoom suspend and continue; invokeSuspend stores the
 * resume value in result and re-enters createChatRoom with this object.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of NotifiedRegisterUserProcessor.createChatRoom.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.NOTIFIED_REGISTER_USER", f = "NOTIFIED_REGISTER_USER.kt", l = {158}, m = "createChatRoom", v = 2)
public final class CreateChatRoomContinuation extends ContinuationImpl {

    public Object result;

    public int stateIndex;

    // roomName is a field because the method's local variables do not outlive a suspension.
    public String roomName;

    public final NotifiedRegisterUserProcessor processor;

    public CreateChatRoomContinuation(NotifiedRegisterUserProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        stateIndex |= Integer.MIN_VALUE;
        return processor.createChatRoom(null, this);
    }
}
