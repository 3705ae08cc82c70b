package utsname

/** The system the app runs on, as uname(2) reports it. */
data class UtsName(val sysname: String, val release: String, val machine: String)
