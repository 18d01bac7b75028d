/*
 * Lists lock-screen themes in a grid and saves the chosen one. onCreate builds one unselected
 * MyTheme per entry of themeImages, hands the list to BackgroundAdapter and loads a banner ad.
 * Tapping a cell opens a confirmation dialog. Its Ok button stores the cell's position under
 * "myTheme" in the default preferences, the key MainActivity reads for its background.
 */
package com.ez.door.lock.screen.pattern;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ez.door.lock.screen.pattern.Others.BackgroundAdapter;
import com.ez.door.lock.screen.pattern.Others.MyTheme;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SetBackgroundActvity extends Activity implements AdapterView.OnItemClickListener {
    GridView gridView;
    private final int ThemeCount=4;
    /**
     * Holds a single drawable, so the grid shows one cell and 0 is the only position that can be
     * saved.
     */
    int [] themeImages= {R.drawable.anim1};
    BackgroundAdapter adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_background_actvity);
        gridView=findViewById(R.id.gridView);

        List<MyTheme> myThemeList=new ArrayList<MyTheme>();

        int len = themeImages.length;

        for(int i=0;i<len;i++)
        {
            myThemeList.add(new MyTheme(themeImages[i], false));
        }

        adp=new BackgroundAdapter(this, myThemeList);
        gridView.setAdapter(adp);
        gridView.setOnItemClickListener(this);

        try
        {
            AdView adView=findViewById(R.id.adViewBackground);
            AdRequest adRequest=new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        catch (Exception e)
        {
            // An ad failure is only logged, and the grid keeps working.
            Log.e("adMob", e.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        AlertDialog.Builder alertDialog =new AlertDialog.Builder(this);
        alertDialog.setTitle("Set this theme ?");
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(SetBackgroundActvity.this);
                SharedPreferences.Editor editor = pref.edit();
                // The grid position itself is the saved value, which MainActivity passes to
                // ThemeManager.getThemeResId.
                editor.putInt("myTheme", position);
                editor.apply();

                // Clears every flag first so that exactly one item ends up marked, then redraws
                // the grid.
                for(int i=0;i<adp.getCount();i++)
                    ((MyTheme)adp.getItem(i)).setIsSelected(false);

                ((MyTheme)adp.getItem(position)).setIsSelected(true);
                adp.notifyDataSetChanged();
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();

    }
}
