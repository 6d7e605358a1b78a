/*
 * Shows the signed-in user's profile page: name, type label, avatar, device count and, for users
 * of type "sczz", a point count plus extra entries. Data comes from UserViewModel. requestDate
 * refreshes it on every onResume and on each RefreshUserInfoEvent, while initType loads the
 * user-type dictionary once and redraws the header when it arrives. Network callbacks may land
 * after the views are unbound, so they check a bound view before writing. The click handler opens
 * web pages or routes, logs out, or shows a share popup whose item listener sends a link to
 * WeChat.
 */
package com.qd.jggl_app.ui.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.event.RefreshUserInfoEvent;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.DeviceRtBean;
import com.qd.jggl_app.model.DictBean;
import com.qd.jggl_app.model.PointsBean;
import com.qd.jggl_app.model.UserJGBean;
import com.qd.jggl_app.ui.adapter.MyJGListAdapter;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.user.model.UserInfoBean;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.view.RewritePopwindow;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_user_name)
    AppCompatTextView userName;
    @BindView(R.id.tv_user_type)
    AppCompatTextView tv_user_type;
    @BindView(R.id.tv_jg)
    AppCompatTextView tv_jg;
    @BindView(R.id.tv_point)
    AppCompatTextView tv_point;
    @BindView(R.id.tv_devices)
    AppCompatTextView tv_devices;
    @BindView(R.id.ll_points)
    LinearLayout ll_points;
    @BindView(R.id.ll_jgys)
    LinearLayout ll_jgys;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.ll_jg)
    LinearLayout ll_jg;
    UserViewModel viewModel;
    MyJGListAdapter jgListAdapter;
    RewritePopwindow mPopwindow;
    Unbinder unbinder;
    List<UserJGBean> jgInfos = new ArrayList<>();
    List<PointsBean> points;
    UserInfoBean userInfoBean;
    List<DictBean> userTypes = new ArrayList<>();
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Closes the popup and resets the background alpha to 1f before sharing. The link is
            // H5_download with type=1 and the current user's id as recommendUserId, e.g. id 42
            // gives H5_download + "?type=1&recommendUserId=42".
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(getActivity(),1f);
            ShareParams params = new ShareParams();
            params.setTitle("秸秆收储云平台");
            params.setText("旨在为客户提供更好的站点管理服务");
            //网页分享
            params.setShareType(3);
            params.setUrl(HttpConfig.H5_download+"?type=1&recommendUserId="+UserViewModel.getUser().getId());
            params.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher,null));
            String platName;
            // Only the pengyouquan item posts to WechatMoments; a click from any other view shares
            // to a Wechat chat.
            if (v.getId() == R.id.pengyouquan) {
                platName = WechatMoments.Name;
            } else {
                platName = Wechat.Name;
            }
            // All three callbacks are empty, so success, failure and cancel give the user no
            // feedback on this screen.
            JShareInterface.share(platName, params, new PlatActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> data) {

                }

                @Override
                public void onError(Platform platform, int action, int errorCode, Throwable error) {
                }

                @Override
                public void onCancel(Platform platform, int action) {

                }
            });

        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        viewModel = new UserViewModel(getContext());
        ((HomeActivity) getActivity()).mineFragment = this;
        // Drawn first with whatever user types are loaded, normally none, so the type reads "-"
        // until initType's callback redraws it.
        setupUserInfo();

        initType();

        return view;
    }

    private void initType() {
        // Replaces userTypes only when the "c_user_type" dictionary returns at least one entry,
        // dropping the "sbcj" item; a null or empty result keeps the old list and skips the
        // redraw.
        viewModel.getDict("c_user_type", bean -> {
            if (bean.getResult() != null && bean.getResult().size() > 0) {
                userTypes.clear();
                for (DictBean bean1 : bean.getResult()) {
                    if (!bean1.getItemValue().equals("sbcj"))
                    userTypes.add(bean1);
                }
                setupUserInfo();
            }
        });
    }

    private void setupUserInfo() {
        // A null userName means the views are unbound (callbacks can arrive after onDestroyView),
        // so nothing is drawn.
        if (userName == null) return;
        UserInfoBean user = UserViewModel.getUser();
        userName.setText(user.getName());
        // The label takes the text of the first entry whose value equals the user's current type.
        // If the list is non-empty but nothing matches, the label keeps its earlier text; only an
        // empty list shows "-".
        if (userTypes.size() > 0) {
            for (DictBean bean : userTypes) {
                if(bean.getItemValue().equals(user.getCurrentUserType())) {
                    tv_user_type.setText(bean.getItemText());
                    break;
                }
            }
        }else {
            tv_user_type.setText("-");
        }
        Glide.with(getActivity())
                .load(user.getAvatar())
                .placeholder(getContext().getDrawable(R.mipmap.pic_mine_heagpic))
                .into(ivHead);
    }

    public void requestDate() {
        // This snapshot, taken before userQueryById replies, decides which sections show below.
        UserInfoBean user = UserViewModel.getUser();
        viewModel.userQueryById(new Consumer<UserInfoBean>() {
            @Override
            public void accept(UserInfoBean bean) throws Exception {
                // Stores the fresh bean under "user_info1" and clears UserViewModel's current user
                // before redrawing the header.
                MMKVUtils.getInstance().putObject("user_info1", bean);
                UserViewModel.clearCurrentUser();
                setupUserInfo();
            }
        });
        viewModel.getDeviceInfo(new Consumer<DeviceRtBean>() {
            @Override
            public void accept(DeviceRtBean deviceRtBean1) throws Exception {
                if (tv_devices == null) return;
                // The device total is shown as a plain number; the null check covers a reply that
                // arrives after unbinding.
                tv_devices.setText(deviceRtBean1.getTotal() + "");
            }
        });
        // Only type "sczz" shows the points, QR code and transport entries and fetches point data;
        // every other type hides all three.
        if ("sczz".equals(user.getCurrentUserType())) {
            ll_points.setVisibility(View.VISIBLE);
            iv_qrcode.setVisibility(View.VISIBLE);
            ll_jgys.setVisibility(View.VISIBLE);
            viewModel.getPointInfo(new Consumer<ArrayList<PointsBean>>() {
                @Override
                public void accept(ArrayList<PointsBean> pointsBeans) throws Exception {
                    // points is replaced on each reply and stays null until the first reply
                    // arrives; ll_points clicks are ignored until then.
                    points = new ArrayList<>();
                    points.addAll(pointsBeans);
                    if (tv_point != null) tv_point.setText(pointsBeans.size()+"");
                }
            });
        } else {
            ll_jgys.setVisibility(View.GONE);
            iv_qrcode.setVisibility(View.GONE);
            ll_points.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no RefreshUserInfoEvent can reach requestDate once the
        // views are gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches user, device and point data every time the fragment resumes.
        requestDate();
    }

    @OnClick({R.id.ll_head, R.id.ll_jgys, R.id.ll_my_score, R.id.ll_points,
            R.id.ll_user_set, R.id.ll_devices, R.id.ll_feedback, R.id.ll_set, R.id.iv_qrcode,R.id.tv_change_type, R.id.tv_login_out, R.id.ll_my_car, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_feedback:
                Intent feedbackIntent = new Intent();
                feedbackIntent.setClass(getActivity(), EmptyWebActivity.class);
                feedbackIntent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_Feedback);
                startActivity(feedbackIntent);
                break;
            case R.id.iv_qrcode:
                Intent qrIntent = new Intent();
                qrIntent.setClass(getActivity(), EmptyWebActivity.class);
                qrIntent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_Add_Qr);
                startActivity(qrIntent);
                break;
            case R.id.ll_user_set:
            // The header and the user-settings row both open the same profile edit page.
            case R.id.ll_head:
                Intent userEdit = new Intent();
                userEdit.setClass(getActivity(), EmptyWebActivity.class);
                userEdit.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_user_edit);
                startActivity(userEdit);
                break;
            case R.id.ll_set:
                ARouter.getInstance().build("/app/user/Setting/Activity").navigation();
                break;
            case R.id.ll_my_car:
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_mycar);
                break;
            case R.id.ll_my_score:
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_integral);
                break;
            case R.id.ll_devices:
                Intent devicesIntent = new Intent();
                devicesIntent.setClass(getActivity(), EmptyWebActivity.class);
                devicesIntent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_Device);
                startActivity(devicesIntent);
                break;
            // Hands the transport-list route to HomeActivity.checkPointNumAndPush instead of
            // navigating directly.
            case R.id.ll_jgys:
                ((HomeActivity) getActivity()).checkPointNumAndPush("/app/home/straw/transport/List");
                break;
            case R.id.ll_points:
                // Does nothing until getPointInfo has answered at least once.
                if (points != null) {
                    ARouter.getInstance().build("/app/home/Address/Active/Point/Edit").navigation();
                }
                break;
            case R.id.tv_change_type:
                ARouter.getInstance().build("/app/user/User/UserType").navigation();
                break;
            case R.id.tv_login_out:
                // Logging out blanks the four stored login, user, token and point entries, clears
                // the in-memory user, closes this activity and routes to the splash screen.
                MMKVUtils.getInstance().putString("login_info1", "");
                MMKVUtils.getInstance().putString("user_info1", "");
                MMKVUtils.getInstance().putString("token1", "");
                MMKVUtils.getInstance().putString("points_info1", "");
                UserViewModel.clearCurrentUser();
                getActivity().finish();
                ARouter.getInstance().build("/app/user/splash").navigation();
                break;
            case R.id.ll_share:
                // A new popup is built on each click and replaces mPopwindow; itemsOnClick
                // dismisses it through this field.
                mPopwindow = new RewritePopwindow(getActivity(), itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置PopupWindow显示的位置
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshUserInfoEvent event) {
        // Runs on the main thread and repeats the onResume refresh.
        requestDate();
    }
}
