/*
 * ButterKnife.bind creates this for a HowToBlock. The constructor fills mHowToBlockText from the
 * view tree, and unbind empties it again; after that the binder can't be used a second time.
 */
package dev.smart.whousemywifi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds HowToBlock's text view.
 */
public class HowToBlock_ViewBinding implements Unbinder {
    private HowToBlock target;

    @UiThread
    public HowToBlock_ViewBinding(HowToBlock target, View source) {
        this.target = target;

        // Throws if the layout lacks how_to_block_text, and the quoted field name goes into that
        // error.
        target.mHowToBlockText = Utils.findRequiredViewAsType(source, R.id.how_to_block_text, "field 'mHowToBlockText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HowToBlock target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHowToBlockText = null;
    }
}
