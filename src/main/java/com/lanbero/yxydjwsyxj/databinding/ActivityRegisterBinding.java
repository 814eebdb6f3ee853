/*
 * Gives typed access to the views of the activity_register layout, whose outermost element is a
 * LinearLayoutCompat. Both inflate overloads end in bind, which looks up six child ids in a fixed
 * order and calls the private constructor only after all six are found, so every public field
 * holds a view. If any id is absent, or the root is of another type, binding fails with an
 * exception rather than yielding a partial object.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot without a cast, since bind already cast it to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final AppCompatEditText passwordEt;

  @NonNull
  public final AppCompatEditText phoneEt;

  @NonNull
  public final AppCompatButton registerBtn;

  @NonNull
  public final ImageView wxLoginBtn;

  private ActivityRegisterBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView backIv,
      @NonNull TextView loginTv, @NonNull AppCompatEditText passwordEt,
      @NonNull AppCompatEditText phoneEt, @NonNull AppCompatButton registerBtn,
      @NonNull ImageView wxLoginBtn) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.loginTv = loginTv;
    this.passwordEt = passwordEt;
    this.phoneEt = phoneEt;
    this.registerBtn = registerBtn;
    this.wxLoginBtn = wxLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so it returns the new layout rather than parent. The layout
   * is then added by hand when attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup sets id first, so when one returns null the break leaves id naming that view. If
    // phone_et is missing, back_iv, login_tv and password_et pass and the exception names
    // phone_et.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.password_et;
      AppCompatEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.phone_et;
      AppCompatEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.register_btn;
      AppCompatButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.wx_login_btn;
      ImageView wxLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginBtn == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayoutCompat) rootView, backIv, loginTv,
          passwordEt, phoneEt, registerBtn, wxLoginBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
