package profile

import java.util.concurrent.ConcurrentHashMap
import profilefield.ProfileField
import profilefield.ProfileFieldValues

fun interface ProfileFieldListener {
    fun onFieldsUpdated(values: ProfileFieldValues)
}

/** The user's own profile fields, as the profile's processors last published them. */
class MyProfile : ProfileFieldListener {
    @JvmField val fields: MutableMap<ProfileField, String> = ConcurrentHashMap()

    /** The fields of each multi-profile, by its profile id. */
    @JvmField val subProfiles: MutableMap<String, Map<ProfileField, String>> = ConcurrentHashMap()

    override fun onFieldsUpdated(values: ProfileFieldValues) = fields.putAll(values.values)

    /** The profile as the services read it now. */
    fun getProfile() = Profile(fields[ProfileField.ID])
}

class Profile(@JvmField val userId: String?)
