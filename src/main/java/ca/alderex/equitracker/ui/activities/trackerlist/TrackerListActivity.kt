/*
 * Shows a horse's trackers in a RecyclerView and routes menu and item clicks to other screens.
 * onCreate builds the presenter and reads the horse from the intent. Each onResume asks the
 * presenter to load the list, and the presenter calls showTrackers back, which builds a new
 * adapter. Several methods read adapter.horse, so they rely on showTrackers having run at least
 * once. A horse edited on the edit screen comes back through onActivityResult and replaces the
 * stored horse before the next reload.
 */
package ca.alderex.equitracker.ui.activities.trackerlist

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.alderex.equitracker.R
import ca.alderex.equitracker.databinding.ActivityTrackerviewBinding
import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.entities.model.Tracker
import ca.alderex.equitracker.framework.ETApplication
import ca.alderex.equitracker.presenters.trackerlist.TrackerListContract
import ca.alderex.equitracker.presenters.trackerlist.TrackerListPresenter
import ca.alderex.equitracker.ui.activities.ETBaseActivity
import ca.alderex.equitracker.ui.activities.addtracker.AddTrackerActivity
import ca.alderex.equitracker.ui.activities.edithorse.EditHorseActivity
import ca.alderex.equitracker.ui.activities.trackerdetails.TrackerDetailsActivity
import ca.alderex.equitracker.ui.activities.vetvisits.VetVisitsActivity
import ca.alderex.equitracker.ui.adapters.TrackerAdapter
import ca.alderex.equitracker.ui.adapters.TrackerItemClickListener

class TrackerListActivity
    : ETBaseActivity(), TrackerListContract.View, TrackerItemClickListener {

    private val TAG = "Tracker List"
    // The request code passed to startActivityForResult, matched again in onActivityResult.
    private val EDIT_HORSE_CODE = 1
    private lateinit var binding: ActivityTrackerviewBinding
    // Loaded from the "horse" extra and passed to the presenter on every resume.
    private lateinit var horse: Horse

    private lateinit var mUserActionsListener: TrackerListContract.UserActionsListener
    // Assigned only in showTrackers, so reading it before the first load throws.
    private lateinit var adapter: TrackerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityTrackerviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.bar)))

        mUserActionsListener = TrackerListPresenter(this, ETApplication.getHorseDataManager(this))
        // The cast fails if the "horse" extra is missing, because a null cannot be cast to the
        // non-null Horse type.
        horse = intent.getSerializableExtra("horse") as Horse
    }

    private fun setActionBarHorseName(horse: Horse) {
        // Set the title in the actionbar
        actionBar?.title = horse.name
        Log.d(TAG, horse.toString())
    }

    override fun onResume() {

        super.onResume()
        // - - - - GOOGLE ANALYTICS - - - - - - - - - - - - - -- - - - - - -
        mUserActionsListener.onViewTrackerList(horse)
        application = getApplication() as ETApplication
        application.sendGAScreenView(TAG)
        application.sendGAEvent("View Tracker List for Horse", adapter.horse.toString())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_tracker_view, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_edit_horse -> {
                goToEditHorseActivity()
                true
            }
            R.id.action_new -> {
                goToActivityForHorse(AddTrackerActivity::class.java)
                true
            }
            R.id.vet_visits -> {
                goToActivityForHorse(VetVisitsActivity::class.java)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Takes the horse only from a successful edit result that has data; cancelled or empty
        // results keep the current horse. Android delivers this before onResume, so the reload
        // that follows uses the edited horse.
        if (requestCode == EDIT_HORSE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            horse = data.getSerializableExtra("horse") as Horse
        }
    }

    private fun goToEditHorseActivity() {

        val intent = Intent(this, EditHorseActivity::class.java)
        // Passes the adapter's horse, which is the one given to the latest showTrackers call.
        intent.putExtra("horse", adapter.horse)
        startActivityForResult(intent, EDIT_HORSE_CODE)
    }

    private fun goToActivityForHorse(activityClass: Class<*>) {

        val addIntent = Intent(this, activityClass)
        // Used for both the add-tracker and vet-visit screens, so each one receives the horse
        // under the same "horse" key.
        addIntent.putExtra("horse", adapter.horse) // The horse value is taken from the adapter
        startActivity(addIntent)
    }

    override fun onTrackerClick(view: View, position: Int) {

        val intent = Intent(baseContext, TrackerDetailsActivity::class.java)
        // Unlike the menu actions, this passes the activity's own horse field rather than the
        // adapter's copy.
        intent.putExtra("horse", horse)
        // The clicked position indexes the adapter's current list, which holds the same trackers
        // it is displaying.
        intent.putExtra("tracker", adapter.trackers[position])
        startActivity(intent)
    }

    override fun showTrackers(horse: Horse, trackers: List<Tracker>) {

        // A new adapter is built on every load instead of updating the old one, so each reload
        // replaces the whole list.
        adapter = TrackerAdapter(applicationContext, horse, trackers, this)
        Log.i(TAG, "showTrackers: " + adapter.itemCount)
        val layoutManager = LinearLayoutManager(applicationContext)
        binding.trackersRecyclerView.layoutManager = layoutManager
        binding.trackersRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.trackersRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        setActionBarHorseName(horse)

        // With no trackers the list is hidden and the empty-list text is shown; otherwise the
        // reverse, so the two views are never visible at the same time.
        if (trackers.isEmpty()) {
            Log.i("TrackerListActivity", "list is empty")
            val trackersRecyclerView = findViewById<RecyclerView>(R.id.trackersRecyclerView)
            trackersRecyclerView.visibility = View.GONE

            val emptyListTextView = findViewById<TextView>(R.id.empty_list_text_view)
            emptyListTextView.visibility = View.VISIBLE
        } else {
            Log.i("TrackerListActivity", "List is not empty")
            val emptyListTextView = findViewById<TextView>(R.id.empty_list_text_view)
            emptyListTextView.visibility = View.GONE
            val trackersRecyclerView = findViewById<RecyclerView>(R.id.trackersRecyclerView)
            trackersRecyclerView.visibility = View.VISIBLE
        }
    }
}
