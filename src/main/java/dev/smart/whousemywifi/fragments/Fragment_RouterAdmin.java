/*
 * Chooses between two views of one layout each time the view is created. With a connected WiFi
 * network it loads the gateway's address as a web page; otherwise it hides the page and shows the
 * message view. Both the connectivity check and the gateway are read fresh in onCreateView, so the
 * screen reflects the network at the moment it opens.
 */
package dev.smart.whousemywifi.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.smart.whousemywifi.R;
import dev.smart.whousemywifi.helpers.ConnectivityHelper;
import dev.smart.whousemywifi.helpers.NetworkInfoHelper;

/**
 * The router's admin page at the WiFi gateway; without WiFi, a message instead.
 */
public class Fragment_RouterAdmin extends Fragment {

    @BindView(R.id.router_page)
    WebView mRouterPage;
    @BindView(R.id.router_message)
    TextView mRouterMessage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_router_admin, container, false);
        // Binds both fields before either branch touches them.
        ButterKnife.bind(this, rootView);

        // True only when the active network is WiFi and connected. With mobile data alone, or with
        // no network at all, the else branch runs.
        if (ConnectivityHelper.isWifiEnabled(getActivity())) {
            // Keeps the page and its links in this view instead of a browser.
            mRouterPage.setWebViewClient(new WebViewClient());
            // Lets the router's admin page run its scripts inside the web view.
            mRouterPage.getSettings().setJavaScriptEnabled(true);
            mRouterPage.loadUrl("http://" + new NetworkInfoHelper(getActivity()).s_gateway);
        } else {
            // GONE rather than INVISIBLE, so the hidden page takes up no room in the layout.
            mRouterPage.setVisibility(View.GONE);
            mRouterMessage.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
