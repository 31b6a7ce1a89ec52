package ca.alderex.equitracker.entities.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One date on which a tracker was done. Items sort oldest first.
 */
public class TrackerHistoryItem implements Serializable, Comparable<TrackerHistoryItem> {

    private long date;

    public TrackerHistoryItem(long date) {
        this.date = date;
    }

    public Date getDate() {
        return new Date(date);
    }

    @Override
    public int compareTo(TrackerHistoryItem other) {
        return Long.compare(date, other.date);
    }

    @Override
    public String toString() {
        return "TrackerHistoryItem{date=" + getDate() + "}";
    }
}
