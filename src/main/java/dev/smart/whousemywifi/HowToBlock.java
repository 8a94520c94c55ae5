/*
 * Reads one stored address from the app's shared preferences in onCreate and formats it into a
 * string resource for a single text view; the screen keeps no other state and takes nothing from
 * its intent.
 */
package dev.smart.whousemywifi;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.smart.whousemywifi.models.BienChung;

/**
 * Shows how to block the device whose IP DeviceInfoFragment stored under IP_DETAI.
 */
public class HowToBlock extends AppCompatActivity {

    @BindView(R.id.how_to_block_text)
    TextView mHowToBlockText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_block);
        // Must follow setContentView, because the binding looks up how_to_block_text in the layout
        // that was just inflated.
        ButterKnife.bind(this);

        String ip = getSharedPreferences(BienChung.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString(BienChung.IP_DETAI, "");
        mHowToBlockText.setText(getString(R.string.how_to_block_steps, ip));
    }
}
