package entities

/** A group of the catalog and its links; a link to no service has no [Link.model]. */
data class ServiceGroup(val info: Info, val links: List<Link>) {
    data class Info(val name: String)

    data class Link(val model: ServiceModel?)
}
