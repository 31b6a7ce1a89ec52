/*
 * Gives typed access to the three child views of the horse_view layout, held with its LinearLayout
 * root: two text views and an image view. Both inflate overloads end in bind. bind resolves each
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find.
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

public final class HorseViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView horseAgeBreedGenderTextView;

  @NonNull
  public final ImageView horseImageView;

  @NonNull
  public final TextView horseNameTextView;

  private HorseViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView horseAgeBreedGenderTextView, @NonNull ImageView horseImageView,
      @NonNull TextView horseNameTextView) {
    this.rootView = rootView;
    this.horseAgeBreedGenderTextView = horseAgeBreedGenderTextView;
    this.horseImageView = horseImageView;
    this.horseNameTextView = horseNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root is added to it below only when
    // attachToParent is true. In that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.horse_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorseViewBinding bind(@NonNull View rootView) {
    // on the first missing view, leave the block with its id
    int id;
    // For example, if horseAgeBreedGenderTextView and horseImageView exist but horseNameTextView
    // does not, the third break fires with id equal to R.id.horseNameTextView.
    missingId: {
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

      // The cast requires the bound root to be a LinearLayout.
      return new HorseViewBinding((LinearLayout) rootView, horseAgeBreedGenderTextView,
          horseImageView, horseNameTextView);
    }
    // getResourceName turns the id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
