package entities

import items.ServiceBadge

/** A service of the catalog; [badge] is set while the service's badge shows. */
data class ServiceModel(val id: Int, val name: String, val badge: ServiceBadge?)
