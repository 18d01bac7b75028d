/*
 * Shows a full-screen door lock as a system overlay window and opens it when a four-row code
 * matches the stored password. onCreate adds an overlay inflated from activity_main on top of the
 * activity's own copy of that layout, and init wires views from both copies. Each row of four
 * buttons writes one character into mPasswordBuilder. moveHandleStart removes the overlay, plays
 * the handle animation and compares the code. When the handle animation ends,
 * startHandleAnimationCounter either plays the opening door and finishes the activity, or plays
 * the shutting door and re-adds the overlay.
 */
package com.ez.door.lock.screen.pattern;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez.door.lock.screen.pattern.Others.ThemeManager;
import com.ez.door.lock.screen.pattern.Others.ThemeManager2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends Activity {
    private LinearLayout btnPanel;
    private ImageView img, imgHandle;
    private TextView txtTimer, txtBattery, txtDate;
    private AnimationDrawable handleAnimation, doorShutAnimation, doorAnimation;
    private PowerManager.WakeLock wakeLock;
    /**
     * Code being entered, always four characters long. Position n holds the tag character chosen
     * in the row whose handler writes position n.
     */
    private StringBuilder mPasswordBuilder;
    /**
     * Button grid indexed as btns[row][column], filled in init from the overlay's views. Each
     * rowXClicked handler resets one row's images.
     */
    private ImageView[][] btns;
    private Context context;
    RelativeLayout dash_board;
    /**
     * Result of the last comparison in moveHandleStart, read when the handle animation ends.
     */
    private boolean passwordCorrect = false,
            isSoundOn, isVirvrationOn;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
    /**
     * Root of the overlay window. It is also the lock object for adding and removing the overlay,
     * and getParent() == null means the overlay is currently detached.
     */
    private ViewGroup mTopView;
    int selectedTheme,selectedTheme2;
    /**
     * Stored password, read once in init with a default of "1111". That is the same value the
     * entered code starts at, so with no password saved, a code left untouched already matches.
     */
    private String mPrefPassword;
    private boolean themeBlack=true;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Sound and vibration feedback stay off unless the settings turned them on.
        isSoundOn = sharedPref.getBoolean(context.getString(R.string.key_sound), false);
        isVirvrationOn = sharedPref.getBoolean(context.getString(R.string.key_virbration), false);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // From Android O, apps use TYPE_APPLICATION_OVERLAY for overlay windows in place of
        // TYPE_PHONE. In both cases addView below needs the draw-over-apps permission.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mWindowParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        } else {
            mWindowParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
        mWindowManager = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // A second, separate inflation of activity_main becomes the overlay. setContentView above
        // already gave the activity its own copy.
        mTopView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.activity_main, null);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns -1 when no theme was chosen. SetBackgroundActvity stores the grid position under
        // this key.
        selectedTheme = sp.getInt("myTheme", -1);
        mTopView.setBackgroundResource(ThemeManager.getThemeResId(selectedTheme));

        // This background replaces the one set just above, so a stored "countrname" value wins;
        // without one it keeps the "myTheme" theme (-1 when nothing is stored).
        selectedTheme2 = sp.getInt("countrname", selectedTheme);
        mTopView.setBackgroundResource(ThemeManager2.getThemeResId(selectedTheme2));
        // init runs after the overlay is attached. It reads the timer, date, battery and
        // row-button views from mTopView, and the other views from the activity's layout.
        mWindowManager.addView(mTopView, mWindowParams);
        init();
    }

    private void init() {
        // btnPanel, dash_board, img and imgHandle come from the activity's own layout. That layout
        // is what shows while the overlay is removed during the handle and door animations.
        btnPanel = findViewById(R.id.pnlButtons);

        mPrefPassword = PreferenceManager
                .getDefaultSharedPreferences(this)
                .getString(getString(R.string.key_password), "1111");
        dash_board=findViewById(R.id.dash_board);
        img = findViewById(R.id.imgDore);
        // Only the last of these three background calls remains. img must end up with
        // door_animation so the AnimationDrawable cast below succeeds.
        img.setBackgroundResource(ThemeManager.getThemeResId(selectedTheme));
        img.setBackgroundResource(ThemeManager.getThemeResId(selectedTheme2));
        // Every position starts as '1', and an untouched row keeps its '1'. For example, choosing
        // a button tagged "7" only in row one gives the code "7111".
        mPasswordBuilder = new StringBuilder("1111");

        img.setBackgroundResource(R.drawable.door_animation);
        imgHandle = findViewById(R.id.imgHandle);
        imgHandle.setBackgroundResource(R.drawable.handle_animation);
        doorAnimation = (AnimationDrawable) img.getBackground();
        handleAnimation = (AnimationDrawable) imgHandle.getBackground();
        txtTimer = mTopView.findViewById(R.id.txtTime);
        txtBattery = mTopView.findViewById(R.id.txtBattery);
        txtDate = mTopView.findViewById(R.id.txtDate);
        // Row r of this grid is the row whose click handler writes code position r.
        btns = new ImageView[4][4];
        // First Row
        btns[0][0] = mTopView.findViewById(R.id.btn11);
        btns[0][1] = mTopView.findViewById(R.id.btn12);
        btns[0][2] = mTopView.findViewById(R.id.btn13);
        btns[0][3] = mTopView.findViewById(R.id.btn14);
        // Second Row
        btns[1][0] = mTopView.findViewById(R.id.btn21);
        btns[1][1] = mTopView.findViewById(R.id.btn22);
        btns[1][2] = mTopView.findViewById(R.id.btn23);
        btns[1][3] = mTopView.findViewById(R.id.btn24);
        // Third Row
        btns[2][0] = mTopView.findViewById(R.id.btn31);
        btns[2][1] = mTopView.findViewById(R.id.btn32);
        btns[2][2] = mTopView.findViewById(R.id.btn33);
        btns[2][3] = mTopView.findViewById(R.id.btn34);
        // Fourth Row
        btns[3][0] = mTopView.findViewById(R.id.btn41);
        btns[3][1] = mTopView.findViewById(R.id.btn42);
        btns[3][2] = mTopView.findViewById(R.id.btn43);
        btns[3][3] = mTopView.findViewById(R.id.btn44);
    }

    /**
     * Click handler that hides the handle and then follows the same path as a correct code.
     */
    public void openDoor(View v) {
        imgHandle.setVisibility(View.GONE);
        openDoorStart();

    }

    /**
     * Plays the opening door and finishes the activity when it ends. It is reached from
     * startHandleAnimationCounter on a correct code, from openDoor and from moveView.
     */
    public void openDoorStart() {
        img.clearAnimation();

        // Restores door_animation, because keepDoorShutStart may have swapped in door_animation1.
        img.setBackgroundResource(R.drawable.door_animation);

        doorAnimation = (AnimationDrawable) img.getBackground();
        if (isSoundOn) {
            Utils.playSoundOpenDoor(context);
        }

        // Frame count times the duration of frame 0; for example, 12 frames of 80 ms give 960 ms.
        long animationDuration = doorAnimation.getNumberOfFrames()
                * doorAnimation.getDuration(0);
        btnPanel.setVisibility(View.GONE);
        imgHandle.setVisibility(View.GONE);
        dash_board.setVisibility(View.GONE);
        // The interval equals the total, so only onFinish matters. It fires once the animation
        // time has passed, and finish() then leads to onDestroy.
        new CountDownTimer(animationDuration, animationDuration) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
        doorAnimation.start();
        selectedTheme = sp.getInt("myTheme", 1);
        // Clears a private preferences file named "myTheme". The theme key read above lives in the
        // default preferences file, which is a different file.
        getApplicationContext().getSharedPreferences("myTheme", Context.MODE_PRIVATE).edit().clear().commit();
    }


    /**
     * Plays door_animation1, sizing the wait as in openDoorStart. When the wait ends it re-adds
     * the overlay that moveHandleStart removed, so the lock shows again after a wrong code.
     */
    public void keepDoorShutStart() {
        img.setBackgroundResource(R.drawable.door_animation1);
        doorShutAnimation = (AnimationDrawable) img.getBackground();

        long animationDuration = doorShutAnimation.getNumberOfFrames()
                * doorShutAnimation.getDuration(0);
        new CountDownTimer(animationDuration, animationDuration) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                synchronized (mTopView) {
                    img.clearAnimation();
                    // A screen destroyed meanwhile keeps its overlay removed.
                    if (!isDestroyed()) {
                        mWindowManager.addView(mTopView, mWindowParams);
                    }
                }
            }
        }.start();
        doorShutAnimation.start();
    }

    public void moveHandle(View v) {
        moveHandleStart();
    }

    /**
     * Removes the overlay first. A tap while it is away (the handle or door still moving) is
     * ignored until keepDoorShutStart re-adds it.
     */
    public void moveHandleStart() {
        synchronized (mTopView) {
            if (mTopView.getParent() == null) {
                return;
            }
            mWindowManager.removeView(mTopView);
        }
        // Calling stop() before start() makes the handle animation restart from its first frame on
        // each attempt.
        handleAnimation.stop();
        handleAnimation.start();
        String passwordEntered = mPasswordBuilder.toString();
        // Compares all four characters; for example, a stored "1234" against an entered "1231"
        // counts as a wrong code.
        if (mPrefPassword.equals(passwordEntered)) {
            passwordCorrect = true;
            if (isSoundOn) {
                Utils.playPasswordCorrectSound(context);
            }

            if (isVirvrationOn) {
                Utils.virbrateOpenDoor(context);
            }

        } else {
            passwordCorrect = false;
            if (isSoundOn) {
                Utils.playSoundWrongPassword(context);
            }

            if (isVirvrationOn) {
                Utils.virbrateWrongPassword(context);
            }

        }

        // The outcome waits until the handle animation ends, and passwordCorrect carries the
        // result across.
        startHandleAnimationCounter();
    }

    /**
     * Slides the view 800 pixels to the right over one second, then hides it and opens the door.
     * The 20 ms sleep blocks the calling thread before the animation is set up.
     */
    private void moveView(final View view) {
        TranslateAnimation transAnimation = new TranslateAnimation(0, 800, 0,
                0);
        transAnimation.setDuration(1000);

        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        transAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                openDoor(null);
            }
        });
        view.startAnimation(transAnimation);
    }

    /**
     * Click handler for row one. It gives feedback, sets every button in the row back to
     * cbtn_filled, sets the tapped one to cbtn_holo and stores the first character of its tag at
     * position 0.
     */
    public void rowOneClicked(View view) {
        if (isVirvrationOn) {
            Utils.virbrateButtonPressed(context);
        }

        if (isSoundOn) {
            Utils.playSoundButtonPressed(context);
        }

        for (int i = 0; i < btns[0].length; i++) {
            btns[0][i]
                    .setImageDrawable(getResources().getDrawable(
                            R.drawable.cbtn_filled));
        }
        // A null view only resets the row's images and leaves the code unchanged.
        if (view == null) {
            return;
        }
        ((ImageView) view).setImageDrawable(getResources().getDrawable(
                R.drawable.cbtn_holo));

        // Only the tag's first character counts, so a tag of "12" stores '1'.
        mPasswordBuilder.setCharAt(0, view.getTag().toString().charAt(0));
    }

    /**
     * Same steps as rowOneClicked for row two, writing code position 1.
     */
    public void rowTwoClicked(View view) {
        if (isVirvrationOn) {
            Utils.virbrateButtonPressed(context);
        }

        if (isSoundOn) {
            Utils.playSoundButtonPressed(context);
        }

        for (int i = 0; i < btns[1].length; i++) {
            btns[1][i]
                    .setImageDrawable(getResources().getDrawable(
                            R.drawable.cbtn_filled));
        }
        if (view == null) {
            return;
        }
        ((ImageView) view).setImageDrawable(getResources().getDrawable(
                R.drawable.cbtn_holo));
        mPasswordBuilder.setCharAt(1, view.getTag().toString().charAt(0));
    }

    /**
     * Same steps as rowOneClicked for row three, writing code position 2.
     */
    public void rowThreeClicked(View view) {
        if (isVirvrationOn) {
            Utils.virbrateButtonPressed(context);
        }

        if (isSoundOn) {
            Utils.playSoundButtonPressed(context);
        }

        for (int i = 0; i < btns[2].length; i++) {
            btns[2][i]
                    .setImageDrawable(getResources().getDrawable(
                            R.drawable.cbtn_filled));
        }
        if (view == null) {
            return;
        }
        ((ImageView) view).setImageDrawable(getResources().getDrawable(
                R.drawable.cbtn_holo));
        mPasswordBuilder.setCharAt(2, view.getTag().toString().charAt(0));
    }

    /**
     * Same steps as rowOneClicked for row four, writing code position 3.
     */
    public void rowFourClicked(View view) {
        if (isVirvrationOn) {
            Utils.virbrateButtonPressed(context);
        }

        if (isSoundOn) {
            Utils.playSoundButtonPressed(context);
        }

        for (int i = 0; i < btns[3].length; i++) {
            btns[3][i]
                    .setImageDrawable(getResources().getDrawable(
                            R.drawable.cbtn_filled));
        }
        if (view == null) {
            return;
        }
        ((ImageView) view).setImageDrawable(getResources().getDrawable(
                R.drawable.cbtn_holo));
        mPasswordBuilder.setCharAt(3, view.getTag().toString().charAt(0));
    }

    @Override
    protected void onResume() {
        // Date, time and battery are filled once per resume and are not refreshed while the screen
        // stays up.
        updateDateTimeBattery();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The overlay is added through the application's window manager, so it outlives this
        // screen unless removed here.
        synchronized (mTopView) {
            if (mTopView.getParent() != null) {
                mWindowManager.removeView(mTopView);
            }
        }
        super.onDestroy();
    }

    /**
     * Waits the handle animation's frame count times the duration of frame 0, then chooses the
     * door animation from passwordCorrect.
     */
    private void startHandleAnimationCounter() {
        long animationDuration = handleAnimation.getNumberOfFrames()
                * handleAnimation.getDuration(0);
        new CountDownTimer(animationDuration, animationDuration) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (passwordCorrect) {
                    openDoorStart();
                } else {
                    keepDoorShutStart();
                }
            }
        }.start();
    }

    /**
     * Uses the default locale and time zone. The time reads in 12-hour form with an AM/PM marker,
     * and the battery text gets a percent sign.
     */
    private void updateDateTimeBattery() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("E, MMM d, yyyy");
        String date = dateFormat.format(c.getTime());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa");
        String time = timeFormat.format(c.getTime());
        txtBattery.setText(Utils.getBatteryLevel(this) + "%");

        txtTimer.setText(time);
        txtDate.setText(date);

    }
}
