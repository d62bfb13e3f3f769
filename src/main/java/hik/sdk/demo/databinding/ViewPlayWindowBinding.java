/*
 * Binds the six views of the view_play_window layout to final fields. inflate attaches the layout
 * to a caller's parent and binds against that parent. bind searches the root for each id in field
 * order and throws a NullPointerException naming the first id it cannot find. So a caller never
 * receives a partly filled binding.
 */
package hik.sdk.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.open.app.widget.window.PlayTextureView;

import hik.sdk.demo.R;

import java.util.Objects;

public final class ViewPlayWindowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView talkHintText;

  @NonNull
  public final PlayTextureView textureView;

  /**
   * Typed as a plain View, so a view of any type with this id binds here. The other lookups need
   * their declared type.
   */
  @NonNull
  public final View windowBg;

  @NonNull
  public final TextView zoomText;

  private ViewPlayWindowBinding(@NonNull View rootView, @NonNull TextView hintText,
      @NonNull ProgressBar loadingView, @NonNull TextView talkHintText,
      @NonNull PlayTextureView textureView, @NonNull View windowBg, @NonNull TextView zoomText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.loadingView = loadingView;
    this.talkHintText = talkHintText;
    this.textureView = textureView;
    this.windowBg = windowBg;
    this.zoomText = zoomText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayWindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before anything is inflated. The inflated views must be
    // added to a parent for bind to find them there.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_play_window, parent);
    return ViewPlayWindowBinding.bind(parent);
  }

  @NonNull
  public static ViewPlayWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hintText;
      // findViewById is generic, so the cast to the local's type happens at this assignment. A
      // view with this id but another type throws ClassCastException instead of the missing-view
      // error below.
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.talkHintText;
      TextView talkHintText = rootView.findViewById(id);
      if (talkHintText == null) {
        break missingId;
      }

      id = R.id.textureView;
      PlayTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.windowBg;
      View windowBg = rootView.findViewById(id);
      if (windowBg == null) {
        break missingId;
      }

      id = R.id.zoomText;
      TextView zoomText = rootView.findViewById(id);
      if (zoomText == null) {
        break missingId;
      }

      return new ViewPlayWindowBinding(rootView, hintText, loadingView, talkHintText, textureView,
          windowBg, zoomText);
    }
    // getResourceName gives the full package:type/entry form of the failed id. For example, if
    // only the last lookup fails, the name ends in id/zoomText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
