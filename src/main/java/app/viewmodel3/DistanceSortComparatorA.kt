/*
 * Orders Distance entries ascending by their distance value, smallest first, using compareValues.
 */
package app.viewmodel3

import com.talnelin.waste.model.entity.Distance

import java.util.Comparator

class DistanceSortComparatorA: Comparator<Distance> {
    override fun compare(a: Distance, b: Distance): Int {
        return compareValues(a.distance, b.distance)
    }
}
