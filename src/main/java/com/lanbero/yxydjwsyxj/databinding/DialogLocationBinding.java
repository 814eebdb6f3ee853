/*
 * Binds the location dialog layout, exposing its close and refresh icons and the place list as
 * final fields. Both inflate overloads end in bind, which looks up each id in order and throws a
 * NullPointerException naming the first one not found; the root is cast to LinearLayoutCompat.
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

/**
 * Binds the close and refresh icons and the place list of R.layout.dialog_location.
 */
public final class DialogLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView locationRv;

  @NonNull
  public final ImageView refreshIv;

  private DialogLocationBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView closeIv,
      @NonNull RecyclerView locationRv, @NonNull ImageView refreshIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.locationRv = locationRv;
    this.refreshIv = refreshIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout parameters; adding the view by hand
    // keeps root pointing at the layout's own root.
    View root = inflater.inflate(R.layout.dialog_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id left at that view, so the resource name reported is always
    // the first id not found.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.location_rv;
      RecyclerView locationRv = ViewBindings.findChildViewById(rootView, id);
      if (locationRv == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new DialogLocationBinding((LinearLayoutCompat) rootView, closeIv, locationRv,
          refreshIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
