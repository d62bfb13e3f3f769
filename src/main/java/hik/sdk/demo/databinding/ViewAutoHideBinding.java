/*
 * Binds the four views of the view_auto_hide layout to final fields. inflate adds the layout's
 * views to a caller's parent and then passes that parent to bind. bind looks up each required id
 * in a fixed order. It either builds the binding or throws, naming the first id it could not find.
 */
package hik.sdk.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.open.app.ui.playback.MySeekBar;

import hik.sdk.demo.R;

import java.util.Objects;

public final class ViewAutoHideBinding implements ViewBinding {
  /**
   * Holds the view that bind searched. After inflate this is the caller's parent, not a view made
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final ImageView switchScreenView;

  @NonNull
  public final MySeekBar timeBarView;

  private ViewAutoHideBinding(@NonNull View rootView, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llBar, @NonNull ImageView switchScreenView,
      @NonNull MySeekBar timeBarView) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.llBar = llBar;
    this.switchScreenView = switchScreenView;
    this.timeBarView = timeBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoHideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, which is why parent is searched
    // next rather than the value inflate returns.
    inflater.inflate(R.layout.view_auto_hide, parent);
    return ViewAutoHideBinding.bind(parent);
  }

  @NonNull
  public static ViewAutoHideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds that view's id. For example, if iv_play is found but ll_bar is not, the message names
    // ll_bar, and switch_screen_view and timeBarView are never searched.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = rootView.findViewById(id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.switch_screen_view;
      ImageView switchScreenView = rootView.findViewById(id);
      if (switchScreenView == null) {
        break missingId;
      }

      id = R.id.timeBarView;
      MySeekBar timeBarView = rootView.findViewById(id);
      if (timeBarView == null) {
        break missingId;
      }

      return new ViewAutoHideBinding(rootView, ivPlay, llBar, switchScreenView, timeBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
