/*
 * Holds typed references to the four text views and the youhuiIv image of one item_vip_type tree.
 * inflate creates the view tree and hands its root to bind. bind looks up every child by id and
 * builds the object only if all five exist. Its root is a FrameLayout, unlike most of the other
 * bindings here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

/**
 * Binds the texts and the badge of one membership card of R.layout.item_vip_type.
 */
public final class ItemVipTypeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout without a cast at the call site.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView youhuiIv;

  private ItemVipTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView descTv,
      @NonNull TextView durationTv, @NonNull TextView originalPriceTv, @NonNull TextView priceTv,
      @NonNull ImageView youhuiIv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.durationTv = durationTv;
    this.originalPriceTv = originalPriceTv;
    this.priceTv = priceTv;
    this.youhuiIv = youhuiIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the row root is returned; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_vip_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipTypeBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookup order desc_tv, duration_tv, original_price_tv, price_tv, youhui_iv.
    // With price_tv and youhui_iv both missing, the message ends with ":id/price_tv" because the
    // check stops there.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.original_price_tv;
      TextView originalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.youhui_iv;
      ImageView youhuiIv = ViewBindings.findChildViewById(rootView, id);
      if (youhuiIv == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a FrameLayout.
      return new ItemVipTypeBinding((FrameLayout) rootView, descTv, durationTv, originalPriceTv,
          priceTv, youhuiIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
