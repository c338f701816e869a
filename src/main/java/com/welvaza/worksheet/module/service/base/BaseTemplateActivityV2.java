/*
 * A base activity for form screens whose rows come from server templates placed in a
 * GroupLinearLayout. Subclasses supply the layout, whether to check input, and the final
 * submitData call. Submitting works in rounds. submitForm collects the checked input.
 * startPendingUpload starts at most one required attachment upload per call. When that upload's
 * response reaches onFailure, the returned URLs are written into the matching template host and
 * the pending uploads are checked again. Once no upload starts, the input is serialized to a
 * JSONArray and handed to submitData. onActivityResult routes picker results (photos, files,
 * signatures, houses) to the host registered under the returned request code.
 */
package com.welvaza.worksheet.module.service.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.module.R;
import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.template.callback.TemplateMarker;
import app.template.callback.registry.ActionTemplateHost;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.serial.JsonListParser;
import app.template.view.TemplateTheme;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.template.base.GroupLinearLayout;
import com.framework.template.model.CommonInputDataInfo;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.AttrValueB;
import com.framework.template.model.value.AttrValueD;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.house.model.HouseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public abstract class BaseTemplateActivityV2 extends BaseActivity implements View.OnClickListener {

	protected View submitButton;

	protected GroupLinearLayout templateContainer;

	protected TemplateViewInfo evaluateTemplate;

	/**
	 * Walks the hosts registered for this activity and returns true as soon as it starts one
	 * upload. The host's request code goes along as a string so the response can be routed back to
	 * that host. A required photo or signature host with a null or empty list is passed over. An
	 * "evaluate" host is only remembered in evaluateTemplate. Returns false when no upload was
	 * started.
	 */
	public boolean startPendingUpload() {
		boolean isPending = false;
		for (TemplateHost host : TemplateRegistry.findHosts(this)) {
			if (host.getTemplateData() != null) {
				if ("record".equals(host.getRequestType())) {
					if (host.isRequired()) {
						HashMap<String, Object> extra = new HashMap<String, Object>();
						// For "record" and "file" hosts the request data must be a String path,
						// otherwise the cast throws ClassCastException.
						extra.put("file", (String)host.getRequestData());
						createRequestWithExtra(ListResultHandler.getInstance(), UploadRequest.uploadMultipartFileCdn, extra,
								Integer.toString(host.getTemplateData().getRequestCode()));
						return true;
					}
				} else if ("photo".equals(host.getRequestType()) || "signature".equals(host.getRequestType())) {
					if (host.isRequired()) {
						@SuppressWarnings("unchecked")
						ArrayList<String> photoPaths = (ArrayList<String>)host.getRequestData();
						if(photoPaths != null && photoPaths.size() > 0){
							// The paths are copied into an Object list, which is the form the
							// multiUploadCdn request takes as its extra.
							ArrayList<Object> params = new ArrayList<Object>();
							
							for(int i = 0; i < photoPaths.size(); i++){
								params.add(photoPaths.get(i));
							}
							
							createRequestWithExtra(ListResultHandler.getInstance(), UploadRequest.multiUploadCdn, params,
								Integer.toString(host.getTemplateData().getRequestCode()));
							return true;
						}
					}
				} else if ("file".equals(host.getRequestType())) {
					if (host.isRequired()) {
						String filePath = (String)host.getRequestData();
						if(filePath != null) {
					          HashMap<String, Object> extra = new HashMap<String, Object>();
					          extra.put("file", filePath);
					          createRequestWithExtra(ListResultHandler.getInstance(), UploadRequest.uploadMultipartFileCdn, extra,
								Integer.toString(host.getTemplateData().getRequestCode()));
							return true;
						}
					}
				} else if ("evaluate".equals(host.getRequestType())) {
					evaluateTemplate = host.getTemplateData();
				}
			}
		}
		return isPending;
	}

	protected void submitForm() {
		// Does nothing unless the subclass asks for input checking and a container exists. Submit
		// stays disabled while uploads and submission run. A null result from the check re-enables
		// it and closes the loading dialog.
		if(needsInputCheck() && templateContainer != null){
			setSubmitEnabled(false);
			List<CommonInputDataInfo> infos = templateContainer.getUserInputDatasByCheck();
			if(infos != null){
				// While an upload is in flight, submission waits. onFailure calls submitForm again
				// after storing the upload result.
				if (!startPendingUpload()) {
					JSONArray param = JsonListParser.toJsonArray(infos);
					infos.clear();
					submitData(param);
				}
			} else {
				dismissLoadingDialog();
				setSubmitEnabled(true);
			}
		}
		
	}

	public void setTemplates(ArrayList<TemplateViewInfo> templates, final TemplateTheme theme, final TemplateMarker marker){
		// Drops any hosts registered for this activity before the container is rebuilt, so
		// request-code lookups cannot match rows from earlier templates.
		TemplateRegistry.unregister(this);
		if (templateContainer != null) {
			templateContainer.setup(this,templates, theme, marker);
		}
	}

	@Override
	protected final void initContentView(Bundle savedInstanceState) {
		// A zero from getLayoutResId selects the built-in template_detail layout with its own
		// submit and back buttons. Otherwise initContentViews must assign templateContainer and
		// submitButton itself, or submitForm and setSubmitEnabled have nothing to act on.
		if(this.getLayoutResId() == 0){
			setContentView(R.layout.template_detail);
			templateContainer = (GroupLinearLayout) findViewById(R.id.contain);
			submitButton = findViewById(R.id.submit);
			submitButton.setOnClickListener(this);
			findViewById(R.id.LButton).setOnClickListener(this);
		}else{
			setContentView(getLayoutResId());
			initContentViews();
		}

		showLoadingRes(true, R.string.loading);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored. A result reaches a host only if its requestCode
		// matches one registered for this activity.
		if(resultCode ==  Activity.RESULT_OK){
			
			TemplateHost host = TemplateRegistry.findHost(this, requestCode);
			
			if (host != null) {

				if ("scan".equals(host.getRequestType())) {
					return;
				} else if ("photo".equals(host.getRequestType()) || "file".equals(host.getRequestType())) {
					// Photo and file hosts accept three result shapes: a multi-select list, a
					// single IMAGE_PATH that is ignored when empty, or an image viewer list. The
					// viewer list is stored through saveValue, which needs the host to be an
					// ActionTemplateHost.
					if (data.hasExtra("select_iv_list")) {
						ArrayList<String> list = data.getStringArrayListExtra("select_iv_list");
						host.restoreValue(requestCode, new AttrValueD(list));
					}else if (data.hasExtra("IMAGE_PATH")) {
						Bundle params = data.getExtras();
						String imagePath = params.getString("IMAGE_PATH");
						if(!TextUtils.isEmpty(imagePath)){
							AttrValueD vD = new AttrValueD();
							vD.ids = new ArrayList<String>();
							vD.ids.add(imagePath);
							host.restoreValue(requestCode, vD);
						}
					}else if (data.hasExtra("image_list_path")) {
						ArrayList<String> list = data.getStringArrayListExtra("image_list_path");
						((ActionTemplateHost) host).saveValue(requestCode, new AttrValueD(list));
					}
				}else if ("signature".equals(host.getRequestType())){
					host.restoreValue(requestCode, new AttrValueA(data.getStringExtra("extra_data1")));
				}else if("radiohouse".equals(host.getRequestType())) {
					Serializable selectedHouseInfo = data
							.getSerializableExtra("extra_data1");
					// The house picker's extra_data1 must be a HouseInfo; the instanceof test also
					// rules out null. Its id and text become the id/value pair of an AttrValueB.
					if (selectedHouseInfo != null
							&& selectedHouseInfo instanceof HouseInfo) {
						HouseInfo houseInfo = (HouseInfo) selectedHouseInfo;
						AttrValueB attrValueB = new AttrValueB();
						attrValueB.id = String.valueOf(houseInfo.houseId);
						attrValueB.value = houseInfo.houseInfo;
						host.restoreValue(requestCode, attrValueB);
					}
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The back button only finishes the activity when the built-in layout is in use.
		if(this.getLayoutResId() == 0 && v.getId() == R.id.LButton){
			finish();
		}
	
	}
	
	protected abstract boolean needsInputCheck();

	protected abstract void submitData(JSONArray params);

	protected abstract int getLayoutResId();

	protected abstract void initContentViews();
	
	@Override
	protected void loadData() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TemplateRegistry.unregister(this);
	}

	@Override
	public void onSuccess2(IRequest request, IResponse response) {
		// Any successful request re-enables submit before the base class handles the response.
		setSubmitEnabled(true);
		super.onSuccess2(request, response);
	}

	protected void setSubmitEnabled(boolean enabled){
		if(submitButton != null){
			submitButton.setEnabled(enabled);
		}
	}
	
	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);
		// Only the two upload actions are handled here. A result code of 0 with data means the
		// upload returned its URLs.
		if(request.getActionId() == UploadRequest.uploadMultipartFileCdn || request.getActionId() == UploadRequest.multiUploadCdn){
			if(response.getResultCode() == 0){
				if(response.getResultData() != null){
					String value = (String)response.getResultData();
					
					// getOtherData holds the request code string set in startPendingUpload, so
					// parseInt recovers the host's code.
					int requestCode = Integer.parseInt((String)request.getOtherData());
					TemplateHost host = TemplateRegistry.findHost(this, requestCode);
					if(host != null){
						// The comma-separated result is split into ids, so "a.jpg,b.jpg" becomes a
						// two-element AttrValueD.
						AttrValueD av = new AttrValueD(value.split(","));
						host.updateValue(requestCode, av);
					}
					
					// Starts the next required upload if there is one, otherwise runs submitForm
					// again to send the form.
					if(!startPendingUpload()){
						submitForm();
					}
				}else{
					// A zero result code without data counts as a failed upload: submit is
					// re-enabled and a fixed failure message is shown.
					setSubmitEnabled(true);
					dismissLoadingDialog();
					showToastRes( R.string.service_file_submit_fail);
				}
			}else{
				// Any other result code shows the server's own description.
				setSubmitEnabled(true);
				dismissLoadingDialog();
				showToast(response.getResultDesc());
			}
		}
	}

}
