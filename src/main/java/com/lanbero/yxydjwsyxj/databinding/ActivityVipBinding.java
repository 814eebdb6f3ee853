/*
 * Gives typed access to eight child views of the activity_vip layout, whose top view is a
 * FrameLayout. The inflate overloads inflate the layout and pass its top view to bind, and bind
 * can also take a view inflated elsewhere. bind checks the ids in a fixed order and only builds an
 * instance once every check passes, so the public fields are all non-null. The first absent id
 * ends binding with an exception that names it.
 */
package com.lanbero.yxydjwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Kept as the layout's outermost view and returned by getRoot; the FrameLayout cast in bind
   * fixes its type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final AppCompatButton crjjCloseAb;

  @NonNull
  public final FrameLayout mainLoginBtn;

  @NonNull
  public final AppCompatButton payBtn;

  @NonNull
  public final TextView protocolTv;

  @NonNull
  public final RecyclerView typeRv;

  @NonNull
  public final FrameLayout vipWanliuLayoutBg;

  @NonNull
  public final AppCompatButton zkkHideAb;

  /**
   * Private, so the only instances are those bind builds after all lookups succeed.
   */
  private ActivityVipBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
      @NonNull AppCompatButton crjjCloseAb, @NonNull FrameLayout mainLoginBtn,
      @NonNull AppCompatButton payBtn, @NonNull TextView protocolTv, @NonNull RecyclerView typeRv,
      @NonNull FrameLayout vipWanliuLayoutBg, @NonNull AppCompatButton zkkHideAb) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.crjjCloseAb = crjjCloseAb;
    this.mainLoginBtn = mainLoginBtn;
    this.payBtn = payBtn;
    this.protocolTv = protocolTv;
    this.typeRv = typeRv;
    this.vipWanliuLayoutBg = vipWanliuLayoutBg;
    this.zkkHideAb = zkkHideAb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached so the call returns it instead of parent, then added to parent
   * only on request. Requesting this with a null parent throws at addView.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the view being looked up, and a null result breaks out with it unchanged. If
    // crjj_close_ab is missing, the message names crjj_close_ab and no later ids are tried.
    missingId: {
      id = R.id.back_iv;
      // findChildViewById looks only below rootView and returns null for a root that is not a
      // ViewGroup, which would fail at this first check.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.crjj_close_ab;
      AppCompatButton crjjCloseAb = ViewBindings.findChildViewById(rootView, id);
      if (crjjCloseAb == null) {
        break missingId;
      }

      id = R.id.main_login_btn;
      FrameLayout mainLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainLoginBtn == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      AppCompatButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.protocol_tv;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.type_rv;
      RecyclerView typeRv = ViewBindings.findChildViewById(rootView, id);
      if (typeRv == null) {
        break missingId;
      }

      id = R.id.vip_wanliu_layout_bg;
      FrameLayout vipWanliuLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (vipWanliuLayoutBg == null) {
        break missingId;
      }

      id = R.id.zkk_hide_ab;
      AppCompatButton zkkHideAb = ViewBindings.findChildViewById(rootView, id);
      if (zkkHideAb == null) {
        break missingId;
      }

      return new ActivityVipBinding((FrameLayout) rootView, backIv, crjjCloseAb, mainLoginBtn,
          payBtn, protocolTv, typeRv, vipWanliuLayoutBg, zkkHideAb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
