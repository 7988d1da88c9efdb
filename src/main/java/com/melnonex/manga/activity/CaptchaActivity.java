/*
 * Gate screen that forwards to MainActivity once the user has entered a fixed answer. onCreate
 * skips the gate when the stored answer already matches, and onClick saves a correct answer in the
 * app's private preferences so later launches skip it as well.
 */
package com.melnonex.manga.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnonex.manga.R;

import unnamed.AppConstants;
import unnamed.AppUtils;

public class CaptchaActivity extends AppCompatActivity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    @Bind(R.id.edtAnswer)
    EditText edtAnswer;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @OnClick(R.id.btnSubmit)
    public void onClick() {
        String input = edtAnswer.getText().toString();
        if (input.equals("15")) {
            // commit() writes synchronously, so the answer is saved before this screen closes;
            // finish() only schedules the close, so the following startActivity still runs.
            editor.putString(AppConstants.answerKey, input).commit();
            finish();
            startActivity(new Intent(CaptchaActivity.this, MainActivity.class));
        } else {
            AppUtils.showDialog(this, "Error", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha);
        ButterKnife.bind(this);
        prefs = getSharedPreferences(AppConstants.sharedPrefComicKey, Context.MODE_PRIVATE);
        editor = prefs.edit();
        String answer = prefs.getString(AppConstants.answerKey, "");
        if (answer.equals("15")) {
            finish();
            startActivity(new Intent(CaptchaActivity.this, MainActivity.class));
        }
    }
}
