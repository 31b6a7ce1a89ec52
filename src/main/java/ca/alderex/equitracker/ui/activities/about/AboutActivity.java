package ca.alderex.equitracker.ui.activities.about;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import ca.alderex.equitracker.BuildConfig;
import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityAboutBinding;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;

/**
 * Shows the app's version and a link to its website.
 */
public class AboutActivity extends ETBaseActivity {
    private final String TAG = "About";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));

        binding.versionTextView.setText(getString(R.string.version_blank) + BuildConfig.VERSION_NAME);
        binding.websiteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.website_url))));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        application = (ETApplication) getApplication();
        application.sendGAScreenView(TAG);
    }
}
