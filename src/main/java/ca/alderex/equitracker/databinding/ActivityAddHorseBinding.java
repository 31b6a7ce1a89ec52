/*
 * Inflates the activity_add_horse layout under a ScrollView root and exposes sixteen required
 * child views as public final fields. The inflate overloads create the view tree, and bind checks
 * each needed id in declaration order before the private constructor stores the results. Because
 * of that order, a layout missing several ids reports only the first one checked. A binding is
 * built once per inflated tree and holds references to those views, so it should be used only
 * while that tree is in use.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

public final class ActivityAddHorseBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind guarantees that it is the same view passed in,
   * cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText ageEditText;

  @NonNull
  public final CheckBox birthdateKnownCheckbox;

  @NonNull
  public final TableRow birthdateTableRow;

  @NonNull
  public final EditText breedEditText;

  @NonNull
  public final ImageView deletePhoto;

  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final TableRow horseAgeTableRow;

  @NonNull
  public final DatePicker horseBirthdateDatePicker;

  @NonNull
  public final LinearLayout horseDemographics;

  @NonNull
  public final ImageView horseImageView;

  @NonNull
  public final TextView imagelabel;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView yearOldTextView;

  /**
   * Private, so every instance comes from bind, and each argument has already been checked for
   * null there; the constructor itself does no checking.
   */
  private ActivityAddHorseBinding(@NonNull ScrollView rootView, @NonNull EditText ageEditText,
      @NonNull CheckBox birthdateKnownCheckbox, @NonNull TableRow birthdateTableRow,
      @NonNull EditText breedEditText, @NonNull ImageView deletePhoto, @NonNull Spinner genderSpinner,
      @NonNull TableRow horseAgeTableRow, @NonNull DatePicker horseBirthdateDatePicker,
      @NonNull LinearLayout horseDemographics, @NonNull ImageView horseImageView,
      @NonNull TextView imagelabel, @NonNull EditText nameEditText, @NonNull TextView textView12,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView yearOldTextView) {
    this.rootView = rootView;
    this.ageEditText = ageEditText;
    this.birthdateKnownCheckbox = birthdateKnownCheckbox;
    this.birthdateTableRow = birthdateTableRow;
    this.breedEditText = breedEditText;
    this.deletePhoto = deletePhoto;
    this.genderSpinner = genderSpinner;
    this.horseAgeTableRow = horseAgeTableRow;
    this.horseBirthdateDatePicker = horseBirthdateDatePicker;
    this.horseDemographics = horseDemographics;
    this.horseImageView = horseImageView;
    this.imagelabel = imagelabel;
    this.nameEditText = nameEditText;
    this.textView12 = textView12;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.yearOldTextView = yearOldTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout params are not derived
   * from any parent.
   */
  @NonNull
  public static ActivityAddHorseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHorseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, while false keeps the
    // inflater from attaching. The explicit addView below does the attaching, and it throws a
    // NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_horse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and all of its descendants. If two views share an id,
   * only the one it reaches first is bound. If rootView is not a ScrollView, the cast at the end
   * throws ClassCastException, but only after all sixteen lookups succeed.
   */
  @NonNull
  public static ActivityAddHorseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if both genderSpinner and nameEditText are absent, the block is left at the
    // genderSpinner check, because that id comes sixth in the order and nameEditText comes
    // twelfth. The thrown message then names genderSpinner only.
    missingId: {
      id = R.id.ageEditText;
      EditText ageEditText = rootView.findViewById(id);
      if (ageEditText == null) {
        break missingId;
      }

      id = R.id.birthdateKnownCheckbox;
      CheckBox birthdateKnownCheckbox = rootView.findViewById(id);
      if (birthdateKnownCheckbox == null) {
        break missingId;
      }

      id = R.id.birthdateTableRow;
      TableRow birthdateTableRow = rootView.findViewById(id);
      if (birthdateTableRow == null) {
        break missingId;
      }

      id = R.id.breedEditText;
      EditText breedEditText = rootView.findViewById(id);
      if (breedEditText == null) {
        break missingId;
      }

      id = R.id.deletePhoto;
      ImageView deletePhoto = rootView.findViewById(id);
      if (deletePhoto == null) {
        break missingId;
      }

      id = R.id.genderSpinner;
      Spinner genderSpinner = rootView.findViewById(id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.horseAgeTableRow;
      TableRow horseAgeTableRow = rootView.findViewById(id);
      if (horseAgeTableRow == null) {
        break missingId;
      }

      id = R.id.horseBirthdateDatePicker;
      DatePicker horseBirthdateDatePicker = rootView.findViewById(id);
      if (horseBirthdateDatePicker == null) {
        break missingId;
      }

      id = R.id.horseDemographics;
      LinearLayout horseDemographics = rootView.findViewById(id);
      if (horseDemographics == null) {
        break missingId;
      }

      id = R.id.horseImageView;
      ImageView horseImageView = rootView.findViewById(id);
      if (horseImageView == null) {
        break missingId;
      }

      id = R.id.imagelabel;
      TextView imagelabel = rootView.findViewById(id);
      if (imagelabel == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.yearOldTextView;
      TextView yearOldTextView = rootView.findViewById(id);
      if (yearOldTextView == null) {
        break missingId;
      }

      return new ActivityAddHorseBinding((ScrollView) rootView, ageEditText, birthdateKnownCheckbox,
          birthdateTableRow, breedEditText, deletePhoto, genderSpinner, horseAgeTableRow,
          horseBirthdateDatePicker, horseDemographics, horseImageView, imagelabel, nameEditText,
          textView12, textView2, textView3, yearOldTextView);
    }
    // getResourceName returns the full package:type/entry form, so a missing deletePhoto produces
    // "Missing required view with ID: " followed by a name ending in ":id/deletePhoto".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with a null field, which matches the
    // @NonNull annotations on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
