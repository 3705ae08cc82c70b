/*
 * Holds the progress of SendMessageProcessor.createChatIfNotExists while it is suspended; on
 * resume, invokeSuspend records the outcome in result and calls the method again with this object
 * so it continues from stateIndex.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of SendMessageProcessor.createChatIfNotExists.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {1072, 1078, 1094}, m = "createChatIfNotExists", v = 2)
public final class CreateChatContinuation extends ContinuationImpl {

    public Object result;

    public int stateIndex;

    public final SendMessageProcessor processor;

    public CreateChatContinuation(SendMessageProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed frame, so the method reuses it instead of building
        // a new one.
        stateIndex |= Integer.MIN_VALUE;
        return processor.createChatIfNotExists(null, null, 0L, this);
    }
}
