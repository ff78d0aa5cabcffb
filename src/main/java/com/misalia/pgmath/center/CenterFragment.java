/*
 * Shows the "Me" tab. onCreateView inflates and binds the layout, and every onResume rebuilds the
 * header from the session held by HomeWorkApplication and the locally stored sex. A single click
 * handler routes the four entries to their screens by view id. Because the header is read fresh on
 * each resume, changes stored by other screens appear without any callback between them.
 */
package com.misalia.pgmath.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.feedback.FeedBackActivity;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.offline.OfflineActivity;
import com.misalia.pgmath.perinfo.PerInfoActivity;
import com.misalia.pgmath.settings.SettingsActivity;

/**
 * "Me" tab of the student and teacher homes: the logged-in user's header (avatar, name, school)
 * and the entries to personal info, offline videos, feedback and settings.
 */
public class CenterFragment extends Fragment {

    @BindView(R.id.civ_header)
    ImageView civ_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_school)
    TextView tv_school;

    /**
     * Takes no arguments; everything shown is read at resume time.
     */
    public static CenterFragment newInstance() {
        return new CenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.center_fragment, container, false);
        // The bound fields are valid only after this call, so showHeader must not run before
        // onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so a sex chosen in PerInfoActivity shows on return.
        showHeader();
    }

    private void showHeader() {
        // Needs a completed login: getUserInfo is called directly on the stored bean, and name and
        // school come from it.
        LoginBean.UserInfoBean userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
        tv_name.setText(userInfo.getFirst_name());
        tv_school.setText(userInfo.getSchool());

        // Same avatar choice as PerInfoActivity: by user type, then by the stored sex (0 default).
        int sex = (Integer) SpUtils.get(getActivity(), IntentKeys.spName, "sex", Integer.valueOf(0));
        // Example: a teacher (32) with stored sex 1 gets the first drawable, while 0 or any other
        // value gets the second; students (4) follow the same rule with their own pair. Other user
        // types leave the image as the layout set it.
        switch (userInfo.getUser_type()) {
            case 32:
                civ_header.setImageResource(sex == 1 ? 2131231055 : 2131231059);
                break;
            case 4:
                civ_header.setImageResource(sex == 1 ? 2131231038 : 2131231037);
                break;
        }
    }

    @OnClick({R.id.rl_header, R.id.me_offline, R.id.me_feedback, R.id.me_settings})
    public void onClick(View v) {
        // The ids tested here must match those listed in @OnClick; an id listed there but missing
        // here would ignore its taps.
        int id = v.getId();
        if (id == R.id.rl_header) {
            startActivity(new Intent(getActivity(), PerInfoActivity.class));
        } else if (id == R.id.me_offline) {
            startActivity(new Intent(getActivity(), OfflineActivity.class));
        } else if (id == R.id.me_feedback) {
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
        } else if (id == R.id.me_settings) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        }
    }
}
