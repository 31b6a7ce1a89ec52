/*
 * Inflates the activity_about layout and wraps it in an object that holds typed references to its
 * RelativeLayout root and five required child views. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and passes the results to the private constructor, so
 * an instance exists only when every view was found. If a view is missing, bind throws a
 * NullPointerException naming that view's resource. getRoot hands back the root for the caller to
 * show.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is typed as RelativeLayout because
   * bind casts the given view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dedicationTextView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView versionTextView;

  @NonNull
  public final TextView websiteLink;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dedicationTextView, @NonNull ImageView imageView2,
      @NonNull TextView textView7, @NonNull TextView versionTextView,
      @NonNull TextView websiteLink) {
    this.rootView = rootView;
    this.dedicationTextView = dedicationTextView;
    this.imageView2 = imageView2;
    this.textView7 = textView7;
    this.versionTextView = versionTextView;
    this.websiteLink = websiteLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the returned root is not yet in any hierarchy, and the caller
   * must add it, for example as an activity's content view.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only shapes the root's layout
    // params. Attaching is then done by hand, so a null parent with attachToParent set to true
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dedicationTextView;
      TextView dedicationTextView = rootView.findViewById(id);
      if (dedicationTextView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      id = R.id.websiteLink;
      TextView websiteLink = rootView.findViewById(id);
      if (websiteLink == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, dedicationTextView, imageView2,
          textView7, versionTextView, websiteLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
