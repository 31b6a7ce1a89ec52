/*
 * Inflates the activity_edit_horse layout under a ScrollView root and exposes twelve required
 * child views as public final fields. The inflate overloads lead to bind, which checks each id in
 * a fixed order and then calls the private constructor. Compared with the add-horse binding, it
 * has no age field, no birthdate checkbox, no age row and no yearOldTextView. The layout therefore
 * need not contain those ids, and bind fails only on the twelve it lists. A missing view makes
 * bind throw a NullPointerException naming that view's resource.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityEditHorseBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ScrollView, the type that bind casts the given view to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableRow birthdateTableRow;

  @NonNull
  public final EditText breedEditText;

  @NonNull
  public final ImageView deletePhoto;

  @NonNull
  public final Spinner genderSpinner;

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

  /**
   * Private, so instances come only from bind after all twelve lookups succeeded; no null checks
   * are repeated here.
   */
  private ActivityEditHorseBinding(@NonNull ScrollView rootView,
      @NonNull TableRow birthdateTableRow, @NonNull EditText breedEditText,
      @NonNull ImageView deletePhoto, @NonNull Spinner genderSpinner,
      @NonNull DatePicker horseBirthdateDatePicker, @NonNull LinearLayout horseDemographics,
      @NonNull ImageView horseImageView, @NonNull TextView imagelabel,
      @NonNull EditText nameEditText, @NonNull TextView textView12, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.birthdateTableRow = birthdateTableRow;
    this.breedEditText = breedEditText;
    this.deletePhoto = deletePhoto;
    this.genderSpinner = genderSpinner;
    this.horseBirthdateDatePicker = horseBirthdateDatePicker;
    this.horseDemographics = horseDemographics;
    this.horseImageView = horseImageView;
    this.imagelabel = imagelabel;
    this.nameEditText = nameEditText;
    this.textView12 = textView12;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditHorseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached and its layout
    // params are not fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditHorseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and parent serves only to build fitting layout params.
    // Attaching happens through the addView below, which throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_edit_horse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants and returns the first match. If the layout
   * repeats an id, the other views with that id are not bound. A root that is not a ScrollView
   * passes every lookup and then throws ClassCastException at the cast.
   */
  @NonNull
  public static ActivityEditHorseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters only for reporting. If both horseImageView and textView2 are absent, the
    // exception names horseImageView, the seventh id checked, and textView2, the eleventh, is
    // never looked up.
    missingId: {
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

      // Arguments match the constructor's parameters in alphabetical order. A new view needs a
      // lookup above, a parameter and a field.
      return new ActivityEditHorseBinding((ScrollView) rootView, birthdateTableRow, breedEditText,
          deletePhoto, genderSpinner, horseBirthdateDatePicker, horseDemographics, horseImageView,
          imagelabel, nameEditText, textView12, textView2, textView3);
    }
    // getResourceName turns the int id into a name ending in ":id/" plus the view's id, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
