/*
 * Opens a support email draft whose body lists a fixed app version string, the OS release and a
 * device name, followed by the given category as a heading. send tries the pinned mail app first,
 * then any app that handles the send intent. It shows a toast when neither resolves.
 */
package com.soldanix.srm2021.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.soldanix.srm2021.R;

import kotlin.text.StringsKt;

import java.util.Locale;

public final class EmailUtils {

    public static final EmailUtils INSTANCE = new EmailUtils();



    private EmailUtils() {}

    /**
     * When the model starts with the manufacturer, the upper-cased model is used alone. Otherwise the upper-cased
     * manufacturer comes before the model as given.
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive: manufacturer abc with model ABC X1 gives ABC ABC X1.
        return StringsKt.startsWith(model, manufacturer, false) ? model.toUpperCase(Locale.ROOT) : (manufacturer.toUpperCase(Locale.ROOT) + " " + model);
    }

    public void send(Context context, String subject, String category) {
        String body = context.getString(R.string.text_email_template_app_ver, "1.0.0(2)") + "\n" +
                context.getString(R.string.text_email_template_os, Build.VERSION.RELEASE) + "\n" +
                context.getString(R.string.text_email_template_device, getDeviceName()) + "\n\n" +
                category + ":\n\n";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        // setType clears the data set just before, so matching goes by ACTION_SEND and the
        // wildcard type alone.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@app.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.google.android.gm"); // Google Mail
        // Checking resolveActivity first means startActivity is never called without a handler.
        // Clearing the package afterwards widens the match to any app.
        if (intent.resolveActivity(context.getPackageManager()) != null)
            context.startActivity(intent);
        else {
            intent.setPackage(null);
            if (intent.resolveActivity(context.getPackageManager()) != null)
                context.startActivity(intent);
            else
                Toast.makeText(context, context.getString(R.string.toast_no_email_client), Toast.LENGTH_LONG).show();
        }
    }

}
