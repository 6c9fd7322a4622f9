/*
 * Shows a full-height menu panel anchored to the right edge with the user's id, follower and
 * follow counts and a set of navigation rows, filled from a MyHomeUserInfo. The caller uses
 * show(userInfo, fragmentManager), which stores the data and sets showing before the framework
 * calls onCreateDialog, where the rows are bound and their visibility is chosen. onStart sizes the
 * window and dismisses the fragment if showing has gone false, and the fragment's onDismiss and
 * onCancel clear that flag. The fragment registers with the default EventBus while its dialog is
 * built, so a posted CloseSettingDialog event closes it, and it unregisters in onDestroy.
 */
package com.mireza.app.video;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.gcssloop.widget.RCRelativeLayout;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.bean.MyHomeUserInfo;
import com.mireza.app.model.CloseSettingDialog;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.MediumBoldTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every row listener ends by dismissing the fragment, so the panel closes whichever row is tapped.
 */
public class MyHomeRightMenuDialogFragment extends BaseDialogFragment {
    public BtnCallBack callBack;
    /**
     * Read throughout onCreateDialog, so it must be set through show() before the dialog is
     * created; a fragment rebuilt by the framework has it null.
     */
    public MyHomeUserInfo userInfo;
    /**
     * Set true only in show() and set false by the fragment's onDismiss and onCancel; onStart
     * uses it to decide whether the panel may stay open.
     */
    public boolean showing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent, so the layout's root layout params are not applied; onStart
        // sets the window size instead.
        View view = inflater.inflate(R.layout.myhome_right_menu_dialog, null);
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, and onCreateDialog can run again
        // for the same instance, so registration is guarded here and matched by the guarded
        // unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
            EventBus.getDefault().register(this);

        Dialog dialog = new Dialog(getActivity(), R.style.right_menu_dialog);// 创建自定义样式dialog
        dialog.setContentView(view);
        // Touching outside or pressing back cancels the dialog, which reaches onCancel below and
        // clears showing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        final TextView tvAnchorAid = (TextView) view.findViewById(R.id.tv_anchorAid);
        RCRelativeLayout rlCopy = (RCRelativeLayout) view.findViewById(R.id.rl_copy);
        MediumBoldTextView tvFootmarkScore = (MediumBoldTextView) view.findViewById(R.id.tv_footmarkScore);
        final LinearLayout llFootmark = (LinearLayout) view.findViewById(R.id.ll_footmark);
        MediumBoldTextView tvFollowsSum = (MediumBoldTextView) view.findViewById(R.id.tv_followsSum);
        LinearLayout llFollows = (LinearLayout) view.findViewById(R.id.ll_follows);
        MediumBoldTextView tvFollowerSum = (MediumBoldTextView) view.findViewById(R.id.tv_followerSum);
        LinearLayout llFollower = (LinearLayout) view.findViewById(R.id.ll_follower);
        LinearLayout llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        LinearLayout llTalentAuth = (LinearLayout) view.findViewById(R.id.ll_talent_auth);
        LinearLayout llMyTgt = (LinearLayout) view.findViewById(R.id.ll_my_tgt);

        LinearLayout llVideoManage = (LinearLayout) view.findViewById(R.id.ll_video_manage);
        LinearLayout llVideoCollection = (LinearLayout) view.findViewById(R.id.ll_video_collection);
        LinearLayout llDaiyan = (LinearLayout) view.findViewById(R.id.ll_daiyan);
        LinearLayout llMyTakeOrderSet = (LinearLayout) view.findViewById(R.id.ll_my_take_order_set);
        LinearLayout llMyOrder = (LinearLayout) view.findViewById(R.id.ll_my_order);
        LinearLayout llMyCollage = (LinearLayout) view.findViewById(R.id.ll_my_collage);
        LinearLayout llMyShopcar = (LinearLayout) view.findViewById(R.id.ll_my_shopcar);
        LinearLayout llSaleAfter = (LinearLayout) view.findViewById(R.id.ll_sale_after);
        LinearLayout llOpenStore = (LinearLayout) view.findViewById(R.id.ll_open_store);
        LinearLayout llMySetting = (LinearLayout) view.findViewById(R.id.ll_my_setting);

        View viewLeft = view.findViewById(R.id.view_left);
        ImageView ivStore = (ImageView) view.findViewById(R.id.iv_store);
        TextView tvStoreText = (TextView) view.findViewById(R.id.tv_store_text);

        // view_left is the area beside the panel; tapping it dismisses the fragment and cancels
        // the dialog, so the cancel listener also runs.
        viewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHomeRightMenuDialogFragment.this.dismiss();
                getDialog().cancel();
            }
        });

        // Everything that reads userInfo is inside this block; if any step throws (for example
        // when userInfo is null), the rest of the block is skipped and the dialog is still
        // returned with only the rows bound so far.
        try {
            tvAnchorAid.setText(userInfo.anchorAid);
            rlCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the same anchorAid shown in tv_anchorAid, and only when
                        // HelpUtils.isEffectiveClick() returns true.
                        cm.setPrimaryClip(ClipData.newPlainText("Label", userInfo.anchorAid));
                        RxToast.showToast("已复制到粘贴板");
                    }
                }
            });

            // Follower and follows counts go through setCount, so values above 10000 are shown in
            // the short "w" form.
            setCount(tvFollowerSum, userInfo.followerSum);
            setCount(tvFollowsSum, userInfo.followsSum);
            // All three rows, and the footmark score, appear only when isSignancor is 1 and
            // gameAnchorStatus is the string "2"; in every other case they are hidden and ll_empty
            // takes their place.
            if (userInfo.isSignancor == 1 && "2".equals(userInfo.gameAnchorStatus)) {
                llDaiyan.setVisibility(View.VISIBLE);
                llMyTakeOrderSet.setVisibility(View.VISIBLE);
                llFootmark.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                setCount(tvFootmarkScore, userInfo.footmarkScore);
            } else {
                llDaiyan.setVisibility(View.GONE);
                llMyTakeOrderSet.setVisibility(View.GONE);
                llFootmark.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }

            // The footmark row still gets a listener when hidden, but a GONE view receives no
            // taps.
            llFootmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                    }
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });
            llFollows.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                    }
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });
            llFollower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                    }
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });

            // The reverse of the check above: ll_my_tgt is shown, and given a listener, only when
            // isSignancor is not 1.
            if (userInfo.isSignancor == 1) {
                llMyTgt.setVisibility(View.GONE);
            } else {
                llMyTgt.setVisibility(View.VISIBLE);
                llMyTgt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyHomeRightMenuDialogFragment.this.dismiss();
                    }
                });
            }

            llTalentAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });

            llVideoManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                    }
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });
            llVideoCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });
            llDaiyan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                    }
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });
            llMyTakeOrderSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });
            llMyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });
            llMyCollage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                    }
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });
            llMyShopcar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                    }
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });
            llSaleAfter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });

            // The store row appears only when shopId is neither null nor empty, and then its icon
            // and label are set in code.
            if (TextUtils.isEmpty(userInfo.shopId)) {
                llOpenStore.setVisibility(View.GONE);
            } else {
                llOpenStore.setVisibility(View.VISIBLE);
                ImageUtil.loadImg(getContext(), ivStore, R.drawable.icon_me_right_my_store);
                tvStoreText.setText("我的店铺");
                llOpenStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyHomeRightMenuDialogFragment.this.dismiss();
                    }
                });
            }
            llMySetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyHomeRightMenuDialogFragment.this.dismiss();
                }
            });

            // Both listeners clear showing, but DialogFragment replaces them with its own once it
            // attaches the dialog; from then on onDismiss and onCancel below clear it.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showing = false;
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    showing = false;
                }
            });
        } catch (Exception e) {

        }
        return dialog;
    }

    /**
     * Values up to and including 10000 are shown as plain integers; above that the count is
     * divided by 10000 and formatted by HelpUtils.format1point with "w" appended, e.g. 12345
     * passes 1.2345 to the formatter.
     */
    private void setCount(TextView textView, int count) {
        if (count > 10000) {
            textView.setText(HelpUtils.format1point(count * 1.0 / 10000) + "w");
        } else {
            textView.setText("" + count);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // MATCH_PARENT in both directions plus RIGHT gravity makes the window fill the screen with
        // its content pinned to the right, and this has to run after super.onStart(), once the
        // dialog window exists.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.RIGHT;
        getDialog().getWindow().setAttributes(params);
        // A fragment restarted after its dialog was closed, or rebuilt by the framework with
        // showing at its default false, removes itself here instead of showing an empty panel.
        if (!showing)
            dismiss();
    }

    public void show(MyHomeUserInfo userInfo, FragmentManager fragmentManager) {
        // Set before the transaction so the flag is already true when onStart runs for this
        // showing.
        showing = true;
        this.userInfo = userInfo;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            // An empty tag is passed; any exception from committing the transaction, such as after
            // the host's state is saved, is printed and the panel is not shown.
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        showing = false;
        super.onCancel(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because registration only happens in onCreateDialog, which may never have run
        // for this instance.
        if (EventBus.getDefault().isRegistered(this))//加上判断
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCloseSettingDialog(CloseSettingDialog event) {
        dismiss();
        getDialog().cancel();
    }

    /**
     * Takes an int action code.
     */
    public interface BtnCallBack {
        void btnCallBack(int action);
    }
}
