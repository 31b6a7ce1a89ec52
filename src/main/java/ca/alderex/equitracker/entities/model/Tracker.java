package ca.alderex.equitracker.entities.model;

import java.io.Serializable;

/**
 * A recurring care item, done every given number of weeks.
 */
public class Tracker implements Serializable {

    private static final long MS_IN_WEEK = 7L * 24 * 60 * 60 * 1000;

    private String name;
    private int weeks;
    private long lastDone;

    public Tracker(String name, int weeks) {
        this.name = name;
        this.weeks = weeks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Weeks between two times the item is done.
     */
    public long getFrequency() {
        return weeks;
    }

    /**
     * The frequency in milliseconds.
     */
    public long getInterval() {
        return weeks * MS_IN_WEEK;
    }

    public void setInterval(int weeks) {
        this.weeks = weeks;
    }

    public long getLastDone() {
        return lastDone;
    }

    public void setLastDone(long lastDone) {
        this.lastDone = lastDone;
    }

    @Override
    public String toString() {
        return "Tracker{name=" + name + ", weeks=" + weeks + ", lastDone=" + lastDone + "}";
    }
}
