/*
 * Keeps the working data of SendMessageProcessor.insertMessage alive across suspensions: the
 * MessageData, the Message, the chat entry, retryCount, the timestamp and a flag. invokeSuspend
 * stores the resume value in result and calls insertMessage again with this frame.
 */
package app.talravex.impl;

import chatroom.ChatRoomStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import chatdata.MessageData;

import talkservice.Message;

/**
 * Suspend state of SendMessageProcessor.insertMessage.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {963, 971, 1002}, m = "insertMessage", v = 2)
public final class InsertMessageContinuation extends ContinuationImpl {

    public MessageData messageData;

    public boolean flag;

    public Object result;

    public final SendMessageProcessor processor;

    public int stateIndex;

    public Message message;

    public int retryCount;

    public long timestamp;

    public ChatRoomStore.Entry chatInfo;

    public InsertMessageContinuation(SendMessageProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume marker bit without touching the lower bits that record which step comes
        // next.
        stateIndex |= Integer.MIN_VALUE;
        return processor.insertMessage(null, 0L, false, this);
    }
}
