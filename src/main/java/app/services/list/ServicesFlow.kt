/*
 * Turns a flow of service group lists into one flat list of headers and service entries.
 * Collecting it collects the upstream with a collector that flattens each emitted group list, in
 * group order. That collector emits the result downstream once per upstream emission.
 */
package app.services.list

import entities.ServiceGroup
import items.ServiceEntry
import items.ServiceInfoMapper
import items.ServiceListActions
import items.ServiceListHeader
import items.ServiceListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServicesFlow(
    private val upstream: Flow<List<ServiceGroup>>,
    private val controller: ServiceListDataController
) : Flow<List<ServiceListItem>> {
    override suspend fun collect(collector: FlowCollector<List<ServiceListItem>>) {
        upstream.collect(
            ServicesFlowCollector(
                downstream = collector,
                controller = controller
            )
        )
    }
    class ServicesFlowCollector(
        private val downstream: FlowCollector<List<ServiceListItem>>,
        private val controller: ServiceListDataController
    ) : FlowCollector<List<ServiceGroup>> {
        override suspend fun emit(value: List<ServiceGroup>) {
            // Each group becomes a header followed by its service entries
            val result = mutableListOf<ServiceListItem>()

            // Two groups with two and zero linked models give four items: a header, two entries,
            // then a hidden header for the second group.
            value.forEach { group ->
                val groupInfo = group.info
                // Links whose model is null are dropped, so a group made only of such links gets a
                // hidden header and no entries.
                val serviceList = group.links.mapNotNull { it.model }

                // Each entry carries a Badge titled with its group's name, the same title its
                // header gets.
                val serviceInfoWithBadge = serviceList.map { service ->
                    ServiceEntry(
                        service = ServiceInfoMapper.toServiceInfo(service, false),
                        badge = ServiceListActions.Badge(title = groupInfo.name)
                    )
                }

                // The header is visible only when at least one entry of the group is visible
                val hasEntryInGroup = serviceInfoWithBadge.any { it.service.view.isVisible }

                // The header is added even when hidden, so every group still contributes an item.
                result.add(
                    ServiceListHeader(
                        badge = ServiceListActions.Badge(
                            title = groupInfo.name
                        ),
                        isVisible = hasEntryInGroup
                    )
                )
                result += serviceInfoWithBadge
            }

            // An empty group list emits an empty list.
            downstream.emit(result)
        }
    }
}
