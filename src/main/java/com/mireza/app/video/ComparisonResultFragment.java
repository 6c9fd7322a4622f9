/*
 * Centred notice shown on the main screen after the face image was submitted: the result of the
 * check arrives later as a message. The OK button only closes it.
 */
package com.mireza.app.video;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.mireza.app.R;

public class ComparisonResultFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.comparison_result_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
