/*
 * Shows the activity_dialog layout and offers handlers, each taking the clicked View, that close
 * the screen, record a lasting dismissal in private preferences, or open an external link through
 * an ACTION_VIEW intent. Store links try the market: scheme first and fall back to the https store
 * page when no app handles it. The other links leave the screen open if nothing can show them.
 * Every handler that succeeds calls finish.
 */
package com.valtatec.digital.clocks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public final class CustomDialog extends Activity {

    private final String xdaUrl = "https://forum.xda-developers.com/android/themes/example-thread";
    private final String telegramUrl = "https://t.me/exampledev";
    private final String gplusUrl = "https://plus.google.com/+ExampleDev";
    private final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.freshui&hl=en";
    private final String darkPlayStoreUrl = "https://play.google.com/store/apps/details?id=com.example.freshui.dark&hl=en";
    private final String marketUrl = "market://details?id=com.example.freshui";
    private final String darkMarketUrl = "market://details?id=com.example.freshui.dark";
    /**
     * Name of the preference file that closeMe writes; anything reading the comPleted flag must
     * open this same name.
     */
    private final String prefsName = "exampleClocksUpdnxx";


    public CustomDialog() {
    }

    /**
     * Closes without writing the flag, unlike closeMe.
     */
    public final void CancelMe(View v) {
        finish();
    }

    public final void closeMe(View v) {
        try {
            // Remember that the dialog has been dismissed for good
            SharedPreferences sp = getSharedPreferences(prefsName, MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Value 1 marks the dialog as done; apply queues the write without blocking, so the
            // finish below does not wait on storage.
            editor.putInt("comPleted", 1);
            editor.apply();
        } catch (NumberFormatException nfe) {
        }

        finish();
    }


    public final void fdarkUrl(View v) {
        try {
            // An installed store app handles market:. If there is none, startActivity throws
            // ActivityNotFoundException and the catch opens the https page instead.
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(darkMarketUrl)
            ));
            // Runs only after startActivity returns, so the dialog closes only once some app
            // accepted the intent.
            finish();

        } catch (ActivityNotFoundException e) {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    darkPlayStoreUrl
                            )
                    )
            );
            finish();

        }

    }


    /**
     * Same two-step launch as fdarkUrl, but for the other package id.
     */
    public final void flightUrl(View v) {
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(marketUrl)
            ));
            finish();

        } catch (ActivityNotFoundException e) {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    playStoreUrl
                            )
                    )
            );
            finish();

        }

    }


    /**
     * If no app can view the link, the exception is swallowed and finish is skipped, so the dialog
     * stays open.
     */
    public final void gplus(View v) {
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(gplusUrl)
            ));
            finish();

        } catch (ActivityNotFoundException e) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_dialog as the whole screen content.
        setContentView(R.layout.activity_dialog);
    }


    /**
     * Same launch-or-stay-open behaviour as gplus.
     */
    public final void telegram(View v) {
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(telegramUrl)
            ));
            finish();

        } catch (ActivityNotFoundException e) {

        }

    }


    /**
     * Same launch-or-stay-open behaviour as gplus.
     */
    public final void xda(View v) {
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(xdaUrl)
            ));
            finish();

        } catch (ActivityNotFoundException e) {

        }

    }


}
