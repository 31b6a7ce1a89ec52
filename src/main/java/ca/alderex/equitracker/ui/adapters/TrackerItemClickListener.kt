package ca.alderex.equitracker.ui.adapters

import android.view.View

/** The TrackerItemClickListener is an interface for clicking events on the tracker adapter */
interface TrackerItemClickListener {

    /**
     * Receives the clicked row view and its adapter position.
     */
    fun onTrackerClick(view: View, position: Int)
}
