// Stand-in for the service-catalog server: the services and the groups that the
// services list shows, kept in memory. Each link of a group names a service by id, or is null
// when it leads to no service.
package servicecatalog

class ServiceCatalogServer {
    class Service(val id: Int, val name: String, val hasBadge: Boolean)

    class Group(val name: String, val links: List<Int?>)

    private val services = HashMap<Int, Service>()
    private val groups = ArrayList<Group>()

    @Synchronized
    fun addService(service: Service) {
        services[service.id] = service
    }

    @Synchronized
    fun addGroup(group: Group) {
        groups += group
    }

    @Synchronized
    fun getService(id: Int): Service? = services[id]

    @Synchronized
    fun getGroups(): List<Group> = ArrayList(groups)

    companion object {
        /** The server that the app talks to. */
        val instance = ServiceCatalogServer()
    }
}
