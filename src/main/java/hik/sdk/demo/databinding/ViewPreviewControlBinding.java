/*
 * Connects the view_preview_control layout to typed Java references: inflate adds the layout to a
 * parent and hands that parent to bind, and bind looks up 39 required views by ID and passes them
 * to a private constructor. The resulting object keeps those views in public final fields plus a
 * root view, so callers reach buttons, text fields and labels without repeated lookups.
 * Construction fails as a whole when any ID is absent, so a binding never exists with a null view
 * reference.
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

/**
 * Implements ViewBinding, whose only contract used here is getRoot. Instances do not change after
 * construction and are only created through bind, either directly or via inflate.
 */
public final class ViewPreviewControlBinding implements ViewBinding {
  /**
   * The view that all lookups were made from. After inflate this is the parent container, not a
   * view created by the inflation, so code that removes or replaces getRoot() affects the caller's
   * own container.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned; the binding
   * only references the views, which stay owned by the hierarchy under the root. The declared
   * types are what bind casts to, so changing a view's class in the layout needs a matching change
   * here.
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
  public final AppCompatButton exitFishEyeButton;

  @NonNull
  public final AppCompatButton fish180Button;

  @NonNull
  public final AppCompatButton fish360Button;

  @NonNull
  public final AppCompatButton fishCycButton;

  @NonNull
  public final AppCompatButton fishCycSplButton;

  @NonNull
  public final TextView fishEyeTitleText;

  @NonNull
  public final AppCompatButton fishOriginButton;

  @NonNull
  public final AppCompatButton fishPlaButton;

  @NonNull
  public final AppCompatButton fishPtzButton;

  @NonNull
  public final AppCompatButton fishSemButton;

  @NonNull
  public final AppCompatButton getRateButton;

  @NonNull
  public final AppCompatButton halfRateButton;

  @NonNull
  public final AppCompatButton openFishEyeButton;

  @NonNull
  public final AppCompatButton openHardDecodeButton;

  @NonNull
  public final AppCompatButton openSmartButton;

  @NonNull
  public final AppCompatButton openSoundButton;

  @NonNull
  public final TextView playTitleText;

  /**
   * One of three EditText fields, with rateEdit and talkUrlEdit; the binding exposes the widget
   * itself, so reading its current text is up to the code holding the binding.
   */
  @NonNull
  public final EditText previewUrlEdit;

  @NonNull
  public final TextView previewUrlTitleText;

  @NonNull
  public final EditText rateEdit;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView rateTipText;

  @NonNull
  public final TextView recordPathText;

  @NonNull
  public final TextView settingTitleText;

  @NonNull
  public final TextView soundTitleText;

  @NonNull
  public final AppCompatButton startPreviewButton;

  @NonNull
  public final AppCompatButton startRecordButton;

  @NonNull
  public final AppCompatButton startTalkButton;

  @NonNull
  public final AppCompatButton stopPreviewButton;

  @NonNull
  public final AppCompatButton stopRecordButton;

  @NonNull
  public final AppCompatButton stopTalkButton;

  @NonNull
  public final EditText talkUrlEdit;

  @NonNull
  public final TextView talkUrlTitleText;

  @NonNull
  public final TextView trafficText;

  private ViewPreviewControlBinding(@NonNull View rootView,
      @NonNull AppCompatButton captureButton, @NonNull TextView captureText,
      @NonNull AppCompatButton closeHardDecodeButton, @NonNull AppCompatButton closeSmartButton,
      @NonNull AppCompatButton closeSoundButton, @NonNull AppCompatButton exitFishEyeButton,
      @NonNull AppCompatButton fish180Button, @NonNull AppCompatButton fish360Button,
      @NonNull AppCompatButton fishCycButton, @NonNull AppCompatButton fishCycSplButton,
      @NonNull TextView fishEyeTitleText, @NonNull AppCompatButton fishOriginButton,
      @NonNull AppCompatButton fishPlaButton, @NonNull AppCompatButton fishPtzButton,
      @NonNull AppCompatButton fishSemButton, @NonNull AppCompatButton getRateButton,
      @NonNull AppCompatButton halfRateButton, @NonNull AppCompatButton openFishEyeButton,
      @NonNull AppCompatButton openHardDecodeButton, @NonNull AppCompatButton openSmartButton,
      @NonNull AppCompatButton openSoundButton, @NonNull TextView playTitleText,
      @NonNull EditText previewUrlEdit, @NonNull TextView previewUrlTitleText,
      @NonNull EditText rateEdit, @NonNull TextView rateText, @NonNull TextView rateTipText,
      @NonNull TextView recordPathText, @NonNull TextView settingTitleText,
      @NonNull TextView soundTitleText, @NonNull AppCompatButton startPreviewButton,
      @NonNull AppCompatButton startRecordButton, @NonNull AppCompatButton startTalkButton,
      @NonNull AppCompatButton stopPreviewButton, @NonNull AppCompatButton stopRecordButton,
      @NonNull AppCompatButton stopTalkButton, @NonNull EditText talkUrlEdit,
      @NonNull TextView talkUrlTitleText, @NonNull TextView trafficText) {
    // Plain field copies in the same order as the parameters; nothing here validates the
    // arguments.
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.captureText = captureText;
    this.closeHardDecodeButton = closeHardDecodeButton;
    this.closeSmartButton = closeSmartButton;
    this.closeSoundButton = closeSoundButton;
    this.exitFishEyeButton = exitFishEyeButton;
    this.fish180Button = fish180Button;
    this.fish360Button = fish360Button;
    this.fishCycButton = fishCycButton;
    this.fishCycSplButton = fishCycSplButton;
    this.fishEyeTitleText = fishEyeTitleText;
    this.fishOriginButton = fishOriginButton;
    this.fishPlaButton = fishPlaButton;
    this.fishPtzButton = fishPtzButton;
    this.fishSemButton = fishSemButton;
    this.getRateButton = getRateButton;
    this.halfRateButton = halfRateButton;
    this.openFishEyeButton = openFishEyeButton;
    this.openHardDecodeButton = openHardDecodeButton;
    this.openSmartButton = openSmartButton;
    this.openSoundButton = openSoundButton;
    this.playTitleText = playTitleText;
    this.previewUrlEdit = previewUrlEdit;
    this.previewUrlTitleText = previewUrlTitleText;
    this.rateEdit = rateEdit;
    this.rateText = rateText;
    this.rateTipText = rateTipText;
    this.recordPathText = recordPathText;
    this.settingTitleText = settingTitleText;
    this.soundTitleText = soundTitleText;
    this.startPreviewButton = startPreviewButton;
    this.startRecordButton = startRecordButton;
    this.startTalkButton = startTalkButton;
    this.stopPreviewButton = stopPreviewButton;
    this.stopRecordButton = stopRecordButton;
    this.stopTalkButton = stopTalkButton;
    this.talkUrlEdit = talkUrlEdit;
    this.talkUrlTitleText = talkUrlTitleText;
    this.trafficText = trafficText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object on every call; with inflate this is the parent passed in, which may
    // contain other views besides this layout.
    return rootView;
  }

  /**
   * Creates the layout's views under the given parent and binds them. There is no attachToParent
   * choice: the views are always added to parent, which must be non-null, and the returned
   * binding's root is that parent.
   */
  @NonNull
  public static ViewPreviewControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before any inflation happens;
    // without it, a null parent would reach bind, which would then dereference null.
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent because the
    // root is non-null; its return value, which is parent in that case, is not needed since bind
    // receives parent directly.
    inflater.inflate(R.layout.view_preview_control, parent);
    // Searches from parent, so if the parent already holds a view with one of these IDs, for
    // example from an earlier inflate into the same container, findViewById may return that view
    // rather than the one just added.
    return bind(parent);
  }

  /**
   * Works on any view whose subtree contains the layout's views. Either all 39 views are found and
   * a binding is returned, or a NullPointerException names the first absent ID; no partial binding
   * is produced.
   */
  @NonNull
  public static ViewPreviewControlBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block replaces 39 separate throw sites: each failed lookup jumps past the return
    // to the shared error path below, carrying the failing ID in id. Normal completion never
    // reaches that path because the block ends in a return.
    missingId: {
      // id is set before each lookup so that, on a break, it holds exactly the ID that was not
      // found. For example, if captureButton exists but captureText does not, the break after the
      // second lookup leaves id equal to R.id.captureText.
      id = R.id.captureButton;
      // findViewById is generic, so the assignment inserts a cast: a view with this ID that is not
      // an AppCompatButton raises ClassCastException here rather than the missing-view error. A
      // TextView field, by contrast, also accepts any button, since buttons extend TextView.
      AppCompatButton captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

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

      id = R.id.exitFishEyeButton;
      AppCompatButton exitFishEyeButton = rootView.findViewById(id);
      if (exitFishEyeButton == null) {
        break missingId;
      }

      id = R.id.fish180Button;
      AppCompatButton fish180Button = rootView.findViewById(id);
      if (fish180Button == null) {
        break missingId;
      }

      id = R.id.fish360Button;
      AppCompatButton fish360Button = rootView.findViewById(id);
      if (fish360Button == null) {
        break missingId;
      }

      id = R.id.fishCycButton;
      AppCompatButton fishCycButton = rootView.findViewById(id);
      if (fishCycButton == null) {
        break missingId;
      }

      id = R.id.fishCycSplButton;
      AppCompatButton fishCycSplButton = rootView.findViewById(id);
      if (fishCycSplButton == null) {
        break missingId;
      }

      id = R.id.fishEyeTitleText;
      TextView fishEyeTitleText = rootView.findViewById(id);
      if (fishEyeTitleText == null) {
        break missingId;
      }

      id = R.id.fishOriginButton;
      AppCompatButton fishOriginButton = rootView.findViewById(id);
      if (fishOriginButton == null) {
        break missingId;
      }

      id = R.id.fishPlaButton;
      AppCompatButton fishPlaButton = rootView.findViewById(id);
      if (fishPlaButton == null) {
        break missingId;
      }

      id = R.id.fishPtzButton;
      AppCompatButton fishPtzButton = rootView.findViewById(id);
      if (fishPtzButton == null) {
        break missingId;
      }

      id = R.id.fishSemButton;
      AppCompatButton fishSemButton = rootView.findViewById(id);
      if (fishSemButton == null) {
        break missingId;
      }

      id = R.id.getRateButton;
      AppCompatButton getRateButton = rootView.findViewById(id);
      if (getRateButton == null) {
        break missingId;
      }

      id = R.id.halfRateButton;
      AppCompatButton halfRateButton = rootView.findViewById(id);
      if (halfRateButton == null) {
        break missingId;
      }

      id = R.id.openFishEyeButton;
      AppCompatButton openFishEyeButton = rootView.findViewById(id);
      if (openFishEyeButton == null) {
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

      id = R.id.playTitleText;
      TextView playTitleText = rootView.findViewById(id);
      if (playTitleText == null) {
        break missingId;
      }

      id = R.id.previewUrlEdit;
      EditText previewUrlEdit = rootView.findViewById(id);
      if (previewUrlEdit == null) {
        break missingId;
      }

      id = R.id.previewUrlTitleText;
      TextView previewUrlTitleText = rootView.findViewById(id);
      if (previewUrlTitleText == null) {
        break missingId;
      }

      id = R.id.rateEdit;
      EditText rateEdit = rootView.findViewById(id);
      if (rateEdit == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.rateTipText;
      TextView rateTipText = rootView.findViewById(id);
      if (rateTipText == null) {
        break missingId;
      }

      id = R.id.recordPathText;
      TextView recordPathText = rootView.findViewById(id);
      if (recordPathText == null) {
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

      id = R.id.startPreviewButton;
      AppCompatButton startPreviewButton = rootView.findViewById(id);
      if (startPreviewButton == null) {
        break missingId;
      }

      id = R.id.startRecordButton;
      AppCompatButton startRecordButton = rootView.findViewById(id);
      if (startRecordButton == null) {
        break missingId;
      }

      id = R.id.startTalkButton;
      AppCompatButton startTalkButton = rootView.findViewById(id);
      if (startTalkButton == null) {
        break missingId;
      }

      id = R.id.stopPreviewButton;
      AppCompatButton stopPreviewButton = rootView.findViewById(id);
      if (stopPreviewButton == null) {
        break missingId;
      }

      id = R.id.stopRecordButton;
      AppCompatButton stopRecordButton = rootView.findViewById(id);
      if (stopRecordButton == null) {
        break missingId;
      }

      id = R.id.stopTalkButton;
      AppCompatButton stopTalkButton = rootView.findViewById(id);
      if (stopTalkButton == null) {
        break missingId;
      }

      id = R.id.talkUrlEdit;
      EditText talkUrlEdit = rootView.findViewById(id);
      if (talkUrlEdit == null) {
        break missingId;
      }

      id = R.id.talkUrlTitleText;
      TextView talkUrlTitleText = rootView.findViewById(id);
      if (talkUrlTitleText == null) {
        break missingId;
      }

      id = R.id.trafficText;
      TextView trafficText = rootView.findViewById(id);
      if (trafficText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; argument order must match the
      // constructor's parameter list, which the compiler checks only by type, so swapping two
      // views of the same type would still compile.
      return new ViewPreviewControlBinding(rootView, captureButton, captureText,
          closeHardDecodeButton, closeSmartButton, closeSoundButton, exitFishEyeButton,
          fish180Button, fish360Button, fishCycButton, fishCycSplButton, fishEyeTitleText,
          fishOriginButton, fishPlaButton, fishPtzButton, fishSemButton, getRateButton,
          halfRateButton, openFishEyeButton, openHardDecodeButton, openSmartButton, openSoundButton,
          playTitleText, previewUrlEdit, previewUrlTitleText, rateEdit, rateText, rateTipText,
          recordPathText, settingTitleText, soundTitleText, startPreviewButton, startRecordButton,
          startTalkButton, stopPreviewButton, stopRecordButton, stopTalkButton, talkUrlEdit,
          talkUrlTitleText, trafficText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for a readable
    // message, using the resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that catch only other
    // exception types will not intercept it; the message ends with the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
