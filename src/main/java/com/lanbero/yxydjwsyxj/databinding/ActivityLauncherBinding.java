/*
 * Typed view holder for the activity_launcher layout, holding its FrameLayout root and two
 * TextViews. inflate builds the layout and passes its root to bind. bind looks up jlmhsj_tv, then
 * lxyhjy_tv, and throws a NullPointerException with the resource name of the first one not found.
 */
package com.lanbero.yxydjwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView jlmhsjTv;

  @NonNull
  public final TextView lxyhjyTv;

  private ActivityLauncherBinding(@NonNull FrameLayout rootView, @NonNull TextView jlmhsjTv,
      @NonNull TextView lxyhjyTv) {
    this.rootView = rootView;
    this.jlmhsjTv = jlmhsjTv;
    this.lxyhjyTv = lxyhjyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout's own root. Attaching
    // is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jlmhsj_tv;
      // findChildViewById takes its result type from this variable, so a view with this id that is
      // not a TextView fails the assignment with ClassCastException.
      TextView jlmhsjTv = ViewBindings.findChildViewById(rootView, id);
      if (jlmhsjTv == null) {
        break missingId;
      }

      id = R.id.lxyhjy_tv;
      TextView lxyhjyTv = ViewBindings.findChildViewById(rootView, id);
      if (lxyhjyTv == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((FrameLayout) rootView, jlmhsjTv, lxyhjyTv);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
