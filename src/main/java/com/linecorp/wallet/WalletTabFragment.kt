package com.linecorp.wallet

class WalletTabFragment {
    companion object {
        /** Where the profile's region is a wallet region and the device's settings agree. */
        fun isAvailable(profileRegionCode: String, settingsRegionCode: String) =
            profileRegionCode == settingsRegionCode && profileRegionCode in setOf("JP", "TW", "TH")
    }
}
