/*
 * Keeps the suspended state of UpdateChatRoomBgmProcessor.createChatIfNotExists so that the method
 * can continue from any of its suspension points.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.UPDATE_CHATROOMBGM", f = "ChatRoomBgmOperations.kt", l = {184, 189, 203}, m = "createChatIfNotExists", v = 2)
public final class CreateChatIfNotExistsContinuation extends ContinuationImpl {

    // Holds the value or failure delivered by the last suspension, which the method reads when it
    // continues.
    public Object result;

    public int label;

    public final UpdateChatRoomBgmProcessor processor;

    public CreateChatIfNotExistsContinuation(UpdateChatRoomBgmProcessor updateChatRoomBgmProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = updateChatRoomBgmProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells createChatIfNotExists that this object is its own resumed state, not
        // a fresh caller continuation.
        this.label |= Integer.MIN_VALUE;
        return this.processor.createChatIfNotExists(0L, null, this);
    }
}
