/*
 * Fragment for a side drawer's contents: a close row and rows for settings, rating and privacy
 * policy. onCreateView inflates the layout, finds the rows, sets the close row's top margin by
 * Android version and registers the fragment as click listener. The host must call setUp with its
 * DrawerLayout before any row is tapped, because every click path ends by closing the drawer at
 * the end gravity through that field.
 */
package com.cynefen.ziaratashura.Fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.cynefen.ziaratashura.Activities.SettingActivity;
import com.cynefen.ziaratashura.Others.Utils;
import com.cynefen.ziaratashura.R;

public class NavMenuFrag extends Fragment implements View.OnClickListener {

    private LinearLayout lCloseDrawer;
    private RelativeLayout rlSettingsDrawer;
    private RelativeLayout rlRateDrawer;
    private RelativeLayout rlPrivacyDrawer;
    private ImageView imgSelectedSetings;
    private ImageView imgSelectedRate;
    private ImageView imgSelectedPrivacy;
    /**
     * Supplied by setUp, not by the fragment lifecycle, and null until then; onClick uses it
     * without a null check.
     */
    private DrawerLayout mDrawerLayout;

    /**
     * Top margin in pixels from a dimen resource, truncated to an int.
     */
    private int marginTop;

    public NavMenuFrag() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflates with the fragment's context rather than the supplied inflater; attachToRoot is
        // false because the fragment manager adds the view to the container itself.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.nav_menu_layout, container, false);

        initialViews(view);

        // getDimension converts the resource to pixels for this screen's density, and the cast
        // truncates, so 24.75 becomes 24.
        marginTop = (int) getResources().getDimension(R.dimen.marginTop_layut_close_drawer);

        // Below KitKat the close row gets no top margin; from KitKat on it is pushed down by
        // marginTop. In both cases new LayoutParams replace those from the XML, so width becomes
        // match_parent and height wrap_content.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins (left, top, right, bottom) are in pixels
            params.setMargins(0, 0, 0, 0);
            lCloseDrawer.setLayoutParams(params);
        }else{
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins (left, top, right, bottom) are in pixels
            params.setMargins(0, marginTop, 0, 0);
            lCloseDrawer.setLayoutParams(params);
        }

        eventsClicks();

        return view;
    }

    private void initialViews(View view) {
        lCloseDrawer = view.findViewById(R.id.lCloseDrawer);
        rlSettingsDrawer = view.findViewById(R.id.rlSettingsDrawer);
        imgSelectedSetings = view.findViewById(R.id.imgSelectedSetings);
        rlRateDrawer = view.findViewById(R.id.rlRateDrawer);
        imgSelectedRate = view.findViewById(R.id.imgSelectedRate);
        imgSelectedPrivacy = view.findViewById(R.id.imgSelectedPrivacy);
        rlPrivacyDrawer = view.findViewById(R.id.rlPrivacyDrawer);
    }

    public void setUp(DrawerLayout dl) {
        mDrawerLayout = dl;
    }

    private void eventsClicks() {
        lCloseDrawer.setOnClickListener(this);
        rlSettingsDrawer.setOnClickListener(this);
        rlRateDrawer.setOnClickListener(this);
        rlPrivacyDrawer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lCloseDrawer:
                // Gravity.END follows layout direction: the right edge in left-to-right layouts,
                // the left edge in right-to-left ones.
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.rlSettingsDrawer:
                // startActivity here is the fragment's own method, so the fragment must be
                // attached when the row is tapped.
                startActivity(new Intent(getContext(), SettingActivity.class));
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.rlRateDrawer:
                Utils.openAppRating(getContext());
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.rlPrivacyDrawer:
                Utils.privacyPolicy(getContext());
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
        }
    }

}
