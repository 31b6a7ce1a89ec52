/*
 * Inflates the activity_edit_tracker layout under a LinearLayout root and exposes six required
 * child views as public final fields. inflate creates the tree and calls bind. bind looks up the
 * ids in a fixed order and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

public final class ActivityEditTrackerBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as the LinearLayout that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView everyTextView;

  @NonNull
  public final EditText freqEditText;

  @NonNull
  public final TableRow tableRow;

  @NonNull
  public final EditText trackerNameEditText;

  @NonNull
  public final TextView trackerNameTextView;

  @NonNull
  public final TextView weeksTextView;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private ActivityEditTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView everyTextView, @NonNull EditText freqEditText, @NonNull TableRow tableRow,
      @NonNull EditText trackerNameEditText, @NonNull TextView trackerNameTextView,
      @NonNull TextView weeksTextView) {
    this.rootView = rootView;
    this.everyTextView = everyTextView;
    this.freqEditText = freqEditText;
    this.tableRow = tableRow;
    this.trackerNameEditText = trackerNameEditText;
    this.trackerNameTextView = trackerNameTextView;
    this.weeksTextView = weeksTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here, since the inflater is told not to attach. The
    // explicit addView attaches instead and fails with a NullPointerException when attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.activity_edit_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout passes all six lookups and then throws ClassCastException at
   * the cast.
   */
  @NonNull
  public static ActivityEditTrackerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If tableRow and weeksTextView are both missing, the message names tableRow, the third id
    // checked.
    missingId: {
      id = R.id.everyTextView;
      TextView everyTextView = rootView.findViewById(id);
      if (everyTextView == null) {
        break missingId;
      }

      id = R.id.freqEditText;
      EditText freqEditText = rootView.findViewById(id);
      if (freqEditText == null) {
        break missingId;
      }

      id = R.id.tableRow;
      TableRow tableRow = rootView.findViewById(id);
      if (tableRow == null) {
        break missingId;
      }

      id = R.id.trackerNameEditText;
      EditText trackerNameEditText = rootView.findViewById(id);
      if (trackerNameEditText == null) {
        break missingId;
      }

      id = R.id.trackerNameTextView;
      TextView trackerNameTextView = rootView.findViewById(id);
      if (trackerNameTextView == null) {
        break missingId;
      }

      id = R.id.weeksTextView;
      TextView weeksTextView = rootView.findViewById(id);
      if (weeksTextView == null) {
        break missingId;
      }

      return new ActivityEditTrackerBinding((LinearLayout) rootView, everyTextView, freqEditText,
          tableRow, trackerNameEditText, trackerNameTextView, weeksTextView);
    }
    // getResourceName gives the package:id/name form, so the message names the resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
