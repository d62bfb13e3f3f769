/*
 * Binds the views of the activity_preview layout to typed fields, among them the AutoHideView,
 * WindowGroup and PreviewControlView widgets and the two mode buttons. Callers use inflate or pass
 * an existing root to bind. bind looks up each required child by id in declaration order and
 * either returns a binding holding all of them or throws naming the first missing one. The root
 * must be a ConstraintLayout.
 */
package hik.sdk.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hikvision.open.app.ui.preview.PreviewControlView;
import com.hikvision.open.app.widget.window.AutoHideView;
import com.hikvision.open.app.widget.window.WindowGroup;

import hik.sdk.demo.R;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoHideView autoHideView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final NestedScrollView controlLayout;

  @NonNull
  public final TextView modeFourButton;

  @NonNull
  public final TextView modeOneButton;

  @NonNull
  public final PreviewControlView previewControlView;

  /**
   * A ConstraintLayout Group, unlike the plain View of the same name in the playback binding, so a
   * lookup that finds another view type under this id fails on assignment.
   */
  @NonNull
  public final Group titleGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WindowGroup windowGroup;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoHideView autoHideView, @NonNull ImageView backImage,
      @NonNull NestedScrollView controlLayout, @NonNull TextView modeFourButton,
      @NonNull TextView modeOneButton, @NonNull PreviewControlView previewControlView,
      @NonNull Group titleGroup, @NonNull TextView titleText, @NonNull WindowGroup windowGroup) {
    this.rootView = rootView;
    this.autoHideView = autoHideView;
    this.backImage = backImage;
    this.controlLayout = controlLayout;
    this.modeFourButton = modeFourButton;
    this.modeOneButton = modeOneButton;
    this.previewControlView = previewControlView;
    this.titleGroup = titleGroup;
    this.titleText = titleText;
    this.windowGroup = windowGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself when asked, so attachToParent true
    // requires a non-null parent. A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, so after a break it names the failing view.
    int id;
    // A null from any lookup breaks out of this block to the throw. For example, if modeOneButton
    // is absent, the earlier lookups have succeeded and id holds R.id.modeOneButton when the block
    // exits.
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

      id = R.id.modeFourButton;
      TextView modeFourButton = rootView.findViewById(id);
      if (modeFourButton == null) {
        break missingId;
      }

      id = R.id.modeOneButton;
      TextView modeOneButton = rootView.findViewById(id);
      if (modeOneButton == null) {
        break missingId;
      }

      id = R.id.previewControlView;
      PreviewControlView previewControlView = rootView.findViewById(id);
      if (previewControlView == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      Group titleGroup = rootView.findViewById(id);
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

      // The root is cast only here, after all nine lookups pass. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, autoHideView, backImage,
          controlLayout, modeFourButton, modeOneButton, previewControlView, titleGroup, titleText,
          windowGroup);
    }
    // Resolves the failing id to its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
