/*
 * Records one service in history by handing its id to the view model's repository each time
 * execute is called.
 */
package app.services.list

import jp.quatenex.line.androie.activity.services.viewmodel.ServiceListViewModel

class SaveServiceHistoryAction(
    private val viewModel: ServiceListViewModel,
    private val serviceId: Int
) {
    suspend fun execute() {
        viewModel.repository.saveHistory(serviceId)
    }
}
