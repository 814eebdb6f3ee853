/*
 * Binds the view tree of R.layout.view_xf_xfyj to typed fields. The inflate overloads create the
 * tree and pass it to bind. bind resolves the option_ll container and the title_tv label by ID and
 * keeps them with the root. Since the constructor is private, every instance comes from bind. A
 * missing ID raises an exception instead of leaving a field null.
 */
package com.lanbero.yxydjwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

public final class ViewXfXfyjBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat optionLl;

  @NonNull
  public final TextView titleTv;

  private ViewXfXfyjBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat optionLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.optionLl = optionLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXfXfyjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXfXfyjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here with attach false keeps its layout parameters without attaching. addView
    // then attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_xf_xfyj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXfXfyjBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, breaking out on a null result leaves id pointing
    // at the view that was not found, and the message below names it.
    missingId: {
      id = R.id.option_ll;
      LinearLayoutCompat optionLl = ViewBindings.findChildViewById(rootView, id);
      if (optionLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root view must be a LinearLayoutCompat; a different root type makes this cast throw
      // ClassCastException.
      return new ViewXfXfyjBinding((LinearLayoutCompat) rootView, optionLl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
