/*
 * Keeps the suspended state of UpdateProfileProcessor.handleOperationForDefaultProfile and
 * re-enters that method when the coroutine resumes.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.UPDATE_PROFILE", f = "UPDATE_PROFILE.kt", l = 57, m = "handleOperationForDefaultProfile", v = 2)
public final class HandleDefaultProfileContinuation extends ContinuationImpl {

    /**
     * Holds the outcome of the suspension, which the method checks when it continues.
     */
    public Object result;

    public int label;

    public final UpdateProfileProcessor processor;

    public HandleDefaultProfileContinuation(UpdateProfileProcessor updateProfileProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = updateProfileProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, the method treats this object as its own state and continues from
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.processor.handleOperationForDefaultProfile(null, false, this);
    }
}
