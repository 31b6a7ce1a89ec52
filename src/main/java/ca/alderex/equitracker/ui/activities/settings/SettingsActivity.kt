/*
 * Shows the app's preference screen from an XML resource and colours the action bar to match the
 * other screens.
 */
package ca.alderex.equitracker.ui.activities.settings

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceActivity

import ca.alderex.equitracker.R

class SettingsActivity : PreferenceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar colour is set before the preferences are added.
        actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.bar)))
        addPreferencesFromResource(R.xml.preferences)
    }
}
