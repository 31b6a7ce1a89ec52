/*
 * Binds the activity_trackerview layout. It exposes an empty-list message and a RecyclerView of
 * trackers, and treats the root LinearLayout as the button holder. inflate builds the tree and
 * passes it to bind. bind casts the root first and then checks the two children in order. The
 * constructor receives the same root reference twice, so rootView and buttonHolderLayout always
 * point at one view. A missing child stops binding with a NullPointerException naming its id.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

public final class ActivityTrackerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout buttonHolderLayout;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final RecyclerView trackersRecyclerView;

  private ActivityTrackerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonHolderLayout, @NonNull TextView emptyListTextView,
      @NonNull RecyclerView trackersRecyclerView) {
    this.rootView = rootView;
    this.buttonHolderLayout = buttonHolderLayout;
    this.emptyListTextView = emptyListTextView;
    this.trackersRecyclerView = trackersRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false; a true attachToParent then calls addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_trackerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackerviewBinding bind(@NonNull View rootView) {
    // The root view itself is the button holder layout.
    LinearLayout buttonHolderLayout = (LinearLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException before either id is checked.
    int id;
    missingId: {
      id = R.id.empty_list_text_view;
      TextView emptyListTextView = rootView.findViewById(id);
      if (emptyListTextView == null) {
        break missingId;
      }

      id = R.id.trackersRecyclerView;
      // A RecyclerView from androidx; a view of another class under this id fails at the
      // assignment.
      RecyclerView trackersRecyclerView = rootView.findViewById(id);
      if (trackersRecyclerView == null) {
        break missingId;
      }

      // The cast root is passed both as the root and as the button holder.
      return new ActivityTrackerviewBinding(buttonHolderLayout, buttonHolderLayout,
          emptyListTextView, trackersRecyclerView);
    }
    // Reports whichever of the two ids was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
