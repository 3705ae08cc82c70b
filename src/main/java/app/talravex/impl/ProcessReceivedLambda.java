/*
 * Applies a received content preview operation to the stored message, found by using the
 * operation's chat id as a server id. For Preview content with a cached thumbnail, it deletes that
 * file and downloads it again through Glide. It then reads the image's dimensions, corrects them
 * for EXIF rotation, scales them and stores them on the record. For any Preview content it then
 * saves the operation revision in the record's metadata and broadcasts the record's chat id.
 * Nothing here suspends; the Glide call blocks the running thread.
 */
package app.talravex.impl;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import broadcast.LocalBroadcast;
import cache.CacheKey;
import chatdata.OperationData;
import chatdb.ChatDatabase;
import chatdb.FileCache;
import chatdb.MessageUpdater;
import chatmodel.ChatContent;
import chatmodel.ChatKey;
import chatmodel.ChatRecord;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import imageutil.ImageUtils;
import imaging.Size;
import media.ContentInfo;
import talkservice.Operation;
import thumbnail.ThumbnailLoader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Applies a received content preview operation. It does nothing unless the operation has a chat id
 * and the stored record holds Preview content; a chat id with no stored message throws.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.NOTIFIED_UPDATE_CONTENT_PREVIEW$processReceivedOperation$2", f = "NOTIFIED_UPDATE_CONTENT_PREVIEW.kt", l = {}, m = "invokeSuspend", v = 2)
public final class ProcessReceivedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Operation operation;
    public final ContentPreviewProcessor processor;

    public ProcessReceivedLambda(Operation operation, ContentPreviewProcessor contentPreviewProcessor, Continuation<? super ProcessReceivedLambda> continuation) {
        // An arity of 2 matches Function2, whose arguments are the coroutine scope and the
        // continuation.
        super(2, (Continuation) continuation);
        this.operation = operation;
        this.processor = contentPreviewProcessor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance with the same operation and processor for each start; the scope
        // argument is not kept.
        return (Continuation<Unit>) (Continuation) new ProcessReceivedLambda(this.operation, this.processor, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starting the lambda creates a new instance and runs its body once with Unit.
        return ((ProcessReceivedLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any work starts.
        ResultKt.throwOnFailure(obj);
        Operation operation = this.operation;
        String operationChatId = operation.chatId;
        if (operationChatId == null) {
            return Unit.INSTANCE;
        }
        long revision = operation.revision;
        ContentPreviewProcessor contentPreviewProcessor = this.processor;
        Context context = contentPreviewProcessor.context;
        ChatDatabase chatDatabase = contentPreviewProcessor.database;
        SQLiteDatabase sqliteDatabase = chatDatabase.sqliteDatabase;
        // The operation's chat id serves only as a server-side lookup key; the cache key and the
        // broadcast use the record's own chatId, read below.
        ChatRecord record = chatDatabase.messageStore.get(new ChatKey.ByServerId(operationChatId));
        ChatContent chatContent = record.content;
        long recordId = record.id;
        String chatId = record.chatId;
        // Any other content type skips the refresh, the metadata write and the broadcast.
        if (chatContent instanceof ChatContent.Preview) {
            ContentInfo.ImageInfo imageInfo = ((ChatContent.Preview) chatContent).info;
            long previewRecordId = record.id;
            String url = imageInfo.url;
            ContentInfo.Dimensions dimensions = imageInfo.dimensions;
            FileCache fileCache = contentPreviewProcessor.fileCache;
            // Cache entries are keyed by the record's chatId together with its record id.
            CacheKey cacheKey = new CacheKey(chatId, previewRecordId);
            File cachedFile = fileCache.store.find(cacheKey);
            File file;
            // Only a thumbnail that was cached before is downloaded again.
            if (cachedFile != null) {
                // The old file is deleted before the download, so if the download then fails, the
                // record keeps its old size and only the revision below is written.
                cachedFile.delete();
                ThumbnailLoader.ThumbnailModel thumbnailModel = new ThumbnailLoader.ThumbnailModel(chatId, operationChatId, previewRecordId, revision, url, dimensions);
                try {
                    // DATA caching keeps the downloaded source on disk and the memory cache is
                    // skipped. Integer.MIN_VALUE for both sizes is Glide's original-size value
                    // (Target.SIZE_ORIGINAL), and get() blocks until the file is ready.
                    file = Glide.with(context)
                            .download(thumbnailModel).diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(true).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so that code further up the call chain still
                    // sees it, and treats the download as failed.
                    Thread.currentThread().interrupt();
                    file = null;
                } catch (ExecutionException e) {
                    file = null;
                } catch (CancellationException e) {
                    file = null;
                }
            } else {
                file = null;
            }
            if (file != null && file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating the bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                Size size = null;
                // BitmapFactory sets both to -1 when the file cannot be decoded, which leaves size
                // null and skips the size update.
                if (options.outWidth >= 0 && options.outHeight >= 0) {
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(file);
                    } catch (IOException | OutOfMemoryError e) {
                        // If EXIF cannot be read, the decoded dimensions are used without
                        // rotation.
                        size = new Size(options.outWidth, options.outHeight);
                    }
                    if (exif != null) {
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        // Images rotated by 90 or 270 degrees have their width and height swapped.
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            // For example, a 4000x3000 image rotated by 90 degrees is recorded as
                            // 3000x4000.
                            size = new Size(options.outHeight, options.outWidth);
                        } else {
                            size = new Size(options.outWidth, options.outHeight);
                        }
                    }
                }
                if (size != null) {
                    // ImageUtils.scaleSize derives the stored size from the real one and the
                    // context, so the record gets the scaled dimensions, not the raw ones.
                    Size scaledSize = ImageUtils.scaleSize(context, size.width, size.height);
                    // The size write and the metadata write below use separate transactions, so a
                    // failure in the second leaves the new size committed.
                    sqliteDatabase.beginTransaction();
                    try {
                        chatDatabase.messageUpdater().updateImageSize(new ChatKey.ById(recordId), scaledSize.width, scaledSize.height);
                        sqliteDatabase.setTransactionSuccessful();
                    } finally {
                        sqliteDatabase.endTransaction();
                    }
                }
            }
            sqliteDatabase.beginTransaction();
            try {
                MessageUpdater messageUpdater = chatDatabase.messageUpdater();
                ChatKey.ById key = new ChatKey.ById(recordId);
                OperationData operationData = new OperationData(null);
                // Records the operation's revision on the message under the
                // VIDEO_THUMBNAIL_SERVER_OPERATION_REVISION key.
                operationData.put(OperationData.Key.VIDEO_THUMBNAIL_SERVER_OPERATION_REVISION, Long.valueOf(revision));
                messageUpdater.updateMetadata(key, operationData);
                sqliteDatabase.setTransactionSuccessful();
            } finally {
                sqliteDatabase.endTransaction();
            }
            // This broadcast also runs when no thumbnail was fetched, so listeners hear of every
            // Preview operation.
            LocalBroadcast.send(context, new Intent("jp.quatenex.line.androie.common.NOTIFIED_UPDATE_CONTENT_PREVIEW").putExtra("chatId", chatId));
        }
        return Unit.INSTANCE;
    }
}
