package ca.alderex.equitracker.entities.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * A horse kept by the owner. The birthdate is held in epoch milliseconds; the age in whole years
 * is worked out from it.
 */
public class Horse implements Serializable {

    private int id;
    private String name;
    private long birthdate;
    private String breed;
    private String gender;
    private String imagePath;

    public Horse(String name, long birthdate, String breed, String gender) {
        this.name = name;
        this.birthdate = birthdate;
        this.breed = breed;
        this.gender = gender;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Date getBirthdate() {
        return new Date(birthdate);
    }

    public String getBreed() {
        return breed;
    }

    public String getGender() {
        return gender;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Whole years from the birthdate to today; a horse turns a year older on its birthday.
     */
    public int getAge() {
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birthdate);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    @Override
    public String toString() {
        return "Horse{id=" + id + ", name=" + name + ", birthdate=" + getBirthdate() + ", breed=" + breed
                + ", gender=" + gender + ", imagePath=" + imagePath + "}";
    }
}
