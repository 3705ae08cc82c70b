// Stand-in for the talk server's official-account list (GUIDE D5): the accounts that the user has
// added, kept in memory, in the order they were added.
package talkserver

class OfficialAccountServer {
    private val accounts = LinkedHashMap<String, String>()

    @Synchronized
    fun addOfficialAccount(mid: String, name: String) {
        accounts[mid] = name
    }

    /** Each account's mid and display name. */
    @Synchronized
    fun getOfficialAccounts(): Map<String, String> = LinkedHashMap(accounts)

    companion object {
        /** The server that the app talks to. */
        val instance = OfficialAccountServer()
    }
}
