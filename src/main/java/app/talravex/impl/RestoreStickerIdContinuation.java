/*
 * Carries SendMessageProcessor.restoreLocalCombinationStickerId across suspensions, saving
 * stickerId, combinationId, a flag and an extra result slot; invokeSuspend re-enters the method
 * with this object.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of SendMessageProcessor.restoreLocalCombinationStickerId.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {367, 374}, m = "restoreLocalCombinationStickerId", v = 2)
public final class RestoreStickerIdContinuation extends ContinuationImpl {

    public String stickerId;

    public Object result;

    public String combinationId;

    public boolean flag;

    public Object localResult;

    public final SendMessageProcessor processor;

    public int stateIndex;

    public RestoreStickerIdContinuation(SendMessageProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value lands in localResult here; the field named result is separate and is
        // not written by invokeSuspend.
        this.localResult = obj;
        // The marker bit tells the method it is resuming this frame.
        this.stateIndex |= Integer.MIN_VALUE;
        return processor.restoreLocalCombinationStickerId(null, this, false);
    }
}
