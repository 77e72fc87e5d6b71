/*
 * Shows four menu images from R.layout.fragment_ourmenu and routes their taps through one onClick.
 * The first opens MyOurMenuSubActivity; the other three all open MyWebViewActivity with the same
 * link, differing only in the selection type extra (6, 7 or 8).
 */
package com.lorrerix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrerix.MyOurMenuSubActivity;
import com.lorrerix.MyWebViewActivity;
import com.lorrerix.R;

public class OurMenuFragment extends Fragment implements View.OnClickListener{
    private View mRootView;
    private ImageView menu1IV, menu2IV, menu3IV, menu4IV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_ourmenu, container, false);

        // Listener setup needs the fields that initUIComponents fills, so the order matters;
        // reversed, the setOnClickListener calls would hit null fields.
        initUIComponents();
        initUIListeners();

        return mRootView;
    }

    private void initUIListeners() {
        menu1IV.setOnClickListener(this);
        menu2IV.setOnClickListener(this);
        menu3IV.setOnClickListener(this);
        menu4IV.setOnClickListener(this);
    }

    private void initUIComponents() {
        menu1IV = (ImageView) mRootView.findViewById(R.id.menu1);
        menu2IV = (ImageView) mRootView.findViewById(R.id.menu2);
        menu3IV = (ImageView) mRootView.findViewById(R.id.menu3);
        menu4IV = (ImageView) mRootView.findViewById(R.id.menu4);
    }

    @Override
    public void onClick(View v) {
        // Cases are matched by the clicked view's id; there is no default case, so any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.menu1:
                startActivity(new Intent(getActivity(), MyOurMenuSubActivity.class));
                break;
            case R.id.menu2:
                Intent menu2 = new Intent(getActivity(), MyWebViewActivity.class);
                menu2.putExtra("INTENT_WEBVIEW_LINK", "http://www.vendor.example");
                // Because the link is identical for menu2 to menu4, this integer is the only value
                // in the intent that tells the three entries apart.
                menu2.putExtra("INTENT_SELECTION_TYPE", 6);
                startActivity(menu2);
                break;
            case R.id.menu3:
                Intent menu3 = new Intent(getActivity(), MyWebViewActivity.class);
                menu3.putExtra("INTENT_WEBVIEW_LINK", "http://www.vendor.example");
                menu3.putExtra("INTENT_SELECTION_TYPE", 7);
                startActivity(menu3);
                break;
            case R.id.menu4:
                Intent menu4 = new Intent(getActivity(), MyWebViewActivity.class);
                menu4.putExtra("INTENT_WEBVIEW_LINK", "http://www.vendor.example");
                menu4.putExtra("INTENT_SELECTION_TYPE", 8);
                startActivity(menu4);
                break;
        }
    }
}
