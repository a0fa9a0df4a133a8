/*
 * Tests the feedback form. A send with no message must show an error on the message field and
 * start nothing, while a written message must go out as a mail intent wrapped in a chooser. setUp
 * builds the activity and idles the main looper once before each test, and type fills a form field
 * by its view id.
 */
package com.quataza.andriod.ui.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quataza.andriod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The ad loads on the stand-ins end in their failure callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextInputEditText) activity.findViewById(id)).setText(text);
    }

    private TextInputLayout messageLayout() {
        return activity.findViewById(R.id.feedbackLayoutMessage);
    }

    @Test
    public void emptyMessageShowsTheErrorAndSendsNothing() {
        type(R.id.feedbackSubject, "Crash");
        activity.findViewById(R.id.feedbackButtonSend).performClick();

        assertEquals(activity.getString(R.string.enter_your_message), messageLayout().getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void writtenMessageSendsTheMailThroughAChooser() {
        // The attachment text lists model, product, release, API level and the app name with a
        // fixed version, one per line, ending in a newline. The mail body reuses it.
        String deviceInfo = "Model: " + Build.MODEL
                + "\nCodename: " + Build.PRODUCT
                + "\nOS: " + Build.VERSION.RELEASE
                + "\nAPI Level: " + Build.VERSION.SDK_INT
                + "\nVersion: " + activity.getString(R.string.app_name) + " 4.1.0\n";
        assertEquals(deviceInfo, ((TextView) activity.findViewById(R.id.feedbackAttachmentsContent)).getText().toString());

        // An earlier empty attempt leaves the error, which the written one clears.
        activity.findViewById(R.id.feedbackButtonSend).performClick();
        type(R.id.feedbackSubject, "Crash");
        type(R.id.feedbackMessage, "It stops on start.");
        activity.findViewById(R.id.feedbackButtonSend).performClick();
        // Sending with a written message clears the earlier error.
        assertNull(messageLayout().getError());

        // getNextStartedActivity returns the intent the activity started, or null, as in the
        // empty-message test.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:developer@example.com"), mail.getData());
        assertArrayEquals(new String[]{"developer@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The mail subject is a fixed string resource; the typed subject goes into the body
        // instead.
        assertEquals(activity.getString(R.string.feedbacksubjectTitle), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the typed subject, a blank line, the message, a blank line, then the device
        // info.
        assertEquals("Subject: Crash\n\nMessage: It stops on start.\n\n" + deviceInfo,
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
