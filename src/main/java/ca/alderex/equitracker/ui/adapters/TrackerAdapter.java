/*
 * RecyclerView adapter that shows one row per tracker for a single horse, with the tracker's name,
 * last-done date, next-due date and a coloured progress bar. onCreateViewHolder inflates
 * tracker_view, and TrackerViewHolder looks up that row's views once. onBindViewHolder then fills
 * those views from the tracker at the given position, reading dates and progress from the
 * TrackerStatusManager for the current horse. All rows share that horse, and setHorse replaces it
 * without notifying the RecyclerView, so rows on screen keep the old values until they are bound
 * again. Row taps go to the listener passed to the constructor.
 */
package ca.alderex.equitracker.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.entities.TrackerStatusManager;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.framework.ETDateFormatter;

import java.util.Date;
import java.util.List;

public class TrackerAdapter extends RecyclerView.Adapter<TrackerAdapter.TrackerViewHolder> {
    private TrackerItemClickListener mTrackerItemClickListener;
    private Context context;
    private Horse horse;
    /**
     * Stored as passed, not copied; getTrackers hands back this same list, and getItemCount reads
     * its size, so changes made to it show when rows are next bound.
     */
    private List<Tracker> trackers;

    public TrackerAdapter(Context context, Horse horse, List<Tracker> trackers, TrackerItemClickListener trackerItemClickListener) {
        this.context = context;
        this.horse = horse;
        this.trackers = trackers;
        mTrackerItemClickListener = trackerItemClickListener;
    }

    public List<Tracker> getTrackers() {
        return trackers;
    }

    /**
     * Inflates the XML layout for the user's recyclerview tracker rows
     */
    @Override
    public TrackerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.tracker_view, parent, false);
        TrackerViewHolder viewHolder = new TrackerViewHolder(view);

        return viewHolder;
    }

    /**
     * Called by RecyclerView to bind data to this view.
     */
    @Override
    public void onBindViewHolder(TrackerViewHolder holder, int position) {
        Tracker thisTracker = trackers.get(position);
        holder.trackerNameTextView.setText(thisTracker.getName());

        // Built from the context passed to the constructor, not from the row's parent view.
        TrackerStatusManager statusManager = TrackerStatusManager.getInstance(context);

        // Put last-done and next-due dates; a last-done value below 1 means never done
        long lastDone = statusManager.getTrackerLastDoneDate(horse, thisTracker);
        if (lastDone < 1L)  {
            holder.lastDateTextView.setText(R.string.never);
        } else  {
            holder.lastDateTextView.setText(ETDateFormatter.format(new Date(lastDone)));
        }

        // The next-due date is always fetched, but it is shown only after the tracker has been
        // done at least once; otherwise the row shows a dash.
        long nextDue = statusManager.getTrackerDueNextDate(horse, thisTracker);
        Date nextDueDate = new Date(nextDue);
        if (lastDone < 1L)   {
            holder.nextDateTextView.setText(R.string.blank_dash);
        } else    {
            holder.nextDateTextView.setText(ETDateFormatter.format(nextDueDate));
        }

        if (lastDone < 1L) { // Never done
            holder.trackerProgress.setProgress(0);
            // Tints the same progress drawable as the colours below, so a recycled row loses its
            // old colour.
            holder.trackerProgress.getProgressDrawable().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
        } else {
            // The thresholds below map this value to a colour: 100 or more is red, 90 to 99 is
            // yellow and anything below 90 is green. For example, 95 gives yellow and 89 gives
            // green.
            int progressValue = statusManager.calcTrackerProgress(horse, thisTracker);
            holder.trackerProgress.setProgress(progressValue);

            // Colour depends on how close the tracker is to being due
            if (progressValue >= 100)  {
                holder.trackerProgress.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            } else if (progressValue >= 90)   {
                holder.trackerProgress.getProgressDrawable().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
            } else if (progressValue < 90)    {
                holder.trackerProgress.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public int getItemCount() {
        return trackers.size();
    }

    public Horse getHorse() {
        return horse;
    }

    public void setHorse(Horse horse) {
        this.horse = horse;
    }

    /**
     * VIEWHOLDER
     */
    class TrackerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView trackerNameTextView;
        TextView lastDateTextView;
        TextView nextDateTextView;
        ProgressBar trackerProgress;

        /**
         * Each row view is looked up once per inflated layout, so later rebinds reuse these
         * references. The whole row, not just one child view, takes the click.
         */
        TrackerViewHolder(View itemView) {
            super(itemView);
            trackerNameTextView = itemView.findViewById(R.id.trackerName);
            lastDateTextView = itemView.findViewById(R.id.lastDateTextView);
            nextDateTextView = itemView.findViewById(R.id.nextDateTextView);
            trackerProgress = itemView.findViewById(R.id.trackerProgressBar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped row view and its position in the current layout, which may differ
            // from the adapter position while updates are pending.
            mTrackerItemClickListener.onTrackerClick(v, getLayoutPosition());
        }
    }

}
