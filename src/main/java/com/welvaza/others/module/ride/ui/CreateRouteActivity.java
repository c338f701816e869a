/*
 * Screen for publishing a new ride-sharing route, or for editing and deleting an existing one. Any
 * intent extras switch it into edit mode and supply the RouteBean to prefill; otherwise a fresh
 * bean is made. Saving runs a confirmation dialog, a loading dialog, an optional picture upload,
 * and then an insert or update request. The upload's reply writes the stored path into the bean
 * before the route request is built. Replies for upload, insert, update and delete are all acted
 * on in onFailure, and both server callbacks dismiss the loading dialog.
 */
package com.welvaza.others.module.ride.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import telrono.action.TelronoRequest;
import telrono.data.TelronoDataLoader;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.dialog.listener.PicTypeListener;
import com.framework.view.picker.num.CustomNumPickerDialog;
import com.framework.view.picker.num.PickerEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;
import com.welvaza.baselib.utils.TimeUtils;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.view.EditableImageLayout;
import com.welvaza.others.module.ride.model.RouteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateRouteActivity extends BaseActivity implements View.OnClickListener {
	private EditText titleEdit ;
	private EditText routeEdit ;
	private TextView startTimeView ;
	private  EditText detailEdit ;
	private  RadioButton haveCarRadio ;
	private  RadioButton noCarRadio ;
	private EditableImageLayout imageLayout;

	/**
	 * Carries the car option, picture path and serviceId through the screen; the click handlers
	 * dereference it, so it must be set before any click arrives.
	 */
	private RouteBean route ;
	/**
	 * 0 (the default) creates a new route and 1 edits the one passed in; it picks the title texts,
	 * the delete button, the confirmation wording and which request is sent.
	 */
	private int editMode  ;

	@Override
	protected int getLayoutId() {
		return LayoutRes.route_create;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResIds.LButton) {
			finish();

		} else if(id == ResIds.have_car_tv) {
			// Only the bean is updated here; the radio buttons keep their own checked state, and
			// submitRoute reads the value back from the bean.
			route.setIsHaveCare(1);

		} else if(id == ResIds.not_have_car_tv) {
			route.setIsHaveCare(2);

		} else if(id == ResIds.start_time) {
			// 出发时间
			CustomNumPickerDialog dialog = new CustomNumPickerDialog(CreateRouteActivity.this, "", PickerEnum.YYYYMMDDHHMM, new CustomNumPickerDialog.NumPickerListener() {
				@Override
				public void timeSelectedCallBack(String year, String month,String day, String hh, String mm) {
					// Builds the text as year-month-day hour:minute, the form that the
					// 16-character checks in initListeners and submitRoute work with.
					startTimeView.setText(year +"-"+ month +"-"+ day +" " + hh + ":" + mm);
					// Appending :59 makes the check use the last second of the chosen minute. A
					// past time clears the field, so the empty-time check blocks submission.
					if (!TimeUtils.isValidFuture(startTimeView.getText().toString()+":59")) {
						startTimeView.setText("");
						showToast6("出发时间不能小于当前时间");
					}
				}
			});
			dialog.show();

		} else if(id == ResIds.RButton) {
			// Only title, route and start time are required, while detail text and picture may be
			// empty; the checks run in this order and stop at the first empty field.
			if(titleEdit.getText().toString().equals("")) {
				showToast6("标题不能为空");

			} else if(routeEdit.getText().toString().equals("")) {
				showToast6("路线不能为空");

			} else if(startTimeView.getText().toString().equals("")) {
				showToast6("时间不能为空");

			} else {
				// Both branches use the same listener; only the prompt wording differs by mode.
				if(editMode == 1) {
					showCancelDialog("您好，确定更新拼车信息？", new SubmitConfirmListener());
				} else {
					showCancelDialog("您好，确定发布拼车信息？", new SubmitConfirmListener());
				}
			}

		} else if(id == ResIds.delete) {
			showCancelDialog("您好，删除后将不能恢复，确定删除拼车信息？", new DialogCallback() {

				@Override
				public void onConfirm() {
					showLoadingDialog(false,"正在删除拼车...");
					displayLoadingDialog();

					HashMap<String, String> params = new HashMap<String, String>();
					// Delete needs only the serviceId of the route passed in; the reply is handled
					// in onFailure under deleteRequest.
					params.put("serviceId", Integer.toString(route.getServiceId()));
					createRequest(TelronoDataLoader.getInstance(), TelronoRequest.deleteRequest, params);
				}

				@Override
				public void onCancel() {
					
				}
			});
		}
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button leftView = (Button) findViewById(ResIds.LButton);
		Button rightView = (Button) findViewById(ResIds.RButton);
		titleEdit = (EditText) findViewById(ResIds.route_title);
		routeEdit = (EditText) findViewById(ResIds.ride_route);
		startTimeView = (TextView) findViewById(ResIds.start_time);
		detailEdit = (EditText) findViewById(ResIds.detail);

		haveCarRadio = (RadioButton) findViewById(ResIds.have_car_tv);
		noCarRadio = (RadioButton) findViewById(ResIds.not_have_car_tv);

		rightView.setText(ResString.finish);
		rightView.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(this);
		leftView.setOnClickListener(this);
		haveCarRadio.setOnClickListener(this);
		noCarRadio.setOnClickListener(this);
		startTimeView.setOnClickListener(this);

		// Any non-null extras bundle sets edit mode; the route itself is read from the extra_data1
		// key.
		Bundle bundle = getIntent().getExtras(); 
		if(bundle != null ) {
			editMode = 1;
			route = (RouteBean) bundle.get("extra_data1");
		}

		if(editMode == 1) {
			Button deleteView = (Button) findViewById(ResIds.delete);
			deleteView.setVisibility(View.VISIBLE);
			deleteView.setOnClickListener(this);
			leftView.setText(ResString.ride_edit);
		} else {
			leftView.setText(ResString.ride_create);
		}

		imageLayout = (EditableImageLayout) findViewById(ResIds.create_iv_view);
		// imageLayoutListener is a field initializer, so it already exists when this registration
		// runs.
		imageLayout.setOnImageViewOptionListener(imageLayoutListener);
	 
	}

	@Override
	protected void initListeners() {
		if(route != null) {
			titleEdit.setText(route.getName());
			routeEdit.setText(route.getBrief());
			detailEdit.setText(route.getDescription());
			
			if(!TextUtils.isEmpty(route.getStartDate())) {
				// A stored date longer than 16 characters loses its last three: a 19-character
				// yyyy-MM-dd HH:mm:ss value becomes the 16-character yyyy-MM-dd HH:mm form the
				// picker writes.
				if(route.getStartDate().length() > 16) {
					startTimeView.setText(route.getStartDate().subSequence(0, route.getStartDate().length()-3));
				} else {
					startTimeView.setText(route.getStartDate());
				}
			}
			
			if(!TextUtils.isEmpty(route.getPic1())) {
				ArrayList<ImageInfo> infos = new ArrayList<ImageInfo>();
				// Type 2 marks a server-side path, and loadImage adds the host prefix for that
				// type.
				ImageInfo info = new ImageInfo(2, route.getPic1());
				infos.add(info);
				imageLayout.setImageListsAndShow(infos);
			}
			
			// Values other than 1 or 2 leave both radio buttons unchecked.
			if(route.getIsHaveCare() == 1) {
				haveCarRadio.setChecked(true);
				
			} else if(route.getIsHaveCare() == 2) {
				noCarRadio.setChecked(true);
			}
		} else {
			// A new route defaults to having a car, which matches isHaveCare 1.
			route = new RouteBean();
			route.setIsHaveCare(1);
		}
		
	}

	@Override
	protected void loadData() {
		
	}

	private 	EditableImageLayout.OnImageViewOptionListener imageLayoutListener =
			new EditableImageLayout.OnImageViewOptionListener() {

		@Override
		public void onImageDeleted(int currentSize, String url) {
			// Only the server picture is tracked in the bean; deleting it clears pic1, so the
			// submitted route no longer carries it.
			if(TextUtils.equals(url, route.getPic1())) {
				route.setPic1(null);
			}
		}

		@Override
		public void onAddClick(int currentSize) {
			showPicTypePopup();
		}

		@Override
		public void loadImage(ImageView imageView, String url, int imageType) {
			// Type 2 entries are relative server paths and need the host prefix; other types are
			// loaded from the value exactly as given.
			if(imageType == 2) {
				ImageLoaderFacade.loadWithPlaceholderSized(CreateRouteActivity.this,imageView,"https://pic.example" + url,DrawableRes2.pic_default_260x390);
			} else {
				ImageLoaderFacade.loadWithPlaceholderSized(CreateRouteActivity.this,imageView,url,DrawableRes2.pic_default_260x390);
			}
		}

		@Override
		public void selectImages(int currentSize, String url,int imageType) {

			// Preview opens on the layout's current image list under request code 10010, and the
			// list that comes back replaces the layout's images.
			Taotie.from(CreateRouteActivity.this).preview(currentSize, (ArrayList<ImageInfo>) imageLayout.getImageInfos()).
			deliverResult(10010,new Taotie.ResultCallback() {
				@Override
				public void onResult(int requestCode, ArrayList<ImageInfo> images) {
					imageLayout.setImageListsAndShow(images);
				}
			});
		}
	};

	private void showPicTypePopup() {
		//显示图片 批量来源，提供拍照和相册选择
		SelectPicTypePopupWindow popupWindow = new SelectPicTypePopupWindow(CreateRouteActivity.this, picPopupListener);
		popupWindow.clearAndDismiss();
	}

	/**
	 * 拍照或者选择相册 输出结果
	 */
	private PicTypeListener picPopupListener = new PicTypeListener(){
		@Override
		public void showCamera() {
			Taotie.from(CreateRouteActivity.this).capture().deliverResult(0,new Taotie.ResultCallback() {
				@Override
				public void onResult(int requestCode, ArrayList<ImageInfo> images) {
					// Each captured image is appended to the layout; a null or empty result adds
					// nothing.
					if(images != null && images.size() >0){
						for(ImageInfo info : images)
						{
							imageLayout.addImage(info);
						}
					}
				}
			});
		}

		@Override
		public void showAlbum() {
			// Limits album selection to the free slots: with a maximum of 3 and 1 image already
			// present, at most 2 can be picked.
			Taotie.from(CreateRouteActivity.this).selectMore(imageLayout.getMaxSize() - imageLayout.getUrlSize()).
			deliverResult(1,new Taotie.ResultCallback() {
				@Override
				public void onResult(int requestCode, ArrayList<ImageInfo> images) {
					if(images != null && images.size() >0){
						for(ImageInfo info : images)
						{
							imageLayout.addImage(info);
						}
					}
				}
			});
		}

		@Override
		public void showFile() {
		}
	};

	@Override
	public void onSuccess2(IRequest request, IResponse response) {
		// This callback only closes the loading dialog; the handling of each result is in
		// onFailure below.
		super.onSuccess2(request, response);
		dismissLoadingDialog();
	}

	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);
		dismissLoadingDialog();
		// The action id identifies which request this reply belongs to; any other id only gets the
		// loading dialog dismissed.
		int actionId = request.getActionId();
		if(actionId == UploadRequest.oneFileUpload) {
			// The code treats result code 0 as success. The result data is the stored path, which
			// must reach pic1 before submitRoute builds its parameters.
			if(response.getResultCode() == 0) {
				String path = (String) response.getResultData();
				route.setPic1(path);
				submitRoute();

			} else {
				showToast6(response.getResultDesc());
			}
		} else if(actionId == CmsRequestTask.TELRONO_INSERT			
				||actionId == TelronoRequest.updateRequest
				||actionId == TelronoRequest.deleteRequest) {
			if(response.getResultCode() == 0) {
				// Shows the server's message, and confirming it opens RouteHomePage.
				showConfirmDialog(response.getResultDesc(),new NavigateHomeListener());
			} else {
				showToast6(response.getResultDesc());
			}
		}
	}

	private void uploadImagesThenSubmit() {
		List<String> imageFilePaths = imageLayout.getUploadViewPathList();
		// When there are local images to upload, one upload request carries the whole list and
		// submitRoute waits for its reply. Otherwise the current pic1, which may be null, is sent
		// straight away.
		if(imageFilePaths != null && imageFilePaths.size() > 0) {
			createRequest(ListResultHandler.getInstance(),UploadRequest.oneFileUpload,imageFilePaths);
		}  else {
			submitRoute();
		}
	}

	private void submitRoute() {

		HashMap<String , String> params = new HashMap<String,String>();
		// pic1 is null when no picture is set, and HashMap stores that null under the key.
		params.put("pic1", route.getPic1());
		params.put("name", titleEdit.getText().toString());
		params.put("brief", routeEdit.getText().toString());
		params.put("description", detailEdit.getText().toString());
		params.put("isHaveCare", Integer.toString(route.getIsHaveCare()));
		
		// Picker text of 16 characters or fewer gets :00 seconds appended, turning HH:mm into
		// HH:mm:ss; longer text is sent unchanged.
		if(startTimeView.getText().toString().length() <= 16) {
			params.put("startDate", startTimeView.getText().toString()+":00");
		} else {
			params.put("startDate", startTimeView.getText().toString());
		}
		
		// Edit mode adds serviceId so the update targets the existing route; create mode sends the
		// insert action without it.
		if(editMode == 1) {
			params.put("serviceId", Integer.toString(route.getServiceId()));
			createRequest(TelronoDataLoader.getInstance(), TelronoRequest.updateRequest, params);
		} else {
			createRequest(TelronoDataLoader.getInstance(), CmsRequestTask.TELRONO_INSERT, params);
		}
	}


	/**
	 * 发布、更新或删除拼车成功后回到首页
	 *
	 */
	private class NavigateHomeListener implements DialogCallback {
		@Override
		public void onConfirm() {
			// Opens RouteHomePage without finishing this activity.
			Intent intent = new Intent(CreateRouteActivity.this, RouteHomePage.class);
			startActivity(intent);
		}

		@Override
		public void onCancel() {

		}
	}

	private class SubmitConfirmListener implements DialogCallback{

		@Override
		public void onConfirm() {
			if(editMode == 1) {
				showLoadingDialog(false, "正在更新拼车...");
			} else {
				showLoadingDialog(false, "正在发布拼车...");
			}

			// The loading dialog stays up until onSuccess2 or onFailure receives a reply for the
			// upload or route request.
			displayLoadingDialog();
			uploadImagesThenSubmit();
		}

		@Override
		public void onCancel() {

		}
	}

}
