package com.norrenia.usercenter.ui.fragment.aboutinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.usercenter.R;
import com.loveplusplus.update.UpdateChecker;

import java.text.SimpleDateFormat;
import java.util.Date;

//关于我们
public class AboutInfoFragment extends Fragment {

    private LinearLayout version_intro;
    private LinearLayout check_version_ll;
    private TextView app_version;
    private TextView app_copyright;

    /**
     * Package-private so AboutInfoUpdateChecker can set its text.
     */
    TextView check_version_text;


    private TextView appInfoText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_about_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appInfoText=  view.findViewById(R.id.app_name_info);


        version_intro = view.findViewById(R.id.version_intro);
        check_version_ll = view.findViewById(R.id.check_version_ll);
        check_version_text = view.findViewById(R.id.check_version_text);
        app_version = view.findViewById(R.id.app_version);
        app_copyright = view.findViewById(R.id.app_copyright);
        // The year is read each time the view is created, so the line follows the device clock.
        app_copyright.setText("Copyright@" + getCurrentYear() + AppApiManager.getInstance().getmSession().getAppCopyright());
        check_version_ll.setOnClickListener(v -> update());
        version_intro.setOnClickListener(v->{
            WhiteTopBarActRouter.routeAct(getActivity(), AboutInfoWebFragment.class.getName(),"功能介绍");
        });
        // Any failure here, such as a package lookup error, is only logged and leaves the version
        // texts as the layout defines them.
        try {
            String appName=getResources().getString(R.string.app_name);

            String pName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            int pCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;

            app_version.setText("V "+pName+"."+pCode);
            String s = String.format("%s V%s", appName, pName);
            appInfoText.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void update() {
        // The checker queries the portal server URL plus "/public/apps" and receives this fragment
        // so it can update the status text.
        UpdateChecker.checkForDialog(getActivity(), "", new AboutInfoUpdateChecker(this, getActivity(), AppApiManager.getInstance().getPotrtServerUrl() +"/public/apps"));
    }
    public static String getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        return sdf.format(date);
    }

}
