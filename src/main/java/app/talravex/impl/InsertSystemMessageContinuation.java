/*
 * Keeps the suspended state of ChatRoomBgmOperations.insertSystemMessage, carrying operation
 * across its suspension points and re-entering the method on resume.
 */
package app.talravex.impl;

import talkservice.Operation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.NOTIFIED_UPDATE_CHATROOMBGM", f = "ChatRoomBgmOperations.kt", l = {51, 56}, m = "insertSystemMessage", v = 2)
public final class InsertSystemMessageContinuation extends ContinuationImpl {

    public Object result;

    public final ChatRoomBgmOperations processor;

    public Operation operation;

    // Holds the step to continue from; invokeSuspend sets its sign bit before each re-entry.
    public int label;

    public InsertSystemMessageContinuation(ChatRoomBgmOperations chatRoomBgmOperations, ContinuationImpl continuation) {
        super(continuation);
        this.processor = chatRoomBgmOperations;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Without this bit, the method would take this object for a caller's continuation and
        // start from the beginning.
        this.label |= Integer.MIN_VALUE;
        return this.processor.insertSystemMessage(null, this);
    }
}
