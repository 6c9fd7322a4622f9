/*
 * Lets the user pick interests from a three-column grid and save them to their profile. initData
 * fills the shared interests list, which the adapter shows and marks through each item's is_sel
 * flag. Every tap recalculates the look of the next button. Pressing next sends the selected ids
 * as one comma-joined string, stores the returned user and closes the screen.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.login.adapter.InterestAdapter;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.InterestItem;
import com.mireza.app.model.InterestRes;
import com.mireza.app.model.LoginRes;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResetInterestActivity extends NewBaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Filled in place by initData and read by submit and calcNextBtn. The adapter is given this
     * same list instance.
     */
    List<InterestItem> interests = new ArrayList<>();
    InterestAdapter mAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_reset_interest;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        mAdapter = new InterestAdapter(mContext, interests);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new InterestAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int pos) {
                // The clicked position is ignored. The button state is rebuilt from every item's
                // is_sel flag.
                calcNextBtn();
            }
        });
    }

    @Override
    public void initData() {
        NetTool.getApi().getInterests(AppUserInfo.getInstance().token, "ANDROID")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<InterestRes>>() {
                    @Override
                    public void onData(V2BaseResponse<InterestRes> resp) {
                        // On success the old items are cleared before the new ones are added, so a
                        // reload never duplicates entries.
                        if (resp.isSuccess()) {
                            interests.clear();
                            interests.addAll(resp.data.list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            RxToast.showToast(resp.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("网络错误");
                    }
                });
    }

    @OnClick({R.id.layout_back, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_next_step:
                if (!HelpUtils.isEffectiveClick()) return;
                // calcNextBtn both refreshes the button and acts as the guard: submit runs only
                // when at least one interest is selected.
                if (calcNextBtn()) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        String ids = "";
        for (int i = 0; i < interests.size(); i++) {
            if (interests.get(i).is_sel) {
                ids += "," + interests.get(i).id;
            }
        }
        // Each selected id is prefixed with a comma and the leading comma is then dropped:
        // selected ids 3 and 7 give ",3,7" and then "3,7". substring(1) needs at least one
        // selection, which onClick ensures through calcNextBtn.
        ids = ids.substring(1);

        showProgressDialog();
        Map maps = new HashMap();
        maps.put("preferenceIds", ids);
        // The body is a JSON object with the single key preferenceIds, for example
        // {"preferenceIds":"3,7"}.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(maps));
        NetTool.getApi().updateUserExtend(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
            @Override
            public void onData(BaseResponse<LoginRes.YYUserInfo> resp) {
                // The progress dialog is dismissed on both the success and failure paths before
                // anything else happens.
                dismissProgressDialog();
                if (resp.isSuccess()) {
                    // The returned profile replaces the cached user before HelpUtils.updateUser
                    // runs. The screen closes only on success, so a rejected save leaves the
                    // selection in place for another try.
                    AppUserInfo.getInstance().userInfo = resp.data;
                    HelpUtils.updateUser();
                    finish();
                } else {
                    RxToast.showToast(resp.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
                RxToast.showToast("网络错误");
            }
        });
    }

    /**
     * Scans all items rather than stopping at the first hit and returns true when any is_sel flag
     * is set. True picks the active background and false the unclickable one, and the same result
     * gates submission.
     */
    private boolean calcNextBtn() {
        boolean selMin = false;
        for (int i = 0; i < interests.size(); i++) {
            if (interests.get(i).is_sel) {
                selMin = true;
            }
        }
        if (selMin) {
            tvNextStep.setBackground(getResources().getDrawable(R.drawable.btn_set_user_nex_step));
        } else {
            tvNextStep.setBackground(getResources().getDrawable(R.drawable.btn_set_user_nex_step_unclick));
        }
        return selMin;
    }
}
