/*
 * Binds the views of the activity_local_play layout to typed fields, so callers can reach them
 * without looking up ids. Callers either inflate the layout through an inflate overload or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each required child by id
 * and then either returns a binding that holds them all or throws naming the first view it could
 * not find.
 */
package hik.sdk.demo.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import hik.sdk.demo.R;

public final class ActivityLocalPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView captureButton;

  @NonNull
  public final TextView leftTimeText;

  @NonNull
  public final TextView pauseButton;

  @NonNull
  public final TextView rightTimeText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView soundButton;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextureView textureView;

  /**
   * Private, so bind is the only way to get an instance, and every field is set from a lookup that
   * succeeded.
   */
  private ActivityLocalPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull View bottomBg, @NonNull TextView captureButton, @NonNull TextView leftTimeText,
      @NonNull TextView pauseButton, @NonNull TextView rightTimeText, @NonNull SeekBar seekBar,
      @NonNull TextView soundButton, @NonNull ImageView startImage,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bottomBg = bottomBg;
    this.captureButton = captureButton;
    this.leftTimeText = leftTimeText;
    this.pauseButton = pauseButton;
    this.rightTimeText = rightTimeText;
    this.seekBar = seekBar;
    this.soundButton = soundButton;
    this.startImage = startImage;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards when asked. A non-null parent
    // still supplies layout params for the root. Passing true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_local_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalPlayBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so that after a failed lookup it names exactly the
    // view that was missing.
    int id;
    // Any lookup that returns null breaks out of this labeled block, skips the return and reaches
    // the throw below. For example, if seekBar is absent, id still holds R.id.seekBar when the
    // block exits.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bottomBg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.captureButton;
      TextView captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.leftTimeText;
      TextView leftTimeText = rootView.findViewById(id);
      if (leftTimeText == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      TextView pauseButton = rootView.findViewById(id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.rightTimeText;
      TextView rightTimeText = rootView.findViewById(id);
      if (rightTimeText == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.soundButton;
      TextView soundButton = rootView.findViewById(id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.startImage;
      ImageView startImage = rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityLocalPlayBinding((ConstraintLayout) rootView, backImage, bottomBg,
          captureButton, leftTimeText, pauseButton, rightTimeText, seekBar, soundButton, startImage,
          textureView);
    }
    // getResourceName returns the qualified "package:type/entry" form, so the message names the
    // missing view's id resource rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
