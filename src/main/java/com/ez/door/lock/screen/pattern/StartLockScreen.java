/*
 * Starts MyService and finishes at once without setting a layout, so nothing is shown.
 */
package com.ez.door.lock.screen.pattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartLockScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MyService.class);
        startService(intent);

        finish();
    }
}
