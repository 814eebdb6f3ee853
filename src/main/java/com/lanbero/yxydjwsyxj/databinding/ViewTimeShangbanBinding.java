/*
 * Binds the date, option group, time and week views of a view_time_shangban tree. inflate creates
 * the view tree and passes its root to bind. bind resolves each id under that root and fails on
 * the first absent one. The same id names appear in view_time_site and view_time_xiaban. Each
 * lookup is confined to this root, so bindings of those layouts do not see each other's views.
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

/**
 * Binds the time, date, week and option list of R.layout.view_time_shangban.
 */
public final class ViewTimeShangbanBinding implements ViewBinding {
  /**
   * Same object as getRoot; optionLl is a different LinearLayoutCompat nested beneath it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final LinearLayoutCompat optionLl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView weekTv;

  private ViewTimeShangbanBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView dateTv,
      @NonNull LinearLayoutCompat optionLl, @NonNull TextView timeTv, @NonNull TextView weekTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.optionLl = optionLl;
    this.timeTv = timeTv;
    this.weekTv = weekTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeShangbanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeShangbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; attaching needs a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_time_shangban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeShangbanBinding bind(@NonNull View rootView) {
    int id;
    // The order is date_tv, option_ll, time_tv, week_tv, and id records the current one. If
    // option_ll is absent, time_tv and week_tv are not checked and the message ends with
    // ":id/option_ll".
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.option_ll;
      LinearLayoutCompat optionLl = ViewBindings.findChildViewById(rootView, id);
      if (optionLl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.week_tv;
      TextView weekTv = ViewBindings.findChildViewById(rootView, id);
      if (weekTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayoutCompat.
      return new ViewTimeShangbanBinding((LinearLayoutCompat) rootView, dateTv, optionLl, timeTv,
          weekTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
