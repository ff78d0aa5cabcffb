/*
 * Hosts the feedback form, with its text fields, a counter for the description and a photo grid
 * capped at four images. Photo paths live in mPhotoList, which the grid adapter shares. Photos
 * added from the gallery result, or swapped in over EventBus, show up after notifyDataSetChanged.
 * Tapping submit hands the list to the presenter, which reads the fields back through the
 * ProposeView getters and shows or hides the loading dialog.
 */
package com.misalia.pgmath.propose;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.ToolbarActivity;
import com.misalia.pgmath.framework.utils.ImageCompressor;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.widgets.view.MyGridView;
import com.misalia.pgmath.widgets.global.getphoto.GridGalleryActivity;
import com.misalia.pgmath.widgets.global.imagepreview.ImagePreviewActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProposeActivity extends ToolbarActivity implements ProposeView {

	@BindView(R.id.tv_describeNum)
	TextView tv_describeNum;
	@BindView(R.id.et_phoneNum)
	EditText et_phoneNum;
	@BindView(R.id.et_mail)
	EditText et_mail;
	@BindView(R.id.et_qqNum)
	EditText et_qqNum;
	@BindView(R.id.et_describe)
	EditText et_describe;
	@BindView(R.id.imgnum)
	TextView imgNum;
	@BindView(R.id.tv_submit)
	TextView tv_submit;
	@BindView(R.id.mg_photos)
	MyGridView mGridPhotos;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	private MyPhotoAdapter mPhotoAdapter;
	/**
	 * Shared by reference with MyPhotoAdapter, so change it in place; assigning a new list would
	 * leave the grid showing the old one.
	 */
	private ArrayList<String> mPhotoList = new ArrayList<>();
	public static final int REQUEST = 100;
	private ProposePersenter proposePersenter;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_propose);
		EventBus.getDefault().register(this);
		// Binding must come before initPhotoView and initListener, which use the bound views.
		ButterKnife.bind(this);
		setupToolbar("意见反馈");
		initPhotoView();
		initListener();
		initializePresenter();
		// Created once here and reused for every submit through showLoadDialog and hideLoadDialog.
		dialog = DialogUtils.createLoadingDialog(this,"正在提交，请稍后...");
	}

	@Override
	protected Toolbar getToolbarView() {
		return toolbar;
	}

	private void initListener() {
		et_describe.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
					int i1, int i2) {
			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1,
					int i2) {
			}
			@Override
			public void afterTextChanged(Editable editable) {
				String s = et_describe.getText().toString();
				// The counter reads as length over 200, e.g. 57/200; at 200 or more a toast warns,
				// but the text itself is not cut here.
				tv_describeNum.setText(s.length()+"/200");
				if (s.length() >=200){
					Toast.makeText(ProposeActivity.this,"你输入的字数已经超过了限制！",0).show();
				}
			}
		});
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hands over the current photo list; the presenter checks the network and the
				// description before sending.
				proposePersenter.subPropose(mPhotoList);
			}
		});
	}


	private void initPhotoView() {
		// Replaces the list set by the field initialiser before the adapter is built, so the
		// adapter and the activity hold this same instance.
		mPhotoList = new ArrayList<>();
		// The cap of four matches the 4 used in toGalleryActivity to work out how many more photos
		// may be picked.
		mPhotoAdapter = new MyPhotoAdapter(this, mPhotoList, 4);
		mGridPhotos.setAdapter(mPhotoAdapter);
		mGridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				whetherAddPhotos(i);
			}
		});


	}




	private void whetherAddPhotos(int position) {
		//点击已有图片时进入图片浏览界面
		if (mPhotoList.size() > position) {
			ImagePreviewActivity.startPreview(this, mPhotoList, position);
		} else {
			//否则进入相册添加图片
			RxPermissions.getInstance(this).request("android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
				@Override
				public void accept(@NonNull Boolean aBoolean) throws Exception {
					// Nothing happens when storage read permission is refused.
					if (aBoolean) {
						//相册选择图片
						toGalleryActivity();
					}
				}
			});
		}
	}

	private void toGalleryActivity() {
		Intent intent = new Intent(this, GridGalleryActivity.class);
		intent.putExtra("title_backgroud", R.color.tab_select);
		// Slots left under the four-photo cap, e.g. one photo already added leaves 3 to pick.
		intent.putExtra("checked_total", 4 - mPhotoList.size());
		startActivityForResult(intent, REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//根据返回结果添加选中的图片
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST:
					List<String> imageUrlList = data.getStringArrayListExtra("photos");
					// Picked paths are appended after the ones already held; a missing or empty
					// extra changes nothing.
					if (imageUrlList != null && !imageUrlList.isEmpty()) {
						// Each picked image is compressed through ImageCompressor. The original path is
						// kept when compressToCache returns null.
						for (int i = 0; i < imageUrlList.size(); i++) {
							ImageCompressor bitMapUtils = new ImageCompressor();
							String imgPath = bitMapUtils.compressToCache(imageUrlList.get(i), this);
							if (imgPath != null) {
								imageUrlList.set(i, imgPath);
							}
						}
						mPhotoList.addAll(imageUrlList);
						// The label text comes from the imgnum string resource, with the photo
						// count filled in.
						imgNum.setText(String.format(getResources().getString(R.string.imgnum), String.valueOf(mPhotoList.size())));
						mPhotoAdapter.notifyDataSetChanged();
					}
					break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDownEvent(EventMessage eventAction) {
		if (eventAction == null || null == eventAction.getType())
			return;
		switch (eventAction.getType()) {
			case SEND_IMG:
				// SEND_IMG replaces the whole list with the payload, so clearing comes first; a
				// null payload leaves the grid with only the add tile.
				List<String> imageUrlList = (List<String>) eventAction.getPayload();
				mPhotoList.clear();
				if (imageUrlList != null) {
					mPhotoList.addAll(imageUrlList);
					imgNum.setText(String.format(getResources().getString(R.string.imgnum), String.valueOf(mPhotoList.size())));
				}
				mPhotoAdapter.notifyDataSetChanged();
				break;
		}
	}

	@Override
	public void initializePresenter() {
		// Runs last in onCreate; the submit listener only touches the presenter when clicked, so
		// its order relative to initListener does not matter.
		proposePersenter = new ProposePersenter(this,ProposeProxySource.getInstance());
		proposePersenter.attachView(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the view and unregistering here pair with attachView and register in onCreate.
		proposePersenter.detachView();
		EventBus.getDefault().unregister(this);
	}



	@Override
	public String getDescribe() {
		return et_describe.getText().toString();
	}

	@Override
	public String getMail() {
		return et_mail.getText().toString();
	}

	@Override
	public String getQQ() {
		return et_qqNum.getText().toString();
	}

	@Override
	public String getPhoneNum() {
		return et_phoneNum.getText().toString();
	}

	@Override
	public void showLoadDialog() {
		dialog.show();
	}

	@Override
	public void hideLoadDialog() {
		dialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
