/*
 * Binds the views of the activity_playback layout to typed fields, including the player widgets
 * AutoHideView, WindowGroup and PlaybackControlView. Callers use inflate or pass an existing root
 * to bind. bind looks up each required child by id in a fixed order and throws on the first one
 * that is missing. Unlike the other bindings shown here, the root is kept as a plain View and is
 * never cast.
 */
package hik.sdk.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hikvision.open.app.ui.playback.PlaybackControlView;
import com.hikvision.open.app.widget.window.AutoHideView;
import com.hikvision.open.app.widget.window.WindowGroup;

import hik.sdk.demo.R;

public final class ActivityPlaybackBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts a root of any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoHideView autoHideView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final NestedScrollView controlLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final PlaybackControlView playbackControlView;

  @NonNull
  public final View titleGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WindowGroup windowGroup;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ActivityPlaybackBinding(@NonNull View rootView, @NonNull AutoHideView autoHideView,
      @NonNull ImageView backImage, @NonNull NestedScrollView controlLayout,
      @NonNull FrameLayout flContainer, @NonNull PlaybackControlView playbackControlView,
      @NonNull View titleGroup, @NonNull TextView titleText, @NonNull WindowGroup windowGroup) {
    this.rootView = rootView;
    this.autoHideView = autoHideView;
    this.backImage = backImage;
    this.controlLayout = controlLayout;
    this.flContainer = flContainer;
    this.playbackControlView = playbackControlView;
    this.titleGroup = titleGroup;
    this.titleText = titleText;
    this.windowGroup = windowGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself when asked. A null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the exception can name the view that was missing.
    int id;
    // Any null lookup breaks out of this labeled block and skips the return, so the code falls
    // through to the throw.
    missingId: {
      id = R.id.autoHideView;
      AutoHideView autoHideView = rootView.findViewById(id);
      if (autoHideView == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      NestedScrollView controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      // The resource id is fl_container while the field is flContainer, so renaming the id in the
      // layout changes this lookup but not the field name.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.playbackControlView;
      PlaybackControlView playbackControlView = rootView.findViewById(id);
      if (playbackControlView == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      View titleGroup = rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.windowGroup;
      WindowGroup windowGroup = rootView.findViewById(id);
      if (windowGroup == null) {
        break missingId;
      }

      // Passed through without a cast, so this return cannot fail on the root's type.
      return new ActivityPlaybackBinding(rootView, autoHideView, backImage, controlLayout,
          flContainer, playbackControlView, titleGroup, titleText, windowGroup);
    }
    // The id left from the failed lookup is resolved to its qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
