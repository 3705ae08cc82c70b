/*
 * Stores the suspended state of NotifiedRegisterUserProcessor.registerUserByPhoneNumber
 * (phoneNumber, retryEnabled, the resume value and the step) so the method can pick up again;
 * invokeSuspend re-enters it with this object.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of NotifiedRegisterUserProcessor.registerUserByPhoneNumber.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.NOTIFIED_REGISTER_USER", f = "NOTIFIED_REGISTER_USER.kt", l = {91}, m = "registerUserByPhoneNumber", v = 2)
public final class RegisterUserByPhoneContinuation extends ContinuationImpl {

    public String phoneNumber;

    public boolean retryEnabled;

    // Filled on each resume with what the awaited call produced, success or failure.
    public Object result;

    public int stateIndex;

    public final NotifiedRegisterUserProcessor processor;

    public RegisterUserByPhoneContinuation(NotifiedRegisterUserProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; the step number already in stateIndex is kept.
        stateIndex |= Integer.MIN_VALUE;
        return processor.registerUserByPhoneNumber(null, null, this, false);
    }
}
