/*
 * Binds the activity_tracker_details layout. It exposes ten children: days-remaining, frequency,
 * last-date, next-date and tracker-name text, a history ListView, a ProgressBar and three labels.
 * inflate builds the tree from the layout resource and passes the root to bind. bind checks each
 * child in turn and stops at the first that is absent, reporting its resource name in a
 * NullPointerException. Only a fully resolved set of views reaches the private constructor, and
 * getRoot returns the top LinearLayout.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

public final class ActivityTrackerDetailsBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id daysRemainingTextView_detail; bind maps each _detail id to a camel-case
   * field ending in Detail.
   */
  @NonNull
  public final TextView daysRemainingTextViewDetail;

  @NonNull
  public final TextView frequencyTextView;

  /**
   * A ListView, so bind fails with a ClassCastException if the layout's view under this id is not
   * a ListView or a subclass.
   */
  @NonNull
  public final ListView historyListView;

  @NonNull
  public final TextView lastDateTextViewDetail;

  @NonNull
  public final TextView nextDateTextViewDetail;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView trackerNameTextViewDetail;

  /**
   * Found under trackerProgressBar_detail, and the last of the ten lookups.
   */
  @NonNull
  public final ProgressBar trackerProgressBarDetail;

  /**
   * Private; bind is the only caller, and it passes views in the same order as the fields are
   * declared.
   */
  private ActivityTrackerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView daysRemainingTextViewDetail, @NonNull TextView frequencyTextView,
      @NonNull ListView historyListView, @NonNull TextView lastDateTextViewDetail,
      @NonNull TextView nextDateTextViewDetail, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView trackerNameTextViewDetail,
      @NonNull ProgressBar trackerProgressBarDetail) {
    this.rootView = rootView;
    this.daysRemainingTextViewDetail = daysRemainingTextViewDetail;
    this.frequencyTextView = frequencyTextView;
    this.historyListView = historyListView;
    this.lastDateTextViewDetail = lastDateTextViewDetail;
    this.nextDateTextViewDetail = nextDateTextViewDetail;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.trackerNameTextViewDetail = trackerNameTextViewDetail;
    this.trackerProgressBarDetail = trackerProgressBarDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the parent only provides layout parameters here; attaching happens below.
    View root = inflater.inflate(R.layout.activity_tracker_details, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. A break jumps to the error path with id naming the child
    // that was missing.
    missingId: {
      // The resource ids in this file keep their underscores (for example
      // daysRemainingTextView_detail), so they must match the layout exactly.
      id = R.id.daysRemainingTextView_detail;
      TextView daysRemainingTextViewDetail = rootView.findViewById(id);
      if (daysRemainingTextViewDetail == null) {
        break missingId;
      }

      id = R.id.frequencyTextView;
      TextView frequencyTextView = rootView.findViewById(id);
      if (frequencyTextView == null) {
        break missingId;
      }

      id = R.id.historyListView;
      ListView historyListView = rootView.findViewById(id);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.lastDateTextView_detail;
      TextView lastDateTextViewDetail = rootView.findViewById(id);
      if (lastDateTextViewDetail == null) {
        break missingId;
      }

      id = R.id.nextDateTextView_detail;
      TextView nextDateTextViewDetail = rootView.findViewById(id);
      if (nextDateTextViewDetail == null) {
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

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.trackerNameTextView_detail;
      TextView trackerNameTextViewDetail = rootView.findViewById(id);
      if (trackerNameTextViewDetail == null) {
        break missingId;
      }

      id = R.id.trackerProgressBar_detail;
      ProgressBar trackerProgressBarDetail = rootView.findViewById(id);
      if (trackerProgressBarDetail == null) {
        break missingId;
      }

      // Runs only when all ten lookups returned non-null views.
      return new ActivityTrackerDetailsBinding((LinearLayout) rootView, daysRemainingTextViewDetail,
          frequencyTextView, historyListView, lastDateTextViewDetail, nextDateTextViewDetail,
          textView4, textView5, textView6, trackerNameTextViewDetail, trackerProgressBarDetail);
    }
    // For example, if the history list is absent, id still holds R.id.historyListView, and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
