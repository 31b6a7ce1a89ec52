/*
 * Derives a birthdate as the current date and time moved back by the given number of years.
 */
package ca.alderex.equitracker.entities.model

import java.util.Date

class ApproximateBirthdateFactory {

    fun build(approximateAge: Int): Date {
        val today = Date()
        val year = (today.year) - approximateAge
        today.year = year
        return today
    }
}
