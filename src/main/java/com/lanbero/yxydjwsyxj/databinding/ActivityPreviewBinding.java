/*
 * Gives typed access to the views of the activity_preview layout. The inflate overloads inflate
 * that layout and pass its top view to bind, and callers holding an already inflated view can call
 * bind directly. bind looks up fourteen child ids in a fixed order and reaches the private
 * constructor only when every lookup found a view. As a result, each public field is non-null for
 * the life of the instance.
 */
package com.lanbero.yxydjwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Top view of the layout, handed back by getRoot; bind casts it, so the layout's outermost
   * element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other public view fields, this is set once in the constructor and is never null
   * afterwards.
   */
  @NonNull
  public final AppCompatButton albumBtn;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FragmentContainerView containerFcv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final FrameLayout loginLayoutBg;

  @NonNull
  public final ImageView mainCloseLogin;

  @NonNull
  public final FrameLayout mainLoginBtn;

  @NonNull
  public final TextView otherLoginBtn;

  @NonNull
  public final FrameLayout previewFl;

  @NonNull
  public final FrameLayout progressLayoutBg;

  @NonNull
  public final LinearLayoutCompat progressPb;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final AppCompatButton ucropBtn;

  @NonNull
  public final FrameLayout xcpzFl;

  /**
   * Private, so bind is the only caller; it stores the views unchecked and relies on bind's
   * earlier null checks.
   */
  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton albumBtn,
      @NonNull ImageView backIv, @NonNull FragmentContainerView containerFcv,
      @NonNull ImageView imgIv, @NonNull FrameLayout loginLayoutBg,
      @NonNull ImageView mainCloseLogin, @NonNull FrameLayout mainLoginBtn,
      @NonNull TextView otherLoginBtn, @NonNull FrameLayout previewFl,
      @NonNull FrameLayout progressLayoutBg, @NonNull LinearLayoutCompat progressPb,
      @NonNull AppCompatButton saveBtn, @NonNull AppCompatButton ucropBtn,
      @NonNull FrameLayout xcpzFl) {
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.backIv = backIv;
    this.containerFcv = containerFcv;
    this.imgIv = imgIv;
    this.loginLayoutBg = loginLayoutBg;
    this.mainCloseLogin = mainCloseLogin;
    this.mainLoginBtn = mainLoginBtn;
    this.otherLoginBtn = otherLoginBtn;
    this.previewFl = previewFl;
    this.progressLayoutBg = progressLayoutBg;
    this.progressPb = progressPb;
    this.saveBtn = saveBtn;
    this.ucropBtn = ucropBtn;
    this.xcpzFl = xcpzFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is neither attached nor given layout parameters from a container.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, because with true LayoutInflater returns the
   * parent rather than the new layout, and bind needs the layout's own top view. The parent still
   * shapes the root's layout parameters. attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that failed. With
    // back_iv and save_btn both absent, the exception names back_iv because it is checked first.
    missingId: {
      id = R.id.album_btn;
      // findChildViewById searches below rootView, not rootView itself, and yields null when
      // rootView is not a ViewGroup, so such a root fails here.
      AppCompatButton albumBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.container_fcv;
      FragmentContainerView containerFcv = ViewBindings.findChildViewById(rootView, id);
      if (containerFcv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.login_layout_bg;
      FrameLayout loginLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutBg == null) {
        break missingId;
      }

      id = R.id.main_close_login;
      ImageView mainCloseLogin = ViewBindings.findChildViewById(rootView, id);
      if (mainCloseLogin == null) {
        break missingId;
      }

      id = R.id.main_login_btn;
      FrameLayout mainLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainLoginBtn == null) {
        break missingId;
      }

      id = R.id.other_login_btn;
      TextView otherLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginBtn == null) {
        break missingId;
      }

      id = R.id.preview_fl;
      FrameLayout previewFl = ViewBindings.findChildViewById(rootView, id);
      if (previewFl == null) {
        break missingId;
      }

      id = R.id.progress_layout_bg;
      FrameLayout progressLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutBg == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      LinearLayoutCompat progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.save_btn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.ucrop_btn;
      AppCompatButton ucropBtn = ViewBindings.findChildViewById(rootView, id);
      if (ucropBtn == null) {
        break missingId;
      }

      id = R.id.xcpz_fl;
      FrameLayout xcpzFl = ViewBindings.findChildViewById(rootView, id);
      if (xcpzFl == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's root is another type,
      // even when all fourteen views were found.
      return new ActivityPreviewBinding((RelativeLayout) rootView, albumBtn, backIv, containerFcv,
          imgIv, loginLayoutBg, mainCloseLogin, mainLoginBtn, otherLoginBtn, previewFl,
          progressLayoutBg, progressPb, saveBtn, ucropBtn, xcpzFl);
    }
    // getResourceName gives the package:type/entry form, so the message shows the full name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
