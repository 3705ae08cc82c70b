/*
 * Lets ReceiveMessageProcessor.syncMessageContent suspend and continue; only the resume value and
 * step index are saved, and invokeSuspend calls syncMessageContent again with this object.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of ReceiveMessageProcessor.syncMessageContent.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.RECEIVE_MESSAGE", f = "RECEIVE_MESSAGE.kt", l = {404}, m = "syncMessageContent", v = 2)
public final class SyncMessageContentContinuation extends ContinuationImpl {

    public Object result;

    public int stateIndex;

    public final ReceiveMessageProcessor processor;

    public SyncMessageContentContinuation(ReceiveMessageProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The marker bit makes the re-entered method use this frame's saved step instead of
        // starting over.
        stateIndex |= Integer.MIN_VALUE;
        return processor.syncMessageContent(null, null, null, null, null, null, this);
    }
}
