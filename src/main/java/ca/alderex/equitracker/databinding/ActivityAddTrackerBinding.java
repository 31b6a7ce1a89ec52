/*
 * Inflates the activity_add_tracker layout under a LinearLayout root and exposes eight required
 * child views as public final fields. Calls flow from inflate through bind to the private
 * constructor. bind checks each id in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. After construction nothing is reassigned, so each field
 * refers to the same view for the binding's whole life.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

public final class ActivityAddTrackerBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout, matching the cast that bind performs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView everyTextView;

  @NonNull
  public final EditText freqEditText;

  @NonNull
  public final TextView lastDoneTextView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TableRow nameTableRow;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView weeksTextView;

  /**
   * Only bind calls this, and only after all eight lookups returned non-null views.
   */
  private ActivityAddTrackerBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker,
      @NonNull TextView everyTextView, @NonNull EditText freqEditText,
      @NonNull TextView lastDoneTextView, @NonNull EditText nameEditText,
      @NonNull TableRow nameTableRow, @NonNull TextView nameTextView,
      @NonNull TextView weeksTextView) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.everyTextView = everyTextView;
    this.freqEditText = freqEditText;
    this.lastDoneTextView = lastDoneTextView;
    this.nameEditText = nameEditText;
    this.nameTableRow = nameTableRow;
    this.nameTextView = nameTextView;
    this.weeksTextView = weeksTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not turned into parent-specific
    // layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent is used only to make layout params. When
    // attachToParent is true the root is added explicitly below, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_add_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search rootView and its descendants. A rootView that is not a LinearLayout passes
   * every lookup and then throws ClassCastException at the cast below.
   */
  @NonNull
  public static ActivityAddTrackerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run from datePicker to weeksTextView. If only freqEditText and weeksTextView are
    // missing, the exception names freqEditText, the third id checked.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.everyTextView;
      TextView everyTextView = rootView.findViewById(id);
      if (everyTextView == null) {
        break missingId;
      }

      id = R.id.freqEditText;
      EditText freqEditText = rootView.findViewById(id);
      if (freqEditText == null) {
        break missingId;
      }

      id = R.id.lastDoneTextView;
      TextView lastDoneTextView = rootView.findViewById(id);
      if (lastDoneTextView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameTableRow;
      TableRow nameTableRow = rootView.findViewById(id);
      if (nameTableRow == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.weeksTextView;
      TextView weeksTextView = rootView.findViewById(id);
      if (weeksTextView == null) {
        break missingId;
      }

      return new ActivityAddTrackerBinding((LinearLayout) rootView, datePicker, everyTextView,
          freqEditText, lastDoneTextView, nameEditText, nameTableRow, nameTextView, weeksTextView);
    }
    // getResourceName turns the int id into a package:id/name string, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
