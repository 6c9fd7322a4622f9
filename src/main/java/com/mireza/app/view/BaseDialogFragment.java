/*
 * Base of the dialog fragments in this package; each builds its own dialog in onCreateDialog.
 */
package com.mireza.app.view;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
