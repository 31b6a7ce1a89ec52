/*
 * Binds the activity_tracker_history_item_details layout. It exposes an AdView, date, horse-name
 * and tracker-name text, edit and delete image buttons, and two labels. inflate creates the tree
 * and delegates to bind. bind resolves the eight children in a fixed order, starting with adView.
 * The first child that cannot be found stops binding with a NullPointerException carrying its
 * resource name. The resulting binding keeps final references to the found views and returns the
 * top LinearLayout from getRoot.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

import com.google.android.gms.ads.AdView;

public final class ActivityTrackerHistoryItemDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The AdView type is a library class; it must appear in the layout under adView or binding fails
   * at the first lookup.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Typed ImageView, not Button. A different view class under this id fails at the assignment in
   * bind with a ClassCastException.
   */
  @NonNull
  public final ImageView deleteDateButton;

  @NonNull
  public final ImageView editDateButton;

  @NonNull
  public final TextView horseNameTextView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView trackerNameTextView;

  private ActivityTrackerHistoryItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AdView adView, @NonNull TextView dateTextView, @NonNull ImageView deleteDateButton,
      @NonNull ImageView editDateButton, @NonNull TextView horseNameTextView,
      @NonNull TextView textView16, @NonNull TextView textView9,
      @NonNull TextView trackerNameTextView) {
    this.rootView = rootView;
    this.adView = adView;
    this.dateTextView = dateTextView;
    this.deleteDateButton = deleteDateButton;
    this.editDateButton = editDateButton;
    this.horseNameTextView = horseNameTextView;
    this.textView16 = textView16;
    this.textView9 = textView9;
    this.trackerNameTextView = trackerNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackerHistoryItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackerHistoryItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, with a manual addView below when asked; a true attachToParent with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_tracker_history_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackerHistoryItemDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the missing child for the message
    // below.
    missingId: {
      // Checked first, so if it is missing, later children are never looked up and the error names
      // adView.
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.deleteDateButton;
      ImageView deleteDateButton = rootView.findViewById(id);
      if (deleteDateButton == null) {
        break missingId;
      }

      id = R.id.editDateButton;
      ImageView editDateButton = rootView.findViewById(id);
      if (editDateButton == null) {
        break missingId;
      }

      id = R.id.horseNameTextView;
      TextView horseNameTextView = rootView.findViewById(id);
      if (horseNameTextView == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.trackerNameTextView;
      TextView trackerNameTextView = rootView.findViewById(id);
      if (trackerNameTextView == null) {
        break missingId;
      }

      // All eight children were found; only now is the root cast to LinearLayout.
      return new ActivityTrackerHistoryItemDetailsBinding((LinearLayout) rootView, adView,
          dateTextView, deleteDateButton, editDateButton, horseNameTextView, textView16, textView9,
          trackerNameTextView);
    }
    // Converts the recorded id to its resource name, for example the name for R.id.editDateButton
    // if that lookup failed, and throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
