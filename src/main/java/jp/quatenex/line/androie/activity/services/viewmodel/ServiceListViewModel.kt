/*
 * Builds the services screen from a ServiceListRepository: its groups and history flows pass
 * through the flow classes, which share one controller, to become list rows. The two suspend
 * actions receive this view model itself, so they reach the repository through the public
 * repository field.
 */
package jp.quatenex.line.androie.activity.services.viewmodel

import android.content.Context
import app.services.list.HideServiceBadgeAction
import app.services.list.MiniAppHistoriesFlow
import app.services.list.SaveServiceHistoryAction
import app.services.list.ServiceListDataController
import app.services.list.ServicesFlow
import items.ServiceBadge
import items.ServiceListItem
import kotlinx.coroutines.flow.Flow
import servicecatalog.ServiceCatalogServer

/** The services screen: the catalog's services and the mini-app history, as list rows. */
class ServiceListViewModel(context: Context, server: ServiceCatalogServer = ServiceCatalogServer.instance) {
    /**
     * The private "service_list" preferences file holds the repository's hidden badges and
     * history.
     */
    val repository = ServiceListRepository(server, context.getSharedPreferences("service_list", Context.MODE_PRIVATE))
    private val controller = ServiceListDataController()

    val services: Flow<List<ServiceListItem>> = ServicesFlow(repository.groups, controller)
    val miniAppHistories: Flow<List<ServiceListItem>> = MiniAppHistoriesFlow(repository.history, controller)

    suspend fun hideBadge(badge: ServiceBadge) = HideServiceBadgeAction(this, badge).execute()

    suspend fun saveHistory(serviceId: Int) = SaveServiceHistoryAction(this, serviceId).execute()
}
