/*
 * Binds the date and purpose text views of the vet_visit_view layout to final fields, together
 * with its LinearLayout root. Both inflate overloads end in bind, which looks up the two views by
 * id and throws, naming the first id it cannot find.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

public final class VetVisitViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView purposeTextView;

  private VetVisitViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView purposeTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.purposeTextView = purposeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VetVisitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VetVisitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root is attached below only on request. That
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.vet_visit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VetVisitViewBinding bind(@NonNull View rootView) {
    // on the first missing view, leave the block with its id
    int id;
    // dateTextView is checked first, so if both views are missing, the message names dateTextView.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.purposeTextView;
      TextView purposeTextView = rootView.findViewById(id);
      if (purposeTextView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new VetVisitViewBinding((LinearLayout) rootView, dateTextView, purposeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
