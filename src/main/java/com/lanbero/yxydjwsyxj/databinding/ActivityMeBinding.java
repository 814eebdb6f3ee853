/*
 * Typed view holder for the activity_me layout: a RelativeLayout root with twelve required
 * children. These are six AppCompatButtons, two TextViews, two ImageViews, a FrameLayout and a
 * LinearLayoutCompat. inflate creates the layout unattached and passes it to bind, which checks
 * each id in field declaration order. bind throws a NullPointerException naming the first id not
 * found; otherwise the public fields give direct access to every view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

public final class ActivityMeBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout; getRoot returns exactly this instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView cancelTv;

  /**
   * clean_cach_btn is read as an AppCompatButton like the other five button ids, and any other
   * widget type under it fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton cleanCachBtn;

  @NonNull
  public final AppCompatButton contactBtn;

  @NonNull
  public final AppCompatButton exitBtn;

  @NonNull
  public final AppCompatButton feedbackBtn;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final AppCompatButton privacyBtn;

  @NonNull
  public final FrameLayout progressLayoutBg;

  @NonNull
  public final LinearLayoutCompat progressPb;

  @NonNull
  public final ImageView userIconIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private constructor, reached only from bind after all twelve lookups have produced non-null
   * views.
   */
  private ActivityMeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView cancelTv, @NonNull AppCompatButton cleanCachBtn,
      @NonNull AppCompatButton contactBtn, @NonNull AppCompatButton exitBtn,
      @NonNull AppCompatButton feedbackBtn, @NonNull AppCompatButton loginBtn,
      @NonNull AppCompatButton privacyBtn, @NonNull FrameLayout progressLayoutBg,
      @NonNull LinearLayoutCompat progressPb, @NonNull ImageView userIconIv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cancelTv = cancelTv;
    this.cleanCachBtn = cleanCachBtn;
    this.contactBtn = contactBtn;
    this.exitBtn = exitBtn;
    this.feedbackBtn = feedbackBtn;
    this.loginBtn = loginBtn;
    this.privacyBtn = privacyBtn;
    this.progressLayoutBg = progressLayoutBg;
    this.progressPb = progressPb;
    this.userIconIv = userIconIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent and never attaches, leaving the caller to place getRoot
    // into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root. Attaching happens
    // separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that failed, which the lines after the
    // block turn into the exception message.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.clean_cach_btn;
      AppCompatButton cleanCachBtn = ViewBindings.findChildViewById(rootView, id);
      if (cleanCachBtn == null) {
        break missingId;
      }

      id = R.id.contact_btn;
      AppCompatButton contactBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactBtn == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      AppCompatButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      AppCompatButton feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      // login_btn is looked up here as in ActivityLoginBinding, but each binding resolves it
      // within its own root, so the two fields refer to separate view instances.
      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.privacy_btn;
      AppCompatButton privacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtn == null) {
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

      id = R.id.user_icon_iv;
      ImageView userIconIv = ViewBindings.findChildViewById(rootView, id);
      if (userIconIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The six AppCompatButtons share one type, so
      // swapping two would compile yet bind the wrong buttons.
      return new ActivityMeBinding((RelativeLayout) rootView, backIv, cancelTv, cleanCachBtn,
          contactBtn, exitBtn, feedbackBtn, loginBtn, privacyBtn, progressLayoutBg, progressPb,
          userIconIv, userNameTv);
    }
    // getResourceName renders the failing id as a package:type/name string, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
