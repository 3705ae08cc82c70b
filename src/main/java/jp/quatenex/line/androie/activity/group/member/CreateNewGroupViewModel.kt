package jp.quatenex.line.androie.activity.group.member

import logevent.CommonLogParams

/**
 * The create-group screen's selection: the picked members and the subprofile setting. Its log
 * events read the counts and the status from it when they are sent.
 */
class CreateNewGroupViewModel(val eventLogger: CreateNewGroupLogger, val params: CommonLogParams) {
    /** Picked member ids, each mapped to whether a subprofile is used with that member. */
    val selectedUsers = linkedMapOf<String, Boolean>()
    var subProfileSettingEnabled = false

    fun getUserCount(): Int = selectedUsers.size

    fun getSubprofileCount(): Int = selectedUsers.values.count { it }

    fun isSubProfileSettingEnabled(): Boolean = subProfileSettingEnabled
}
