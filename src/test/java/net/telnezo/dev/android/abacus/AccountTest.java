/*
 * Walks the account screens under Robolectric against the server object. It covers registration
 * and the refusal of a phone already taken, login errors and success, and auto-login on the next
 * launch. It also covers a password reset by SMS code, and login through a WeChat SDK auth
 * response with a one-time phone binding. Each test takes fresh numbers from newPhone().
 */
package net.telnezo.dev.android.abacus;

import android.app.ProgressDialog;
import android.widget.Spinner;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import net.telnezo.dev.android.abacus.activity.ChangePasswordActivity;
import net.telnezo.dev.android.abacus.activity.LoginActivity;
import net.telnezo.dev.android.abacus.activity.RegisteredActivity;
import net.telnezo.dev.android.abacus.activity.SecurityCertificationActivity;
import net.telnezo.dev.android.abacus.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J2–J6: register, password login and auto-login, forgotten password, WeChat login and binding.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    @Test
    public void registerLoginAndAutoLogin() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.immediately);
        waitForStart(login, RegisteredActivity.class);

        String phone = newPhone();
        signUp(phone, "pw1234");

        // A refused registration closes the loading dialog: the phone is taken now.
        RegisteredActivity again = open(RegisteredActivity.class);
        Spinner schools = again.findViewById(R.id.et_sp);
        // The form is filled only after the school spinner has loaded its four entries.
        waitFor(() -> schools.getAdapter().getCount() == 4);
        type(again, R.id.et_celephone, phone);
        type(again, R.id.et_yzm, "000000");
        type(again, R.id.et_mm, "pw");
        click(again, R.id.button);
        waitForToast("失败数据该手机号已注册");
        // A refused request must also close the latest dialog, a ProgressDialog.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());

        login = open(LoginActivity.class);
        click(login, R.id.button);
        waitForToast("登录名不能为空");
        type(login, R.id.login_name, phone);
        type(login, R.id.login_password, "wrong");
        click(login, R.id.button);
        waitForToast("失败数据账号或密码错误");
        type(login, R.id.login_password, "pw1234");
        click(login, R.id.button);
        waitForStart(login, RemainActivity.class);
        // After a successful login the value stored under 密码 is empty, so the password itself is
        // not kept there.
        assertEquals("", stored("密码"));

        // The next launch logs in with the saved account's token at once.
        waitForStart(open(LoginActivity.class), RemainActivity.class);
    }

    @Test
    public void forgottenPasswordIsChanged() {
        String phone = newPhone();
        signUp(phone, "old123");
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        type(change, R.id.et_celephone, phone);
        click(change, R.id.btn_countdown);
        waitForToast("验证码发送成功");
        // Prefixing "1" makes the code one digit longer than the real one, so it can never match
        // and the server must refuse it.
        type(change, R.id.et_yzm, "1" + server.smsCode(phone));
        type(change, R.id.et_mm, "new123");
        click(change, R.id.button);
        waitForToast("失败数据验证码错误");

        // The current code is kept so the wait below can tell when the resend has produced a new
        // one. Typing before then would reuse the old code.
        String first = server.smsCode(phone);
        click(change, R.id.btn_countdown);
        waitFor(() -> !first.equals(server.smsCode(phone)));
        type(change, R.id.et_yzm, server.smsCode(phone));
        click(change, R.id.button);
        waitForStart(change, RemainActivity.class);

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_name, phone);
        type(login, R.id.login_password, "new123");
        click(login, R.id.button);
        waitForStart(login, RemainActivity.class);
    }

    @Test
    public void weChatLoginBindsAPhoneOnce() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.wechat);
        waitForToast("用户未安装微信");

        WXEntryActivity entry = open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Deriving the code from a fresh phone number makes this account unbound, so login goes to
        // the binding screen.
        resp.code = "wx-" + newPhone();
        entry.onResp(resp);
        waitForStart(entry, SecurityCertificationActivity.class);

        SecurityCertificationActivity bind = open(SecurityCertificationActivity.class);
        Spinner schools = bind.findViewById(R.id.et_sp);
        waitFor(() -> schools.getAdapter().getCount() == 4);
        // Index 2 picks the third of the four loaded schools.
        schools.setSelection(2);
        String phone = newPhone();
        type(bind, R.id.et_celephone, phone);
        click(bind, R.id.btn_countdown);
        waitForToast("验证码发送成功");
        type(bind, R.id.et_yzm, server.smsCode(phone));
        type(bind, R.id.et_mm, "wx1234");
        click(bind, R.id.button);
        waitForStart(bind, RemainActivity.class);

        WXEntryActivity next = open(WXEntryActivity.class);
        // Replaying the same response now goes straight to RemainActivity, because the account was
        // bound above.
        next.onResp(resp);
        waitForStart(next, RemainActivity.class);

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity third = open(WXEntryActivity.class);
        third.onResp(cancelled);
        // A response cancelled by the user only finishes the entry screen.
        assertTrue(third.isFinishing());
    }
}
