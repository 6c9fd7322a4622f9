/*
 * Base of the video dialog fragments (and ReleaseChoiceTipsView); each builds its own dialog in
 * onCreateDialog.
 */
package com.mireza.app.video;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
