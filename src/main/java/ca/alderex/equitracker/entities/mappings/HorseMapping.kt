/*
 * Builds a Horse from the row a database cursor is currently on, reading each column at the index
 * given in ETDatabaseConstants. When no birthdate is stored, it derives one from the recorded age
 * through ApproximateBirthdateFactory.
 */
package ca.alderex.equitracker.entities.mappings

import android.database.Cursor
import ca.alderex.equitracker.entities.model.ApproximateBirthdateFactory
import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.framework.datasource.persistence.ETDatabaseConstants

class HorseMapping {

    fun toHorse(cursor: Cursor): Horse {

        // The cursor must already sit on a row, because this method reads it without moving it.
        val id = cursor.getInt(ETDatabaseConstants.COL_ROWID)
        val name = cursor.getString(ETDatabaseConstants.COL_HORSE_NAME)
        val breed = cursor.getString(ETDatabaseConstants.COL_HORSE_BREED)
        val gender = cursor.getString(ETDatabaseConstants.COL_HORSE_GENDER)
        val imagePath = cursor.getString(ETDatabaseConstants.COL_HORSE_IMAGE)
        var date = cursor.getLong(6)

        // A stored birthdate below 1 means none was recorded, so one is derived from the
        // approximate age.
        if (date < 1) {
            val approximateAge = cursor.getInt(ETDatabaseConstants.COL_HORSE_AGE)
            date = ApproximateBirthdateFactory().build(approximateAge).time
        }

        // The constructor takes only name, date, breed and gender, so id and imagePath are
        // assigned afterwards.
        val horse = Horse(name, date, breed, gender)
        horse.imagePath = imagePath
        horse.id = id

        return horse
    }
}
