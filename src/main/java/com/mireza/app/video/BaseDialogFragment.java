/*
 * Base of the video dialog fragments (and ReleaseChoiceTipsView); each builds its own dialog in
 * onCreateDialog. The view package's base closes a sheet that the system rebuilds.
 */
package com.mireza.app.video;

public class BaseDialogFragment extends com.mireza.app.view.BaseDialogFragment {
}
