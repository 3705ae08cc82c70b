/*
 * Launches the app as the launcher would: it resolves the package's launch intent and starts
 * whichever activity that intent names. It checks that this first screen shows the app name and
 * goes on to MainActivityHost. It then starts the main host and checks that its utsName matches
 * the one held by the UtsNameStore component. The tests switch which splash component is enabled
 * and check that the launch intent follows the switch.
 */
package jp.quatenex.line.androie

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.TextView
import com.linecorp.line.settings.customappicon.CustomAppIconSplashActivity
import component.Components
import jp.quatenex.line.androie.activity.main.MainActivityHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utsname.UtsNameStore

/** Starts the app the way the launcher does and prints what its first screen, then the main screen, shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): Activity {
        // The launch intent resolves against the components enabled at that moment, so setEnabled
        // decides which splash comes back. The !! fails if none is enabled.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // The splash's content root must hold a TextView as its first child, or this cast fails.
        val shown = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView).text
        println("First screen: ${screen.name} shows \"$shown\"")
        assertEquals(app.getString(R.string.app_name), shown.toString())
        // This is the intent the splash started during setup.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivityHost::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivityHost::class.java, next).setup().get()
        assertEquals(main.utsName!!, Components.get(app, UtsNameStore.FACTORY).utsName)
        val tabs = main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // Every child of the main screen's root is expected to be a TextView, one per tab.
        println("Main screen: ${(0 until tabs.childCount).joinToString(" | ") { (tabs.getChildAt(it) as TextView).text }}")
        return activity
    }

    private fun setEnabled(icon: Class<*>, enabled: Boolean) = app.packageManager.setComponentEnabledSetting(
        ComponentName(app, icon),
        if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )

    @Test
    fun launcherOpensTheDefaultIconsSplash() {
        assertEquals(CustomAppIconSplashActivity.Basic1SplashActivity::class.java, launch().javaClass)
    }

    @Test
    fun anotherChosenIconOpensTheSameSplash() {
        // Basic1 is disabled first, and each icon is disabled again after its check, so exactly
        // one splash is enabled on each launch.
        setEnabled(CustomAppIconSplashActivity.Basic1SplashActivity::class.java, false)
        for (icon in listOf(
            CustomAppIconSplashActivity.DesignKitty1SplashActivity::class.java,
            CustomAppIconSplashActivity.PromotionToystory4SplashActivity::class.java
        )) {
            setEnabled(icon, true)
            assertEquals(icon, launch().javaClass)
            setEnabled(icon, false)
        }
    }
}
