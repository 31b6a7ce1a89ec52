/*
 * Presents the horse list by reading horses from the data source and handing them to the view.
 * After either kind of delete it reads the list again and shows it, so the screen matches what the
 * data source now holds. When the main menu starts with a network connection, it runs a version
 * check whose callback tells the view an update is available.
 */
package ca.alderex.equitracker.presenters.horselist

import android.content.Context
import android.util.Log

import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.framework.ConnectionChecker
import ca.alderex.equitracker.framework.IUpdateAvailableDelegate
import ca.alderex.equitracker.framework.VersionManager
import ca.alderex.equitracker.framework.datasource.ETDataSource

class HorseListPresenter(private val mHorseListView: HorseListContract.View,
                         private val dataSource: ETDataSource) : HorseListContract.UserActionsListener {

    private val TAG = "HorseListPresenter"

    override fun onMainMenuStarted(context: Context) {
        // The version check runs only when the network is connected; offline starts skip it
        // entirely.
        if (ConnectionChecker(context).isNetworkConnected) {
            checkForUpdate(context)
        }
    }

    private fun checkForUpdate(context: Context) {
        val versionManager = VersionManager.getInstance(context)
        // Exceptions thrown while starting the check are logged rather than raised, so a failed
        // check never stops the list screen.
        try {
            versionManager.checkForNewVersion(object: IUpdateAvailableDelegate {
                override fun updateIsAvailable() {
                    mHorseListView.notifyUpdateAvailable()
                }
            })
        } catch (ex: Exception) {
            Log.e(TAG, "Version check failed.", ex)
        }
    }

    override fun onHorseImageButtonClick() = mHorseListView.playSoundAnimateHorse()

    override fun onRemoveAllHorsesClick(context: Context) {
        // Clear all the data in the data source
        dataSource.deleteAllHorses()
        // Get the (now empty) list
        val list = dataSource.getAllHorses()
        // Update the view with the new (empty list)
        mHorseListView.showHorses(list)
    }

    override fun onRemoveHorseClick(context: Context, toDelete: Horse) {
        // Remove the item from the model
        dataSource.deleteHorse(toDelete)
        // Get all the entities
        val list = dataSource.getAllHorses()
        // Update the view with the new list
        mHorseListView.showHorses(list)
    }

    override fun loadHorses(context: Context) {
        val list = dataSource.getAllHorses()
        mHorseListView.showHorses(list)
    }
}
