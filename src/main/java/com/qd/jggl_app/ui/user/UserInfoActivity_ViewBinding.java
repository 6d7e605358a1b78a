/*
 * Connects a UserInfoActivity to the views of its layout. The constructor looks up each required
 * view and casts it into the activity's matching field. It hooks a debounced click listener onto
 * the eight clickable views, and each listener forwards to the activity's single onViewClicked
 * handler. The clickable views are also kept in private fields so unbind can later detach their
 * listeners. unbind nulls every field it set and works once only; a second call throws.
 */
package com.qd.jggl_app.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Holds the head image view once its click listener is attached, so unbind can remove that
   * listener. Each view field below plays the same role for one other clickable view.
   */
  private View view2131231113;

  private View view2131231692;

  private View view2131231635;

  private View view2131230843;

  private View view2131231056;

  private View view2131230849;

  private View view2131230850;

  private View view2131230844;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's content after setContentView.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order and each one is required. If an id is missing from source, or the
   * view found has a different type than expected, the call throws and the later fields stay
   * unset. The quoted text names the field and method for that error message.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    // For a clickable view the lookup and the cast are split: the plain View is kept for the
    // listener and for the private field, while the cast result goes into the activity field.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131231113 = view;
    // The debouncing listener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // etEmail, etIdentityNumber, etDetailAddress and etUserName are looked up as
    // AppCompatEditText, so the layout must declare that class or a subclass of it for those ids.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", androidx.appcompat.widget.AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view2131231692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view2131231635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_Department_name, "field 'tvDepartmentName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvJobNumber = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'tvJobNumber'", TextView.class);
    target.etIdentityNumber = Utils.findRequiredViewAsType(source, R.id.et_identity_number, "field 'etIdentityNumber'", androidx.appcompat.widget.AppCompatEditText.class);
    // btnAddPhoto is stored as a plain View without a cast, so any view class in the layout is
    // accepted for this id. btnAddPhoto2 below is handled the same way.
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "field 'btnAddPhoto' and method 'onViewClicked'");
    target.btnAddPhoto = view;
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddPhoto = Utils.findRequiredViewAsType(source, R.id.iv_add_photo, "field 'ivAddPhoto'", androidx.appcompat.widget.AppCompatImageButton.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // homeAddress is a TextView that also takes clicks. It shares onViewClicked with every other
    // listener here, and the handler receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.home_address, "field 'homeAddress' and method 'onViewClicked'");
    target.homeAddress = Utils.castView(view, R.id.home_address, "field 'homeAddress'", TextView.class);
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", androidx.appcompat.widget.AppCompatEditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", androidx.appcompat.widget.AppCompatEditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", SimpleDraweeView.class);
    // The delete buttons are cast to AppCompatImageView and take clicks. The photos beside them
    // are SimpleDraweeView, the image view class of the Fresco library.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", androidx.appcompat.widget.AppCompatImageView.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPic1 = Utils.findRequiredViewAsType(source, R.id.rl_pic1, "field 'rlPic1'", RelativeLayout.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete2, "field 'btnDelete2' and method 'onViewClicked'");
    target.btnDelete2 = Utils.castView(view, R.id.btn_delete2, "field 'btnDelete2'", androidx.appcompat.widget.AppCompatImageView.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPic2 = Utils.findRequiredViewAsType(source, R.id.rl_pic2, "field 'rlPic2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_photo2, "field 'btnAddPhoto2' and method 'onViewClicked'");
    target.btnAddPhoto2 = view;
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_add_photo2, "field 'ivAddPhoto2'", androidx.appcompat.widget.AppCompatImageButton.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", RelativeLayout.class);
    target.llHasPic = Utils.findRequiredViewAsType(source, R.id.ll_has_pic, "field 'llHasPic'", RelativeLayout.class);
  }

  /**
   * unbind takes target and clears it first, so a second call finds null and throws rather than
   * running twice.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled here so the activity holds no views after
    // unbinding. A field added to the constructor must also be cleared here.
    target.toolbar = null;
    target.ivHead = null;
    target.tvRealName = null;
    target.tvPhoneNumber = null;
    target.etEmail = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvCompanyName = null;
    target.tvDepartmentName = null;
    target.tvPosition = null;
    target.tvJobNumber = null;
    target.etIdentityNumber = null;
    target.btnAddPhoto = null;
    target.ivAddPhoto = null;
    target.container = null;
    target.homeAddress = null;
    target.etDetailAddress = null;
    target.etUserName = null;
    target.ivPhoto = null;
    target.btnDelete = null;
    target.rlPic1 = null;
    target.ivPhoto2 = null;
    target.btnDelete2 = null;
    target.rlPic2 = null;
    target.btnAddPhoto2 = null;
    target.ivAddPhoto2 = null;
    target.container2 = null;
    target.llHasPic = null;

    // Listeners are removed through the stored views, since the activity fields are already null
    // above. Each view then drops its anonymous listener, which holds a reference to the activity.
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231692.setOnClickListener(null);
    view2131231692 = null;
    view2131231635.setOnClickListener(null);
    view2131231635 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
