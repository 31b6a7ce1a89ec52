/*
 * Holds typed references to the six child views of the tracker_view layout, plus its LinearLayout
 * root: five text views and a progress bar. inflate builds the tree from R.layout.tracker_view and
 * passes it to bind. bind finds each view by id, stops and throws at the first one that is absent,
 * and otherwise builds the binding. findViewById searches the root and all its descendants, so
 * these views may be nested at any depth.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

public final class TrackerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastDateTextView;

  @NonNull
  public final TextView nextDateTextView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView trackerName;

  @NonNull
  public final ProgressBar trackerProgressBar;

  private TrackerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView lastDateTextView,
      @NonNull TextView nextDateTextView, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView trackerName, @NonNull ProgressBar trackerProgressBar) {
    this.rootView = rootView;
    this.lastDateTextView = lastDateTextView;
    this.nextDateTextView = nextDateTextView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.trackerName = trackerName;
    this.trackerProgressBar = trackerProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root is added below only when attachToParent
    // is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.tracker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackerViewBinding bind(@NonNull View rootView) {
    // on the first missing view, leave the block with its id
    int id;
    // The lookups run from lastDateTextView through trackerProgressBar, and id is reassigned
    // before each. A layout lacking only trackerProgressBar therefore passes five checks and exits
    // with id equal to R.id.trackerProgressBar.
    missingId: {
      id = R.id.lastDateTextView;
      TextView lastDateTextView = rootView.findViewById(id);
      if (lastDateTextView == null) {
        break missingId;
      }

      id = R.id.nextDateTextView;
      TextView nextDateTextView = rootView.findViewById(id);
      if (nextDateTextView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.trackerName;
      TextView trackerName = rootView.findViewById(id);
      if (trackerName == null) {
        break missingId;
      }

      id = R.id.trackerProgressBar;
      ProgressBar trackerProgressBar = rootView.findViewById(id);
      if (trackerProgressBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws if the root is not a
      // LinearLayout.
      return new TrackerViewBinding((LinearLayout) rootView, lastDateTextView, nextDateTextView,
          textView4, textView5, trackerName, trackerProgressBar);
    }
    // getResourceName gives the id as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
