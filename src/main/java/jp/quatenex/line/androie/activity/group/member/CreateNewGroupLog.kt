/*
 * Holds the string constants used by the create-group screen's log events: the screen name, the
 * map's parameter keys, the targets and actions, and the LYP target value. The grouplog functions
 * put these strings directly into LogEvent payloads, so changing one changes what is sent.
 */
package jp.quatenex.line.androie.activity.group.member

/** Log names of the create-group screen: the screen, its targets and actions, and the param keys. */
object CreateNewGroupLog {
    const val screen = "create_new_group"

    object Param {
        const val USER_AMOUNT = "user_amount"
        const val SUBPROFILE_AMOUNT = "subprofile_amount"
        const val SUBPROFILE_SETTING_STATUS = "subprofile_setting_status"
        const val LYP_TARGET = "lyp_target"
    }

    object Target {
        const val NONFRIENDS_SETTING_TOAST = "nonfriends_setting_toast"
        const val INDIVIDUAL_SETTING_POPUP = "individual_setting_popup"
        const val INDIVIDUAL_SETTING_DROPDOWN = "individual_setting_dropdown"
        const val INDIVIDUAL_SETTING_TOOLTIP = "individual_setting_tooltip"
        const val BLOCKFRIENDS_SETTING_POPUP = "blockfriends_setting_popup"
        const val LYP_ENTRY_POPUP = "lyp_entry_popup"
    }

    object Action {
        const val OK = "ok"
        const val CANCEL = "cancel"
        const val CLOSE = "close"
        const val SELECT_PROFILE = "select_profile"
    }

    /**
     * The upgrade promotion event sends logValue, not the enum constant's name.
     */
    enum class LypTarget(val logValue: String) {
        SUBPROFILE_LYP_POPUP("subprofile_lyp_popup")
    }
}
