/*
 * Holds typed references to the views of the activity_edit_vet_visit layout, so callers can reach
 * the date label, the three text inputs, the purpose row and three labels without repeated
 * lookups. The inflate methods build the view tree from the layout and pass its root to bind. bind
 * looks up each required child by id, in a fixed order, and builds an instance only when every
 * lookup succeeds. A missing child ends binding with a NullPointerException naming the first
 * absent id. The fields are final, so a binding always points at the same views, and getRoot
 * returns the top LinearLayout.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

public final class ActivityEditVetVisitBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final EditText notesEditText;

  @NonNull
  public final EditText purposeEditText;

  @NonNull
  public final TableRow purposeTableRow;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final EditText vetNameEditText;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded.
   */
  private ActivityEditVetVisitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull EditText notesEditText,
      @NonNull EditText purposeEditText, @NonNull TableRow purposeTableRow,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView3,
      @NonNull EditText vetNameEditText) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.notesEditText = notesEditText;
    this.purposeEditText = purposeEditText;
    this.purposeTableRow = purposeTableRow;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView3 = textView3;
    this.vetNameEditText = vetNameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVetVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVetVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout parameters for the root. Attaching is done
    // below, so a true attachToParent adds the view exactly once.
    View root = inflater.inflate(R.layout.activity_edit_vet_visit, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVetVisitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup. Breaking out of this block therefore leaves id
    // holding the first id that was not found, which the message below reports.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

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

      // Reached only when all eight lookups returned views; the root cast happens only after that.
      return new ActivityEditVetVisitBinding((LinearLayout) rootView, dateTextView, notesEditText,
          purposeEditText, purposeTableRow, textView13, textView14, textView3, vetNameEditText);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // notesEditText is absent, id still holds R.id.notesEditText here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
