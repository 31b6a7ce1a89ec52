/*
 * Binds the two child views of the history_view layout, eventTextView and historyEditBtn, to final
 * fields alongside its LinearLayout root. inflate builds the tree and calls bind, which finds each
 * child by id and throws, naming the id, if either one is absent.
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

public final class HistoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventTextView;

  @NonNull
  public final ImageView historyEditBtn;

  private HistoryViewBinding(@NonNull LinearLayout rootView, @NonNull TextView eventTextView,
      @NonNull ImageView historyEditBtn) {
    this.rootView = rootView;
    this.eventTextView = eventTextView;
    this.historyEditBtn = historyEditBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root is added to it below only when
    // attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryViewBinding bind(@NonNull View rootView) {
    // on the first missing view, leave the block with its id
    int id;
    // eventTextView is looked up first, so if both views are missing, the message names
    // eventTextView.
    missingId: {
      id = R.id.eventTextView;
      TextView eventTextView = rootView.findViewById(id);
      if (eventTextView == null) {
        break missingId;
      }

      id = R.id.historyEditBtn;
      ImageView historyEditBtn = rootView.findViewById(id);
      if (historyEditBtn == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new HistoryViewBinding((LinearLayout) rootView, eventTextView, historyEditBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
