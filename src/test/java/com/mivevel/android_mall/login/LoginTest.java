/*
 * Robolectric test of the login screen. submit fills in phone and password, taps login and drains
 * the main looper. A blank password must produce only the prompt toast. A wrong one must produce
 * the error toast, leave the screen open and store no login.
 */
package com.mivevel.android_mall.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.mivevel.android_mall.MallTest;
import com.mivevel.android_mall.R;
import com.mivevel.android_mall.net.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends MallTest {
    public static void submit(ActivityLogin l, String phone, String password) {
        ((EditText) l.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) l.findViewById(R.id.et_password)).setText(password);
        l.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusesAnEmptyFieldWithoutSendingAndShowsARefusal() {
        ActivityLogin l = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // A password of a single space counts as empty. After a 300 ms wait exactly one toast, the
        // prompt, has been shown, so no reply toast followed.
        submit(l, "13800000000", " ");
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        // For a wrong password the test waits for the error toast. The activity must stay open and
        // LocalDate must still report no login.
        submit(l, "13800000000", "654321");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(l.isFinishing());
        assertFalse(LocalDate.ifLogin(l));
    }
}
