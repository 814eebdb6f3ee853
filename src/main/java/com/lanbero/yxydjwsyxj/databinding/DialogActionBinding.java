/*
 * Gives typed access to the three child views of the dialog_action layout, whose top view is a
 * LinearLayoutCompat. Either inflate overload inflates the layout and passes it to bind. bind
 * checks btn_close, btn_enable and title_tv in that order and constructs the binding only when all
 * three exist; otherwise it throws, naming the first one absent.
 */
package com.lanbero.yxydjwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

public final class DialogActionBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayoutCompat; bind's cast throws ClassCastException if the
   * layout root is any other type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnEnable;

  @NonNull
  public final TextView titleTv;

  private DialogActionBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnEnable, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEnable = btnEnable;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false returns the layout itself; addView then attaches it when
   * asked, which fails if parent is null.
   */
  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With btn_close present and btn_enable absent, the break leaves id at btn_enable, so title_tv
    // is never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      AppCompatButton btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogActionBinding((LinearLayoutCompat) rootView, btnClose, btnEnable, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
