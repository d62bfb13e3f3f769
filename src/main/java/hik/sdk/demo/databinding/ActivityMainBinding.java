/*
 * Binds the views of the activity_main layout to typed fields. inflate creates the layout and
 * hands it to bind, or callers pass an existing root to bind directly. bind looks up each required
 * child by id and throws on the first one that is missing. The container field is not looked up by
 * id: it is the root view itself.
 */
package hik.sdk.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import hik.sdk.demo.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button playbackButton;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button playbackButton,
      @NonNull Button previewButton, @NonNull TextView titleText, @NonNull View topDivider) {
    this.rootView = rootView;
    this.container = container;
    this.playbackButton = playbackButton;
    this.previewButton = previewButton;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null result from any lookup breaks out of this block to the throw, with id still set to
    // the id that failed.
    missingId: {
      // Taken from the root by cast, not by lookup, so container and getRoot() return the same
      // object, and a root that is not a ConstraintLayout throws ClassCastException before any
      // child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.playbackButton;
      Button playbackButton = rootView.findViewById(id);
      if (playbackButton == null) {
        break missingId;
      }

      id = R.id.previewButton;
      Button previewButton = rootView.findViewById(id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, container, playbackButton,
          previewButton, titleText, topDivider);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
