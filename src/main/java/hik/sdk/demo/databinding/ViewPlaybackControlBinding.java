/*
 * Gives typed access to the twenty-five views of the view_playback_control layout: seventeen
 * buttons, seven text labels and one edit field. inflate adds the layout's views to a caller's
 * parent and passes that parent to bind, which looks up every id in one fixed order. If every
 * lookup succeeds, the private constructor stores each view in a final field. Otherwise bind
 * throws on the first missing id, so no caller ever gets a binding with a null field.
 */
package hik.sdk.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import hik.sdk.demo.R;

import java.util.Objects;

public final class ViewPlaybackControlBinding implements ViewBinding {
  /**
   * Whatever view bind searched. When built through inflate it is the caller's parent, so getRoot
   * returns a view the caller already holds.
   */
  @NonNull
  private final View rootView;

  /**
   * Each of the seventeen button fields must be an AppCompatButton or a subclass of it in the
   * layout, since the typed assignments in bind enforce it.
   */
  @NonNull
  public final AppCompatButton captureButton;

  @NonNull
  public final TextView captureText;

  @NonNull
  public final AppCompatButton closeHardDecodeButton;

  @NonNull
  public final AppCompatButton closeSmartButton;

  @NonNull
  public final AppCompatButton closeSoundButton;

  @NonNull
  public final AppCompatButton openHardDecodeButton;

  @NonNull
  public final AppCompatButton openSmartButton;

  @NonNull
  public final AppCompatButton openSoundButton;

  @NonNull
  public final AppCompatButton pauseButton;

  @NonNull
  public final TextView playTitleText;

  /**
   * The only EditText field. A plain TextView with this id fails the cast in bind, because
   * EditText is a subclass of TextView and not the other way round.
   */
  @NonNull
  public final EditText playbackUrlEdit;

  @NonNull
  public final TextView playbackUrlTitleText;

  @NonNull
  public final TextView recordPathText;

  @NonNull
  public final AppCompatButton resumeButton;

  @NonNull
  public final TextView settingTitleText;

  @NonNull
  public final TextView soundTitleText;

  /**
   * The four speed buttons are ordered by name (eight, four, one, two), not by speed, and bind
   * checks them in that same order.
   */
  @NonNull
  public final AppCompatButton speedEightButton;

  @NonNull
  public final AppCompatButton speedFourButton;

  @NonNull
  public final AppCompatButton speedOneButton;

  @NonNull
  public final TextView speedTitleText;

  @NonNull
  public final AppCompatButton speedTwoButton;

  @NonNull
  public final AppCompatButton startPlaybackButton;

  @NonNull
  public final AppCompatButton startRecordButton;

  @NonNull
  public final AppCompatButton stopPlaybackButton;

  @NonNull
  public final AppCompatButton stopRecordButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order here must match the call in bind exactly: many parameters share the
   * AppCompatButton or TextView type, so a swap would still compile but wire the wrong view to a
   * field.
   */
  private ViewPlaybackControlBinding(@NonNull View rootView,
      @NonNull AppCompatButton captureButton, @NonNull TextView captureText,
      @NonNull AppCompatButton closeHardDecodeButton, @NonNull AppCompatButton closeSmartButton,
      @NonNull AppCompatButton closeSoundButton, @NonNull AppCompatButton openHardDecodeButton,
      @NonNull AppCompatButton openSmartButton, @NonNull AppCompatButton openSoundButton,
      @NonNull AppCompatButton pauseButton, @NonNull TextView playTitleText,
      @NonNull EditText playbackUrlEdit, @NonNull TextView playbackUrlTitleText,
      @NonNull TextView recordPathText, @NonNull AppCompatButton resumeButton,
      @NonNull TextView settingTitleText, @NonNull TextView soundTitleText,
      @NonNull AppCompatButton speedEightButton, @NonNull AppCompatButton speedFourButton,
      @NonNull AppCompatButton speedOneButton, @NonNull TextView speedTitleText,
      @NonNull AppCompatButton speedTwoButton, @NonNull AppCompatButton startPlaybackButton,
      @NonNull AppCompatButton startRecordButton, @NonNull AppCompatButton stopPlaybackButton,
      @NonNull AppCompatButton stopRecordButton) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.captureText = captureText;
    this.closeHardDecodeButton = closeHardDecodeButton;
    this.closeSmartButton = closeSmartButton;
    this.closeSoundButton = closeSoundButton;
    this.openHardDecodeButton = openHardDecodeButton;
    this.openSmartButton = openSmartButton;
    this.openSoundButton = openSoundButton;
    this.pauseButton = pauseButton;
    this.playTitleText = playTitleText;
    this.playbackUrlEdit = playbackUrlEdit;
    this.playbackUrlTitleText = playbackUrlTitleText;
    this.recordPathText = recordPathText;
    this.resumeButton = resumeButton;
    this.settingTitleText = settingTitleText;
    this.soundTitleText = soundTitleText;
    this.speedEightButton = speedEightButton;
    this.speedFourButton = speedFourButton;
    this.speedOneButton = speedOneButton;
    this.speedTitleText = speedTitleText;
    this.speedTwoButton = speedTwoButton;
    this.startPlaybackButton = startPlaybackButton;
    this.startRecordButton = startRecordButton;
    this.stopPlaybackButton = stopPlaybackButton;
    this.stopRecordButton = stopRecordButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before inflating. The views must be
    // attached to a parent for bind to search them.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_playback_control, parent);
    // Binds against the whole parent, so if parent already holds views with the same ids,
    // findViewById may return those instead of the newly added ones.
    return ViewPlaybackControlBinding.bind(parent);
  }

  @NonNull
  public static ViewPlaybackControlBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. The code after the labeled block relies on it still holding
    // the failed id after any break.
    int id;
    missingId: {
      id = R.id.captureButton;
      // The cast to AppCompatButton happens at this assignment. A view with this id but a
      // different type throws ClassCastException, not the missing-view exception.
      AppCompatButton captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      // Lookups run in the field order above. For example, with captureButton present but
      // captureText absent, the break happens here at the second step and the message names
      // captureText. The remaining 23 ids are never searched.
      id = R.id.captureText;
      TextView captureText = rootView.findViewById(id);
      if (captureText == null) {
        break missingId;
      }

      id = R.id.closeHardDecodeButton;
      AppCompatButton closeHardDecodeButton = rootView.findViewById(id);
      if (closeHardDecodeButton == null) {
        break missingId;
      }

      id = R.id.closeSmartButton;
      AppCompatButton closeSmartButton = rootView.findViewById(id);
      if (closeSmartButton == null) {
        break missingId;
      }

      id = R.id.closeSoundButton;
      AppCompatButton closeSoundButton = rootView.findViewById(id);
      if (closeSoundButton == null) {
        break missingId;
      }

      id = R.id.openHardDecodeButton;
      AppCompatButton openHardDecodeButton = rootView.findViewById(id);
      if (openHardDecodeButton == null) {
        break missingId;
      }

      id = R.id.openSmartButton;
      AppCompatButton openSmartButton = rootView.findViewById(id);
      if (openSmartButton == null) {
        break missingId;
      }

      id = R.id.openSoundButton;
      AppCompatButton openSoundButton = rootView.findViewById(id);
      if (openSoundButton == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      AppCompatButton pauseButton = rootView.findViewById(id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playTitleText;
      TextView playTitleText = rootView.findViewById(id);
      if (playTitleText == null) {
        break missingId;
      }

      id = R.id.playbackUrlEdit;
      // Requires an EditText. A matching id on another view type throws ClassCastException here
      // rather than reaching the message below.
      EditText playbackUrlEdit = rootView.findViewById(id);
      if (playbackUrlEdit == null) {
        break missingId;
      }

      id = R.id.playbackUrlTitleText;
      TextView playbackUrlTitleText = rootView.findViewById(id);
      if (playbackUrlTitleText == null) {
        break missingId;
      }

      id = R.id.recordPathText;
      TextView recordPathText = rootView.findViewById(id);
      if (recordPathText == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      AppCompatButton resumeButton = rootView.findViewById(id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.settingTitleText;
      TextView settingTitleText = rootView.findViewById(id);
      if (settingTitleText == null) {
        break missingId;
      }

      id = R.id.soundTitleText;
      TextView soundTitleText = rootView.findViewById(id);
      if (soundTitleText == null) {
        break missingId;
      }

      id = R.id.speedEightButton;
      AppCompatButton speedEightButton = rootView.findViewById(id);
      if (speedEightButton == null) {
        break missingId;
      }

      id = R.id.speedFourButton;
      AppCompatButton speedFourButton = rootView.findViewById(id);
      if (speedFourButton == null) {
        break missingId;
      }

      id = R.id.speedOneButton;
      AppCompatButton speedOneButton = rootView.findViewById(id);
      if (speedOneButton == null) {
        break missingId;
      }

      id = R.id.speedTitleText;
      TextView speedTitleText = rootView.findViewById(id);
      if (speedTitleText == null) {
        break missingId;
      }

      id = R.id.speedTwoButton;
      AppCompatButton speedTwoButton = rootView.findViewById(id);
      if (speedTwoButton == null) {
        break missingId;
      }

      id = R.id.startPlaybackButton;
      // Order does not affect success, only which id is reported when several are missing. The
      // first absent one in this sequence is the one named.
      AppCompatButton startPlaybackButton = rootView.findViewById(id);
      if (startPlaybackButton == null) {
        break missingId;
      }

      id = R.id.startRecordButton;
      AppCompatButton startRecordButton = rootView.findViewById(id);
      if (startRecordButton == null) {
        break missingId;
      }

      id = R.id.stopPlaybackButton;
      AppCompatButton stopPlaybackButton = rootView.findViewById(id);
      if (stopPlaybackButton == null) {
        break missingId;
      }

      id = R.id.stopRecordButton;
      AppCompatButton stopRecordButton = rootView.findViewById(id);
      if (stopRecordButton == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null, so every NonNull field of the new
      // binding holds a view.
      return new ViewPlaybackControlBinding(rootView, captureButton, captureText,
          closeHardDecodeButton, closeSmartButton, closeSoundButton, openHardDecodeButton,
          openSmartButton, openSoundButton, pauseButton, playTitleText, playbackUrlEdit,
          playbackUrlTitleText, recordPathText, resumeButton, settingTitleText, soundTitleText,
          speedEightButton, speedFourButton, speedOneButton, speedTitleText, speedTwoButton,
          startPlaybackButton, startRecordButton, stopPlaybackButton, stopRecordButton);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/entry name
    // for the message, and the exception is a NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
