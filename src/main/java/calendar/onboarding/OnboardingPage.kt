/*
 * Holds the fixed set of onboarding pages, each pairing string resource IDs for its title,
 * description and an image file name with a drawable resource ID for a placeholder image.
 */
package calendar.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.quatenex.line.androie.R

/**
 * The order in which the constants are declared sets each page's ordinal and its position in
 * values(), so adding or reordering constants changes both.
 */
enum class OnboardingPage(
    @StringRes val titleTextResId: Int,
    @StringRes val descriptionTextResId: Int,
    @DrawableRes val placeholderImageResId: Int,
    @StringRes val imageFileNameTextResId: Int
) {
    PAGE_1(
        titleTextResId = R.string.line_calendar_onboarding_1_title,
        descriptionTextResId = R.string.line_calendar_onboarding_1_desc,
        placeholderImageResId = R.drawable.calendar_ui_impl_onboarding_page1,
        imageFileNameTextResId = R.string.calendar_ui_impl_onboarding_1_filename
    ),
    PAGE_2(
        titleTextResId = R.string.line_calendar_onboarding_2_title,
        descriptionTextResId = R.string.line_calendar_onboarding_2_desc,
        placeholderImageResId = R.drawable.calendar_ui_impl_onboarding_page2,
        imageFileNameTextResId = R.string.calendar_ui_impl_onboarding_2_filename
    )
}
