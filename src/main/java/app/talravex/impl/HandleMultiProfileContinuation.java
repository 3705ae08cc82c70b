/*
 * Holds UpdateProfileProcessor.handleOperationForMultiProfile's saved locals, profileId and the
 * Operation, together with the resume value and step index, so the method can continue after a
 * suspension; invokeSuspend re-enters it with this object.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import talkservice.Operation;

/**
 * Suspend state of UpdateProfileProcessor.handleOperationForMultiProfile.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.UPDATE_PROFILE", f = "UPDATE_PROFILE.kt", l = {78}, m = "handleOperationForMultiProfile", v = 2)
public final class HandleMultiProfileContinuation extends ContinuationImpl {

    public String profileId;

    public Operation operation;

    public Object result;

    public int stateIndex;

    public final UpdateProfileProcessor processor;

    public HandleMultiProfileContinuation(UpdateProfileProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit flags a resume; the remaining bits of stateIndex still name the step to
        // continue from.
        stateIndex |= Integer.MIN_VALUE;
        return processor.handleOperationForMultiProfile(null, this);
    }
}
