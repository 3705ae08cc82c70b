package jp.quatenex.line.androie.activity.main

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.Toast
import badge.BadgeStore
import component.Components
import java.util.concurrent.Executor
import jp.quatenex.line.androie.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import maintab.MainTabType
import theme.ThemeInfo
import utsname.UtsName

/** The main screen: a tab bar whose tabs show their badges. */
class MainActivityHost : Activity() {
    private val scope = CoroutineScope(SupervisorJob() + Executor(Handler(Looper.getMainLooper())::post).asCoroutineDispatcher())

    lateinit var tabManager: MainActivityTabManager

    /** The runtime fills its os.* properties from uname(2). */
    val utsName: UtsName? = UtsName(System.getProperty("os.name"), System.getProperty("os.version"), System.getProperty("os.arch"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (Components.get(this, MainActivityStateHolder.FACTORY) as MainActivityStateHolder).applyUtsName(this)
        val tabBar = LinearLayout(this)
        tabBar.orientation = LinearLayout.VERTICAL
        setContentView(tabBar)
        tabManager = MainActivityTabManager(this, scope, tabBar)
        val request = ThemeNoticeChecker.UpdateRequest { Toast.makeText(this, R.string.theme_auto_update, Toast.LENGTH_SHORT).show() }
        scope.launch { ThemeNoticeChecker().startAutoUpdateIfNeeded(ThemeInfo.CURRENT, request) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}

/** Shows the call history tab's missed calls: those of an open tab have been seen, so their count is reset. */
suspend fun showMissedCallCount(tab: MainActivityTabManager.RefreshBadgeTask.CallHistoryTab, tabManager: MainActivityTabManager) {
    if (tab.isSelected) tab.resetMissedCallCount()
    tabManager.tabItems[MainTabType.CALL_HISTORY]!!.setCount(tab.getMissedCallCount())
}

/** Shows the timeline tab's super live mark while a super live is on air, else its short live mark while a short live is. */
suspend fun showLiveGnb(tab: MainActivityTabManager.RefreshBadgeTask.TimelineTab, tabManager: MainActivityTabManager) {
    if (!tab.updateLiveSuperGnbAnimationView(tabManager, Components.get(tabManager.host, BadgeStore.TIMELINE_LIVE_SUPER))) {
        tab.updateLiveShortGnbAnimationView(tabManager, Components.get(tabManager.host, BadgeStore.TIMELINE_LIVE_SHORT))
    }
}
