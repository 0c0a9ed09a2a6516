/*
 * Shows an about screen in portrait. It reads this app's own version name from the package manager
 * and shows it as "V " followed by that name. It then gives four layouts a TouchActionHandler
 * each, built with this activity and a code from 0 to 3.
 */
package com.valrolio.tokentombola;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import app.syvanex.TouchActionHandler;

public class TokTomAbb extends BaseActivity {

    public RelativeLayout tubeLayout, mailLayout, shareLayout, adsLayout;
    public TextView versionText;
    public String versionName;
    public final String proPackageName = "com.example.tokentombolapro";
    public String tubeUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toktomabb);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        tubeUrl = getString(R.string.strtub);

        // Initialize your layouts
        mailLayout = findViewById(R.id.laymail);
        shareLayout = findViewById(R.id.layshare);
        tubeLayout = findViewById(R.id.laytube);
        adsLayout = findViewById(R.id.layads);
        versionText = findViewById(R.id.txtvers);

        // If the lookup fails, the exception is printed, versionName stays null and the version
        // text keeps whatever the layout gave it.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionText.setText("V " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The code passed to each TouchActionHandler is the only thing that differs between the
        // four handlers.
        adsLayout.setOnTouchListener(new TouchActionHandler(0, this));

        tubeLayout.setOnTouchListener(new TouchActionHandler(1, this));
        shareLayout.setOnTouchListener(new TouchActionHandler(2,this));
        mailLayout.setOnTouchListener(new TouchActionHandler(3,this));
    }


}
