/*
 * Base of the dialog fragments in this package (and SelectDialogFragment and the video package's
 * base); each builds its own dialog in onCreateDialog.
 */
package com.mireza.app.view;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Each sheet gets its data and handler from its show(); one that the system rebuilds after a
     * rotation or a process restore has neither, so it closes instead of building its dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }
}
