/*
 * Home screen that draws under a translucent status bar, sends every button to one click handler,
 * and loads the first Doa from the database so the start button can open it in VersesActivity. It
 * inherits the keep-screen-on setting and showSplashAd from MainActivity. Its onCreate must run
 * first because showSplashAd needs the SharedManager created there. Back presses go through an
 * exit dialog, and after that dialog is cancelled a short window lets the next back press leave
 * through exitApp.
 */
package com.cynefen.ziaratashura.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cynefen.ziaratashura.Catch.DatabaseAdapter;
import com.cynefen.ziaratashura.Entities.Doa;
import com.cynefen.ziaratashura.Fragments.ExitDialog;
import com.cynefen.ziaratashura.Fragments.NavMenuFrag;
import com.cynefen.ziaratashura.Interfaces.ExitApp;
import com.cynefen.ziaratashura.Others.AppConfig;
import com.cynefen.ziaratashura.Others.Utils;
import com.cynefen.ziaratashura.R;
import com.prirovio.Pandora;

public class HomeActivity extends MainActivity implements View.OnClickListener, ExitApp {

	/**
	 * Static reference to the last created instance, set in initialValue and cleared when that
	 * instance is destroyed.
	 */
	public static HomeActivity homeActivity;

	private ImageView img_start;
	private DatabaseAdapter db;
	private ImageView imgIcoSettings;
	private LinearLayout mLAdHome;
	private LinearLayout mLMenu;
	private ImageView imgIconRate;
	private ImageView imgIconPrivacy;
	private Doa doa;
	private DrawerLayout mDrawerLayout;
	private boolean isExitEnable=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_layout);

		// From Lollipop the status bar gets a colour and the layout flags let content draw beneath
		// it. On KitKat only the translucent-status flag is set, and older versions keep the
		// default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				window.setStatusBarColor(getResources().getColor(R.color.transparent_70));
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			} else {
				Window w = getWindow();
				w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}
        // Must come after setContentView, because it looks up views in home_layout.
        initialValue();
	}

	private void initialValue(){
		homeActivity = this;
		isExitEnable = false;
		db = DatabaseAdapter.getInstance(this);

		// The navigation fragment is cast and handed the drawer, so home_layout must contain
		// navMenuFrag or the next line fails.
		mDrawerLayout = findViewById(R.id.drawer_home_activity);
		((NavMenuFrag) getSupportFragmentManager().findFragmentById(R.id.navMenuFrag)).setUp(mDrawerLayout);

		mLMenu = findViewById(R.id.lMenuHomeActivity);
		mLAdHome = findViewById(R.id.lAdHomeActivity);

		img_start = findViewById(R.id.img_start);
		imgIcoSettings = findViewById(R.id.imgIcoSettings);
		imgIconRate = findViewById(R.id.imgIconRate);
		imgIconPrivacy = findViewById(R.id.imgIconPrivacy);

		mLMenu.setOnClickListener(this);
		mLAdHome.setOnClickListener(this);
		img_start.setOnClickListener(this);
		imgIcoSettings.setOnClickListener(this);
		imgIconRate.setOnClickListener(this);
		imgIconPrivacy.setOnClickListener(this);

		//Load the first item to pass to verses activity
		db.openDatabase();
		// Only entry 0 is kept, so the list needs at least one item; the database is closed right
		// after reading, and this Doa is later passed to VersesActivity as an extra.
		doa = db.getDoasList().get(0);
		db.closeDatabase();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.lMenuHomeActivity:
				mDrawerLayout.openDrawer(Gravity.END);
				break;
			case R.id.lAdHomeActivity:
				showSplashAd();
				break;
			// Opens the verses screen first, then triggers the alternating display from
			// MainActivity.showSplashAd.
			case R.id.img_start:
				startVersesActivity();
				showSplashAd();
				break;
			case R.id.imgIcoSettings:
				Intent intent = new Intent(this, SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.imgIconRate:
				Utils.openAppRating(this);
				break;
			case R.id.imgIconPrivacy:
				Utils.privacyPolicy(this);
				break;
		}
	}

	private void startVersesActivity() {
		Intent intent = new Intent(this, VersesActivity.class);

		intent.putExtra(AppConfig.flag_doa, doa);

		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only while it still points here, so a newer instance's
		// reference is not wiped.
		if (homeActivity == this) homeActivity = null;
	}

	@Override
	public void onBackPressed(){
		// isExitEnable is true only during the five seconds after the exit dialog was cancelled.
		if (isExitEnable){
			exitApp();
		} else{
			showExitDialog();
		}

	}

	private void showExitDialog(){
		// This activity is passed both as the context and as the ExitApp callback.
		ExitDialog exitDialog = new ExitDialog(this, this);
		exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// A second back press within 5 seconds exits the app
				isExitEnable = true;
				// A Handler built without arguments uses the current thread's looper, so the reset
				// runs on the UI thread.
				Handler handler = new Handler();
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						isExitEnable = false;
					}
				};
				handler.postDelayed(runnable, 5000);
			}
		});
		exitDialog.show();
	}

	@Override
	public void exitApp() {
		Pandora.get().displayEndSplash();
		// Calls the inherited back handling directly, which skips this class's override so the
		// dialog does not reappear.
		super.onBackPressed();
	}
}
