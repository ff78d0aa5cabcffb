/*
 * Collects a feedback form (contact fields, a description with a live length counter, and up to
 * four photos in a grid) and hands it to a presenter for submission. Tapping a photo cell either
 * previews the chosen photos or, once storage permissions are granted, opens a gallery picker;
 * picked photos are compressed and appended to the path list. That list instance is shared with
 * the grid adapter, so each change is followed by notifyDataSetChanged. A preview screen can send
 * back a replacement list through the event bus. The presenter reads the fields through the
 * FeedBackView getters and drives the loading dialog.
 */
package com.misalia.pgmath.feedback;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.ImageCompressor;
import com.misalia.pgmath.widgets.global.getphoto.GridGalleryActivity;
import com.misalia.pgmath.widgets.global.imagepreview.ImagePreviewActivity;
import com.misalia.pgmath.widgets.view.MyGridView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackActivity extends BaseActivity implements FeedBackView{

    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.et_qq_num)
    EditText et_qqNum;
    @BindView(R.id.et_mail)
    EditText et_mail;
    @BindView(R.id.et_phone)
    EditText et_phoneNum;
    @BindView(R.id.et_describe)
    EditText et_describe;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_describeNum)
    TextView tv_describeNum;
    @BindView(R.id.img_num)
    TextView imgNum;
    @BindView(R.id.grid_photos)
    MyGridView mGridPhotos;

    //适配器
    private ImageGridAdapter imageGridAdapter;
    /**
     * Ordered paths of the photos chosen so far; the grid adapter holds a reference to this same
     * list, so after initPhotoGrid it is only changed in place (clear, addAll), never reassigned.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private FeedBackPresenter feedBackPresenter;

    /**
     * Created at the end of onCreate; showLoading and hideLoading rely on it existing by then.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427358);
        // Binding must come before any use of the annotated view fields in the steps below.
        ButterKnife.bind(this);
        // Registers onDownEvent for events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initToolbar("意见反馈", 2131230841);
        initPhotoGrid();
        bindListeners();
        initPresenter();
        loadingDialog = DialogUtils.createLoadingDialog(this,"正在提交，请稍后...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initPresenter.
        feedBackPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    /**
     * 初始化photo grid
     */
    private void initPhotoGrid() {

        // Reassigned before the adapter is built, so the adapter and this field share one instance
        // from here on.
        photoPaths = new ArrayList<>();
        // A max count of 4 caps the grid at four cells; with fewer than four photos the adapter
        // adds one trailing cell that acts as the add button.
        imageGridAdapter = new ImageGridAdapter(this,photoPaths,4);
        mGridPhotos.setAdapter(imageGridAdapter);
        mGridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                onPhotoItemClick(position);
            }
        });
    }

    /**
     * 点击图片：已有图片时预览大图，否则申请存储权限后选择图片
     */
    private void onPhotoItemClick(int position) {

        // Positions below the list size are photos; the adapter's extra trailing cell falls into
        // the else branch. For example, with 2 photos the grid shows 3 cells, and tapping position
        // 2 starts the picker.
        if (photoPaths.size() > position) {
            //查看大图
            ImagePreviewActivity.startPreview(this,photoPaths,position);
        } else {
            //选择图片
            RxPermissions rxPermission = RxPermissions.getInstance(FeedBackActivity.this);
            // The request emits one combined result, so the gallery opens only if both permissions
            // are granted; a denial does nothing.
            rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                openGallery();
                            }
                        }
                    });
        }
    }

    private void bindListeners() {

        // 监听问题描述
        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String describeStr = et_describe.getText().toString();
                // Shows the current length over 200; for example 57 characters gives "57/200".
                tv_describeNum.setText(describeStr.length() + "/200");
                // Once the length reaches 200, the warning toast is shown after every edit.
                if (describeStr.length() >= 200) {
                    Toast.makeText(FeedBackActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 监听提交按钮
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current shared list; the presenter checks the network and the
                // description before sending anything.
                feedBackPresenter.submitFeedback(photoPaths);
            }
        });
    }

    /**
     * 获取qq
     */
    @Override
    public String getQqNum() {
        return et_qqNum.getText().toString();
    }

    /**
     * 获取邮箱
     */
    @Override
    public String getEmail() {
        return et_mail.getText().toString();
    }

    /**
     * 获取手机号
     */
    @Override
    public String getPhoneNum() {
        return et_phoneNum.getText().toString();
    }

    /**
     * 获取问题描述
     */
    @Override
    public String getDescription() {
        return et_describe.getText().toString();
    }

    /**
     * 打开相册
     */
    private void openGallery() {

        Intent i = new Intent(this, GridGalleryActivity.class);
        i.putExtra("title_backgroud",2131099787);
        // Tells the picker how many more photos it may return; with 1 photo already chosen, 3
        // remain, so the total stays at four.
        i.putExtra("checked_total",4 - photoPaths.size());
        // Request code 100 is the one checked in onActivityResult.
        startActivityForResult(i, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {

                //压缩图片
                ArrayList<String> photos = data.getStringArrayListExtra("photos");
                // A null or empty result leaves the list and the grid unchanged.
                if (photos != null && !photos.isEmpty()) {
                    for (int i = 0; i < photos.size(); i++) {
                        // Each picked path is replaced by the path of its compressed cache copy;
                        // where the compressor returns null, the picked path is kept.
                        ImageCompressor imageCompressor = new ImageCompressor();
                        String target = imageCompressor.compressToCache(photos.get(i),
                                FeedBackActivity.this);
                        if (target != null) {
                            photos.set(i, target);
                        }
                    }

                    // Appended after the existing photos, so the indices of earlier photos and
                    // their preview positions stay the same.
                    photoPaths.addAll(photos);
                    // The count label is formatted from a string resource with the new total.
                    imgNum.setText(String.format(getResources().getString(2131624000), String.valueOf(photoPaths.size())));
                    imageGridAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 创建presenter并绑定view
     */
    public void initPresenter() {
        // 创建presenter
        feedBackPresenter = new FeedBackPresenter(this, FeedBackServiceImpl.getInstance());
        // 绑定view
        feedBackPresenter.attachView(this);
    }

    /**
     * 查看图片后消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownEvent(EventMessage eventMessage) {
        // Guards against a null event or a null type before switching on it.
        if (eventMessage != null && eventMessage.getType() != null){
            switch (eventMessage.getType()) {
                case SEND_IMG:
                    //发过来的图片的list
                    List<String> setPhotoPaths = (List<String>) eventMessage.getPayload();
                    //先清空，避免重复添加list
                    photoPaths.clear();
                    if (setPhotoPaths != null) {
                        photoPaths.addAll(setPhotoPaths);
                        imgNum.setText(String.format(getResources().getString(2131624000), String.valueOf(photoPaths.size())));
                    }
                    // Runs even for a null payload, so the cleared grid redraws.
                    imageGridAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking; paired with onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
