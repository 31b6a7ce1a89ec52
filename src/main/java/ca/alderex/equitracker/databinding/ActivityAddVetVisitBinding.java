/*
 * Inflates the activity_add_vet_visit layout under a LinearLayout root and exposes nine required
 * child views as public final fields. inflate creates the tree and then calls bind, which looks up
 * each id in a fixed order. bind either passes all nine views to the private constructor or throws
 * a NullPointerException naming the first id not found. Views in the layout whose ids are not in
 * this list are not bound and must be found by other means.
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

public final class ActivityAddVetVisitBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, typed as the LinearLayout that bind casts the given view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText notesEditText;

  @NonNull
  public final EditText purposeEditText;

  @NonNull
  public final TableRow purposeTableRow;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final EditText vetNameEditText;

  @NonNull
  public final DatePicker visitDateDatePicker;

  /**
   * Private, so a binding cannot be built with null fields; bind supplies only views that its
   * lookups found.
   */
  private ActivityAddVetVisitBinding(@NonNull LinearLayout rootView, @NonNull EditText notesEditText,
      @NonNull EditText purposeEditText, @NonNull TableRow purposeTableRow,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView3, @NonNull EditText vetNameEditText,
      @NonNull DatePicker visitDateDatePicker) {
    this.rootView = rootView;
    this.notesEditText = notesEditText;
    this.purposeEditText = purposeEditText;
    this.purposeTableRow = purposeTableRow;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView3 = textView3;
    this.vetNameEditText = vetNameEditText;
    this.visitDateDatePicker = visitDateDatePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddVetVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller receives a detached root
    // and must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddVetVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent only informs layout params. The addView call
    // below attaches instead and throws a NullPointerException when attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.activity_add_vet_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on an already inflated view, as long as that view is a LinearLayout
   * containing every listed id. If it is not a LinearLayout, the cast below throws
   * ClassCastException once all nine lookups have passed.
   */
  @NonNull
  public static ActivityAddVetVisitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id is reassigned before each lookup, so after a break it holds the failing one. For
    // example, if textView13 is the first missing view, then textView14, textView3,
    // vetNameEditText and visitDateDatePicker are never looked up.
    missingId: {
      id = R.id.notesEditText;
      EditText notesEditText = rootView.findViewById(id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.purposeEditText;
      EditText purposeEditText = rootView.findViewById(id);
      if (purposeEditText == null) {
        break missingId;
      }

      id = R.id.purposeTableRow;
      TableRow purposeTableRow = rootView.findViewById(id);
      if (purposeTableRow == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.vetNameEditText;
      EditText vetNameEditText = rootView.findViewById(id);
      if (vetNameEditText == null) {
        break missingId;
      }

      id = R.id.visitDateDatePicker;
      DatePicker visitDateDatePicker = rootView.findViewById(id);
      if (visitDateDatePicker == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which lists the fields alphabetically.
      // Adding a view means inserting it here, in the constructor, and in a lookup above.
      return new ActivityAddVetVisitBinding((LinearLayout) rootView, notesEditText,
          purposeEditText, purposeTableRow, textView12, textView13, textView14, textView3,
          vetNameEditText, visitDateDatePicker);
    }
    // getResourceName gives the package:id/name form, so the message ends with the resource's
    // name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
