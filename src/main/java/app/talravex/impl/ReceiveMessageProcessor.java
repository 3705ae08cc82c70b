/*
 * Handles RECEIVE_MESSAGE operations. process passes the message to syncMessageContent, with the
 * recipient as chat id, the TalkClient instance, the database's message store and a key by server
 * id. syncMessageContent fetches the content preview, looks for a row already stored for the
 * message, and passes that row's id (or 0) to insertOrUpdateMessageToLocalDatabase. That method
 * writes the columns built by Companion.toContentValues into chat_history on the IO dispatcher.
 * Each suspending method keeps its place in a continuation whose stateIndex picks the step run on
 * resume.
 */
package app.talravex.impl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import chatdb.ChatDatabase;
import chatdb.MessageStore;

import chatmodel.ChatKey;
import chatmodel.ChatRecord;

import client.ApiResult;
import client.TalkClient;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import media.ContentInfo;

import processing.OperationContext;
import processing.OperationProcessor;

import talkservice.Message;
import talkservice.Operation;
import talkservice.OperationType;

/**
 * Stores each message the talk server delivers, with its content synced from the server. A message
 * delivered again updates its row.
 */
public final class ReceiveMessageProcessor extends OperationProcessor {

    public static final Companion Companion = new Companion(null);

    public final ChatDatabase database;

    public ReceiveMessageProcessor(ChatDatabase database) {
        super(OperationType.RECEIVE_MESSAGE);
        this.database = database;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        Message message = operation.message;
        // The key looks the message up by its server id, so a second delivery of the same message
        // finds the row the first one made.
        return syncMessageContent(message, message.to, message.id, TalkClient.getInstance(), this.database.messageStore, new ChatKey.ByServerId(message.id), continuation);
    }

    /**
     * Takes the message's content from the server, then stores the message over the row that
     * [key] finds, if there is one.
     */
    public final Object syncMessageContent(Message message, String chatId, String messageId, TalkClient client, MessageStore store, ChatKey key, Continuation<? super OperationProcessor.Outcome> continuation) {
        SyncMessageContentContinuation state;
        // A state object of this type with the sign bit of stateIndex set is this same call being
        // resumed, so it is reused and the bit cleared; any other continuation is the caller's,
        // and a new state object wraps it.
        if (continuation instanceof SyncMessageContentContinuation && (((SyncMessageContentContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (SyncMessageContentContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new SyncMessageContentContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                ApiResult<ContentInfo.ImageInfo> contentResult = client.getMessageContent(messageId);
                if (contentResult instanceof ApiResult.Failure) {
                    // On failure the server's error becomes the outcome and nothing is written, so
                    // any stored row stays as it was.
                    return OperationProcessor.failed(((ApiResult.Failure) contentResult).error);
                }
                // Any result that is not a Failure is read as a Success; the preview is set on the
                // operation's own Message object, which is how toContentValues sees it.
                message.contentPreview = ((ApiResult.Success<ContentInfo.ImageInfo>) contentResult).value;
                ChatRecord stored = store.get(key);
                state.stateIndex = 1;
                // A missing row maps to 0, which the next method reads as insert; for example a
                // first delivery gets 0 and inserts, while a repeat whose row has id 42 updates
                // row 42.
                result = insertOrUpdateMessageToLocalDatabase(message, chatId, stored == null ? 0L : stored.id, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Done(true) comes back on both paths, direct or resumed, whether the row was inserted or
        // updated.
        return new OperationProcessor.Outcome.Done(true);
    }

    /** Updates the row [localId] names, or inserts one when it is 0; returns the row's id. */
    public final Object insertOrUpdateMessageToLocalDatabase(Message message, String chatId, long localId, Continuation<? super Long> continuation) {
        InsertOrUpdateMessageContinuation state;
        if (continuation instanceof InsertOrUpdateMessageContinuation && (((InsertOrUpdateMessageContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (InsertOrUpdateMessageContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new InsertOrUpdateMessageContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                ContentValues values = Companion.toContentValues(message, chatId);
                SQLiteDatabase db = this.database.sqliteDatabase;
                state.stateIndex = 1;
                // The write runs on the IO dispatcher; insertOrThrow throws when the insert fails,
                // and that exception reaches the caller through withContext, or through
                // throwOnFailure in case 1 after a resume.
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> {
                    if (localId == 0L) {
                        return db.insertOrThrow("chat_history", null, values);
                    }
                    db.update("chat_history", values, "id = ?", new String[]{String.valueOf(localId)});
                    return localId;
                }, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** The message's columns of chat_history, its content preview's included. */
        public final ContentValues toContentValues(Message message, String chatId) {
            ContentValues values = new ContentValues();
            values.put("chat_id", chatId);
            values.put("server_id", message.id);
            values.put("text", message.text);
            ContentInfo.ImageInfo preview = message.contentPreview;
            // With no preview, all three preview columns are put as null, so an update writes NULL
            // over any preview the row had.
            values.put("preview_url", preview == null ? null : preview.url);
            values.put("preview_width", preview == null ? null : Integer.valueOf(preview.dimensions.width));
            values.put("preview_height", preview == null ? null : Integer.valueOf(preview.dimensions.height));
            return values;
        }
    }
}
