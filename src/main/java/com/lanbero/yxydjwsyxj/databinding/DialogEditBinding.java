/*
 * Gives typed access to the dialog_edit layout, a LinearLayoutCompat root with two bound children.
 * inflate inflates the layout and delegates to bind, which looks up close_iv then option_rv. bind
 * only constructs an instance when both are found, so neither public field is null.
 */
package com.lanbero.yxydjwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView optionRv;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private DialogEditBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView closeIv,
      @NonNull RecyclerView optionRv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.optionRv = optionRv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the return value is the layout rather than parent, then attaches on
   * request; a true flag needs a non-null parent.
   */
  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so if close_iv is found but option_rv is not, the exception
    // names option_rv.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.option_rv;
      RecyclerView optionRv = ViewBindings.findChildViewById(rootView, id);
      if (optionRv == null) {
        break missingId;
      }

      return new DialogEditBinding((LinearLayoutCompat) rootView, closeIv, optionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
