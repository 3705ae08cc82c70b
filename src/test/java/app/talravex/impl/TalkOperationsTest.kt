/*
 * Tests the processors of other talk operations: force syncs, friend requests, redirects, user id
 * registration, failed sticker sends and content preview updates. It also checks that a throwing
 * processor does not stop later operations. Results are read from the friend request flag counter,
 * notifications, started activities, and chat_history rows added through row(). row() fills
 * chat_id with c and returns the new row id, which column() reads back.
 */
package app.talravex.impl

import account.AccountSettings
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentValues
import android.database.DatabaseUtils
import android.media.ExifInterface
import android.os.AsyncTask
import android.os.Looper
import cache.CacheKey
import desktoplogin.DesktopLoginRequest
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit.SECONDS
import javax.imageio.ImageIO
import jp.quatenex.line.androie.LineApplication
import jp.quatenex.line.androie.R
import jp.quatenex.line.androie.activity.friendrequest.FriendRequestsListActivity
import jp.quatenex.line.androie.db.generalkv.dao.GeneralKey
import jp.quatenex.line.androie.db.generalkv.dao.GeneralKeyValueCacheDao
import jp.quatenex.line.androie.util.BackgroundExecutor
import kotlinx.coroutines.runBlocking
import notification.NotificationId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import processing.OperationProcessor.Outcome
import profilefield.ProfileField
import talkserver.TalkServer
import talkservice.Operation
import talkservice.OperationType
import talkservice.OperationType.FAILED_SEND_MESSAGE
import talkservice.OperationType.NOTIFIED_FORCE_SYNC
import talkservice.OperationType.NOTIFIED_FRIEND_REQUEST
import talkservice.OperationType.NOTIFIED_REDIRECT

/** Each job starts from an operation put on the talk server and the push that follows it. */
@RunWith(RobolectricTestRunner::class)
class TalkOperationsTest {
    private val app = RuntimeEnvironment.getApplication() as LineApplication
    private val server = TalkServer.start()
    private val db get() = app.chatDatabase.sqliteDatabase

    private fun push(type: OperationType, param1: String? = null, param3: String? = null, more: Operation.() -> Unit = {}) =
        server.addOperation(Operation(type).apply { this.param1 = param1; this.param3 = param3; more() })

    private fun friendRequests() = GeneralKeyValueCacheDao.getInt(GeneralKey.FRIEND_REQUESTS_NEW_FLAG, 0)

    /**
     * Queues a count-down task and waits up to five seconds for it to run; on a serial executor
     * this means every task queued before it has finished.
     */
    private fun drain(executor: Executor) = CountDownLatch(1).also { executor.execute(it::countDown) }.await(5, SECONDS)

    private fun row(values: ContentValues.() -> Unit) = db.insert("chat_history", null, ContentValues().apply { put("chat_id", "c"); values() })

    private fun column(column: String, id: Long) = DatabaseUtils.stringForQuery(db, "SELECT $column FROM chat_history WHERE id = $id", null)

    @Test
    fun forceSyncEnqueuesOneWorkThatResyncsFromItsRevision() {
        // The first push carries the unknown value 99; the two identical pushes are expected to
        // enqueue a single work.
        push(NOTIFIED_FORCE_SYNC, "99", "1")
        push(NOTIFIED_FORCE_SYNC, "1", "1")
        push(NOTIFIED_FORCE_SYNC, "1", "1")
        push(NOTIFIED_FRIEND_REQUEST)
        assertEquals(1, friendRequests())
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the main looper runs the work, which syncs again from the force sync's revision
        // and processes the friend request a second time, giving 2 rather than the 3 a second work
        // would make.
        assertEquals(2, friendRequests())
    }

    @Test
    fun anOperationWhoseProcessorThrowsIsPassed() {
        // No message has this id, so the processor fails; the next push is still processed.
        push(OperationType.NOTIFIED_UPDATE_CONTENT_PREVIEW) { chatId = "no such message" }
        push(NOTIFIED_FRIEND_REQUEST)
        assertEquals(1, friendRequests())
    }

    @Test
    fun friendRequestCountsAndNotifiesUnlessPrevented() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // A silent request posts no notification but is still counted, as the count of 2 below
        // shows.
        push(NOTIFIED_FRIEND_REQUEST) { silent = true }
        assertEquals(0, notifications.size())
        push(NOTIFIED_FRIEND_REQUEST)
        assertEquals(2, friendRequests())
        val notification = notifications.getNotification(NotificationId.NEW_FRIEND_REQUESTS.primaryId)
        assertEquals(app.getString(R.string.notified_friendRequests_user_noti_msg), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(FriendRequestsListActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun redirectOpensQueuesOrRecordsADesktopLogin() {
        val account = AccountSettings(app).apply { isRegistered = true }
        val started = shadowOf(app)
        push(NOTIFIED_REDIRECT, "line://ti/p/a")
        assertEquals("line://ti/p/a", started.nextStartedActivity.dataString)
        // While deep links are deferred, a pushed link is queued instead of opened, and a redirect
        // with no link does not complete.
        app.deferDeepLinks.set(true)
        push(NOTIFIED_REDIRECT, "line://ti/p/b")
        assertEquals(false, (runBlocking { app.operationDispatcher.dispatch(Operation(NOTIFIED_REDIRECT)) } as Outcome.Done).completed)
        assertEquals(listOf("line://ti/p/b"), app.deferredDeepLinks)
        // A desktop login link still goes through while links are deferred: its request value
        // comes from param3, and its activity starts only after the background executor has been
        // drained.
        push(NOTIFIED_REDIRECT, "line://au/desktop/x", "42")
        assertEquals(42L, DesktopLoginRequest.requestValue)
        drain(BackgroundExecutor)
        assertEquals("line://au/desktop/x", started.nextStartedActivity.dataString)
        // For a suspended account a desktop login link is not recorded, so DesktopLoginRequest
        // keeps x and no activity starts.
        account.isSuspended = true
        push(NOTIFIED_REDIRECT, "line://au/desktop/y")
        assertEquals("line://au/desktop/x", DesktopLoginRequest.url)
        drain(BackgroundExecutor)
        assertNull(started.nextStartedActivity)
    }

    @Test
    fun requestedUserIdIsRegisteredAndPublishedOnce() {
        val published = ArrayList<String?>()
        val finished = CompletableFuture<Throwable?>()
        // The first lambda receives each published profile; the last one receives the error, which
        // is null when registration succeeds.
        val request = RegisterUserIdHandler({ published += it.values[ProfileField.ID] }, "alice", finished::complete)
        runBlocking { app.operationDispatcher.request(request) }
        assertNull(finished.get(5, SECONDS))
        assertEquals(listOf("alice"), published)
        server.registerUserId(0, "bob")
        assertEquals("bob", app.myProfile.fields[ProfileField.ID])
    }

    @Test
    fun registerUserIdFailsWithTheServerOrNetworkErrorType() = runBlocking {
        val operation = Operation(OperationType.REGISTER_USERID)
        server.suspended = true
        assertEquals(Outcome.ErrorType.SERVER, (app.operationDispatcher.dispatch(operation) as Outcome.Failed).errorType)
        server.stop()
        assertEquals(Outcome.ErrorType.NETWORK, (app.operationDispatcher.dispatch(operation) as Outcome.Failed).errorType)
    }

    @Test
    fun failedStickerSendIsRetriedOnlyForAnOwnedPackage() {
        // Adds a message row of sticker package 7 and gives the lock of reqSeq that row plus a
        // latch already at zero, so waiting on it does not block. It then pushes the failure with
        // StickerType 1.
        fun failedSend(reqSeq: Int, osType: String = "ANDROID"): Long {
            val id = row { put("metadata", """{"STICKER_PACKAGE_ID":7}""") }
            Locks.getInstance().acquire(reqSeq, true).apply { localMessageId = id; messageLatch = CountDownLatch(0) }
            push(FAILED_SEND_MESSAGE) { this.reqSeq = reqSeq; this.osType = osType; type = "1" }
            return id
        }
        // A failure from another OS type leaves send_state untouched.
        assertNull(column("send_state", failedSend(100, "IOS")))
        server.ownedStickerPackages += 7L
        // The server owns package 7, but the local flag is not refreshed yet, so the send is
        // marked Failed and the sticker-expired toast is shown on the main thread.
        assertEquals("Failed", column("send_state", failedSend(101)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.chathistory_eskdialog_sticker_expired), ShadowToast.getTextOfLatestToast())
        drain(AsyncTask.SERIAL_EXECUTOR)
        // Once the serial AsyncTask executor has drained, the local ownership matches the
        // server's, and the same failure is marked Retry.
        assertEquals("Retry", column("send_state", failedSend(102)))
    }

    @Test
    fun contentPreviewStoresTheTurnedSizeAndTheRevision() {
        val image = File(app.cacheDir, "preview.jpg")
        ImageIO.write(BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "jpg", image)
        // Orientation 6 turns the 4x2 image a quarter turn, so it is stored as 2 wide and 4 high.
        ExifInterface(image).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        val id = row { put("server_id", "s"); put("preview_url", image.toURI().toString()); put("preview_width", 4); put("preview_height", 2) }
        File(app.cacheDir, "thumbnails/" + CacheKey("c", id).fileName).apply { parentFile!!.mkdirs(); writeText("old") }
        // Here chatId carries the message's server id, s.
        push(OperationType.NOTIFIED_UPDATE_CONTENT_PREVIEW) { chatId = "s" }
        assertEquals("2x4", column("image_width || 'x' || image_height", id))
        // The metadata records the revision of the update operation, which is 1 here.
        assertEquals("""{"VIDEO_THUMBNAIL_SERVER_OPERATION_REVISION":1}""", column("metadata", id))
        assertEquals("c", shadowOf(app).broadcastIntents.single().getStringExtra("chatId"))
    }
}
