/*
 * Screen where the user picks one of four background colours. Tapping a tile records the matching
 * Constants value, shows a confirmation dialog and schedules StartNextActivity three seconds later
 * on the handler. When that runs, the choice is saved under BG_COLOR_SELECTED and the screen
 * either just closes, when started with the ISFROM_MAIN extra set, or opens MainActivity with the
 * colour as an extra. onDestroy dismisses the dialog and cancels any pending run.
 */
package com.tellabex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellabex.utils.Constants;
import com.tellabex.utils.Utils;

import java.lang.ref.WeakReference;

public class BgColorActivity extends Activity implements View.OnClickListener {

    View bg_color1, bg_color2, bg_color3, bg_color4;
    /**
     * Assigned in onClick before the run is posted, so StartNextActivity never reads it as null.
     */
    String selectedcolor;
    Typeface tf;
    /**
     * Holds only the most recently created dialog; StartNextActivity and onDestroy dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * Created while the activity is built on the main thread, so posted runnables run there; it
     * serves only postDelayed and removeCallbacks.
     */
    Handler handler = new MyHandler(this);
    final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            StartNextActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bgselector);
        bg_color1 = findViewById(R.id.bg_color1);
        bg_color2 = findViewById(R.id.bg_color2);
        bg_color3 = findViewById(R.id.bg_color3);
        bg_color4 = findViewById(R.id.bg_color4);

        bg_color1.setOnClickListener(this);
        bg_color2.setOnClickListener(this);
        bg_color3.setOnClickListener(this);
        bg_color4.setOnClickListener(this);

        TextView bg_titleTextView = findViewById(R.id.tvtitle_bg);

        tf = Utils.getTypeface("Trebuchet MS Bold.ttf",
                getApplicationContext());
        bg_titleTextView.setTypeface(tf);
        bg_titleTextView.setText(R.string.bg_title);
        // COMPLEX_UNIT_PT sizes the text at 8 points, a physical unit, rather than scaled pixels.
        bg_titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (runnable != null) {
            // Removing the pending run stops StartNextActivity from saving and navigating after
            // the screen has been destroyed.
            handler.removeCallbacks(runnable);
        }

        LinearLayout main_bg = findViewById(R.id.main_bg);
        main_bg.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        handler.removeCallbacks(runnable);
        // The four branches differ only in the constant stored; a click from any other view leaves
        // the earlier run cancelled and posts nothing.
        if (v.getId() == R.id.bg_color1) {
            selectedcolor = Constants.BG_COLOR1;
            onCreateDialog("Your background colour has been saved.");
            // Each tap replaces the pending delayed run, so one run saves the colour selected
            // last.
            handler.postDelayed(runnable, 3000);
        } else if (v.getId() == R.id.bg_color2) {
            selectedcolor = Constants.BG_COLOR2;
            onCreateDialog("Your background colour has been saved.");
            handler.postDelayed(runnable, 3000);
        } else if (v.getId() == R.id.bg_color3) {
            selectedcolor = Constants.BG_COLOR3;
            onCreateDialog("Your background colour has been saved.");
            handler.postDelayed(runnable, 3000);

        } else if (v.getId() == R.id.bg_color4) {
            selectedcolor = Constants.BG_COLOR4;
            onCreateDialog("Your background colour has been saved.");
            handler.postDelayed(runnable, 3000);
        }

    }

    /**
     * Runs once, three seconds after the last tap, and saves the colour before leaving so the next
     * screen can read it.
     */
    private void StartNextActivity() {
        Utils.saveToUserDefaults(getApplicationContext(),
                "BG_COLOR_SELECTED", selectedcolor);

        // getExtras is null when the launching intent carries no extras, so it is checked before
        // the flag is read; a missing ISFROM_MAIN key reads as false.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean(Constants.ISFROM_MAIN)) {
            // Started from the main screen, this one only needs to close and return to it.
            finish();
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } else {
            Intent intent = new Intent(BgColorActivity.this,
                    MainActivity.class);
            intent.putExtra("BG_COLOR_SELECTED", selectedcolor);
            startActivity(intent);
            finish();
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Builds a button-less dialog from a custom layout; it stays up until StartNextActivity or
     * onDestroy dismisses it, or the user cancels it.
     */
    protected void onCreateDialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                BgColorActivity.this);
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the dialog supplies its own container through setView.
        View dialog = layoutinflater.inflate(R.layout.dialog, null);
        TextView dialogText = dialog
                .findViewById(R.id.textDialog);
        dialogText.setTypeface(Utils.getTypeface("Trebuchet MS.ttf",
                getApplicationContext()));
        dialogText.setText(str);
        builder.setView(dialog);
        alertDialog = builder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Static, and holding the activity only through a WeakReference, so a queued message does not
     * keep the activity alive through this handler.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BgColorActivity> mActivity;

        public MyHandler(BgColorActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

}
