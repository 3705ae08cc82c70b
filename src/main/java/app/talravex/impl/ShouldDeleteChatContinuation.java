/*
 * Keeps the suspended state of SendChatRemovedProcessor.shouldDeleteChat and re-enters that method
 * with this object when the coroutine resumes.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.SEND_CHAT_REMOVED", f = "SEND_CHAT_REMOVED.kt", l = 151, m = "shouldDeleteChat", v = 2)
public final class ShouldDeleteChatContinuation extends ContinuationImpl {

    /**
     * Holds the value or failure from the suspension, which shouldDeleteChat reads once it
     * continues.
     */
    public Object result;

    public int label;

    public final SendChatRemovedProcessor processor;

    public ShouldDeleteChatContinuation(SendChatRemovedProcessor sendChatRemovedProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = sendChatRemovedProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume of shouldDeleteChat.
        this.label |= Integer.MIN_VALUE;
        return this.processor.shouldDeleteChat(null, this);
    }
}
