/*
 * Tests FendeDexBo, which fetches announcements through an AnnouncementClient from a local
 * AnnouncementServer and keeps them in local storage. The tests check fetching, trimming, read
 * status, server-then-local removal and the permission mapping. A separate test covers the ad
 * video link activity's WebView. The server is closed after each test.
 */
package fendedex

import android.content.Intent
import android.net.Uri
import announcementserver.AnnouncementServer
import com.linecorp.line.ladsdk.ui.inventory.timeline.video.LadVideoLinkActivity
import fendedex.Announcement.Permission
import fendedex.Announcement.Status
import jp.quatenex.line.androie.R
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FendeDexBoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = AnnouncementServer()
    private val bo = FendeDexBo(app, AnnouncementClient(server.url))

    @After
    fun stop() = server.close()

    /**
     * Reads only the local store, with no server call, and returns the seqs in stored order.
     */
    private suspend fun stored(chatId: String) = bo.getLatestAnnouncementList(chatId).map { it.seq }

    @Test
    fun fetchKeepsTheLatestFiveAndMarksThemRead() = runBlocking {
        assertEquals(false, bo.isAlreadyAnnouncementsSynced("chat"))
        assertNull(bo.getLatestAnnouncementSeq("chat"))
        // Each post returns the new announcement's seq, so seqs holds seven of them in posting
        // order.
        val seqs = (1..7).map { server.post("chat", Permission.ANYONE_IN_CHAT.value) }

        val announcements = bo.getAnnouncements("chat")
        // Only the newest five are kept, newest first: for posts s1 to s7 the result is s7, s6,
        // s5, s4, s3.
        assertEquals(seqs.takeLast(5).reversed(), announcements.map { it.seq })
        assertEquals(Status.UNREAD, bo.getAnnouncementViewStatus("chat"))
        assertEquals(seqs.last(), bo.getLatestAnnouncementSeq("chat"))
        assertEquals(true, bo.isAlreadyAnnouncementsSynced("chat"))

        bo.updateStatusToAlreadyRead(announcements)
        // Statuses marked as read survive the next fetch; refetching does not reset them to
        // UNREAD.
        assertEquals(List(5) { Status.ALREADY_READ }, bo.getAnnouncements("chat").map { it.status })
    }

    @Test
    fun removeGoesToTheServerThenDeletesLocally() = runBlocking {
        val seqs = (1..3).map { server.post("chat", Permission.CREATOR_ONLY.value) }
        bo.getAnnouncements("chat")
        // With three stored, which is under five, truncateOldAnnouncement returns null.
        assertNull(bo.truncateOldAnnouncement("chat"))

        // A null return means success, and the announcement is then gone both on the server and
        // locally.
        assertNull(bo.removeAnnouncement("chat", seqs[2]))
        assertEquals(listOf(seqs[1], seqs[0]), bo.getLatestAnnouncementsFromServer("chat").map { it.seq })
        assertEquals(listOf(seqs[1], seqs[0]), stored("chat"))

        server.close()
        // When the server is down, the TException is returned, not thrown, and the local list
        // stays unchanged, because removal goes to the server first.
        assertTrue(bo.removeAnnouncement("chat", seqs[1]) is TException)
        assertEquals(listOf(seqs[1], seqs[0]), stored("chat"))
        // getAnnouncements, unlike removeAnnouncement, throws when the server is down.
        assertTrue(runCatching { bo.getAnnouncements("chat") }.exceptionOrNull() is TException)

        // deleteAnAnnouncement and deleteAllAnnouncementIn act only on the local store, so they
        // work while the server is closed.
        bo.deleteAnAnnouncement("chat", seqs[1])
        assertEquals(listOf(seqs[0]), stored("chat"))
        bo.deleteAllAnnouncementIn("chat")
        assertEquals(emptyList<Long>(), stored("chat"))
    }

    @Test
    fun permissionMapsTheStoredValue() = assertEquals(
        listOf(Permission.ANYONE_IN_CHAT, Permission.CREATOR_ONLY, Permission.NO_ONE, Permission.UNKNOWN),
        listOf(0, 1, 2, 7).map { Announcement("chat", 1, it, Status.UNREAD.value).permission }
    )

    @Test
    fun adVideoLinkOpensItsLandingPage() {
        val url = "https://ad.example/landing"
        val intent = Intent(app, LadVideoLinkActivity::class.java).setData(Uri.parse(url))
        // The activity loads the intent's data URL into its WebView, which must be the view with
        // id ad_video_landing_web.
        val activity = Robolectric.buildActivity(LadVideoLinkActivity::class.java, intent).setup().get()
        assertSame(activity.findViewById(R.id.ad_video_landing_web), activity.webView)
        assertEquals(url, shadowOf(activity.webView).lastLoadedUrl)

        // Robolectric does not load pages, so the client's onPageFinished is called by hand to set
        // isLandingPageLoaded.
        shadowOf(activity.webView).webViewClient.onPageFinished(activity.webView, url)
        assertTrue(activity.isLandingPageLoaded.value)
    }
}
