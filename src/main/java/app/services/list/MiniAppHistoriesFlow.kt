/*
 * Adapts a flow of service model lists into list items for a history section. Collecting it
 * collects the upstream with a collector that rebuilds the item list from each emitted model list.
 * The collector then passes that list downstream, so each upstream emission yields exactly one
 * downstream emission.
 */
package app.services.list

import entities.ServiceModel
import items.ServiceEntry
import items.ServiceInfoMapper
import items.ServiceListActions
import items.ServiceListHeader
import items.ServiceListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MiniAppHistoriesFlow(
    private val upstream: Flow<List<ServiceModel>>,
    private val controller: ServiceListDataController
) : Flow<List<ServiceListItem>> {
    /**
     * Nothing runs until collect is called, and each call starts a fresh upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<List<ServiceListItem>>) {
        upstream.collect(
            MiniAppHistoriesFlowCollector(
                downstream = collector,
                controller = controller
            )
        )
    }

    class MiniAppHistoriesFlowCollector(
        private val downstream: FlowCollector<List<ServiceListItem>>,
        private val controller: ServiceListDataController
    ) : FlowCollector<List<ServiceModel>> {
        override suspend fun emit(value: List<ServiceModel>) {
            // A hidden header followed by the history entries, or nothing when there is no history
            val result = if (value.isNotEmpty()) {
                mutableListOf<ServiceListItem>().let { list ->
                    val action = ServiceListActions.Default

                    list.add(
                        ServiceListHeader(
                            badge = action,
                            isVisible = false
                        )
                    )

                    // Entries keep the upstream order. For example, three models give four items:
                    // the hidden header, then three entries.
                    list += value.map { service ->
                        ServiceEntry(
                            service = ServiceInfoMapper.toServiceInfo(service, false),
                            badge = action
                        )
                    }
                    list
                }
            } else {
                // An empty upstream list still causes an emission, carrying an empty list.
                emptyList()
            }

            downstream.emit(result)
        }
    }
}
