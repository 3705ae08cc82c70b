/*
 * Emits each received list's size, so an empty list yields 0.
 */
package app.friends.flow

import kotlinx.coroutines.flow.FlowCollector

/** 카운트 컬렉터 (목록 크기) */
class CountCollector(private val collector: FlowCollector<Int>) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        collector.emit(value.size)
    }
}
