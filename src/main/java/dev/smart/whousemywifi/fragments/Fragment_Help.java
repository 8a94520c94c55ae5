package dev.smart.whousemywifi.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dev.smart.whousemywifi.R;

/**
 * The help text: how to scan, read the list, open a device and block one.
 */
public class Fragment_Help extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot stays false because the fragment manager adds the view to the container
        // itself; true would add it a second time and throw.
        return inflater.inflate(R.layout.fragment_help, container, false);
    }
}
