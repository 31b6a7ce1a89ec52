/*
 * Holds typed references to the views of the vet visits screen layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree from R.layout.activity_vet_visits and
 * hand its root to bind. bind finds each of the seven child views by id and passes them, with the
 * root, to the private constructor. All references are final, so one binding stays tied to one
 * view tree; a new tree needs a new inflate or bind call.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

import com.google.android.gms.ads.AdView;

public final class ActivityVetVisitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final TextView horseAgeBreedGenderTextView;

  @NonNull
  public final ImageView horseImageView;

  @NonNull
  public final TextView horseNameTextView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ListView vetVisitsListView;

  private ActivityVetVisitsBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull TextView emptyListTextView, @NonNull TextView horseAgeBreedGenderTextView,
      @NonNull ImageView horseImageView, @NonNull TextView horseNameTextView,
      @NonNull TextView textView6, @NonNull ListView vetVisitsListView) {
    this.rootView = rootView;
    this.adView = adView;
    this.emptyListTextView = emptyListTextView;
    this.horseAgeBreedGenderTextView = horseAgeBreedGenderTextView;
    this.horseImageView = horseImageView;
    this.horseNameTextView = horseNameTextView;
    this.textView6 = textView6;
    this.vetVisitsListView = vetVisitsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVetVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVetVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root is added to it below when asked.
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_vet_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVetVisitsBinding bind(@NonNull View rootView) {
    // on the first missing view, leave the block with its id
    int id;
    // The lookups run in a fixed order, and id is set before each one, so a break leaves id naming
    // the absent view. For example, if adView is found but emptyListTextView is not, id is
    // R.id.emptyListTextView and the exception reports that name.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.emptyListTextView;
      TextView emptyListTextView = rootView.findViewById(id);
      if (emptyListTextView == null) {
        break missingId;
      }

      id = R.id.horseAgeBreedGenderTextView;
      TextView horseAgeBreedGenderTextView = rootView.findViewById(id);
      if (horseAgeBreedGenderTextView == null) {
        break missingId;
      }

      id = R.id.horseImageView;
      ImageView horseImageView = rootView.findViewById(id);
      if (horseImageView == null) {
        break missingId;
      }

      id = R.id.horseNameTextView;
      TextView horseNameTextView = rootView.findViewById(id);
      if (horseNameTextView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.vet_visits_list_view;
      ListView vetVisitsListView = rootView.findViewById(id);
      if (vetVisitsListView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityVetVisitsBinding((LinearLayout) rootView, adView, emptyListTextView,
          horseAgeBreedGenderTextView, horseImageView, horseNameTextView, textView6,
          vetVisitsListView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
