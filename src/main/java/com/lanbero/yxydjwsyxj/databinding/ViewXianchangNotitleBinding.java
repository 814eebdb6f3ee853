/*
 * Binds the view tree of R.layout.view_xianchang_notitle, whose only required child is the
 * option_ll container. The inflate overloads build the tree and delegate to bind. bind finds that
 * child and pairs it with the root. The constructor is private, so bind is the sole factory. A
 * layout without option_ll makes bind throw instead of producing a null field.
 */
package com.lanbero.yxydjwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

public final class ViewXianchangNotitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat optionLl;

  private ViewXianchangNotitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat optionLl) {
    this.rootView = rootView;
    this.optionLl = optionLl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXianchangNotitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXianchangNotitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching is done by the
    // addView below when requested, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_xianchang_notitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXianchangNotitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a null result breaks out with id naming the missing view for
    // the exception below.
    missingId: {
      id = R.id.option_ll;
      LinearLayoutCompat optionLl = ViewBindings.findChildViewById(rootView, id);
      if (optionLl == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type makes this cast throw
      // ClassCastException.
      return new ViewXianchangNotitleBinding((LinearLayoutCompat) rootView, optionLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
