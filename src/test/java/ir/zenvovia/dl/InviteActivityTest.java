package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class InviteActivityTest extends AccountTestBase {

    private static InviteActivity open() throws InterruptedException {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitFor(() -> invite.secondProgressBar.getVisibility() == View.GONE && invite.progressBar.getVisibility() == View.GONE);
        return invite;
    }

    @Test
    public void theOwnInviteCodeAndCountShowAndAreCopiedAndShared() throws Exception {
        logIn("نیما");
        startApp();
        InviteActivity invite = open();
        String code = invite.codeLabel.getText().toString();
        assertTrue(code.startsWith("Z"));
        assertEquals("0", invite.countText.getText().toString());
        assertEquals(View.VISIBLE, invite.inviteLayout.getVisibility());

        invite.copyIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        invite.shareLayout.performClick();
        Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void aFriendsCodeIsEnteredOnceAndCountsForTheFriend() throws Exception {
        String friend = logIn("دوست");
        startApp();
        String code = open().codeLabel.getText().toString();

        logIn("مهمان");
        InviteActivity invite = open();
        invite.codeInput.setText(code);
        invite.submitButton.performClick();
        waitFor(() -> invite.codeInput.getVisibility() == View.GONE);
        assertEquals("کد دعوت ثبت شد. اشتراک هدیه به این حساب تعلق نمی‌گیرد.", toastText());
        assertEquals(View.GONE, open().submitButton.getVisibility());

        logIn(friend, "دوست");
        assertEquals("1", open().countText.getText().toString());
    }

    @Test
    public void anEmptyAWrongOrTheOwnCodeIsRefused() throws Exception {
        logIn("آرش");
        startApp();
        InviteActivity invite = open();
        invite.submitButton.performClick();
        assertEquals("لطفا کد دعوت را وارد کنید", toastText());

        invite.codeInput.setText("Z0000XX");
        invite.submitButton.performClick();
        waitFor(() -> invite.submitButton.isEnabled());
        assertEquals("کد دعوت نامعتبر است", toastText());

        invite.codeInput.setText(invite.codeLabel.getText());
        invite.submitButton.performClick();
        waitFor(() -> invite.submitButton.isEnabled());
        assertEquals("کد دعوت خودتان را نمی‌توانید وارد کنید", toastText());
        assertEquals(View.VISIBLE, invite.codeInput.getVisibility());
    }

    @Test
    public void theTelegramRewardOpensTheChannelAndTheServerGrantsNothing() throws Exception {
        logIn("تینا");
        startApp();
        ActivityController<InviteActivity> screen = Robolectric.buildActivity(InviteActivity.class).setup();
        InviteActivity invite = screen.get();
        invite.telegramText.performClick();
        assertEquals(invite.getString(R.string.invite_telegram_link), shadowOf(app()).getNextStartedActivity().getDataString());
        waitFor(() -> "اشتراک رایگان به این حساب تعلق نمی‌گیرد".equals(toastText()));
        assertEquals(0, InviteActivity.pendingToast);
        screen.pause().stop().restart().start().resume();
        assertFalse(invite.isFinishing());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void withNoServerTheScreenSaysSo() throws Exception {
        logIn("یاسمن");
        startApp();
        stopServing();
        InviteActivity invite = open();
        assertEquals("خطا در دریافت اطلاعات", toastText());
        assertEquals(invite.defaultLabel, invite.codeLabel.getText().toString());
    }
}
