/*
 * Binds the activity_main layout. inflate builds the tree, and bind then looks up the ad-free
 * button, the AdView, the empty-list message, the horse button image, the horse list and one
 * label, in that order. The private constructor stores the six views. Any absent view ends the
 * process with a NullPointerException naming the first missing id, so a partly filled binding is
 * never returned. getRoot gives the top LinearLayout for the caller to display or attach.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

import com.google.android.gms.ads.AdView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout. The generic findViewById result is cast on assignment in bind, so a
   * view of another class under this id fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout adFreeBtn;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final ImageView horseButtonImg;

  @NonNull
  public final ListView horsesListView;

  @NonNull
  public final TextView textView15;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adFreeBtn,
      @NonNull AdView adView, @NonNull TextView emptyListTextView,
      @NonNull ImageView horseButtonImg, @NonNull ListView horsesListView,
      @NonNull TextView textView15) {
    this.rootView = rootView;
    this.adFreeBtn = adFreeBtn;
    this.adView = adView;
    this.emptyListTextView = emptyListTextView;
    this.horseButtonImg = horseButtonImg;
    this.horsesListView = horsesListView;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand below serves both attach modes with one
    // call, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return with id still set to the id that failed.
    missingId: {
      id = R.id.adFreeBtn;
      RelativeLayout adFreeBtn = rootView.findViewById(id);
      if (adFreeBtn == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      // The resource id is empty_list_text_view, spelled differently from the field; this line has
      // to match the id in the layout, not the field name.
      id = R.id.empty_list_text_view;
      TextView emptyListTextView = rootView.findViewById(id);
      if (emptyListTextView == null) {
        break missingId;
      }

      id = R.id.horseButtonImg;
      ImageView horseButtonImg = rootView.findViewById(id);
      if (horseButtonImg == null) {
        break missingId;
      }

      id = R.id.horsesListView;
      ListView horsesListView = rootView.findViewById(id);
      if (horsesListView == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      // The cast of the root runs only after all six children are found.
      return new ActivityMainBinding((LinearLayout) rootView, adFreeBtn, adView, emptyListTextView,
          horseButtonImg, horsesListView, textView15);
    }
    // Builds the message from the resource name of the recorded id, for example the name of
    // R.id.adView if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
