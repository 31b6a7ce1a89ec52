/*
 * Binds the activity_vet_visit_details layout, where every child is a TextView. It exposes date,
 * horse name, notes, purpose and vet name text, plus four labels. inflate builds the tree and
 * hands the root to bind. bind checks the nine children one after another and constructs the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id. The final fields keep the found views for the binding's lifetime, and getRoot
 * returns the top LinearLayout.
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

public final class ActivityVetVisitDetailsBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to LinearLayout only after all nine children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id dateTextView; each layout that uses this binding must contain every one of
   * these nine ids.
   */
  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView horseNameTextView;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final TextView purposeTextView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView vetNameTextView;

  /**
   * Private; bind passes the views in field order once every lookup has succeeded.
   */
  private ActivityVetVisitDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView horseNameTextView,
      @NonNull TextView notesTextView, @NonNull TextView purposeTextView,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView6,
      @NonNull TextView textView9, @NonNull TextView vetNameTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.horseNameTextView = horseNameTextView;
    this.notesTextView = notesTextView;
    this.purposeTextView = purposeTextView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView6 = textView6;
    this.textView9 = textView9;
    this.vetNameTextView = vetNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVetVisitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVetVisitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_vet_visit_details, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVetVisitDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so a break leaves id naming the child that failed.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.horseNameTextView;
      TextView horseNameTextView = rootView.findViewById(id);
      if (horseNameTextView == null) {
        break missingId;
      }

      id = R.id.notesTextView;
      TextView notesTextView = rootView.findViewById(id);
      if (notesTextView == null) {
        break missingId;
      }

      id = R.id.purposeTextView;
      TextView purposeTextView = rootView.findViewById(id);
      if (purposeTextView == null) {
        break missingId;
      }

      // The four label lookups follow in the same order as their fields; any one missing ends
      // binding at that point.
      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.vetNameTextView;
      TextView vetNameTextView = rootView.findViewById(id);
      if (vetNameTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ActivityVetVisitDetailsBinding((LinearLayout) rootView, dateTextView,
          horseNameTextView, notesTextView, purposeTextView, textView10, textView11, textView6,
          textView9, vetNameTextView);
    }
    // For example, if purposeTextView is absent, id still holds R.id.purposeTextView, and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
