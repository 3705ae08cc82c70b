/*
 * Handles a service chat's notification text in two steps: updateToLocal writes param3 into the
 * stored ServiceChatInfo on the IO dispatcher, and showNotification then posts a notification only
 * when that write found the chat. process builds the NotificationContent, takes param1 as the
 * title and reads the current time before any store access. showNotification and updateToLocal are
 * suspend state machines that save their arguments in the continuation, so a resumed call can
 * restore them.
 */
package app.talravex.impl;

import android.content.Context;

import chatdb.ChatDatabase;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import notification.LineNotificationBuilder;
import notification.NotificationChannels;
import notification.NotificationId;
import notification.NotificationPoster;

import processing.OperationContext;
import processing.OperationProcessor;

import servicechat.ServiceChatInfo;

import talkservice.Operation;
import talkservice.OperationType;

/**
 * Keeps the text that a service chat's notifications show (the operation's chatId, param3) and
 * shows it under the operation's title (param1).
 */
public final class UpdateServiceChatNotificationTextProcessor extends OperationProcessor {

    /**
     * Used only to build the notification.
     */
    public final Context context;

    public final ChatDatabase database;

    public UpdateServiceChatNotificationTextProcessor(Context context, ChatDatabase database) {
        super(OperationType.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT);
        this.context = context;
        this.database = database;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        // The timestamp is read here, so the notification shows when the operation was handled,
        // not when the store write ended.
        return showNotification(operation.param1, System.currentTimeMillis(), new NotificationContent(operation.chatId, operation.param3), continuation);
    }

    /** Stores the text first; a chat that is not stored gets no notification. */
    public final Object showNotification(String title, long timestamp, NotificationContent content, Continuation<? super OperationProcessor.Outcome> continuation) {
        ShowNotificationContinuation state;
        if (continuation instanceof ShowNotificationContinuation && (((ShowNotificationContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (ShowNotificationContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new ShowNotificationContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Title, content and timestamp are saved before the store call because a resumed
                // invocation restores them from the state in case 1.
                state.title = title;
                state.content = content;
                state.timestamp = timestamp;
                state.stateIndex = 1;
                result = updateToLocal(content.chatId, content.text, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                title = state.title;
                content = state.content;
                timestamp = state.timestamp;
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // updateToLocal returns null only when no ServiceChatInfo exists for the chat id, and that
        // ends here as Done(false).
        if (result == null) {
            return new OperationProcessor.Outcome.Done(false);
        }
        LineNotificationBuilder builder = new LineNotificationBuilder(this.context, NotificationChannels.Channel.SERVICE_CHAT);
        builder.contentTitle = title;
        builder.contentText = content.text;
        builder.timestamp = timestamp;
        // Every service chat posts under the same primary id of NotificationId.SERVICE_CHAT.
        NotificationPoster.INSTANCE.post(NotificationId.SERVICE_CHAT.getPrimaryId(), builder);
        return new OperationProcessor.Outcome.Done(true);
    }

    /** Sets the stored service chat's notification text; returns its info, or null when the chat is not stored. */
    public final Object updateToLocal(String chatId, String text, Continuation<? super ServiceChatInfo> continuation) {
        UpdateToLocalContinuation state;
        if (continuation instanceof UpdateToLocalContinuation && (((UpdateToLocalContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (UpdateToLocalContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new UpdateToLocalContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Only text is saved; chatId is needed by the lookup alone, and the lambda
                // captures it before any suspension.
                state.text = text;
                state.stateIndex = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> this.database.chatRoomStore.getServiceChatInfo(chatId), state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                text = state.text;
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                // Label 2 means the update had suspended, so the answer is the info saved before
                // it; the update's own result is ignored, except that throwOnFailure rethrows a
                // failure.
                return state.info;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ServiceChatInfo info = (ServiceChatInfo) result;
        if (info == null) {
            return null;
        }
        // The fetched object is changed in place, and that same object is written back and
        // returned, so callers see the new text on it.
        info.notificationText = text;
        // The info is saved and label set to 2 before the update, so a resume can return it
        // without looking it up again.
        state.info = info;
        state.stateIndex = 2;
        result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> this.database.chatRoomStore.updateServiceChatInfo(info), state);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return info;
    }

    /** What a service chat's notification shows, and the chat it belongs to. */
    public static final class NotificationContent {
        /**
         * The key that updateToLocal looks up and writes.
         */
        public final String chatId;

        /**
         * Both stored as the chat's notification text and shown as the notification's body.
         */
        public final String text;

        public NotificationContent(String chatId, String text) {
            this.chatId = chatId;
            this.text = text;
        }
    }
}
