/*
 * Collects a free-text error report and hands it to HelperClass.reportBug when the done button is
 * pressed; back just finishes. SendMail first hides the keyboard, then rejects text shorter than
 * 12 characters after trimming, then requires a connection, and shows each rejection as a
 * Snackbar.
 */
package com.pribelor.geotagphotolocation.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.pribelor.geotagphotolocation.R;
import com.pribelor.geotagphotolocation.camera.HelperClass;

public class Send_An_Error extends AppCompatActivity {
    TextView tv_title;
    RelativeLayout rel_back, rel_done;
    private EditText mEd_errormsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send__an__error);
        rel_done = findViewById(R.id.toolbar_done);
        tv_title=findViewById(R.id.tv_toolbar_title);
        rel_back=findViewById(R.id.toolbar_back);
        mEd_errormsg=findViewById(R.id.ed_errormsg);
        tv_title.setText(getResources().getString(R.string.send_error));
        rel_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The input method manager is fetched on each click and passed in, so SendMail can
                // close the keyboard with the clicked view's window token before any Snackbar
                // appears.
                final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                SendMail(view, inputMethodManager);
            }
        });
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void SendMail(View view, InputMethodManager inputMethodManager) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Trimming affects only the length check; the untrimmed text is what gets sent. Example: "
        // app crashes.  " trims to 12 characters and passes, while "  crash  " trims to 5 and
        // shows the hint.
        if (mEd_errormsg.getText().toString().trim().length() < 12) {
            Snackbar.make(view, this.getString(R.string.txt_send_error_message), Snackbar.LENGTH_SHORT).show();
        } else if (HelperClass.check_internet(this)) {
            // Recipient and subject come from string resources; the body is the raw field text.
            HelperClass.reportBug(Send_An_Error.this,getString(R.string.app_recipient), getResources().getString(R.string.app_error_report), mEd_errormsg.getText().toString(), false);
        } else {
            Snackbar.make(view, getResources().getString(R.string.no_internet_location), Snackbar.LENGTH_LONG).show();
        }
    }
}
