/*
 * Gives typed access to the brightness_adjuster layout, a LinearLayout root holding a single
 * VerticalSeekBar. inflate passes the inflated root to bind, which looks up brightness_seekbar and
 * builds the binding only if it is found.
 */
package com.lanbero.yxydjwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;
import com.lanbero.yxydjwsyxj.widget.VerticalSeekBar;

public final class BrightnessAdjusterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null, because bind constructs an instance only after finding this view.
   */
  @NonNull
  public final VerticalSeekBar brightnessSeekbar;

  private BrightnessAdjusterBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalSeekBar brightnessSeekbar) {
    this.rootView = rootView;
    this.brightnessSeekbar = brightnessSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrightnessAdjusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned view is the layout, then attaches to parent on request;
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BrightnessAdjusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brightness_adjuster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrightnessAdjusterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.brightness_seekbar;
      // If brightness_seekbar is missing, or rootView is not a ViewGroup, this returns null and
      // the exception names brightness_seekbar.
      VerticalSeekBar brightnessSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekbar == null) {
        break missingId;
      }

      return new BrightnessAdjusterBinding((LinearLayout) rootView, brightnessSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
