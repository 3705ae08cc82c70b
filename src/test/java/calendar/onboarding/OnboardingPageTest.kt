/*
 * Checks each OnboardingPage entry: its three string resources must resolve to non-empty text, and
 * its placeholder drawable must report a positive intrinsic width.
 */
package calendar.onboarding

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnboardingPageTest {

    @Test
    fun everyPageResolvesItsResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        for (page in OnboardingPage.entries) {
            for (text in listOf(page.titleTextResId, page.descriptionTextResId, page.imageFileNameTextResId)) {
                // The page name is the failure message, so a failure names the entry that broke.
                assertTrue(page.name, resources.getString(text).isNotEmpty())
            }
            // A positive intrinsic width rules out drawables with no intrinsic size, such as a
            // plain color, which reports -1.
            assertTrue(page.name, resources.getDrawable(page.placeholderImageResId, null).intrinsicWidth > 0)
        }
    }
}
