package items

/** A row of the services list. */
sealed interface ServiceListItem

data class ServiceListHeader(val badge: ServiceListActions, val isVisible: Boolean) : ServiceListItem

data class ServiceEntry(val service: ServiceInfo, val badge: ServiceListActions) : ServiceListItem

/** The badge that a row carries: the default one, or one titled with its group's name. */
sealed class ServiceListActions {
    data object Default : ServiceListActions()

    data class Badge(val title: String) : ServiceListActions()
}
