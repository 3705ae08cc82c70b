/*
 * Tests ServiceListViewModel against a local ServiceCatalogServer. The services flow turns each
 * catalog group into a header followed by an entry for each service the group resolves. The mini
 * app history holds saved service ids and is kept on the server, so a new view model sees what an
 * earlier one saved. hideBadge removes a service's badge for later view models as well.
 */
package jp.quatenex.line.androie.activity.services.viewmodel

import entities.ServiceModel
import items.ServiceBadge
import items.ServiceEntry
import items.ServiceInfoMapper
import items.ServiceListActions
import items.ServiceListHeader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servicecatalog.ServiceCatalogServer
import servicecatalog.ServiceCatalogServer.Service

@RunWith(RobolectricTestRunner::class)
class ServiceListViewModelTest {

    private val server = ServiceCatalogServer().apply {
        addService(Service(1, "Pay", hasBadge = true))
        addService(Service(2, "Manga", hasBadge = false))
        // Music is in no group, so it appears only through the history.
        addService(Service(3, "Music", hasBadge = false))
        addGroup(ServiceCatalogServer.Group("Top", listOf(1, 2)))
        // Links lists only null ids, so it resolves no services and yields a bare header.
        addGroup(ServiceCatalogServer.Group("Links", listOf(null, null)))
    }
    private fun viewModel() = ServiceListViewModel(RuntimeEnvironment.getApplication(), server)
    /**
     * Each expected entry maps the model with false and pairs it with the action of the header it
     * belongs to.
     */
    private fun entry(model: ServiceModel, badge: ServiceListActions) = ServiceEntry(ServiceInfoMapper.toServiceInfo(model, false), badge)
    private val pay = ServiceModel(1, "Pay", ServiceBadge(1))
    private val manga = ServiceModel(2, "Manga", null)
    private val music = ServiceModel(3, "Music", null)

    @Test(timeout = 10_000)
    fun groupsBecomeHeadersAndEntries() = runBlocking {
        val top = ServiceListActions.Badge("Top")
        assertEquals(
            listOf(ServiceListHeader(top, true), entry(pay, top), entry(manga, top), ServiceListHeader(ServiceListActions.Badge("Links"), false)),
            viewModel().services.first()
        )
    }

    @Test(timeout = 10_000)
    fun historyIsEmptyThenAHiddenHeaderAndTheSavedServicesInOrder() = runBlocking {
        val viewModel = viewModel()
        assertEquals(emptyList<Any>(), viewModel.miniAppHistories.first())
        // Ids saved in the order 3, 1, 2 come back as Music, Pay, Manga, after a Default header
        // whose flag is false.
        for (id in listOf(3, 1, 2)) viewModel.saveHistory(id)
        val default = ServiceListActions.Default
        assertEquals(
            listOf(ServiceListHeader(default, false), entry(music, default), entry(pay, default), entry(manga, default)),
            viewModel.miniAppHistories.first()
        )
    }

    @Test(timeout = 10_000)
    fun savedServiceAppearsInTheRunningHistoryAndIsKept() = runBlocking {
        val viewModel = viewModel()
        val shown = viewModel.repository.history.produceIn(this)
        assertEquals(emptyList<ServiceModel>(), shown.receive())
        viewModel.saveHistory(2)
        assertEquals(listOf(manga), shown.receive())
        shown.cancel()
        // A new view model reads the same history, which shows the save outlives the instance that
        // made it.
        assertEquals(listOf(manga), viewModel().repository.history.first())
    }

    @Test(timeout = 10_000)
    fun hiddenBadgeNoLongerShows() = runBlocking {
        // The badge is hidden through one instance and is gone in the services of another.
        viewModel().hideBadge(ServiceBadge(1))
        val entries = viewModel().services.first().filterIsInstance<ServiceEntry>()
        assertEquals(listOf(null, null), entries.map { it.service.model.badge })
    }
}
