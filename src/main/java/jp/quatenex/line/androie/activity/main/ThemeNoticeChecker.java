/*
 * Runs theme update requests on the main thread: a message whose what is MESSAGE_WHAT carries an
 * UpdateRequest, and handleMessage runs its Runnable. startAutoUpdateIfNeeded instead runs its
 * coroutine on the IO dispatcher and suspends the caller for a Boolean.
 */
package jp.quatenex.line.androie.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import theme.ThemeInfo;

/** Starts a waiting upgrade of the current theme: message MESSAGE_WHAT carries its request to the main thread. */
public final class ThemeNoticeChecker extends Handler {

    public static final int MESSAGE_WHAT = 1;

    public static final class UpdateRequest {
        public final Runnable update;
        public boolean isPending = true;

        public UpdateRequest(Runnable update) {
            this.update = update;
        }
    }

    /**
     * The main looper makes handleMessage run on the main thread, whichever thread sends the
     * message.
     */
    public ThemeNoticeChecker() {
        super(Looper.getMainLooper());
    }

    public final void setPending(UpdateRequest request, boolean isPending) {
        request.isPending = isPending;
    }

    @Override
    public void handleMessage(Message message) {
        // Other messages are ignored; obj must be an UpdateRequest or the cast throws.
        if (message.what == MESSAGE_WHAT) {
            ((UpdateRequest) message.obj).update.run();
        }
    }

    public final Object startAutoUpdateIfNeeded(ThemeInfo themeInfo, UpdateRequest request, Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new StartAutoUpdateCoroutine(themeInfo, this, request, null), continuation);
    }
}
