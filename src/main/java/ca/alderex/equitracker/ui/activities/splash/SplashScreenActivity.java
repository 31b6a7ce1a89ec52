/*
 * Shows the splash logo and either a terms prompt or a timed move to the horse list. onCreate
 * first runs the last-done history fix if VersionManager-independent checks say it is not yet
 * applied, then asks VersionManager whether the EULA is accepted. If it is, the logo is centred
 * and a runnable posted on the shared handler opens HorseListActivity after the timeout. If not,
 * the terms container is shown: accept stores the flag and proceeds, decline finishes. onDestroy
 * clears that handler so a pending transition cannot fire after the activity is gone.
 */
package ca.alderex.equitracker.ui.activities.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivitySplashScreenBinding;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.VersionManager;
import ca.alderex.equitracker.framework.datasource.LastDoneHistoryFixer;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;
import ca.alderex.equitracker.ui.activities.horselist.HorseListActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashScreenActivity extends ETBaseActivity {

	/**
	 * Passed to postDelayed as milliseconds, so 1800 means the logo stays for 1.8 seconds.
	 */
	private final int SPLASH_TIMEOUT = 1800;
	private final String EULA_URL = "http://app-site.example/license.html";
	/**
	 * Turned into styled text by Html.fromHtml; the anchor is only tappable because
	 * displayTermsAndConditions also sets a LinkMovementMethod.
	 */
	private final String PROMPT_HTML = "<p>By using this application, you agree to these <a href=\"" +
			EULA_URL + "\">Terms and Conditions</a>. Please review them before continuing.</p>";
	private String name = "Splash/T&C";

	private ActivitySplashScreenBinding binding;
	/**
	 * The handler is kept as a field so that onDestroy can cancel the delayed runnable posted by
	 * splashScreenOnTimer.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);
		getActionBar().hide();

		application = (ETApplication) getApplication();
		// The container starts hidden, so the terms appear only on the not-accepted branch.
		binding.termsAndConditionsContainer.setVisibility(View.GONE);
		// This runs synchronously before the EULA check, so the fix runs on both branches.
		checkForLastDoneHistoryFix();

		if(!VersionManager.getInstance(getApplicationContext()).isEULAAccepted()) {
			displayTermsAndConditions();
		} else {
			ImageView logo = findViewById(R.id.splash_logo);
			// The removeRule call needs API 17, so older devices skip the centring and keep the
			// logo's layout position.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logo.getLayoutParams();
				layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			}
			splashScreenOnTimer();
		}

	}
	
	private void displayTermsAndConditions() {
		binding.termsPrompt.setText(Html.fromHtml(PROMPT_HTML));
		// Together with the movement method, this makes the anchor in the prompt open when tapped.
		binding.termsPrompt.setLinksClickable(true);
        binding.termsPrompt.setMovementMethod(LinkMovementMethod.getInstance());
		binding.termsPrompt.setLinkTextColor(Color.BLACK);
		binding.termsAndConditionsContainer.setVisibility(View.VISIBLE);
		setButtonListeners();
	}

	private void setButtonListeners() {
		binding.declineEULAButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing is stored on decline, so the acceptance check has the same input on the
				// next launch.
				application.sendGAEvent("EULA Decline", "Declined");
				finish();
			}
		});
		binding.acceptEULAButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setTermsAcceptedSharedPreference();
				proceedToMainActivity();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// A splash closed during the delay does not open the horse list afterwards.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void setTermsAcceptedSharedPreference() {
		VersionManager manager = VersionManager.getInstance(getApplicationContext());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();
		// The key comes from the manager, so acceptance is recorded against the current EULA key.
		// commit writes synchronously, so the flag is saved before the horse list starts.
		editor.putBoolean(manager.getCurrentEULAKey(), true);
		editor.commit();
	}

	private void splashScreenOnTimer() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// close this activity
				proceedToMainActivity();
			}
		}, SPLASH_TIMEOUT);
	}

	private void checkForLastDoneHistoryFix() {
		if(!LastDoneHistoryFixer.isLastDoneDateHistoryUpdated(getApplicationContext())) {
			LastDoneHistoryFixer fixer = new LastDoneHistoryFixer(getApplication());
			fixer.fixTrackersForHorses();
		}
	}

	/**
	 * Both the timer and the accept button reach this method. finish removes the splash, so Back
	 * from the horse list does not return to it.
	 */
	private void proceedToMainActivity() {
		final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
		analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null);
		Intent i = new Intent(getBaseContext(), HorseListActivity.class);
		startActivity(i);
		finish();
	}
}
