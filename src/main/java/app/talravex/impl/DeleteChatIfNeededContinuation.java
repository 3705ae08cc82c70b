/*
 * Lets SendChatRemovedProcessor.deleteChatIfNeeded pause and resume across several suspension
 * points, with label choosing the step it picks up from.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the state of SendChatRemovedProcessor.deleteChatIfNeeded while it is suspended.
 * chatId carries a value across the suspension.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.SEND_CHAT_REMOVED", f = "SEND_CHAT_REMOVED.kt", l = {124, 125, 126, 127, 129}, m = "deleteChatIfNeeded", v = 2)
public final class DeleteChatIfNeededContinuation extends ContinuationImpl {

    public Object result;

    // Holds the step to resume at; invokeSuspend sets its sign bit before each re-entry.
    public int label;

    public final SendChatRemovedProcessor processor;

    public String chatId;

    public DeleteChatIfNeededContinuation(SendChatRemovedProcessor sendChatRemovedProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = sendChatRemovedProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the resume lets deleteChatIfNeeded reuse this object and its saved chatId
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.processor.deleteChatIfNeeded(null, this);
    }
}
