/*
 * Shows a centred white notice where an AR view would be, and keeps the case it was opened with,
 * read from its arguments.
 */
package com.galvovex.jingmen.ar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.jingmen.R;

/**
 * The AR scanner tab of ScanActivity. The Baidu DuMix AR engine it would host is not available here, so
 * this is a plain stand-in: it keeps the case it was opened for (arguments ar_key, ar_type, ar_path) and
 * says that AR is unavailable; it never goes full screen.
 */
public class ARFragment extends Fragment {

    /** True while the AR case plays full screen; ScanActivity's back key leaves full screen first. */
    public boolean isFullScreen = false;

    private String arKey;
    private int arType;
    private String arPath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle b = getArguments();
        // Without arguments the fields stay null and 0; a missing ar_type also reads as 0.
        if (b != null) {
            arKey = b.getString("ar_key");
            arType = b.getInt("ar_type");
            arPath = b.getString("ar_path");
        }
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.white));
        view.setText(R.string.scan_ar_unavailable);
        return view;
    }

    /**
     * This only resets the flag; nothing in this class ever sets it to true.
     */
    public void exitFullScreen() {
        isFullScreen = false;
    }
}
