package com.ez.door.lock.screen.pattern;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sets the lock code: four characters, one per row of the lock screen's grid, each the tag of a
 * button in that row ("1" to "4").
 */
public class PasswordActivity extends Activity {
    private EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        edtPassword = findViewById(R.id.edtPassword);
    }

    public void save(View view) {
        String password = edtPassword.getText().toString();
        if (!password.matches("[1-4]{4}")) {
            Toast.makeText(this, R.string.password_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(getString(R.string.key_password), password)
                .apply();
        finish();
    }
}
