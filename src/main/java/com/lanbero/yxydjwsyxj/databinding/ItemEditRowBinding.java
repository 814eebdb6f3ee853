/*
 * Binds the five child views of one item_edit_row tree to final fields. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves every id under that root and builds
 * the object only when all of them are present. The nested forward_ll group is looked up the same
 * way as the leaf views, so it must also carry its id.
 */
package com.lanbero.yxydjwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

/**
 * Binds one option row of R.layout.item_edit_row: show toggle, key, value or image, and the editor entry.
 */
public final class ItemEditRowBinding implements ViewBinding {
  /**
   * Kept separate from forwardLl: this is the row root, while forwardLl is a LinearLayoutCompat
   * found under it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView cardIv;

  @NonNull
  public final LinearLayoutCompat forwardLl;

  @NonNull
  public final TextView keyTv;

  @NonNull
  public final ImageView toggleIv;

  @NonNull
  public final TextView valueTv;

  private ItemEditRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView cardIv,
      @NonNull LinearLayoutCompat forwardLl, @NonNull TextView keyTv, @NonNull ImageView toggleIv,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.cardIv = cardIv;
    this.forwardLl = forwardLl;
    this.keyTv = keyTv;
    this.toggleIv = toggleIv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the row root; when attachToParent is true,
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_edit_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditRowBinding bind(@NonNull View rootView) {
    int id;
    // The checks run card_iv, forward_ll, key_tv, toggle_iv, value_tv, and id keeps the last one
    // tried. If both key_tv and value_tv are missing, only ":id/key_tv" is reported.
    missingId: {
      id = R.id.card_iv;
      ImageView cardIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIv == null) {
        break missingId;
      }

      id = R.id.forward_ll;
      LinearLayoutCompat forwardLl = ViewBindings.findChildViewById(rootView, id);
      if (forwardLl == null) {
        break missingId;
      }

      id = R.id.key_tv;
      TextView keyTv = ViewBindings.findChildViewById(rootView, id);
      if (keyTv == null) {
        break missingId;
      }

      id = R.id.toggle_iv;
      ImageView toggleIv = ViewBindings.findChildViewById(rootView, id);
      if (toggleIv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayoutCompat.
      return new ItemEditRowBinding((LinearLayoutCompat) rootView, cardIv, forwardLl, keyTv,
          toggleIv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
