/*
 * Collects the source lists and emits their sizes through CountCollector; each collect call
 * subscribes to the source again.
 */
package app.friends.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 카운트 매퍼 (목록 크기)
 */
class CountMapper(private val source: Flow<List<*>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(CountCollector(collector))
    }
}
