package ca.alderex.equitracker.ui.activities;

import android.app.Activity;

import ca.alderex.equitracker.framework.ETApplication;

/**
 * The activity every screen extends; each screen sets the application before it reports to
 * analytics.
 */
public class ETBaseActivity extends Activity {

    protected ETApplication application;
}
