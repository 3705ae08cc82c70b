/*
 * Handles FAILED_SEND_MESSAGE operations sent from Android, matching osType without regard to
 * case. It finds the lock registered for the operation's reqSeq. Without a local message it only
 * waits on the send latch; otherwise it waits on the message latch, loads the message and marks it
 * Retry or Failed from the sticker error type and the permission check. Non-Android operations get
 * Done(false); the other returns are Done(true).
 */
package app.talravex.impl;

import android.database.sqlite.SQLiteDatabase;

import chatdata.MessageData;
import chatdata.OperationData;
import chatdb.ChatDatabase;
import chatdb.MessageConverter;
import chatdb.SendState;
import chatmessage.ChatMessage;
import chatmodel.ChatKey;
import client.ApiClient;
import processing.OperationContext;
import processing.OperationProcessor;
import settings.ApplicationPrefSettings;
import sticker.StickerErrors;
import sticker.StickerPermissionChecker;
import talkservice.Operation;
import talkservice.OperationType;
import thrift.StickerType;
import toast.ToastUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.androie.R;
import jp.quatenex.line.androie.util.AsyncTaskUtils;

import kotlin.coroutines.Continuation;

public final class StickerExpiryHandler extends OperationProcessor {
    public final ChatDatabase database;
    public final ApiClient apiClient;
    public final ApplicationPrefSettings settings;
    public final StickerPermissionChecker permissionChecker;

    public StickerExpiryHandler(ChatDatabase database, ApiClient apiClient, ApplicationPrefSettings applicationPrefSettings, StickerPermissionChecker stickerPermissionChecker) {
        super(OperationType.FAILED_SEND_MESSAGE);
        this.database = database;
        this.apiClient = apiClient;
        this.settings = applicationPrefSettings;
        this.permissionChecker = stickerPermissionChecker;
    }

    @Override
    public final Object process(OperationContext processingContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        ChatDatabase chatDatabase = this.database;
        // Operations from any other OS return before the lock is looked up.
        if (!"ANDROID".equalsIgnoreCase(operation.osType)) {
            return new OperationProcessor.Outcome.Done(false);
        }
        // With no lock for this operation's reqSeq, nothing here is waiting on it.
        Locks.Lock lock = Locks.getInstance().get(operation.reqSeq);
        if (lock == null) {
            return new OperationProcessor.Outcome.Done(true);
        }
        try {
            // With no local message there is nothing to update, so the handler only waits, up to
            // 20 seconds, for the send latch and returns.
            if (!lock.hasLocalMessage()) {
                CountDownLatch sendLatch = lock.sendLatch;
                if (sendLatch == null) {
                    // Re-reading under the lock's monitor picks up a latch that another thread set
                    // after the first, unsynchronized read.
                    synchronized (lock) {
                        sendLatch = lock.sendLatch;
                    }
                }
                if (sendLatch != null) {
                    try {
                        // The boolean result is ignored, so a timeout after 20000 ms goes on as if
                        // the latch had opened.
                        sendLatch.await(20000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        // An interrupt only ends the wait.
                    }
                }
                return new OperationProcessor.Outcome.Done(true);
            }
            CountDownLatch messageLatch = lock.messageLatch;
            if (messageLatch == null) {
                synchronized (lock) {
                    messageLatch = lock.messageLatch;
                }
            }
            if (messageLatch != null) {
                try {
                    // Here too a timeout is ignored, and the lookup of the stored message
                    // proceeds.
                    messageLatch.await(20000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // An interrupt only ends the wait.
                }
            }
            long localMessageId = lock.localMessageId;
            MessageData messageData = chatDatabase.messageStore.get(new ChatKey.ById(localMessageId)).messageData;
            // A record without message data is left unchanged, and finally still releases the
            // lock.
            if (messageData == null) {
                return new OperationProcessor.Outcome.Done(true);
            }
            ChatMessage message = MessageConverter.convert(messageData);
            String type = operation.type;
            // operation.type must hold the numeric sticker error code; a non-numeric value throws
            // NumberFormatException, and finally still releases the lock.
            StickerType stickerType = StickerType.findByValue(Integer.parseInt(type));
            // A retry needs both a sticker error type and permission from the checker; anything
            // else marks the message Failed.
            boolean usable = StickerErrors.isStickerError(stickerType) && this.permissionChecker.isPermitted(stickerType, message, 0);
            SendState sendState = usable ? new SendState.Retry(localMessageId) : new SendState.Failed(localMessageId);
            SQLiteDatabase sqliteDatabase = chatDatabase.sqliteDatabase;
            sqliteDatabase.beginTransaction();
            try {
                chatDatabase.messageUpdater().updateSendState(sendState, StickerExpiryHandler.class);
                sqliteDatabase.setTransactionSuccessful();
            } finally {
                sqliteDatabase.endTransaction();
            }
            // Only an unusable USER_NOT_STICKER_OWNER failure triggers the package refresh and the
            // expiry toast.
            if (!usable && stickerType == StickerType.USER_NOT_STICKER_OWNER) {
                OperationData metadata = message.metadata;
                // Without metadata the refresh is skipped, but the toast still shows.
                if (metadata != null) {
                    long packageId = metadata.stickerPackageId();
                    long packageVersion = metadata.stickerPackageVersion();
                    ApiClient apiClient = this.apiClient;
                    ApplicationPrefSettings applicationPrefSettings = this.settings;
                    StickerRefreshTask pendingTask = StickerRefresh.pendingTask;
                    // Reuses StickerRefresh.pendingTask when it is set; otherwise a new task for
                    // this package id and version is stored there and executed.
                    AsyncTaskUtils.execute(pendingTask == null ? (StickerRefresh.pendingTask = new StickerRefreshTask(packageId, apiClient, packageVersion, applicationPrefSettings)) : pendingTask);
                }
                ToastUtils.show(R.string.chathistory_eskdialog_sticker_expired);
            }
        } finally {
            // Runs on every exit once the lock has been found, including early returns and
            // exceptions.
            lock.release();
        }
        return new OperationProcessor.Outcome.Done(true);
    }
}
