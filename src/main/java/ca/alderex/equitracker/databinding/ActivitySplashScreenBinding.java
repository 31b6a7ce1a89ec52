/*
 * Binds the activity_splash_screen layout, whose root is a RelativeLayout. It exposes the accept
 * and decline buttons, the logo image, the terms container and the prompt text. inflate creates
 * the tree and hands it to bind. bind checks the five children in a fixed order and constructs the
 * binding only if all of them exist. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package ca.alderex.equitracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.alderex.equitracker.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root type is RelativeLayout, and bind casts the given view
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptEULAButton;

  @NonNull
  public final Button declineEULAButton;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final LinearLayout termsAndConditionsContainer;

  @NonNull
  public final TextView termsPrompt;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptEULAButton, @NonNull Button declineEULAButton,
      @NonNull ImageView splashLogo, @NonNull LinearLayout termsAndConditionsContainer,
      @NonNull TextView termsPrompt) {
    this.rootView = rootView;
    this.acceptEULAButton = acceptEULAButton;
    this.declineEULAButton = declineEULAButton;
    this.splashLogo = splashLogo;
    this.termsAndConditionsContainer = termsAndConditionsContainer;
    this.termsPrompt = termsPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached; the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, then a manual addView below when requested; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.acceptEULAButton;
      Button acceptEULAButton = rootView.findViewById(id);
      if (acceptEULAButton == null) {
        break missingId;
      }

      id = R.id.declineEULAButton;
      Button declineEULAButton = rootView.findViewById(id);
      if (declineEULAButton == null) {
        break missingId;
      }

      // The layout id is splash_logo, while the field is splashLogo; the lookup depends on the id
      // as written in the layout.
      id = R.id.splash_logo;
      ImageView splashLogo = rootView.findViewById(id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsContainer;
      LinearLayout termsAndConditionsContainer = rootView.findViewById(id);
      if (termsAndConditionsContainer == null) {
        break missingId;
      }

      id = R.id.termsPrompt;
      TextView termsPrompt = rootView.findViewById(id);
      if (termsPrompt == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast to RelativeLayout fails if the
      // layout root changes type.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, acceptEULAButton,
          declineEULAButton, splashLogo, termsAndConditionsContainer, termsPrompt);
    }
    // Reports the first missing child by resource name, then stops binding with an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
