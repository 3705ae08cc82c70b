/*
 * Holds the system's uname result once something sets it; it stays null until then.
 */
package utsname

import android.content.Context
import component.ComponentFactory

class UtsNameStore {
    @JvmField var utsName: UtsName? = null

    companion object {
        @JvmField val FACTORY = object : ComponentFactory<UtsNameStore>() {
            override fun create(context: Context) = UtsNameStore()
        }
    }
}
