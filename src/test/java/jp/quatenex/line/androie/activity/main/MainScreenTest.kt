/*
 * Opens MainActivityHost and reads each tab's badge text through its tab manager. The values come
 * from BadgeStore components and from counts stored in SettingStore. Because badge work finishes
 * on the main looper, every change is followed by settle before reading. refresh recomputes every
 * badge or clicks one tab, and a click also clears that tab's badge.
 */
package jp.quatenex.line.androie.activity.main

import android.app.NotificationManager
import android.os.Looper
import android.telephony.TelephonyManager
import badge.BadgeStore
import component.Components
import config.ConfigComponent
import kotlinx.coroutines.runBlocking
import maintab.MainTabType
import maintab.MainTabType.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preference.SettingStore
import settingkey.SettingKey.*
import theme.ThemeInfo

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = SettingStore.getInstance()
    private lateinit var tabs: MainActivityTabManager

    private fun open() {
        tabs = Robolectric.buildActivity(MainActivityHost::class.java).setup().get().tabManager
        settle()
    }

    /**
     * Fifty rounds of a 10 ms sleep and a main-looper drain, roughly 500 ms, give posted badge
     * updates time to land.
     */
    private fun settle() = repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

    private fun badge(type: MainTabType) = tabs.tabItems[type]!!.badge

    private fun refresh(click: MainTabType? = null) {
        // Clicking a tab, unlike updateBadges, also clears that tab's stored badge, as the wallet
        // and call history checks show.
        if (click == null) MainActivityTabManager.updateBadges(tabs) else tabs.tabItems[click]!!.view.performClick()
        settle()
    }

    @Test
    fun walletBadgeFollowsItsStoreTheTabConfigAndTheRegionRule() {
        Components.get(app, BadgeStore.WALLET).setBadge(true)
        open()
        assertEquals("N", badge(WALLET))
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        refresh()
        // With notifications disabled, the wallet badge is hidden even though its store still
        // holds it.
        assertEquals("", badge(WALLET))
        val tabConfig = Components.get(app, ConfigComponent.FACTORY).config.tabConfig
        tabConfig.isEnabled = true
        refresh()
        // Turning on the tab config brings the badge back while notifications are still off.
        assertEquals("N", badge(WALLET))
        tabConfig.isEnabled = false
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("jp")
        RuntimeEnvironment.setQualifiers("ja-rJP")
        refresh()
        // With the tab config off, a Japanese SIM country plus a ja-rJP locale also brings the
        // badge back.
        assertEquals("N", badge(WALLET))
        refresh(WALLET)
        // Clicking the tab clears both the shown badge and the store's flag.
        assertEquals("" to false, badge(WALLET) to Components.get(app, BadgeStore.WALLET).hasBadge())
    }

    @Test
    fun callHistoryBadgeShowsTheStoredMissedCallCount() {
        // A numeric stored count is shown as is; a non-numeric one shows nothing.
        for ((stored, shown) in listOf("3" to "3", "abc" to "")) {
            settings.setString(null, APP_CALLHISTORY_TAB_BADGECOUNT, stored)
            open()
            assertEquals(shown, badge(CALL_HISTORY))
        }
        settings.setString(null, APP_CALLHISTORY_TAB_BADGECOUNT, "3")
        refresh(CALL_HISTORY)
        // Clicking call history resets the stored count to "0" as well as clearing the badge.
        assertEquals("" to "0", badge(CALL_HISTORY) to settings.getString(null, APP_CALLHISTORY_TAB_BADGECOUNT, null))
    }

    @Test
    fun commerceTwBadgeFollowsItsFlowThenEveryBadgeIsRefreshed() {
        open()
        settings.setString(null, APP_CALLHISTORY_TAB_BADGECOUNT, "2")
        // The commerce store change alone, with no refresh call, updates every badge, so call
        // history also picks up the "2" stored just before.
        Components.get(app, BadgeStore.COMMERCE_TW).setBadge(true)
        settle()
        assertEquals("N" to "2", badge(COMMERCE_TW) to badge(CALL_HISTORY))
    }

    @Test
    fun squareAndTimelineTabsShowWhatIsStored() {
        val liveShort = Components.get(app, BadgeStore.TIMELINE_LIVE_SHORT)
        val liveSuper = Components.get(app, BadgeStore.TIMELINE_LIVE_SUPER)
        settings.setString(null, APP_SQUARE_TAB_BADGECOUNT, "5")
        liveShort.setBadge(true)
        liveSuper.setBadge(true)
        open()
        // Square shows its stored count. Timeline shows "LIVE" while both live flags are set and
        // "LIVE SHORT" once only the short one is.
        assertEquals("5" to "LIVE", badge(SQUARE) to badge(TIMELINE))
        settings.setString(null, APP_SQUARE_TAB_BADGECOUNT, "0")
        liveSuper.setBadge(false)
        refresh(SQUARE)
        // A stored count of "0" shows as empty.
        assertEquals("" to "LIVE SHORT", badge(SQUARE) to badge(TIMELINE))
        liveShort.setBadge(false)
        refresh(TIMELINE)
        assertEquals("", badge(TIMELINE))
    }

    @Test
    fun themeUpgradeStartsOnlyForAWaitingTargetThatIsTheCurrentTheme() {
        val theme = ThemeInfo.CURRENT
        // Of the four settings pairs, only the current theme's id with "1" starts an update. A
        // non-empty id with any other version, or an empty id, does not.
        for ((id, version) in listOf(theme.id to "2", theme.id to "", "" to "1", theme.id to "1")) {
            settings.setString(null, THEME_NEED_UPGRADE_TARGET_ID, id)
            settings.setString(null, THEME_NEED_UPGRADE_TARGET_VERSION, version)
            var updates = 0
            val request = ThemeNoticeChecker.UpdateRequest { updates++ }
            val started = runBlocking { ThemeNoticeChecker().startAutoUpdateIfNeeded(theme, request) }
            settle()
            // Per case: it started or not, the request stays pending only when not started, the
            // callback runs once when started, and the waiting target id is cleared to "" in every
            // case.
            assertEquals(listOf(version == "1" && id != "", !started, if (started) 1 else 0, ""),
                listOf(started, request.isPending, updates, settings.getString(null, THEME_NEED_UPGRADE_TARGET_ID, null)))
        }
        // The starting pair is set again so that opening the main screen runs the check and shows
        // the toast.
        settings.setString(null, THEME_NEED_UPGRADE_TARGET_ID, theme.id)
        settings.setString(null, THEME_NEED_UPGRADE_TARGET_VERSION, "1")
        open()
        assertEquals("Updating your theme", ShadowToast.getTextOfLatestToast())
    }
}
