/*
 * Drives the login screens as a user would: phone-code login, the WeChat button, the area-code
 * picker, password login and the forgotten-password reset. Two tests check how the login form's
 * data binding shows an account error. Each test starts logged out after LocalPassport.start().
 * Screens open one another through intents that Robolectric only records. So each test builds the
 * next activity from the recorded intent, and hands results back itself with receiveResult. Server
 * answers arrive asynchronously, so the tests poll with waitFor and assert on what it returns.
 */
package com.kwai.bigshot.login;

import static com.kwai.bigshot.account.LocalPassport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.databinding.IncludeLoginInputBinding;
import com.drarotro.stubserver.StubServer;
import com.google.android.material.textfield.TextInputLayout;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.bigshot.profile.AreaCodeActivity;
import com.kwai.bigshot.profile.ForgetPasswordActivity;
import com.kwai.bigshot.profile.ResetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Login by phone code and by password, the area-code picker and the forgotten password, from the login screens. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the app's network set-up, not another test's (after the settings tests in a shared one its
// server answers were seen not to come).
@Config(instrumentedPackages = "com.kwai.bigshot.account")
public class LoginActivityTest {

    @Before
    public void setUp() throws InterruptedException {
        // Runs before each test, and logout clears any session an earlier test left in the shared
        // AccountManager.
        LocalPassport.start();
        AccountManager.getInstance().logout();
    }

    @Test
    public void phoneCodeLoginLogsInAndClosesTheLoginScreens() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This button starts LoginUserActivity. It is built from the recorded intent so that its
        // extras carry over.
        login.findViewById(R.id.btn_photo_login).performClick();
        LoginUserActivity user = Robolectric.buildActivity(LoginUserActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String phone = "2015550123"; // the device's country (US) number
        ((EditText) user.findViewById(R.id.etPhoneNumber)).setText(phone);
        // Sending the code is asynchronous, so the next line polls StubServer until it has a code
        // for this number.
        user.findViewById(R.id.sendCode).performClick();
        assertTrue(waitFor(() -> StubServer.issuedCode(phone) != null));
        ((EditText) user.findViewById(R.id.etCode)).setText(StubServer.issuedCode(phone));
        // The label shows the screen is in its code-login mode.
        assertEquals("Log in", ((TextView) user.findViewById(R.id.btnLogin)).getText().toString());
        user.findViewById(R.id.btnLogin).performClick();

        // A successful login closes the phone screen and the login screen under it.
        assertTrue(waitFor(user::isFinishing));
        assertTrue(AccountManager.getInstance().isLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theWeChatButtonAsksWeChat() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The social buttons are located by position inside the row that holds the password-login
        // button, so reordering the layout changes which button this clicks.
        ViewGroup column = (ViewGroup) login.findViewById(R.id.btn_password_login).getParent();
        ((ViewGroup) column.getChildAt(2)).getChildAt(0).performClick(); // WeChat, then Weibo
        // The Robolectric device has no WeChat installed, so the app answers with its
        // not-installed toast.
        String notInstalled = login.getString(R.string.login_failed_uninstall_wechat);
        assertTrue(waitFor(() -> notInstalled.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theAreaCodePickedComesBackToTheLoginForm() throws InterruptedException {
        // Built without a login_type extra, so the screen opens in its default mode.
        LoginUserActivity user = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        ((EditText) user.findViewById(R.id.etPhoneNumber)).setText("13800006666");
        user.findViewById(R.id.areaCodeTextView).performClick();
        // The picker is started for a result, and this record keeps the request intent that
        // receiveResult needs below.
        IntentForResult pick = shadowOf(user).getNextStartedActivityForResult();
        AreaCodeActivity areas = Robolectric.buildActivity(AreaCodeActivity.class, pick.intent).setup().get();
        RecyclerView list = areas.findViewById(R.id.indexRecyclerView);
        // The list fills asynchronously, so the test waits until position 0 is bound before
        // clicking it.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // China, first by name

        assertTrue(areas.isFinishing());
        // Robolectric does not pass the picker's result back by itself, so the result code and
        // intent are delivered by hand.
        shadowOf(user).receiveResult(pick.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("China", ((TextView) user.findViewById(R.id.areaCodeTextView)).getText().toString());
    }

    @Test
    public void aCatalogueUserLogsInByPassword() throws InterruptedException {
        // The PASSWORD login_type extra opens the screen on its password form.
        LoginUserActivity user = Robolectric.buildActivity(LoginUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class)
                        .putExtra("login_type", LoginType.PASSWORD.getValue())).setup().get();
        // The first two children of pwdLayout are the account and password TextInputLayouts.
        LinearLayout pwdLayout = user.findViewById(R.id.pwdLayout);
        ((TextInputLayout) pwdLayout.getChildAt(0)).getEditText().setText("13800000001");
        ((TextInputLayout) pwdLayout.getChildAt(1)).getEditText().setText("secret123");
        user.findViewById(R.id.btnLogin).performClick();
        assertTrue(waitFor(user::isFinishing));
        // The account holds the id that StubServer gives for this number.
        assertEquals("1001", AccountManager.getInstance().getUserId());
    }

    @Test
    public void aResetPasswordLogsInByPassword() throws Throwable {
        String phone = "13800007777";
        // Registers and logs in a new account for the number, so there is a known user id to
        // compare with after the reset.
        LocalPassport.loginNewUser(phone);
        String uid = AccountManager.getInstance().getUserId();
        // Logged out again, so only the password login below can restore the session.
        AccountManager.getInstance().logout();
        LoginUserActivity user = Robolectric.buildActivity(LoginUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class)
                        .putExtra("login_type", LoginType.PASSWORD.getValue())).setup().get();
        user.findViewById(R.id.forgetPwd).performClick();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(user).getNextStartedActivity()).setup().get();
        ((EditText) forget.findViewById(R.id.etAccount)).setText(phone);
        // Next starts ResetPasswordActivity for a result, and it is built from that recorded
        // intent.
        forget.findViewById(R.id.btnNext).performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(forget).getNextStartedActivityForResult().intent).setup().get();
        // No send button is pressed here: by the time the reset screen is set up, a code for the
        // number has been requested.
        assertTrue(waitFor(() -> StubServer.issuedCode(phone) != null));
        ((EditText) reset.findViewById(R.id.etCode)).setText(StubServer.issuedCode(phone));
        ((TextInputLayout) reset.findViewById(R.id.inputPwdLayout)).getEditText().setText("new-secret");
        reset.findViewById(R.id.confirm).performClick();

        // The reset closes both the reset screen and the forgot-password screen, which leaves the
        // password form open for the new password.
        assertTrue(waitFor(() -> reset.isFinishing() && forget.isFinishing()));
        LinearLayout pwdLayout = user.findViewById(R.id.pwdLayout);
        ((TextInputLayout) pwdLayout.getChildAt(0)).getEditText().setText(phone);
        ((TextInputLayout) pwdLayout.getChildAt(1)).getEditText().setText("new-secret");
        user.findViewById(R.id.btnLogin).performClick();
        assertTrue(waitFor(user::isFinishing));
        // The same user id shows that the reset changed the existing account's password and did
        // not make a new account.
        assertEquals(uid, AccountManager.getInstance().getUserId());
    }

    @Test
    public void theNewPasswordsKeyboardActionResetsIt() throws Throwable {
        String phone = "13800008888";
        LocalPassport.loginNewUser(phone);
        AccountManager.getInstance().logout();
        // A bare Activity only serves as the context from which Companion.start launches the reset
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResetPasswordActivity.Companion.start(host, "86", phone);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Only opening the reset screen came before this, and a code is still issued.
        assertTrue(waitFor(() -> StubServer.issuedCode(phone) != null));
        ((EditText) reset.findViewById(R.id.etCode)).setText(StubServer.issuedCode(phone));
        EditText password = ((TextInputLayout) reset.findViewById(R.id.inputPwdLayout)).getEditText();
        password.setText("new-secret");
        // the keyboard's action key, the one the field asks for
        password.onEditorAction(password.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // Finishing without a button press shows that the action key submits the reset.
        assertTrue(waitFor(reset::isFinishing));
    }

    @Test
    public void anAccountErrorShowsUnderTheUserNameField() {
        IncludeLoginInputBinding input = passwordLoginInputs();
        // A fresh view model, separate from the activity's own, so only this test's changes reach
        // the binding.
        SignInViewModel model = new SignInViewModel();
        input.setViewModel(model);
        input.executePendingBindings();
        model.setAccountErrorMsg("No such account");
        // Data binding applies changes only when pending bindings run, so each change is followed
        // by this call before it is checked.
        input.executePendingBindings();
        // getError returns a CharSequence, so it is turned into a String before comparing.
        assertEquals("No such account", String.valueOf(input.accountLayout.getError()));
    }

    @Test
    public void editingTheUserNameClearsTheAccountError() {
        IncludeLoginInputBinding input = passwordLoginInputs();
        SignInViewModel model = new SignInViewModel();
        input.setViewModel(model);
        // The error is set before the first flush, so the binding shows it once and the edit below
        // is what clears it.
        model.setAccountErrorMsg("No such account");
        input.executePendingBindings();
        input.userNameInput.setText("13800000001");
        input.executePendingBindings();
        // Typing into the user-name field clears the account error that was set.
        assertNull(input.accountLayout.getError());
    }

    /**
     * Builds the password-mode screen and returns the binding of the included login-input layout.
     */
    private static IncludeLoginInputBinding passwordLoginInputs() {
        LoginUserActivity user = Robolectric.buildActivity(LoginUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class)
                        .putExtra("login_type", LoginType.PASSWORD.getValue())).setup().get();
        // The parent of pwdLayout is the include's root, which is the view that
        // DataBindingUtil.getBinding holds the binding for.
        return DataBindingUtil.getBinding((View) user.findViewById(R.id.pwdLayout).getParent());
    }
}
