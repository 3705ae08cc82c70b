/*
 * Lets NotifiedAcceptChatInvitationProcessor.notifyUserAboutJoinedMember suspend at its waiting
 * points and continue later; invokeSuspend records the resume value in result and hands this
 * object back to the method.
 */
package app.talravex.impl;

import chatmember.ChatMemberInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import talkservice.Operation;

/**
 * Suspend state of NotifiedAcceptChatInvitationProcessor.notifyUserAboutJoinedMember.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.NOTIFIED_ACCEPT_CHAT_INVITATION", f = "NOTIFIED_ACCEPT_CHAT_INVITATION.kt", l = {82, 94}, m = "notifyUserAboutJoinedMember", v = 2)
public final class NotifyJoinedMemberContinuation extends ContinuationImpl {

    // memberInfo, userName and operation are carried across the suspension.
    public ChatMemberInfo memberInfo;

    public String userName;

    public Operation operation;

    public Object result;

    public int stateIndex;

    // Every resume returns to this processor instance.
    public final NotifiedAcceptChatInvitationProcessor processor;

    public NotifyJoinedMemberContinuation(NotifiedAcceptChatInvitationProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, the re-entered method treats this object as a resume and reads
        // its step from the lower bits of stateIndex.
        this.stateIndex |= Integer.MIN_VALUE;
        return processor.notifyUserAboutJoinedMember(null, null, null, this);
    }
}
