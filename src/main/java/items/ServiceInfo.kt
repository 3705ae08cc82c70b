package items

import entities.ServiceModel

/** A service as its entry shows it. */
data class ServiceInfo(val model: ServiceModel, val view: View) {
    data class View(val isVisible: Boolean)
}

/** The badge of the service [serviceId]. */
data class ServiceBadge(val serviceId: Int)

object ServiceInfoMapper {
    fun toServiceInfo(model: ServiceModel, isHidden: Boolean): ServiceInfo =
        ServiceInfo(model, ServiceInfo.View(isVisible = !isHidden))
}
