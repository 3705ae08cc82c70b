/*
 * Hides the badge of one service by passing that service's id to the view model's repository when
 * execute runs.
 */
package app.services.list

import items.ServiceBadge
import jp.quatenex.line.androie.activity.services.viewmodel.ServiceListViewModel

class HideServiceBadgeAction(
    private val viewModel: ServiceListViewModel,
    private val badge: ServiceBadge
) {
    suspend fun execute() {
        viewModel.repository.hideBadge(badge.serviceId)
    }
}
