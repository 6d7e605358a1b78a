/*
 * Robolectric tests drive the app's account screens (log in, register, roles, settings, password,
 * feedback, profile, log out) against a stub server reached through AppDriver. Each test launches
 * the app from the splash and follows the activity intents the app starts, building every started
 * screen from its own intent. It fills and taps views, then checks toasts, the next started
 * screen, the session token kept in MMKV and rows in the stub server's tables. The helpers at the
 * bottom do the mechanics: skipping permission intents, laying out RecyclerView rows, turning
 * picker wheels and answering an image pick. Steps within a test must run in order, because each
 * screen exists only after the previous one has started it.
 */
package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.home.EmptyWebActivity;
import com.qd.jggl_app.ui.home.HomeActivity;
import com.qd.jggl_app.ui.splash.SplashActivity;
import com.qd.jggl_app.ui.user.AboutUsActtivity;
import com.qd.jggl_app.ui.user.AddressSelectActivity;
import com.qd.jggl_app.ui.user.FeedbackActivity;
import com.qd.jggl_app.ui.user.LoginUserActivity;
import com.qd.jggl_app.ui.user.MutAddressSelectActivity;
import com.qd.jggl_app.ui.user.PwdModifySetup1Activity;
import com.qd.jggl_app.ui.user.PwdModifySetup2Activity;
import com.qd.jggl_app.ui.user.RegisterUserActivity;
import com.qd.jggl_app.ui.user.RegisterUserTypeActivity;
import com.qd.jggl_app.ui.user.SettingActivity;
import com.qd.jggl_app.ui.user.UserInfoActivity;
import com.qd.jggl_app.ui.user.UserTypeActivity;
import com.qd.jggl_app.ui.user.UserTypeSelectActivity;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.view.CommonDialog;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.Md5Utils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.wechat.Wechat;
import stubserver.Data;

/** Log in, register, roles, areas, settings, password, feedback, about, profile, log out. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    /**
     * Action of the intent that runtime permission requests start; peekStarted drops intents with
     * this action so they never count as a screen the app opened.
     */
    private static final String PERMISSION_PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * installWeChat and weChatNeedsClientAndKnownAccountLogsIn set a JVM-wide system property that
     * outlives the test, so it is cleared after every test to keep the next test from seeing a
     * union id it never set.
     */
    @After
    public void forgetWechat() {
        System.clearProperty(JShareInterface.PROPERTY_WECHAT_UNIONID);
    }

    // ---------------------------------------------------------------- log in

    /** A wrong password is refused with the server's message; the right one saves the session and opens main. */
    @Test
    public void logInWithPassword() {
        // openLogin runs the splash and builds the login screen; login_persion switches it to
        // password mode.
        LoginUserActivity login = openLogin();
        click(login, R.id.login_persion);
        View ok = login.findViewById(R.id.btn_ok);
        // The button is checked after each field: one filled field is not enough, and both must be
        // non-empty before it enables.
        assertFalse(ok.isEnabled());
        type(login, R.id.et_username, "zhangsan");
        assertFalse(ok.isEnabled());
        type(login, R.id.et_password, "000000");
        assertTrue(ok.isEnabled());
        AppDriver.click(ok);
        // The refusal arrives with the stub server's reply, so waitToast polls instead of reading
        // the toast at once; token() still returns its "" default because nothing was saved.
        waitToast("用户名或密码错误");
        assertEquals("", token());

        type(login, R.id.et_password, "123456");
        AppDriver.click(ok);
        // nextStarted passes over permission intents, so the first real screen must be main, and
        // the login screen finishes itself.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The saved token must be one the stub server issued and mapped to the user id u1, not
        // just any non-empty string.
        assertEquals("u1", AppDriver.server().tokens.get(token()));
        assertEquals("张三", UserViewModel.getUser().getName());
        // The persisted login record under "login_info1" must carry the same token as "token1".
        assertTrue(MMKVUtils.getInstance().getString("login_info1", "").contains(token()));
    }

    /** The phone is checked before a code is asked for; the code the server sent logs in, a wrong one does not. */
    @Test
    public void logInWithSmsCode() {
        LoginUserActivity login = openLogin();
        click(login, R.id.login_sms);
        // SMS mode shows the code row and hides the password field.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_code).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.et_password).getVisibility());
        // Both checks run in the app before any request: an empty phone is refused first, then the
        // number 12800000002 fails the format check, and the empty sms_codes table shows no code
        // was issued.
        click(login, R.id.tv_code_send);
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "12800000002");
        click(login, R.id.tv_code_send);
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.server().table("sms_codes").isEmpty());

        type(login, R.id.et_username, "13800000002");
        click(login, R.id.tv_code_send);
        waitToast("发送成功");
        // The countdown reads "60秒后重新发送" after the first 1000 ms tick and "59秒后重新发送" after the
        // second, so each tick lowers the shown number by one.
        AppDriver.advance(1000);
        assertEquals("60秒后重新发送", text(login, R.id.tv_code_send));
        AppDriver.advance(1000);
        assertEquals("59秒后重新发送", text(login, R.id.tv_code_send));

        // issuedCode reads the newest code from the stub server; the wrong code is any six digits
        // that differ from it, 111111 when the issued code happens to be 000000.
        String code = issuedCode("13800000002");
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_ok);
        waitToast("验证码错误或已过期");
        type(login, R.id.et_code, code);
        click(login, R.id.btn_ok);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("李四", UserViewModel.getUser().getName());
        // The SMS login must end with a token the server mapped to u2.
        assertEquals("u2", AppDriver.server().tokens.get(token()));
    }

    /** Rules of the SMS code: the countdown frees the link after 60 s, only the newest code counts, and once. */
    @Test
    public void smsCodeCountdownAndOneTimeCodes() {
        LoginUserActivity login = openLogin();
        click(login, R.id.login_sms);
        type(login, R.id.et_username, "13800000003");
        click(login, R.id.tv_code_send);
        waitToast("发送成功");
        String first = issuedCode("13800000003");
        // While the countdown runs, the send link is not clickable, so a second code cannot be
        // asked for.
        assertFalse(login.findViewById(R.id.tv_code_send).isClickable());
        // The 61 one-second steps pass the whole 60 s countdown seen in logInWithSmsCode plus its
        // closing tick, after which the link reads "重新发送" and is clickable again.
        for (int i = 0; i < 61; i++) AppDriver.advance(1000);
        assertEquals("重新发送", text(login, R.id.tv_code_send));
        assertTrue(login.findViewById(R.id.tv_code_send).isClickable());

        // Resetting clears the earlier "发送成功" toast, or waitToast would match it before the second
        // send is answered.
        ShadowToast.reset();
        click(login, R.id.tv_code_send);
        waitToast("发送成功");
        String second = issuedCode("13800000003");
        // The first code can only be tested as stale when the stub server issued a different one
        // the second time.
        if (!first.equals(second)) {
            type(login, R.id.et_code, first);
            click(login, R.id.btn_ok);
            waitToast("验证码错误或已过期");
        }
        type(login, R.id.et_code, second);
        click(login, R.id.btn_ok);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the used code does not log in again
        boolean[] refused = new boolean[1];
        // The view model is called directly with the used code; its callback sets refused[0] when
        // the result is false, and waitUntil polls until that reply arrives.
        new UserViewModel(login).smsLogin("13800000003", second, null, ok -> refused[0] = !ok);
        AppDriver.waitUntil(() -> refused[0]);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
    }

    /** An unknown WeChat account must bind a phone by SMS first; the binding is stored and logs in. */
    @Test
    public void weChatLogInBindsPhone() {
        // Sets the union id property and installs a package named com.tencent.mm, so the app finds
        // the client and the login carries this new union id.
        installWeChat("wx-union-new");
        LoginUserActivity login = openLogin();
        click(login, R.id.b_wx);
        waitToast("请先绑定手机号");
        assertEquals("", token());
        // After the refusal, the other-login hint and the WeChat row are hidden and the code row
        // is shown, leaving SMS as the only way to finish.
        assertEquals(View.GONE, login.findViewById(R.id.tv_other_hint).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_wx).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_code).getVisibility());

        type(login, R.id.et_username, "13800000003");
        click(login, R.id.tv_code_send);
        waitToast("发送成功");
        type(login, R.id.et_code, issuedCode("13800000003"));
        click(login, R.id.btn_ok);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The request log must hold the union id, and the stub user u3 now stores it as "unionid",
        // so the SMS login both bound and logged in.
        assertTrue(AppDriver.logged("unionId=wx-union-new"));
        assertEquals("wx-union-new", Data.str(user("u3"), "unionid"));
        assertEquals("王五", UserViewModel.getUser().getName());
    }

    /** WeChat rules: without the WeChat app the user is told to install it; a bound account logs straight in. */
    @Test
    public void weChatNeedsClientAndKnownAccountLogsIn() {
        // The union id is set but no client package is installed, so the tap only toasts and no
        // "wx_login" request is ever logged.
        System.setProperty(JShareInterface.PROPERTY_WECHAT_UNIONID, "wx-union-zhaoliu");
        LoginUserActivity login = openLogin();
        click(login, R.id.b_wx);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.logged("wx_login"));

        installWeChat("wx-union-zhaoliu");
        click(login, R.id.b_wx);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("赵六", UserViewModel.getUser().getName());
        // Authorization is still held right after login and is gone 600 ms later.
        assertTrue(JShareInterface.isAuthorize(Wechat.Name));
        AppDriver.advance(600);
        assertFalse(JShareInterface.isAuthorize(Wechat.Name));
    }

    // ---------------------------------------------------------------- register, type, areas

    /** The form is checked field by field in the app's order, then the account is created and can log in. */
    @Test
    public void registerChecksFieldsInOrder() {
        // openRegister opens the login screen first and taps its tv_register link.
        RegisterUserActivity reg = openRegister();
        type(reg, R.id.et_phone, "12900000009");
        type(reg, R.id.et_pwd, "pw1234");
        type(reg, R.id.et_password_repart, "pw1235");
        type(reg, R.id.et_username, "孙七");
        // With all four text fields filled, the button stays disabled until a user type is picked.
        assertFalse(reg.findViewById(R.id.btn_ok).isEnabled());
        pickType(reg, "利用单位");
        assertTrue(reg.findViewById(R.id.btn_ok).isEnabled());

        // Each submitExpecting reads the toast at once after the tap, so these checks run in the
        // app without a server trip; fixing one field reveals the next message in this order:
        // phone format, matching passwords, area, detail address, straw-industry choice.
        submitExpecting(reg, "手机号码格式错误");
        type(reg, R.id.et_phone, "13900000009");
        submitExpecting(reg, "两次密码不一致");
        type(reg, R.id.et_password_repart, "pw1234");
        submitExpecting(reg, "请选择区域");
        click(reg, R.id.tv_address);
        AddressSelectActivity areas = startNext(AddressSelectActivity.class);
        AppDriver.waitUntil(() -> rowCount(areas) == 2);
        // iv_more drills into a province, while tapping a row itself picks that area, closes the
        // screen and fills tv_address.
        AppDriver.click(row(areas, "山东省").findViewById(R.id.iv_more));
        AppDriver.click(row(areas, "济南市"));
        assertEquals("济南市", text(reg, R.id.tv_address));
        submitExpecting(reg, "地址详情不能为空");
        type(reg, R.id.et_detail_address, "泉城路8号");
        submitExpecting(reg, "请选择是否从事秸秆行业");
        // tv_is_jg_work opens a picker dialog whose single wheel choose() turns.
        click(reg, R.id.tv_is_jg_work);
        choose("未从事秸秆行业");
        assertEquals("未从事秸秆行业", text(reg, R.id.tv_is_jg_work));

        click(reg, R.id.btn_ok);
        waitToast("注册成功");
        // Data.first finds the new row by phone; the stored fields include "sex" = "M" although
        // the sex field was never touched in this test.
        JsonObject created = Data.first(AppDriver.server().table("users"), "telephone", "13900000009");
        assertEquals("lydw", Data.str(created, "userType"));
        assertEquals("370100", Data.str(created, "addressCode"));
        assertEquals("泉城路8号", Data.str(created, "addressDetail"));
        assertEquals("N", Data.str(created, "isWorkForJiegan"));
        assertEquals("M", Data.str(created, "sex"));
        // The form finishes itself 500 ms after the success toast.
        AppDriver.advance(500);
        assertTrue(reg.isFinishing());
        // Logging in with the new phone and password proves the account is usable.
        AppDriver.login("13900000009", "pw1234");
        assertEquals("孙七", UserViewModel.getUser().getName());
    }

    /** A taken phone number is refused by the server and the form stays open. */
    @Test
    public void registerRefusesTakenPhone() {
        // 13800000001 already belongs to a seeded user, so the server refuses it.
        RegisterUserActivity reg = openRegister();
        type(reg, R.id.et_phone, "13800000001");
        type(reg, R.id.et_pwd, "pw");
        type(reg, R.id.et_password_repart, "pw");
        type(reg, R.id.et_username, "重名");
        pickType(reg, "村管理员");
        // For this role the form asks for jurisdiction areas instead of an address.
        submitExpecting(reg, "请选择管辖行踪区划");
        pickJurisdiction(reg, "历下区");
        click(reg, R.id.btn_ok);
        waitToast("该手机号已注册");
        AppDriver.advance(600);
        assertFalse(reg.isFinishing());
        // The form stays open 600 ms after the refusal and the users table keeps its 4 rows, so
        // nothing was added.
        assertEquals(4, AppDriver.server().table("users").size());
    }

    /** Every user type but 设备厂家 is offered; the choice fills the form and switches its fields. */
    @Test
    public void pickUserType() {
        RegisterUserActivity reg = openRegister();
        click(reg, R.id.et_type);
        UserTypeSelectActivity select = startNext(UserTypeSelectActivity.class);
        // The list holds 8 entries; six of them are checked by title and 设备厂家 must not appear.
        AppDriver.waitUntil(() -> rowCount(select) == 8);
        assertTrue(titles(select).containsAll(Arrays.asList("收储组织", "利用单位", "物流车主", "村民", "村管理员", "镇管理员")));
        assertFalse(titles(select).contains("设备厂家"));
        AppDriver.click(row(select, "镇管理员"));
        assertTrue(select.isFinishing());
        assertEquals("镇管理员", text(reg, R.id.et_type));
        // Picking 镇管理员 shows the jurisdiction field and hides sex and address; picking 物流车主
        // afterwards reverses this.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tv_zf_address).getVisibility());
        assertEquals(View.GONE, reg.findViewById(R.id.et_sex).getVisibility());
        assertEquals(View.GONE, reg.findViewById(R.id.tv_address).getVisibility());

        pickType(reg, "物流车主");
        assertEquals("物流车主", text(reg, R.id.et_type));
        assertEquals(View.GONE, reg.findViewById(R.id.tv_zf_address).getVisibility());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.et_sex).getVisibility());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tv_is_jg_work).getVisibility());
    }

    /** Drill down the area tree with a breadcrumb, go back by the crumb and by the back button, pick a district. */
    @Test
    public void pickAreaDrillingDown() {
        RegisterUserActivity reg = openRegister();
        click(reg, R.id.tv_address);
        AddressSelectActivity areas = startNext(AddressSelectActivity.class);
        AppDriver.waitUntil(() -> rowCount(areas) == 2);
        // The top level lists the two provinces.
        assertEquals(Arrays.asList("山东省", "河南省"), titles(areas));
        AppDriver.click(row(areas, "山东省").findViewById(R.id.iv_more));
        assertEquals(Arrays.asList("济南市", "青岛市"), titles(areas));
        AppDriver.click(row(areas, "济南市").findViewById(R.id.iv_more));
        assertEquals(Arrays.asList("历下区", "市中区", "历城区"), titles(areas));
        // The crumb lists each entered level as "name / " and ends with a space; only the parent
        // level carries a clickable span, so one span is expected for two crumbs.
        assertEquals("山东省 / 济南市 ", text(areas, R.id.tv_address));
        // the crumb of the province leads back to its cities
        TextView crumb = areas.findViewById(R.id.tv_address);
        ClickableSpan[] spans = ((Spanned) crumb.getText()).getSpans(0, crumb.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The span's click handler is called directly and then settle lets queued work run before
        // the list is read.
        spans[0].onClick(crumb);
        AppDriver.settle();
        assertEquals(Arrays.asList("济南市", "青岛市"), titles(areas));
        AppDriver.click(row(areas, "青岛市").findViewById(R.id.iv_more));
        assertEquals(Arrays.asList("市南区", "市北区"), titles(areas));
        // iv_back climbs one level, from the districts of 青岛市 back to the cities.
        click(areas, R.id.iv_back);
        assertEquals(Arrays.asList("济南市", "青岛市"), titles(areas));
        AppDriver.click(row(areas, "青岛市").findViewById(R.id.iv_more));
        AppDriver.click(row(areas, "市北区"));
        assertTrue(areas.isFinishing());
        assertEquals("市北区", text(reg, R.id.tv_address));
    }

    /** Tick several jurisdiction areas (none ticked is refused); they are registered as the admin's areas. */
    @Test
    public void pickSeveralJurisdictionAreas() {
        RegisterUserActivity reg = openRegister();
        type(reg, R.id.et_phone, "13900000010");
        type(reg, R.id.et_pwd, "zz9");
        type(reg, R.id.et_password_repart, "zz9");
        type(reg, R.id.et_username, "周八");
        pickType(reg, "镇管理员");
        // pickJurisdiction ticks the districts in the given order; the field shows their names
        // joined by commas in that order.
        pickJurisdiction(reg, "历下区", "市中区");
        assertEquals("历下区,市中区", text(reg, R.id.tv_zf_address));

        // reopening shows the chosen areas ticked
        click(reg, R.id.tv_zf_address);
        MutAddressSelectActivity again = startNext(MutAddressSelectActivity.class);
        // Reopening passes the chosen codes, joined by commas, in the KSelectAreaKey extra.
        assertEquals("370102,370103", again.getIntent().getStringExtra(MutAddressSelectActivity.KSelectAreaKey));
        AppDriver.waitUntil(() -> rowCount(again) == 2);
        // In the multi-select screen tapping a row drills down, unlike AddressSelectActivity; only
        // iv_check toggles a tick.
        AppDriver.click(row(again, "山东省"));
        AppDriver.click(row(again, "济南市"));
        assertTrue(ticked(row(again, "市中区")));
        assertFalse(ticked(row(again, "历城区")));
        // Three backs climb from districts to cities to provinces and then close the screen; the
        // earlier choice stays on the form.
        click(again, R.id.iv_back);
        click(again, R.id.iv_back);
        click(again, R.id.iv_back);
        assertTrue(again.isFinishing());

        click(reg, R.id.btn_ok);
        waitToast("注册成功");
        JsonObject created = Data.first(AppDriver.server().table("users"), "telephone", "13900000010");
        // Admin areas go to "guangxiaArea" as codes, and "addressCode" stays empty because no
        // address was picked.
        assertEquals("370102,370103", Data.str(created, "guangxiaArea"));
        assertEquals("zgly", Data.str(created, "userType"));
        assertEquals("", Data.str(created, "addressCode"));
    }

    // ---------------------------------------------------------------- roles

    /** Held roles and the one under audit are listed; a held role becomes the current one and main restarts. */
    @Test
    public void myRolesAndSwitchingRole() {
        // openRoles opens the roles screen for u1 and waits for its 3 rows.
        UserTypeActivity roles = openRoles();
        assertEquals(Arrays.asList("收储组织", "村管理员", "利用单位"), titles(roles));
        // tv_current_tag marks the current role only.
        assertEquals(View.VISIBLE, row(roles, "收储组织").findViewById(R.id.tv_current_tag).getVisibility());
        assertEquals(View.GONE, row(roles, "村管理员").findViewById(R.id.tv_current_tag).getVisibility());
        // Roles under audit are kept in MMKV under "audit_roles" as a list read back with
        // String[].
        assertEquals(Arrays.asList("lydw"), MMKVUtils.getInstance().getList("audit_roles", String[].class));

        // A role under audit only toasts, and tapping the current role sends nothing: no
        // "change_usertype" request is logged.
        AppDriver.click(row(roles, "利用单位"));
        assertEquals("角色“利用单位”正在审核中", ShadowToast.getTextOfLatestToast());
        AppDriver.click(row(roles, "收储组织"));
        AppDriver.settle();
        assertFalse(AppDriver.logged("change_usertype"));

        AppDriver.click(row(roles, "村管理员"));
        waitToast("切换成功");
        // Main is not started at once; it comes 500 ms after the success toast, with
        // FLAG_ACTIVITY_CLEAR_TASK so the old task is dropped.
        assertNull(peekStarted());
        AppDriver.advance(500);
        Intent main = nextStarted();
        assertEquals(HomeActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(roles.isFinishing());
        assertEquals("cgly", Data.str(user("u1"), "currentUserType"));
        // After the cached user is dropped, getUser still reports "cgly", so the new role does not
        // live only in memory.
        UserViewModel.clearCurrentUser();
        assertEquals("cgly", UserViewModel.getUser().getCurrentUserType());
    }

    /** Roles held or under audit cannot be applied for again; a new one goes under audit with its fields. */
    @Test
    public void applyForAnotherRole() {
        UserTypeActivity roles = openRoles();
        click(roles, R.id.tv_ok);
        RegisterUserTypeActivity apply = startNext(RegisterUserTypeActivity.class);
        // Submitting with no type picked is refused before anything else.
        click(apply, R.id.btn_ok);
        assertEquals("请选择用户类型", ShadowToast.getTextOfLatestToast());

        click(apply, R.id.et_type);
        UserTypeSelectActivity select = startNext(UserTypeSelectActivity.class);
        // The held roles go to the picker in the kSelectUserTypeKey extra; held and under-audit
        // roles are refused with a toast and the picker stays open.
        assertEquals("sczz,cgly", select.getIntent().getStringExtra(UserTypeSelectActivity.kSelectUserTypeKey));
        AppDriver.waitUntil(() -> rowCount(select) == 8);
        AppDriver.click(row(select, "收储组织"));
        assertEquals("角色“收储组织”已注册", ShadowToast.getTextOfLatestToast());
        AppDriver.click(row(select, "利用单位"));
        assertEquals("角色“利用单位”正在审核中", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        AppDriver.click(row(select, "物流车主"));
        assertEquals("物流车主", text(apply, R.id.et_type));

        click(apply, R.id.et_sex);
        choose("女");
        click(apply, R.id.tv_address);
        AddressSelectActivity areas = startNext(AddressSelectActivity.class);
        AppDriver.waitUntil(() -> rowCount(areas) == 2);
        AppDriver.click(row(areas, "河南省").findViewById(R.id.iv_more));
        AppDriver.click(row(areas, "郑州市").findViewById(R.id.iv_more));
        AppDriver.click(row(areas, "中原区"));
        type(apply, R.id.et_detail_address, "建设路1号");
        click(apply, R.id.tv_is_jg_work);
        choose("已从事秸秆行业");
        click(apply, R.id.btn_ok);
        waitToast("提交成功，请等待审核");

        // The request waits for audit: status "0", the picked area's code, "F" for the 女 choice
        // and "Y" for the working choice.
        JsonObject request = Data.where(AppDriver.server().table("role_requests"),
                o -> "wlcz".equals(Data.str(o, "userType"))).get(0);
        assertEquals("u1", Data.str(request, "userId"));
        assertEquals("0", Data.str(request, "status"));
        assertEquals("410102", Data.str(request, "addressCode"));
        assertEquals("F", Data.str(request, "sex"));
        assertEquals("Y", Data.str(request, "isWorkForJiegan"));
        assertTrue(MMKVUtils.getInstance().getList("audit_roles", String[].class).contains("wlcz"));
        // The user's held roles in "userType" stay unchanged while the request is under audit.
        assertEquals("sczz,cgly", Data.str(user("u1"), "userType"));
    }

    // ---------------------------------------------------------------- log out, settings

    /** Log out from the mine tab, and from a web page's loginOut call: the session is gone and the splash starts. */
    @Test
    public void logOutFromMineAndFromWebPage() {
        // openMain saves a session through AppDriver before launching, so the splash goes straight
        // to main.
        HomeActivity home = openMain("lisi", "abcdef");
        openMine(home);
        click(home, R.id.tv_login_out);
        assertEquals("", token());
        // "user_info1" must be stored as "", since a missing key would return the null default.
        assertEquals("", MMKVUtils.getInstance().getString("user_info1", null));
        assertTrue(home.isFinishing());
        // After logout the splash starts, and 4000 ms later it opens the login screen because no
        // token is left.
        startNext(SplashActivity.class);
        AppDriver.advance(4000);
        assertEquals(LoginUserActivity.class.getName(), nextStarted().getComponent().getClassName());

        home = openMain("wangwu", "654321");
        openMine(home);
        click(home, R.id.ll_user_set);
        EmptyWebActivity web = startNext(EmptyWebActivity.class);
        WebView webView = web.findViewById(R.id.webView);
        // The SDK's WebView wraps a platform WebView; its shadow gives the last loaded URL.
        String loaded = shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/user/editmaterials"));
        // A page calls the app through a prompt whose message is JSON naming a method; "loginOut"
        // must clear the session and close the web screen.
        webView.getWebChromeClient().onJsPrompt(webView, loaded, "{\"method\":\"loginOut\",\"param\":{}}", "", new Answer());
        assertEquals("", token());
        assertTrue(web.isFinishing());
        startNext(SplashActivity.class);
    }

    /** Settings shows the version and opens password, profile, feedback and about; log out asks first. */
    @Test
    public void settingsRowsAndLogOut() {
        SettingActivity setting = openSettings("zhangsan", "123456");
        assertEquals("v1.0", text(setting, R.id.tv_version));
        // The two arrays run in parallel: tapping rows[i] must start screens[i].
        int[] rows = {R.id.ll_modify_pwd, R.id.ll_user_info, R.id.ll_feedback, R.id.ll_about_us};
        Class<?>[] screens = {PwdModifySetup1Activity.class, UserInfoActivity.class, FeedbackActivity.class, AboutUsActtivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(setting, R.id.tv_login_out);
        // The dialog's left button cancels, so the session and the screen remain; the right button
        // confirms logout.
        AppDriver.click(latest(CommonDialog.class).findViewById(R.id.common_dialog_left));
        assertFalse(token().isEmpty());
        assertFalse(setting.isFinishing());
        click(setting, R.id.tv_login_out);
        AppDriver.click(latest(CommonDialog.class).findViewById(R.id.common_dialog_right));
        assertEquals("", token());
        assertTrue(setting.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The old password is checked first, then the new one twice; afterwards only the new one logs in. */
    @Test
    public void changePasswordInTwoSteps() {
        SettingActivity setting = openSettings("zhangsan", "123456");
        click(setting, R.id.ll_modify_pwd);
        PwdModifySetup1Activity step1 = startNext(PwdModifySetup1Activity.class);
        // Next stays disabled while the old password field is empty.
        assertFalse(step1.findViewById(R.id.btn_next).isEnabled());
        type(step1, R.id.et_old_pwd, "654321");
        click(step1, R.id.btn_next);
        // The old password is checked by the server, so the toast is awaited.
        waitToast("原密码错误");
        type(step1, R.id.et_old_pwd, "123456");
        click(step1, R.id.btn_next);
        PwdModifySetup2Activity step2 = startNext(PwdModifySetup2Activity.class);
        // Step 1 finishes once step 2 starts.
        assertTrue(step1.isFinishing());

        type(step2, R.id.et_new_pwd, "newpass1");
        type(step2, R.id.et_new_pwd_repeat, "newpass2");
        click(step2, R.id.btn_ok);
        // The mismatch is caught in the app, so the toast is read at once.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.et_new_pwd_repeat, "newpass1");
        click(step2, R.id.btn_ok);
        waitToast("密码修改成功，请重新登录");
        // 500 ms after the success toast the session is cleared and the splash starts.
        AppDriver.advance(500);
        assertEquals("", token());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server keeps only the MD5 of the new password, checked against the SDK's Md5Utils.
        assertEquals(Md5Utils.getMD5("newpass1"), Data.str(user("u1"), "passwordMd5"));
        AppDriver.login("zhangsan", "newpass1");
    }

    /** Empty feedback is refused; the text counter runs; two photos are uploaded and sent with the text. */
    @Test
    public void feedbackWithPhotos() {
        SettingActivity setting = openSettings("wangwu", "654321");
        click(setting, R.id.ll_feedback);
        FeedbackActivity feedback = startNext(FeedbackActivity.class);
        // Empty text is refused before any upload.
        click(feedback, R.id.tv_commit);
        assertEquals("请输入您的意见与反馈", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.id_editor_detail, "地图加载太慢");
        // The counter counts characters: the six-character text gives "6/500".
        assertEquals("6/500", text(feedback, R.id.id_editor_detail_font_count));

        // The add button sits in the last row; each pick must add one item before the next pick,
        // so the loop waits for the count to grow by one.
        RecyclerView photos = feedback.findViewById(R.id.recyclerView);
        for (String name : new String[] {"a.png", "b.png"}) {
            int before = photos.getAdapter().getItemCount();
            AppDriver.click(lastRow(photos).findViewById(R.id.btn_add_photo));
            pickPhoto(feedback, name);
            AppDriver.waitUntil(() -> photos.getAdapter().getItemCount() == before + 1);
        }
        click(feedback, R.id.tv_commit);
        waitToast("提交成功");
        // The first feedback row belongs to u3, holds the text and two image URLs under "/files/",
        // so the photos were uploaded before sending.
        JsonObject sent = Data.all(AppDriver.server().table("feedback")).get(0);
        assertEquals("u3", Data.str(sent, "userId"));
        assertEquals("地图加载太慢", Data.str(sent, "content"));
        assertEquals(2, sent.getAsJsonArray("imgs").size());
        assertTrue(sent.getAsJsonArray("imgs").get(1).getAsString().contains("/files/"));
        assertTrue(feedback.isFinishing());
    }

    /** About us shows the platform and goes back with the title bar's button. */
    @Test
    public void aboutUs() {
        SettingActivity setting = openSettings("lisi", "abcdef");
        click(setting, R.id.ll_about_us);
        AboutUsActtivity about = startNext(AboutUsActtivity.class);
        CommonTitleBar bar = about.findViewById(R.id.toolbar);
        assertEquals("关于我们", bar.getCenterTextView().getText().toString());
        // visibleTexts keeps only shown TextViews, so the platform name must be visible.
        assertTrue(visibleTexts(about.getWindow().getDecorView()).contains("秸秆收储云平台"));
        AppDriver.click(bar.getLeftImageButton());
        assertTrue(about.isFinishing());
    }

    /** Gender, birthday, province/city/county from province.json, details and avatar are saved by the title bar. */
    @Test
    public void editProfile() {
        SettingActivity setting = openSettings("zhangsan", "123456");
        click(setting, R.id.ll_user_info);
        UserInfoActivity info = startNext(UserInfoActivity.class);
        click(info, R.id.tv_gender);
        // The gender list is a MaterialDialog list, picked with chooseItem rather than the wheel
        // helper.
        chooseItem("女");
        assertEquals("女", text(info, R.id.tv_gender));
        click(info, R.id.tv_birthday);
        choose("1992年", "3月", "15日");
        // The three wheel texts become the date "1992-03-15".
        assertEquals("1992-03-15", text(info, R.id.tv_birthday));
        // The tap is repeated until one produces no toast; choose then expects the area picker to
        // be showing.
        AppDriver.waitUntil(() -> {
            ShadowToast.reset();
            click(info, R.id.home_address);
            return ShadowToast.getTextOfLatestToast() == null;
        });
        choose("山东省", "青岛市", "市北区");
        assertEquals("山东省青岛市市北区", text(info, R.id.home_address));
        type(info, R.id.et_email, "zs@new.cn");
        type(info, R.id.et_detail_address, "延吉路2号");
        click(info, R.id.iv_head);
        pickPhoto(info, "head.png");
        // The avatar counts as uploaded once a "GET /files/" request is logged.
        AppDriver.waitUntil(() -> AppDriver.logged("GET /files/"));

        // The title bar's right text saves the profile.
        AppDriver.click(((CommonTitleBar) info.findViewById(R.id.toolbar)).getRightTextView());
        waitToast("修改成功");
        JsonObject u = user("u1");
        // The 女 choice is stored as "2" and the picked county's code as "370203"; "username" must
        // stay unchanged.
        assertEquals("2", Data.str(u, "sex"));
        assertEquals("1992-03-15", Data.str(u, "birthday"));
        assertEquals("青岛市", Data.str(u, "city"));
        assertEquals("市北区", Data.str(u, "area"));
        assertEquals("370203", Data.str(u, "areaCode"));
        assertEquals("zs@new.cn", Data.str(u, "email"));
        assertEquals("延吉路2号", Data.str(u, "detailAddress"));
        assertTrue(Data.str(u, "avatar").contains("/files/"));
        assertEquals("zhangsan", Data.str(u, "username"));
        assertTrue(info.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app from its launcher and lets the splash (with or without its ad) run out. */
    private static void launch() {
        // Advances up to 10 steps of 500 ms (5 s) and stops early once a non-permission screen was
        // started; it never fails itself, leaving that to nextStarted.
        AppDriver.launch();
        for (int i = 0; i < 10 && peekStarted() == null; i++) {
            AppDriver.advance(500);
        }
    }

    /** The next screen the app started, passing over the system's permission prompts (main asks on resume). */
    private static Intent nextStarted() {
        // Waits for a real screen, then consumes its intent so the next call sees the one after
        // it.
        AppDriver.waitUntil(() -> peekStarted() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Discards leading permission intents for good and returns the next intent without consuming
     * it, or null when the queue is empty.
     */
    private static Intent peekStarted() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.peekNextStartedActivity() != null && PERMISSION_PROMPT.equals(app.peekNextStartedActivity().getAction())) {
            app.getNextStartedActivity();
        }
        return app.peekNextStartedActivity();
    }

    /**
     * The activity is built with the intent the app started, so its extras reach the screen;
     * setup() carries it through create, start and resume.
     */
    private static <T extends Activity> T startNext(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static LoginUserActivity openLogin() {
        launch();
        return startNext(LoginUserActivity.class);
    }

    private static RegisterUserActivity openRegister() {
        LoginUserActivity login = openLogin();
        click(login, R.id.tv_register);
        return startNext(RegisterUserActivity.class);
    }

    private static HomeActivity openMain(String username, String password) {
        AppDriver.login(username, password);
        launch();
        return startNext(HomeActivity.class);
    }

    private static void openMine(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // The mine tab is ready once its logout view exists and the "user_customer/info" request
        // has been logged; settle then lets the reply be applied.
        AppDriver.waitUntil(() -> home.findViewById(R.id.tv_login_out) != null && AppDriver.logged("user_customer/info"));
        AppDriver.settle();
    }

    private static SettingActivity openSettings(String username, String password) {
        HomeActivity home = openMain(username, password);
        openMine(home);
        click(home, R.id.ll_set);
        return startNext(SettingActivity.class);
    }

    /** zhangsan's roles screen, loaded. */
    private static UserTypeActivity openRoles() {
        HomeActivity home = openMain("zhangsan", "123456");
        openMine(home);
        click(home, R.id.tv_change_type);
        UserTypeActivity roles = startNext(UserTypeActivity.class);
        AppDriver.waitUntil(() -> rowCount(roles) == 3);
        return roles;
    }

    private static void pickType(Activity form, String title) {
        click(form, R.id.et_type);
        UserTypeSelectActivity select = startNext(UserTypeSelectActivity.class);
        // Waits for any rows, since callers then look a type up by title.
        AppDriver.waitUntil(() -> rowCount(select) > 0);
        AppDriver.click(row(select, title));
    }

    /** Ticks the districts of 济南市 and confirms. */
    private static void pickJurisdiction(Activity form, String... districts) {
        click(form, R.id.tv_zf_address);
        MutAddressSelectActivity mut = startNext(MutAddressSelectActivity.class);
        AppDriver.waitUntil(() -> rowCount(mut) == 2);
        // Confirming with nothing ticked must be refused first, so every caller also checks the
        // empty case.
        click(mut, R.id.tv_ok);
        assertEquals("请选择管辖行政区划", ShadowToast.getTextOfLatestToast());
        AppDriver.click(row(mut, "山东省"));
        AppDriver.click(row(mut, "济南市"));
        for (String d : districts) {
            // The check icon, not the row, ticks a district; a tap on the row would drill down.
            AppDriver.click(row(mut, d).findViewById(R.id.iv_check));
            assertTrue(ticked(row(mut, d)));
        }
        click(mut, R.id.tv_ok);
        assertTrue(mut.isFinishing());
    }

    private static void submitExpecting(Activity form, String message) {
        // Resetting makes a missing toast read as null, and the toast is read right after the tap,
        // so only checks done in the app can pass here.
        ShadowToast.reset();
        click(form, R.id.btn_ok);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static void installWeChat(String unionid) {
        // The property gives the union id for the login, and installing a package named
        // com.tencent.mm makes the client count as present.
        System.setProperty(JShareInterface.PROPERTY_WECHAT_UNIONID, unionid);
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The newest code the server sent to the phone, as the user reads it in the SMS. */
    private static String issuedCode(String phone) {
        // Codes appear in table order, so the last match for the phone is the newest; at least one
        // must exist.
        List<JsonObject> sent = Data.where(AppDriver.server().table("sms_codes"), o -> phone.equals(Data.str(o, "phone")));
        assertFalse(sent.isEmpty());
        return Data.str(sent.get(sent.size() - 1), "code");
    }

    /** Answers the album: the screen asked for a picture; the user picks an image file. */
    private static void pickPhoto(Activity screen, String name) {
        // Permissions are granted up front so the screen does not stop to ask before opening the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chooseItem("照片");
        // The "照片" choice must start an ACTION_PICK intent.
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        byte[] png = png();
        // The content URI serves the generated PNG, and the result is delivered to the screen as
        // if the picker returned it; idling then runs the screen's handling.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] png() {
        try {
            // A 64×48 RGB image with one pixel set to a non-black color, encoded as PNG; an
            // IOException is rethrown unchecked.
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            img.setRGB(3, 3, 0xFF2F86F6);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the item of the newest list dialog. */
    private static void chooseItem(String item) {
        ListView list = latest(MaterialDialog.class).getListView();
        // The item's index in the newest list dialog; performItemClick gets the row view when that
        // many children are laid out, else null.
        int i = latest(MaterialDialog.class).getItems().indexOf(item);
        assertTrue(item, i >= 0);
        list.performItemClick(list.getChildCount() > i ? list.getChildAt(i) : null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the newest picker's wheels to the given texts, column by column, and confirms. */
    private static void choose(String... texts) {
        AlertDialog dialog = latest(AlertDialog.class);
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected in view-tree order, so texts map to columns from left to right.
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        int w = 0;
        for (String t : texts) {
            while (wheels.get(w).getVisibility() != View.VISIBLE) w++;
            NumberPicker p = wheels.get(w++);
            int index = Arrays.asList(p.getDisplayedValues()).indexOf(t);
            assertTrue(t, index >= 0);
            int old = p.getValue();
            // setValue does not notify the change listener, so the listener is called by hand with
            // the old and new index to keep dependent wheels in step.
            p.setValue(index);
            if (shadowOf(p).getOnValueChangeListener() != null) shadowOf(p).getOnValueChangeListener().onValueChange(p, old, index);
        }
        // The positive button confirms, and idling runs the dialog's callbacks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Dialog> T latest(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog backwards and returns the first of the type still
        // showing; none is an AssertionError.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) return type.cast(shown.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Every list screen here keeps its rows in a RecyclerView with id recycler_view.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    private static int rowCount(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    /** The row (laid out) whose title is the text. */
    private static View row(Activity a, String title) {
        RecyclerView rv = list(a);
        // Each position is laid out in turn and the first row whose tv_title matches is returned;
        // a miss lists every title in the error.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rowAt(rv, i);
            if (title.equals(((TextView) v.findViewById(R.id.tv_title)).getText().toString())) return v;
        }
        throw new AssertionError("no row " + title + " in " + titles(a));
    }

    private static View lastRow(RecyclerView rv) {
        // The add-photo row is the adapter's last position.
        return rowAt(rv, rv.getAdapter().getItemCount() - 1);
    }

    private static View rowAt(RecyclerView rv, int i) {
        // Scrolling and an exact 1080×1920 measure and layout make the holder for position i bound
        // before it is looked up; a null holder fails.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static List<String> titles(Activity a) {
        RecyclerView rv = list(a);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) rowAt(rv, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static boolean ticked(View row) {
        ImageView check = row.findViewById(R.id.iv_check);
        // A row is ticked when its check icon was created from ic_check_s.
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.ic_check_s;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // Depth-first walk that adds each view of the type before visiting its children.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    private static List<String> visibleTexts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible.
        for (TextView t : views) if (t.isShown()) texts.add(t.getText().toString());
        return texts;
    }

    private static JsonObject user(String id) {
        return Data.byId(AppDriver.server().table("users"), id);
    }

    private static String token() {
        // "token1" holds the session token; "" means logged out.
        return MMKVUtils.getInstance().getString("token1", "");
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        AppDriver.click(a.findViewById(id));
    }

    private static void waitToast(String text) {
        // Polls through AppDriver until the newest toast has exactly this text.
        AppDriver.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The page's side of a JS prompt. */
    private static class Answer implements JsPromptResult {
        String value;

        @Override
        public void confirm(String s) {
            value = s;
        }

        @Override
        public void confirm() {
        }

        @Override
        public void cancel() {
        }
    }
}
