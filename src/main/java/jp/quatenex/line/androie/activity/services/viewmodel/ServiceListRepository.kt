package jp.quatenex.line.androie.activity.services.viewmodel

import android.content.SharedPreferences
import entities.ServiceGroup
import entities.ServiceModel
import items.ServiceBadge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import servicecatalog.ServiceCatalogServer

/**
 * The services list's data: the catalog from the server, and the mini-app history and the hidden
 * badges, kept in [prefs].
 */
class ServiceListRepository(private val server: ServiceCatalogServer, private val prefs: SharedPreferences) {
    private val hiddenBadges = MutableStateFlow(prefs.getStringSet(HIDDEN_BADGES, emptySet())!!.map(String::toInt).toSet())
    private val historyIds = MutableStateFlow(prefs.getString(HISTORY, "")!!.split(',').filter(String::isNotEmpty).map(String::toInt))

    /** The catalog's groups, fetched on each collect and again when a badge is hidden. */
    val groups: Flow<List<ServiceGroup>> = hiddenBadges.map { hidden ->
        server.getGroups().map { group ->
            ServiceGroup(ServiceGroup.Info(group.name), group.links.map { id -> ServiceGroup.Link(id?.let { model(it, hidden) }) })
        }
    }

    /** The saved services, in the order they were last saved. */
    val history: Flow<List<ServiceModel>> = combine(historyIds, hiddenBadges) { ids, hidden -> ids.mapNotNull { model(it, hidden) } }

    private fun model(id: Int, hidden: Set<Int>): ServiceModel? = server.getService(id)?.let {
        ServiceModel(id, it.name, if (it.hasBadge && id !in hidden) ServiceBadge(id) else null)
    }

    fun hideBadge(serviceId: Int) {
        hiddenBadges.update { it + serviceId }
        prefs.edit().putStringSet(HIDDEN_BADGES, hiddenBadges.value.map(Int::toString).toSet()).apply()
    }

    suspend fun saveHistory(serviceId: Int) {
        withContext(Dispatchers.IO) {
            historyIds.update { it - serviceId + serviceId }
            prefs.edit().putString(HISTORY, historyIds.value.joinToString(",")).commit()
        }
    }

    private companion object {
        const val HIDDEN_BADGES = "hidden_badges"
        const val HISTORY = "mini_app_history"
    }
}
