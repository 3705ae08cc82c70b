/*
 * Keeps the suspended state of UpdateChatRoomBgmProcessor.insertSystemMessage, with operation
 * carried across its suspension points.
 */
package app.talravex.impl;

import talkservice.Operation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.UPDATE_CHATROOMBGM", f = "ChatRoomBgmOperations.kt", l = {160, 165}, m = "insertSystemMessage", v = 2)
public final class InsertBgmSystemMessageContinuation extends ContinuationImpl {

    public Object result;

    public final UpdateChatRoomBgmProcessor processor;

    // Saved before the method suspends, so the operation is still at hand once it continues.
    public Operation operation;

    public int label;

    public InsertBgmSystemMessageContinuation(UpdateChatRoomBgmProcessor updateChatRoomBgmProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = updateChatRoomBgmProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume so that insertSystemMessage reuses this object rather than wrapping it
        // in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.processor.insertSystemMessage(null, this);
    }
}
