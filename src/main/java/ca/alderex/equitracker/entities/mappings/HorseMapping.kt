package ca.alderex.equitracker.entities.mappings

import android.database.Cursor
import ca.alderex.equitracker.entities.model.ApproximateBirthdateFactory
import ca.alderex.equitracker.entities.model.Horse

class HorseMapping {

    fun toHorse(cursor: Cursor): Horse {

        // Columns are read by position, so the query's column order must match these indexes.
        val id = cursor.getInt(0)
        val name = cursor.getString(1)
        val breed = cursor.getString(3)
        val notes = cursor.getString(4)
        val imagePath = cursor.getString(5)
        var date = cursor.getLong(6)

        // A stored birthdate below 1 means none was recorded, so one is derived from the
        // approximate age in column 2.
        if (date < 1) {
            val approximateAge = cursor.getInt(2)
            date = ApproximateBirthdateFactory().build(approximateAge).time
        }

        val horse = Horse(name, date, breed, notes)
        horse.imagePath = imagePath
        horse.id = id

        return horse
    }
}
