/*
 * Holds the four values TrackerDetailsPresenter computes for the details screen: last-done date
 * text, next-due date text, progress and remaining-time text.
 */
package ca.alderex.equitracker.presenters.trackerdetails;

public class TrackerDetailsViewState {
    /**
     * 0 when the tracker has never been done; otherwise the value from calcTrackerProgress.
     */
    private int progress;
    private String lastDoneText;
    private String dueNextDateText;
    private String remainingTimeText;

    /**
     * The parameters do not follow field order: progress comes third, between the due date text
     * and the remaining-time text, so callers must pass them in this order.
     */
    public TrackerDetailsViewState(String lastDoneText, String dueNextDateText, int progress, String remainingTimeText) {
        this.lastDoneText = lastDoneText;
        this.dueNextDateText = dueNextDateText;
        this.progress = progress;
        this.remainingTimeText = remainingTimeText;
    }

    public String getLastDoneText() {
        return lastDoneText;
    }

    public void setLastDoneText(String lastDoneText) {
        this.lastDoneText = lastDoneText;
    }

    public String getDueNextDateText() {
        return dueNextDateText;
    }

    public void setDueNextDateText(String dueNextDateText) {
        this.dueNextDateText = dueNextDateText;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getRemainingTimeText() {
        return remainingTimeText;
    }

    public void setRemainingTimeText(String remainingTimeText) {
        this.remainingTimeText = remainingTimeText;
    }
}
