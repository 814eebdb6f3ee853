/*
 * Typed view holder for the activity_main2 layout, whose RelativeLayout root carries twenty-four
 * required child views. These include buttons, images, text views, frame layouts, a
 * FragmentContainerView and an AutoFitSurfaceView from the app's widget package. The inflate
 * overloads create the layout unattached and pass its root to bind, which resolves every id in a
 * fixed order and returns a binding only when all are present. The first absent id ends the search
 * and is reported by resource name in a NullPointerException. Callers then use the public final
 * fields directly, and getRoot returns the root that bind received.
 */
package com.lanbero.yxydjwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbero.yxydjwsyxj.R;
import com.lanbero.yxydjwsyxj.widget.AutoFitSurfaceView;

public final class ActivityMain2Binding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout; getRoot hands back this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton albumBtn;

  @NonNull
  public final AppCompatButton captureBtn;

  /**
   * The binding only holds this FragmentContainerView reference; nothing here adds or manages
   * fragments.
   */
  @NonNull
  public final FragmentContainerView containerFcv;

  @NonNull
  public final TextView delayTimeTv;

  @NonNull
  public final ImageView fingerImg;

  @NonNull
  public final RelativeLayout firstFingerBg;

  @NonNull
  public final AppCompatButton locationBtn;

  @NonNull
  public final FrameLayout loginLayoutBg;

  @NonNull
  public final ImageView mainCloseLogin;

  @NonNull
  public final FrameLayout mainLoginBtn;

  @NonNull
  public final TextView otherLoginBtn;

  /**
   * Typed as the app's AutoFitSurfaceView, so the layout must declare that class or a subclass
   * under the preview id.
   */
  @NonNull
  public final AutoFitSurfaceView preview;

  /**
   * The ids progress_layout_bg and progress_pb also appear in ActivityMeBinding, with the same
   * FrameLayout and LinearLayoutCompat types.
   */
  @NonNull
  public final FrameLayout progressLayoutBg;

  @NonNull
  public final LinearLayoutCompat progressPb;

  @NonNull
  public final ImageButton resetZoomButton;

  @NonNull
  public final AppCompatButton settingIv;

  @NonNull
  public final AppCompatButton snapFingerBtn;

  @NonNull
  public final ImageView switchIv;

  @NonNull
  public final ImageView timerIv;

  @NonNull
  public final ImageView torchIv;

  @NonNull
  public final AppCompatButton watermarkBtn;

  @NonNull
  public final FrameLayout xcpzFl;

  @NonNull
  public final ImageView xcpzIv;

  @NonNull
  public final TextView zoomIndicator;

  /**
   * Private constructor, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityMain2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton albumBtn, @NonNull AppCompatButton captureBtn,
      @NonNull FragmentContainerView containerFcv, @NonNull TextView delayTimeTv,
      @NonNull ImageView fingerImg, @NonNull RelativeLayout firstFingerBg,
      @NonNull AppCompatButton locationBtn, @NonNull FrameLayout loginLayoutBg,
      @NonNull ImageView mainCloseLogin, @NonNull FrameLayout mainLoginBtn,
      @NonNull TextView otherLoginBtn, @NonNull AutoFitSurfaceView preview,
      @NonNull FrameLayout progressLayoutBg, @NonNull LinearLayoutCompat progressPb,
      @NonNull ImageButton resetZoomButton, @NonNull AppCompatButton settingIv,
      @NonNull AppCompatButton snapFingerBtn, @NonNull ImageView switchIv,
      @NonNull ImageView timerIv, @NonNull ImageView torchIv, @NonNull AppCompatButton watermarkBtn,
      @NonNull FrameLayout xcpzFl, @NonNull ImageView xcpzIv, @NonNull TextView zoomIndicator) {
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.captureBtn = captureBtn;
    this.containerFcv = containerFcv;
    this.delayTimeTv = delayTimeTv;
    this.fingerImg = fingerImg;
    this.firstFingerBg = firstFingerBg;
    this.locationBtn = locationBtn;
    this.loginLayoutBg = loginLayoutBg;
    this.mainCloseLogin = mainCloseLogin;
    this.mainLoginBtn = mainLoginBtn;
    this.otherLoginBtn = otherLoginBtn;
    this.preview = preview;
    this.progressLayoutBg = progressLayoutBg;
    this.progressPb = progressPb;
    this.resetZoomButton = resetZoomButton;
    this.settingIv = settingIv;
    this.snapFingerBtn = snapFingerBtn;
    this.switchIv = switchIv;
    this.timerIv = timerIv;
    this.torchIv = torchIv;
    this.watermarkBtn = watermarkBtn;
    this.xcpzFl = xcpzFl;
    this.xcpzIv = xcpzIv;
    this.zoomIndicator = zoomIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the inflater returns the layout root rather than the
    // parent. The addView below does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the error path below, skipping
    // the constructor call.
    missingId: {
      // Lookups run in field declaration order. If both album_btn and capture_btn were absent, the
      // exception would name album_btn because the first break wins.
      id = R.id.album_btn;
      AppCompatButton albumBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.capture_btn;
      AppCompatButton captureBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBtn == null) {
        break missingId;
      }

      id = R.id.container_fcv;
      FragmentContainerView containerFcv = ViewBindings.findChildViewById(rootView, id);
      if (containerFcv == null) {
        break missingId;
      }

      id = R.id.delay_time_tv;
      TextView delayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (delayTimeTv == null) {
        break missingId;
      }

      id = R.id.finger_img;
      ImageView fingerImg = ViewBindings.findChildViewById(rootView, id);
      if (fingerImg == null) {
        break missingId;
      }

      id = R.id.first_finger_bg;
      RelativeLayout firstFingerBg = ViewBindings.findChildViewById(rootView, id);
      if (firstFingerBg == null) {
        break missingId;
      }

      id = R.id.location_btn;
      AppCompatButton locationBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationBtn == null) {
        break missingId;
      }

      id = R.id.login_layout_bg;
      FrameLayout loginLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutBg == null) {
        break missingId;
      }

      id = R.id.main_close_login;
      ImageView mainCloseLogin = ViewBindings.findChildViewById(rootView, id);
      if (mainCloseLogin == null) {
        break missingId;
      }

      id = R.id.main_login_btn;
      FrameLayout mainLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainLoginBtn == null) {
        break missingId;
      }

      id = R.id.other_login_btn;
      TextView otherLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginBtn == null) {
        break missingId;
      }

      id = R.id.preview;
      // The type parameter comes from this declaration, so a view with the preview id that is not
      // an AutoFitSurfaceView throws ClassCastException here rather than the NullPointerException
      // below.
      AutoFitSurfaceView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress_layout_bg;
      FrameLayout progressLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutBg == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      // Whatever the layout places under progress_pb must be a LinearLayoutCompat for this
      // assignment to succeed.
      LinearLayoutCompat progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.reset_zoom_button;
      ImageButton resetZoomButton = ViewBindings.findChildViewById(rootView, id);
      if (resetZoomButton == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      // setting_iv must be an AppCompatButton in the layout; any other widget type fails this
      // assignment.
      AppCompatButton settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.snap_finger_btn;
      AppCompatButton snapFingerBtn = ViewBindings.findChildViewById(rootView, id);
      if (snapFingerBtn == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      ImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.timer_iv;
      ImageView timerIv = ViewBindings.findChildViewById(rootView, id);
      if (timerIv == null) {
        break missingId;
      }

      id = R.id.torch_iv;
      ImageView torchIv = ViewBindings.findChildViewById(rootView, id);
      if (torchIv == null) {
        break missingId;
      }

      id = R.id.watermark_btn;
      AppCompatButton watermarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (watermarkBtn == null) {
        break missingId;
      }

      id = R.id.xcpz_fl;
      FrameLayout xcpzFl = ViewBindings.findChildViewById(rootView, id);
      if (xcpzFl == null) {
        break missingId;
      }

      id = R.id.xcpz_iv;
      ImageView xcpzIv = ViewBindings.findChildViewById(rootView, id);
      if (xcpzIv == null) {
        break missingId;
      }

      id = R.id.zoom_indicator;
      // zoom_indicator is the last of twenty-four checks, so reaching the return below means every
      // lookup returned a non-null view.
      TextView zoomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zoomIndicator == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. With six AppCompatButtons and six
      // ImageViews among them, a swapped pair would still compile but point fields at the wrong
      // views.
      return new ActivityMain2Binding((RelativeLayout) rootView, albumBtn, captureBtn,
          containerFcv, delayTimeTv, fingerImg, firstFingerBg, locationBtn, loginLayoutBg,
          mainCloseLogin, mainLoginBtn, otherLoginBtn, preview, progressLayoutBg, progressPb,
          resetZoomButton, settingIv, snapFingerBtn, switchIv, timerIv, torchIv, watermarkBtn,
          xcpzFl, xcpzIv, zoomIndicator);
    }
    // id still holds the failing lookup's id; getResourceName gives its package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
