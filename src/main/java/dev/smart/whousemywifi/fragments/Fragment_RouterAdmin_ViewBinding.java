/*
 * Fragment_RouterAdmin calls ButterKnife.bind(this, rootView), which builds this binder. The
 * constructor fills the web view and message fields from the inflated tree, and unbind sets both
 * back to null. It clears its own target first, so a repeated unbind is refused.
 */
package dev.smart.whousemywifi.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.smart.whousemywifi.R;

/**
 * Binds Fragment_RouterAdmin's page and message views.
 */
public class Fragment_RouterAdmin_ViewBinding implements Unbinder {
    private Fragment_RouterAdmin target;

    @UiThread
    public Fragment_RouterAdmin_ViewBinding(Fragment_RouterAdmin target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if its id is missing from the layout or is
        // not of the given class.
        target.mRouterPage = Utils.findRequiredViewAsType(source, R.id.router_page, "field 'mRouterPage'", WebView.class);
        target.mRouterMessage = Utils.findRequiredViewAsType(source, R.id.router_message, "field 'mRouterMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local variable so this.target can be cleared before the fragment's fields are.
        Fragment_RouterAdmin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRouterPage = null;
        target.mRouterMessage = null;
    }
}
