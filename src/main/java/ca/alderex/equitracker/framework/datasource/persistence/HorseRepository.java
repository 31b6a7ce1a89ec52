package ca.alderex.equitracker.framework.datasource.persistence;

import android.database.Cursor;
import android.util.Log;

import ca.alderex.equitracker.entities.mappings.HorseMapping;
import ca.alderex.equitracker.entities.model.Horse;

import java.util.ArrayList;
import java.util.List;

/*
 * Repository for Horses
 */
public class HorseRepository {

    private DBAdapter dbAdapter;

    public HorseRepository(DBAdapter dbAdapter) {
        this.dbAdapter = dbAdapter;
    }

    /*
     * Save a horse to the database
     */
    public Horse save(Horse horse) {
        dbAdapter.open();
        String name = horse.getName();
        // -1 marks a missing birthdate, because the column cannot be null.
        long birthdate = -1;
        if (horse.getBirthdate() != null) {
            birthdate = horse.getBirthdate().getTime();
        }
        String gender = horse.getGender();
        String breed = horse.getBreed();
        // This returns -1 if the insert failed.
        long lastId = dbAdapter.horseInsertRow(name,birthdate, breed, gender, horse.getImagePath());
        dbAdapter.close();

        // update the passed in horse to have the id
        horse.setId((int) lastId);
        return horse;
    }

    /*
     * Update a horse in the database
     */
    public boolean update(Horse horse){
        dbAdapter.open();
        Log.d("Repo", "update: horse" + horse);
        long id = horse.getId();
        String name = horse.getName();
        long birthdate = -1;
        if (horse.getBirthdate() != null) {
            birthdate = horse.getBirthdate().getTime();
        }
        Log.d("Repo", "update: birthdate" + birthdate);
        String gender = horse.getGender();
        String breed = horse.getBreed();

        // The update returns false when no row has this id.
        boolean updated = dbAdapter.horseUpdateRow(id, name, birthdate, breed, gender, horse.getImagePath());
        Log.d("Repo", "update: updated" + updated);
        dbAdapter.close();
        return updated;
    }

    /**
     * Deletes a horse based on the passed in horse id
     * @param horse The horse to delete
     * @return true if horse deleted otherwise false
     */
    public boolean delete(Horse horse) {
        dbAdapter.open();
        boolean success = dbAdapter.horseDeleteRow(horse.getId());
        dbAdapter.close();
        return success;
    }

    /**
     * Returns a list of all horses in the database
     * @return a list of all horses in the database
     */

    public List<Horse> getAll(){
        List<Horse> horses = new ArrayList();
        dbAdapter.open();
        Cursor cursor = dbAdapter.horseGetAllRows();
        // The adapter is closed before the cursor is read.
        dbAdapter.close();

        // The adapter has already moved to the first row. This call keeps the loop start explicit.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // HorseMapping reads the current row of the cursor.
            Horse horse = (new HorseMapping()).toHorse(cursor);
            horses.add(horse);
            cursor.moveToNext();
        }
        cursor.close();
        return horses;
    }
}
