/*
 * Builds an invitation card from arguments: name, title, avatar, cover and a footer with the app
 * name and an optional date. A QR image made from the address arrives later through handler.
 * getPicFilePath then renders the card layout to a bitmap through ImageUtil and returns the String
 * it gives.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.ImageUtil;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.lzcms.liveroom.R;

public class InvitationFiveFragment extends Fragment {

    private RelativeLayout invitation_five_ll;

    private CircleImageView invitation_five_header;
    private TextView invitation_five_name;
    private ImageView invitation_five_img;
    private TextView invitation_five_title;
    private TextView invitation_five_time;
    private ImageView invitation_five_ewm;
    private ImageView invitation_bottom_share_logo ;
    /**
     * The empty-string defaults hold only without arguments; getString overwrites them with null
     * for any missing key.
     */
    private String avatarUrl = "";
    private String name = "";
    private String cover_url = "";
    private String title = "";
    private String address;
    /**
     * getLong yields 0 when the key is missing, and 0 drops the date from the footer.
     */
    private long time;
    private static String ARG_PARAM1 = "param1";

    /**
     * The given bundle itself becomes the arguments, so its keys must match those read in
     * onViewCreated.
     */
    public static InvitationFiveFragment newInstance(Bundle bundle) {

        InvitationFiveFragment fragment = new InvitationFiveFragment();
        Bundle args = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_invitation_five, null);
        invitation_five_ll = view.findViewById(R.id.invitation_five_ll);
        invitation_five_header = view.findViewById(R.id.invitation_five_header);
        invitation_five_name = view.findViewById(R.id.invitation_five_name);
        invitation_five_img = view.findViewById(R.id.invitation_five_img);
        invitation_five_title = view.findViewById(R.id.invitation_five_title);
        invitation_five_time = view.findViewById(R.id.invitation_five_time);
        invitation_five_ewm = view.findViewById(R.id.invitation_five_ewm);
        invitation_bottom_share_logo = view.findViewById(R.id.invitation_bottom_share_logo);
        return view;
    }

    /**
     * Call only after onCreateView, since invitation_five_ll is null before it.
     */
    public String getPicFilePath() {
        return ImageUtil.saveCustomViewBitmap(getActivity(), invitation_five_ll, System.currentTimeMillis());
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            avatarUrl = bundle.getString("avatar_url");
            name = bundle.getString("name");
            cover_url = bundle.getString("cover_url");
            title = bundle.getString("title");
            address = bundle.getString("address");
            time = bundle.getLong("time");
        }

        // INVISIBLE rather than GONE keeps the logo's space, so the card layout stays the same on
        // every build.
        if ( AppBuildManager.getInstance().getBuildApk()== BuildApk.LUZHOU) {
            invitation_bottom_share_logo.setVisibility(View.VISIBLE);
        } else {
            invitation_bottom_share_logo.setVisibility(View.INVISIBLE);
        }

        invitation_five_name.setText(name);
        ImageManager.getImageLoader().loadImage(invitation_five_header,avatarUrl);
        ImageManager.getImageLoader().loadImage(invitation_five_img,cover_url,new ImageOptions.Builder().setPlaceholderId(R.drawable.live_video_default_bg).setErrorId(R.drawable.live_video_default_bg).build());
        invitation_five_title.setText(title);
        ImageUtil.createQr(address,getActivity(),System.currentTimeMillis(),handler);
        // Example: time 0 gives "@" plus the app name; any other value appends a space and the
        // date as yyyy.MM.dd.
        if(time==0){
            invitation_five_time.setText("@"+StringUtil.getAppName(getActivity()));
        }else{
            invitation_five_time.setText("@"+StringUtil.getAppName(getActivity())+" "+StringUtil.getTimeString("yyyy.MM.dd", time));
        }

    }

    /**
     * Handles only what == 1, casting obj to a String that is loaded into the QR image with the
     * same placeholder and error drawable as the cover.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ImageManager.getImageLoader().loadImage(invitation_five_ewm, (String) msg.obj,new ImageOptions.Builder().setPlaceholderId(R.drawable.live_video_default_bg).setErrorId(R.drawable.live_video_default_bg).build());
            }
        }
    };
}
