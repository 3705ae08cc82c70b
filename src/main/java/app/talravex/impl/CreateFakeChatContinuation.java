/*
 * Lets NotifiedInviteIntoChatProcessor.createFakeChat suspend at its waiting points and continue.
 * chatName, roomId, memberId and timestamp are fields so they outlive a suspension, and
 * invokeSuspend puts the resume value in result and re-enters createFakeChat with this object.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of NotifiedInviteIntoChatProcessor.createFakeChat.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.NOTIFIED_INVITE_INTO_CHAT", f = "NOTIFIED_INVITE_INTO_CHAT.kt", l = {132, 141, 147, 149}, m = "createFakeChat", v = 2)
public final class CreateFakeChatContinuation extends ContinuationImpl {

    public String chatName;

    public String roomId;

    public String memberId;

    public long timestamp;

    public Object result;

    public final NotifiedInviteIntoChatProcessor processor;

    public int stateIndex;

    public CreateFakeChatContinuation(NotifiedInviteIntoChatProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here marks a resume, so createFakeChat continues from the step held in
        // stateIndex.
        stateIndex |= Integer.MIN_VALUE;
        return processor.createFakeChat(null, null, null, null, 0L, this);
    }
}
