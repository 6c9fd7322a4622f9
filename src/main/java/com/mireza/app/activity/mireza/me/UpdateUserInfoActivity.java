/*
 * Lets the signed-in user edit their profile and save it to the server. initView parses the
 * bundled province/city table, and initData fills the fields from the cached user and requests the
 * server's option lists. Click handlers open pickers or sub-screens, and every choice is kept only
 * as the text shown in its view, which submit reads back when saving. If a new avatar has been
 * compressed, save runs a chain first: fetch an upload token, upload the file to Qiniu, then call
 * submit with the returned key. Without a new avatar, save calls submit directly. On success the
 * cached user is replaced, RefreshUserInfoEvent is posted and the screen closes.
 */
package com.mireza.app.activity.mireza.me;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.login.IntroduceActivity;
import com.mireza.app.activity.mireza.login.LabelActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.RefreshUserInfoEvent;
import com.mireza.app.model.RequestPermission;
import com.mireza.app.model.UserAttributes;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.GetJsonDataUtil;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.JsonUtils;
import com.mireza.app.utils.MyGlideEngine;
import com.mireza.app.utils.city.bean.JsonBean;
import com.mireza.app.view.ItemSelectFragment;
import com.mireza.app.view.ItemsEntity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Profile editing screen; getContentView supplies the layout, and the BindView fields are bound to
 * views in that layout.
 */
public class UpdateUserInfoActivity extends NewBaseActivity {

    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_update_head)
    ImageView ivUpdateHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @BindView(R.id.tv_my_label)
    TextView tvMyLabel;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.tv_affective)
    TextView tvAffective;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_profession)
    TextView tvProfession;


    /**
     * Picker entries. initArrs builds ages, heights and weights locally; convertList clears and
     * refills the other lists after each successful attribute request.
     */
    List<ItemsEntity> ages = new ArrayList<>();
    List<ItemsEntity> heights = new ArrayList<>();
    List<ItemsEntity> weights = new ArrayList<>();
    List<ItemsEntity> occupationList = new ArrayList<>();
    List<ItemsEntity> incomeList = new ArrayList<>();
    List<ItemsEntity> emotionalList = new ArrayList<>();
    List<ItemsEntity> mylableList = new ArrayList<>();
    List<ItemsEntity> expectationsList = new ArrayList<>();


    @Override
    public int getContentView() {
        return R.layout.activity_update_userinfo;
    }

    @Override
    public void initView() {
        // Styles the status bar, then parses the city data. The city lists must be filled before
        // showCitySelect indexes into them.
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        initCityJsonData();
    }


    @Override
    public void initData() {
        // Builds the local lists first, so the age, height and weight pickers work even if the
        // attribute request fails.
        initArrs();
        // Reads the app-wide cached user. nickName must be non-null here, because its length is
        // taken for the cursor position.
        LoginRes.YYUserInfo userInfo = AppUserInfo.getInstance().userInfo;
        if (!TextUtils.isEmpty(userInfo.userCoverImg)) {
            ImageUtil.loadImg(ivHead, userInfo.userCoverImg, R.drawable.ico_new_man);
        }
        etNickName.setText(userInfo.nickName);
        etNickName.setSelection(userInfo.nickName.length());
        // A sex value of 1 shows the first label; any other value, including 0, shows the second.
        tvSex.setText(userInfo.sex == 1 ? "男" : "女");

        setText(tvAge, userInfo.age);
        setText(tvHeight, userInfo.height);
        setText(tvWeight, userInfo.weight);
        setText(tvProfession, userInfo.occupation);
        setText(tvIncome, userInfo.income);
        setText(tvAffective, userInfo.emotional);
        setText(tvIntroduce, userInfo.introduce);
        String mylable = userInfo.mylable;
        // The server keeps labels comma-separated, and the screen shows them with the enumeration
        // mark. submit converts them back, so "a,b" is shown as "a、b" and sent again as "a,b".
        if (!TextUtils.isEmpty(mylable) && mylable.contains(",")) {
            mylable = mylable.replaceAll(",", "、");
        }
        setText(tvMyLabel, mylable);
        // The stored province and city values are used as display text, and null becomes "". With
        // an empty province the city box stays blank. Otherwise it shows "province-city", the form
        // that showCitySelect later splits on the hyphen.
        province_txt = userInfo.provinceCode == null ? "" : userInfo.provinceCode;
        city_txt = userInfo.cityCode == null ? "" : userInfo.cityCode;
        if (province_txt.length() == 0) {
            tvCity.setText("");
        } else {
            tvCity.setText(province_txt + "-" + city_txt);
        }
        // Fetches the server option lists; the progress dialog stays up until the response or the
        // error arrives.
        loadInfo();
    }


    /**
     * Requests the attribute option lists on the io scheduler and handles the reply on the main
     * thread. On success convertList rebuilds the lists; on failure a toast shows the server
     * message or a network error. The profession click calls this again while occupationList is
     * still empty.
     */
    private void loadInfo() {
        showProgressDialog();
        NetTool.getApi().getAttributes(AppUserInfo.getInstance().token, "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<UserAttributes>>() {
                    @Override
                    public void onData(V2BaseResponse<UserAttributes> v2BaseResponse) {
                        dismissProgressDialog();
                        if (v2BaseResponse.isSuccess()) {
                            convertList(v2BaseResponse.data);

                        } else {
                            RxToast.showToast(v2BaseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        dismissProgressDialog();
                        RxToast.showToast("网络错误");
                    }
                });
    }

    /**
     * Null and empty both become "", so a view never keeps an earlier value.
     */
    private void setText(TextView textView, String str) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        } else {
            textView.setText("");
        }
    }


    /**
     * 拍照
     */
    private void takePic() {
        // Opens the picker only when read storage, write storage and camera are all granted.
        // Otherwise it posts a RequestPermission event, which onRequestPermission handles, and the
        // user must tap the avatar again after granting.
        try {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Single-image picker that can also capture from the camera; the result comes back
                // to onActivityResult with request code 909.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(false)
                        .maxSelectable(1)
                        .capture(true)
                        //拍照的authority要与manifest中provider设置的authorities一致
                        .captureStrategy(new CaptureStrategy(true, "com.mireza.app.fileProvider"))
                        .imageEngine(new MyGlideEngine())
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .theme(R.style.Matisse_Dracula)
                        .forResult(909);
            } else {
                EventBus.getDefault().post(new RequestPermission());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the event posted by takePic on the main thread and asks for all three permissions at
     * once with request code 1. It never opens the picker itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermission(RequestPermission requestPermission) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
    }

    /**
     * Dispatches by request code. 909 is the picked image, which goes to compression; 999 and 998
     * return the introduction text and the label text in the "TXT" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909 && resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected != null) {
                    // Only the first path is read, since the picker allows one selection.
                    convertImg(Uri.fromFile(new File(mSelected.get(0))));
                }
            }
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            tvIntroduce.setText(data.getStringExtra("TXT"));
        } else if (requestCode == 998 && resultCode == RESULT_OK) {
            tvMyLabel.setText(data.getStringExtra("TXT"));
        }

    }

    /**
     * Luban compresses the picked image into the same directory as the source and leaves files
     * under 100 KB uncompressed. On success the preview is shown and img_path is set, but nothing
     * is uploaded until save is tapped.
     */
    private void convertImg(Uri mImageUri) {
        Luban.with(mContext)
                .load(mImageUri.getPath())
                .ignoreBy(100)
                .setTargetDir(new File(mImageUri.getPath()).getParent())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Glide.with(ivHead).load(file).into(ivHead);
                        // A non-empty img_path is what makes save take the upload chain instead of
                        // submitting directly.
                        img_path = file.getPath();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        RxToast.showToast("上传封面失败，请重试...");
                    }
                }).launch();
    }

    /**
     * First step of an avatar save. It fetches an upload token, stores it in the shared
     * MyAppliction.mUploadToken, and only then calls uploadImg with the pending path.
     */
    private void getQiniuKey() {
        NetTool.getApi().getQiniuToken(AppUserInfo.getInstance().token, "ANDROID").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<String>>() {
            @Override
            public void onData(V2BaseResponse<String> v2BaseResponse) {
                // Both status 200 and non-null data are required; anything else ends the chain
                // with a toast and hides the progress dialog.
                if (v2BaseResponse.status == 200 && v2BaseResponse.data != null) {
                    MyAppliction.mUploadToken = v2BaseResponse.data;
                    uploadImg(img_path);
                } else {
                    dismissProgressDialog();
                    RxToast.showToast("上传封面失败，请重试...");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                RxToast.showToast("上传封面失败，请重试...");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Path of the compressed avatar waiting for upload; it stays null until a compression
     * succeeds.
     */
    String img_path;

    /**
     * Second step of the avatar save. It uploads the file under the key "app_" plus a UUID, using
     * the stored token, and on success passes the "key" field of the response to submit. The
     * parameter hides the field of the same name.
     */
    public void uploadImg(String img_path) {

        UploadManager uploadManager = new UploadManager(MyAppliction.getInstance().initQiniu());
        File takefile = new File(img_path);
        //通过上传凭证上传文件
        String file_name_suffix = "app_" + HelpUtils.getUUID();
        // The final null argument passes no upload options.
        uploadManager.put(takefile, file_name_suffix, MyAppliction.mUploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        String img_url = response.getString("key");
                        Log.e("~~~~", img_url);
                        // The stored object key, not a full URL, is what submit sends as
                        // userCoverImg.
                        submit(img_url);
                    } catch (JSONException e) {
                        RxToast.showToast("上传封面失败，请重试...");
                        dismissProgressDialog();
                        e.printStackTrace();
                    }
                } else {
                    RxToast.showToast("上传封面失败，请重试...");
                    dismissProgressDialog();
                }


            }
        }, null);
    }


    /**
     * Every tap except back acts only when HelpUtils.isEffectiveClick returns true.
     */
    @OnClick({R.id.layout_back, R.id.iv_head, R.id.iv_update_head, R.id.rl_head, R.id.tv_save,
            R.id.tv_age, R.id.tv_height, R.id.tv_weight, R.id.tv_city, R.id.tv_profession,
            R.id.ll_income, R.id.tv_income, R.id.tv_affective, R.id.tv_introduce, R.id.tv_my_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_head:
            case R.id.rl_head:
            case R.id.iv_update_head:
                if (HelpUtils.isEffectiveClick()) {
                    takePic();
                }
                break;
            case R.id.tv_save:
                if (HelpUtils.isEffectiveClick()) {
                    // With a pending avatar, save runs the token, upload and submit chain.
                    // Otherwise submit(null) sends the profile without a userCoverImg entry.
                    if (!TextUtils.isEmpty(img_path)) {
                        getQiniuKey();
                    } else {
                        submit(null);
                    }
                }
                break;
            case R.id.tv_city:
                if (HelpUtils.isEffectiveClick()) {
                    showCitySelect();
                }
                break;
            case R.id.tv_profession:
                if (HelpUtils.isEffectiveClick()) {
                    // While the occupation list is empty, a tap only re-requests the attributes,
                    // so the user must tap again once they have loaded.
                    if (occupationList.size() == 0) {
                        loadInfo();
                    } else {
                        // The current text is passed as the default, so the picker opens on the
                        // value already chosen.
                        String defText = tvProfession.getText().toString();
                        new ItemSelectFragment().show(occupationList, defText, getSupportFragmentManager(), new ItemSelectFragment.OnItemSelectHandle() {
                            @Override
                            public void select(int pos) {
                                // Only the display name is stored; the id held in ItemsEntity is
                                // never sent.
                                tvProfession.setText(occupationList.get(pos).name);
                            }
                        });
                    }
                }
                break;
            case R.id.ll_income:
            case R.id.tv_income:
                if (HelpUtils.isEffectiveClick()) {
                    String defText = tvIncome.getText().toString();
                    new ItemSelectFragment().show(incomeList, defText, getSupportFragmentManager(), new ItemSelectFragment.OnItemSelectHandle() {
                        @Override
                        public void select(int pos) {
                            tvIncome.setText(incomeList.get(pos).name);
                        }
                    });
                }
                break;
            case R.id.tv_affective:
                if (HelpUtils.isEffectiveClick()) {
                    String defText = tvAffective.getText().toString();
                    new ItemSelectFragment().show(emotionalList, defText, getSupportFragmentManager(), new ItemSelectFragment.OnItemSelectHandle() {
                        @Override
                        public void select(int pos) {
                            tvAffective.setText(emotionalList.get(pos).name);
                        }
                    });
                }
                break;
            case R.id.tv_introduce:
                if (HelpUtils.isEffectiveClick()) {
                    Intent intent = new Intent(mContext, IntroduceActivity.class);
                    intent.putExtra("TXT", tvIntroduce.getText().toString());
                    startActivityForResult(intent, 999);
                }
                break;
            case R.id.tv_my_label:
                if (HelpUtils.isEffectiveClick()) {
                    Intent intent = new Intent(mContext, LabelActivity.class);
                    intent.putExtra("TXT", tvMyLabel.getText().toString());
                    intent.putExtra("TITLE", "我的约会标签");
                    // The label options are serialized to JSON for LabelActivity, and the chosen
                    // text returns with code 998.
                    intent.putExtra("LIST",JsonUtils.x2json(mylableList));
                    startActivityForResult(intent, 998);
                }
                break;
            case R.id.tv_age:
                if (HelpUtils.isEffectiveClick()) {
                    String defText = tvAge.getText().toString();
                    if (defText.length() == 0) {
                        // An empty age starts the picker on the "20岁" entry; height and weight
                        // below use 170cm and 50kg the same way.
                        defText = "20岁";
                    }
                    new ItemSelectFragment().show(ages, defText, getSupportFragmentManager(), new ItemSelectFragment.OnItemSelectHandle() {
                        @Override
                        public void select(int pos) {
                            tvAge.setText(ages.get(pos).name);
                        }
                    });
                }
                break;
            case R.id.tv_height:
                if (HelpUtils.isEffectiveClick()) {
                    String defText = tvHeight.getText().toString();
                    if (defText.length() == 0) {
                        defText = "170cm";
                    }
                    new ItemSelectFragment().show(heights, defText, getSupportFragmentManager(), new ItemSelectFragment.OnItemSelectHandle() {
                        @Override
                        public void select(int pos) {
                            tvHeight.setText(heights.get(pos).name);
                        }
                    });
                }
                break;
            case R.id.tv_weight:
                if (HelpUtils.isEffectiveClick()) {
                    String defText = tvWeight.getText().toString();
                    if (defText.length() == 0) {
                        defText = "50kg";
                    }
                    new ItemSelectFragment().show(weights, defText, getSupportFragmentManager(), new ItemSelectFragment.OnItemSelectHandle() {
                        @Override
                        public void select(int pos) {
                            tvWeight.setText(weights.get(pos).name);
                        }
                    });
                }
                break;


        }
    }


    /**
     * Fills the fixed lists. Ages has 44 entries: an under-18 label, 18 through 59, and an over-60
     * label. Heights runs from 140 to 230 cm (91 entries) and weights from 40 to 120 kg (81
     * entries). Every entry gets an empty second argument.
     */
    private void initArrs() {
        ages.clear();
        ages.add(new ItemsEntity("不足18岁", ""));
        for (int i = 18; i < 60; i++) {
            ages.add(new ItemsEntity(i + "岁", ""));
        }
        ages.add(new ItemsEntity("60岁以上", ""));

        heights.clear();
        for (int i = 140; i < 231; i++) {
            heights.add(new ItemsEntity(i + "cm", ""));
        }

        weights.clear();
        for (int i = 40; i < 121; i++) {
            weights.add(new ItemsEntity(i + "kg", ""));
        }

    }


    /**
     * Clears each list, then refills it from the matching server list, taking paramValue as the
     * name and id as the second field. A null server list would throw in its for-each loop.
     */
    private void convertList(UserAttributes userAttributes) {
        occupationList.clear();
        incomeList.clear();
        emotionalList.clear();
        mylableList.clear();
        expectationsList.clear();
        for (UserAttributes.ParamsItem paramsItem : userAttributes.occupationList) {
            occupationList.add(new ItemsEntity(paramsItem.paramValue, paramsItem.id));
        }
        for (UserAttributes.ParamsItem paramsItem : userAttributes.incomeList) {
            incomeList.add(new ItemsEntity(paramsItem.paramValue, paramsItem.id));
        }
        for (UserAttributes.ParamsItem paramsItem : userAttributes.emotionalList) {
            emotionalList.add(new ItemsEntity(paramsItem.paramValue, paramsItem.id));
        }
        for (UserAttributes.ParamsItem paramsItem : userAttributes.mylableList) {
            mylableList.add(new ItemsEntity(paramsItem.paramValue, paramsItem.id));
        }
        for (UserAttributes.ParamsItem paramsItem : userAttributes.expectationsList) {
            expectationsList.add(new ItemsEntity(paramsItem.paramValue, paramsItem.id));
        }
    }

    /**
     * Province and city names that submit sends. initData sets them from the cached user, and each
     * picker selection replaces them.
     */
    String province_txt = "";
    String city_txt = "";

    /**
     * Preselects the picker by parsing the "province-city" text. For "A-B", index1 becomes the
     * position of province A, and index2 the position of B among A's cities. Names that are not
     * found leave the index at 0.
     */
    private void showCitySelect() {
        String defTxt = tvCity.getText().toString();
        int index1 = 0;
        int index2 = 0;
        if (defTxt.length() != 0) {
            if (defTxt.contains("-")) {
                String[] data = defTxt.split("-", -1);
                for (int i = 0; i < options1Items.size(); i++) {
                    if (options1Items.get(i).getName().equals(data[0])) {
                        index1 = i;
                        break;
                    }
                }
                for (int i = 0; i < options2Items.get(index1).size(); i++) {
                    if (options2Items.get(index1).get(i).equals(data[1])) {
                        index2 = i;
                        break;
                    }
                }
            }
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city_op1_txt = "";
                String city_op2_txt = "";
                // Each level is read only when data exists; otherwise it stays "", giving text
                // such as "A-".
                if (options1Items.size() > 0) {
                    city_op1_txt = options1Items.get(options1).getPickerViewText();
                }
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city_op2_txt = options2Items.get(options1).get(options2);
                }
                // The fields are set here because submit reads them, not tvCity.
                province_txt = city_op1_txt;
                city_txt = city_op2_txt;
                tvCity.setText(city_op1_txt + "-" + city_op2_txt);
            }
        })
                .setTitleText("城市选择")
                .isRestoreItem(true)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(index1, index2)
                .build();
        // Two-level picker. options2Items.get(i) holds the city names of province i, so both lists
        // must keep the same order.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Reads city.json and builds the province list, plus one city-name list per province at the
     * same index.
     */
    private void initCityJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(UpdateUserInfoActivity.this, "city.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = HelpUtils.parseCityData(JsonData);//转成实体列表
        /**
         * 添加省份数据
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
            }
            options2Items.add(CityList);
        }
    }


    /**
     * Collects the current view texts into a map, posts it as JSON, and on success updates the
     * cached user, calls HelpUtils.updateUser, broadcasts RefreshUserInfoEvent and closes the
     * screen.
     */
    private void submit(String headImg) {
        showProgressDialog();
        Map<String, String> submitMap = new HashMap<>();
        // The cover key is added only when a new avatar was uploaded in this save.
        if (!TextUtils.isEmpty(headImg)) {
            submitMap.put("userCoverImg", headImg);
        }
        String nickName = etNickName.getText().toString();
        submitMap.put("nickName", nickName);
        String age = tvAge.getText().toString();
        String height = tvHeight.getText().toString();
        String weight = tvWeight.getText().toString();

        submitMap.put("age", age);
        submitMap.put("height", height);
        submitMap.put("weight", weight);
        submitMap.put("occupation", tvProfession.getText().toString());
        submitMap.put("income", tvIncome.getText().toString());
        submitMap.put("emotional", tvIntroduce.getText().toString());

        submitMap.put("province", province_txt);
        submitMap.put("city", city_txt);
        submitMap.put("emotional", tvAffective.getText().toString());
        submitMap.put("introduce", tvIntroduce.getText().toString());
        String mylableStr = tvMyLabel.getText().toString();
        if (mylableStr.contains("、")) {
            // Turns the displayed enumeration marks back into commas, the stored form that
            // initData converts for display.
            mylableStr = mylableStr.replaceAll("、", ",");
        }
        submitMap.put("mylable", mylableStr);

        // Gson writes the map as one flat JSON object with string values.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(submitMap));
        NetTool.getApi().updateUserExtend(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
            @Override
            public void onData(BaseResponse<LoginRes.YYUserInfo> userInfoBaseResponse) {
                dismissProgressDialog();
                if (userInfoBaseResponse.isSuccess()) {
                    // The user returned by the server becomes the cached user.
                    AppUserInfo.getInstance().userInfo = userInfoBaseResponse.data;
                    HelpUtils.updateUser();
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                    finish();
                } else {
                    RxToast.showToast(userInfoBaseResponse.message);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissProgressDialog();
                RxToast.showToast("网络错误");
            }
        });


    }


}
