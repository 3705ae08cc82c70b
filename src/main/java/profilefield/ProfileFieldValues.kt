/*
 * Holds profile field values in an EnumMap kept in ProfileField order.
 */
package profilefield

import java.util.EnumMap

enum class ProfileField { ID, DISPLAY_NAME }

class ProfileFieldValues {
    @JvmField val values: MutableMap<ProfileField, String> = EnumMap(ProfileField::class.java)
}
