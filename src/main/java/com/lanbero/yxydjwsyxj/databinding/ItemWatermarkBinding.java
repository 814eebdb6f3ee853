/*
 * Binds the six child views of one item_watermark tree: background frame, cover group, edit text
 * view, free label, name and thumbnail. Both inflate overloads produce the root and delegate to
 * bind. bind resolves each id under that root and builds the object once all six are found. Two of
 * the children are containers, and they are located by id just like the leaf views.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

/**
 * Binds one watermark cell of R.layout.item_watermark with its selected cover and edit button.
 */
public final class ItemWatermarkBinding implements ViewBinding {
  /**
   * The outer row; bgFl and coverLl are separate containers found beneath it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout bgFl;

  @NonNull
  public final LinearLayoutCompat coverLl;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final TextView freeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView thumbIv;

  private ItemWatermarkBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout bgFl,
      @NonNull LinearLayoutCompat coverLl, @NonNull TextView editBtn, @NonNull TextView freeTv,
      @NonNull TextView nameTv, @NonNull ImageView thumbIv) {
    this.rootView = rootView;
    this.bgFl = bgFl;
    this.coverLl = coverLl;
    this.editBtn = editBtn;
    this.freeTv = freeTv;
    this.nameTv = nameTv;
    this.thumbIv = thumbIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method returns the item root and adds it to parent itself.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // The checks run bg_fl, cover_ll, edit_btn, free_tv, name_tv, thumb_iv, and id keeps whichever
    // is being tried. If thumb_iv alone is missing, the first five succeed and the message ends
    // with ":id/thumb_iv".
    missingId: {
      id = R.id.bg_fl;
      FrameLayout bgFl = ViewBindings.findChildViewById(rootView, id);
      if (bgFl == null) {
        break missingId;
      }

      id = R.id.cover_ll;
      LinearLayoutCompat coverLl = ViewBindings.findChildViewById(rootView, id);
      if (coverLl == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.free_tv;
      TextView freeTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.thumb_iv;
      ImageView thumbIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayoutCompat.
      return new ItemWatermarkBinding((LinearLayoutCompat) rootView, bgFl, coverLl, editBtn,
          freeTv, nameTv, thumbIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
