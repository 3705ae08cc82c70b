/*
 * Carries createChatIfNotExists through its suspension points: the method keeps its progress in
 * stateIndex and reads the resume value from result, and invokeSuspend sends control back into the
 * same ChatRoomBgmOperations instance.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of ChatRoomBgmOperations.createChatIfNotExists.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.NOTIFIED_UPDATE_CHATROOMBGM", f = "ChatRoomBgmOperations.kt", l = {75, 80, 94}, m = "createChatIfNotExists", v = 2)
public final class ChatRoomBgmCreateChatContinuation extends ContinuationImpl {

    public Object result;

    public int stateIndex;

    public final ChatRoomBgmOperations processor;

    public ChatRoomBgmCreateChatContinuation(ChatRoomBgmOperations chatRoomBgmOperations, ContinuationImpl continuation) {
        super(continuation);
        this.processor = chatRoomBgmOperations;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as being resumed, while the lower bits keep the
        // step to continue from.
        stateIndex |= Integer.MIN_VALUE;
        return processor.createChatIfNotExists(0L, null, this);
    }
}
