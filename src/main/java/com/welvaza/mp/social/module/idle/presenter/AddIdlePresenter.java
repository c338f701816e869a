/*
 * Presenter behind the publish screen. The view pushes draft values through setDescription,
 * setPrice, setContact, setGoodsType and setIdle, and one of four submit methods then builds a
 * parameter map for model.requestIntegralChange. Each submit fixes its own IdleTypeEnums code and
 * adds goodsId only when setIdle has supplied a listing. It adds status and classId only when they
 * are set, and reports the outcome to the view. publishIdle fills the rent unit list that
 * getRentUnits exposes, and setImages returns the model's string result to the view. State lives
 * in fields, so setters must run before the submit that reads them.
 */
package com.welvaza.mp.social.module.idle.presenter;

import android.text.TextUtils;

import app.core.http.ResponseCallback;
import app.res8.ResourceIds;
import idle.market.presenter.IdleTypePresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.social.module.idle.contract.AddIdleView;
import com.welvaza.mp.social.module.idle.contract.AddIdlePresenterApi;
import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;
import com.welvaza.mp.social.module.idle.model.IdleGoodsTypeVo;
import com.welvaza.mp.social.module.idle.model.IdleRentUnit;
import com.welvaza.mp.social.module.idle.model.IdleVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Describe:发布闲置展示
 */
public class AddIdlePresenter extends BasePresenter<IdleTypePresenter, AddIdleView> implements AddIdlePresenterApi {

    /**
     * Holds the value passed to setDescription; getTitle returns it unchanged.
     */
    private String draftText;
    /**
     * Holds the value passed to setContact and is read back through getContact.
     */
    private String mode;
    /**
     * Holds the value passed to setPrice; every submit sends it under the status key when it is
     * non-null and non-empty.
     */
    private String idleStatus;
    /**
     * Listing supplied by setIdle. While it is null, the submits omit goodsId and trackPublish
     * records a publish event.
     */
    private IdleVo currentIdle;
    /**
     * The same list object is cleared and refilled on each successful dictionary load and handed
     * out by getRentUnits, so callers holding it see later loads.
     */
    private ArrayList<IdleRentUnit> rentUnitList = new ArrayList<>();
    /**
     * Chosen category, set through setGoodsType or derived by setIdle; when non-null its typeId
     * becomes the classId parameter.
     */
    private IdleGoodsTypeVo goodsType;
    /**
     * Rent unit rebuilt from a LEND listing by initRentUnit; it stays null until that method runs.
     */
    private IdleRentUnit rentUnit;

    public AddIdlePresenter(AddIdleView view) {
        super(view);
    }

    /**
     * 发布闲置事件
     *
     * @param title
     */
    private void trackPublish(String title) {
        // One-argument form used by submitRent; it tags the event with the GIFT type code, the
        // same code submitRent sends as type.
        trackPublish(title, String.valueOf(IdleTypeEnums.GIFT.value()));
    }

    private void trackPublish(String title, String type) {
        // Tracks only new listings; once setIdle has loaded an item, nothing is recorded. The type
        // sent is the one passed by the calling submit method.
        if (getIdleVo() == null) {
            EventTracker.track(view.getActivity(), BehaviorsEventEnum.PUB_MKT,
                    "", title, type);
        }
    }

    @Override
    public void publishIdle() {
        // Asks the dictionary for rent unit entries under a fixed code.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", "ECOMM_GOODS_IDEL_RENT_CODE");
        // On success the units are replaced and the view is told to refresh. Errors and failures
        // show the message, and an empty answer leaves both the previous units and the view
        // untouched.
        model.requestMarketDictionary(params, new TypedResponseCallback<ArrayList<IdleRentUnit>>() {
            @Override
            public void onError(int flag, String msg) {
                view.showToast5(msg);
            }

            @Override
            public void onDataLoaded(ArrayList<IdleRentUnit> idleRentUnits) {
                // Clearing first stops units from an earlier call from piling up in the shared
                // list.
                rentUnitList.clear();
                rentUnitList.addAll(idleRentUnits);
                view.onRentUnitsLoaded();
            }

            @Override
            public void onFailure(int flag, String msg) {
                view.showToast5(msg);
            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    /**
     * Returns the text stored by setDescription; no separate title field exists.
     */
    @Override
    public String getTitle() {
        return draftText;
    }

    @Override
    public void setPrice(String price) {
        idleStatus = price;
    }

    @Override
    public void setDescription(String description) {

        draftText = description;
    }

    @Override
    public ArrayList<IdleRentUnit> getRentUnits() {
        return rentUnitList;
    }

    @Override
    public IdleGoodsTypeVo getGoodsType() {
        return goodsType;
    }

    @Override
    public void setContact(String contact) {
        mode = contact;
    }

    @Override
    public String getContact() {
        return mode;
    }


    /**
     * Read by every submit method; null or empty means the status key is left out of the request.
     */
    public String getIdleStatus() {
        return idleStatus;
    }

    @Override
    public IdleVo getIdleVo() {
        return currentIdle;
    }

    @Override
    public IdleRentUnit getRentUnit() {
        return rentUnit;
    }

    /**
     * Supplies the model whose request methods this presenter calls: requestMarketDictionary,
     * requestIntegralChange and requestTypeList.
     */
    @Override
    protected IdleTypePresenter createModel() {
        return new IdleTypePresenter();
    }

    /**
     * Adopts an existing listing. Its classId and className go into a fresh goods type that
     * replaces any category picked earlier, and the rent unit is rebuilt only for LEND listings.
     * idle must be non-null because its fields are read directly.
     */
    @Override
    public void setIdle(IdleVo idle) {
        currentIdle = idle;
        IdleGoodsTypeVo idleGoodsTypeVo = new IdleGoodsTypeVo();
        idleGoodsTypeVo.typeId = idle.classId;
        idleGoodsTypeVo.typeName = idle.className;
        setGoodsType(idleGoodsTypeVo);
        // The comparison is on strings, so type "4" matches LEND, while "04" or a null type do not
        // and leave rentUnit as it was.
        if (String.valueOf(IdleTypeEnums.LEND.value()).equals(idle.type)) {
            initRentUnit(idle);
        }
    }

    /**
     * Builds the selected rent unit from the listing's unitName and rentUnit; dictionaryId stays
     * at its default 0.
     */
    public void initRentUnit(IdleVo vo) {
        rentUnit = new IdleRentUnit();
        rentUnit.name = vo.unitName;
        rentUnit.value = vo.rentUnit;
    }

    /**
     * Sends the GIFT type code, with rent going out as salePrice, the description as exp and the
     * image string as img.
     */
    @Override
    public void submitRent(String title, String description, String image,
                           String rent) {
        // Tracking runs before the request is sent and does not depend on its outcome.
        trackPublish(title);
        view.showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(IdleTypeEnums.GIFT.value()));
        // goodsId is sent only when setIdle has supplied a listing; otherwise the key is absent
        // from the map.
        if (getIdleVo() != null) {
            params.put("goodsId", String.valueOf(getIdleVo().goodsId));
        }
        // status is omitted when setPrice was never called or received an empty string.
        if (getIdleStatus() != null && !TextUtils.isEmpty(getIdleStatus())) {
            params.put("status", getIdleStatus());
        }
        params.put("title", title);
        params.put("exp", description);
        params.put("img", image);
        params.put("salePrice", rent);

        // classId is added only once a category exists, either from setGoodsType or from setIdle.
        if (getGoodsType() != null) {
            params.put("classId", getGoodsType().typeId);
        }
        // The callback is an IntegralReportPresenter bound to the NEIGHBORHOODCIRCLE module code,
        // cast to ResponseCallback for the model call.
        model.requestIntegralChange(params, (ResponseCallback) new IntegralReportPresenter(view, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Runs the base preProcess first, then hides the loading indicator shown at the
                // start of the submit.
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data) {
                view.onSaveSuccess();
            }

            @Override
            public void onFailure(int flag, String msg) {
                // Flag 1001 shows the have_sensitive_words message and then still calls
                // onSaveSuccess, so the view takes the same path as a normal save; any other flag
                // just shows msg.
                if (flag == 1001) {
                    view.showMessageRes(ResourceIds.have_sensitive_words);
                    view.onSaveSuccess();
                } else {
                    view.showToast5(msg);
                }
            }

            @Override
            public void onError(int flag, String msg) {
                view.showToast5(msg);
            }

            // An empty response triggers no view call, so the view gets neither a success nor an
            // error.
            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    /**
     * Same flow as submitRent, but the SMALLBUS type code is used for both the tracked event and
     * the type parameter, and salePrice is passed straight through.
     */
    @Override
    public void submitSale(String title, String description, String image,
                           String salePrice) {

        // Tracking uses the two-argument form here so the event carries SMALLBUS instead of the
        // default GIFT code.
        trackPublish(title, String.valueOf(IdleTypeEnums.SMALLBUS.value()));
        view.showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(IdleTypeEnums.SMALLBUS.value()));
        if (getIdleVo() != null) {
            params.put("goodsId", String.valueOf(getIdleVo().goodsId));
        }
        if (getIdleStatus() != null && !TextUtils.isEmpty(getIdleStatus())) {
            params.put("status", getIdleStatus());
        }
        params.put("title", title);
        params.put("exp", description);
        params.put("img", image);
        params.put("salePrice", salePrice);

        if (getGoodsType() != null) {
            params.put("classId", getGoodsType().typeId);
        }
        // Same callback handling as submitRent: hide loading after preProcess, treat flag 1001 as
        // a save, and ignore an empty response.
        model.requestIntegralChange(params, (ResponseCallback) new IntegralReportPresenter(view, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data) {
                view.onSaveSuccess();
            }

            @Override
            public void onFailure(int flag, String msg) {
                // Flag 1001 again shows have_sensitive_words and then reports a save.
                if (flag == 1001) {
                    view.showMessageRes(ResourceIds.have_sensitive_words);
                    view.onSaveSuccess();
                } else {
                    view.showToast5(msg);
                }
            }

            @Override
            public void onError(int flag, String msg) {
                view.showToast5(msg);
            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    /**
     * Hands the image list to model.requestTypeList and shows loading until preProcess hides it.
     * The data returned is cast to String and forwarded to the view through onImageUploaded.
     */
    @Override
    public void setImages(List<String> images) {
        view.showLoading();
        model.requestTypeList(images, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                uploadSucceeded((String) data);
            }

            public void uploadSucceeded(String images) {
                view.onImageUploaded(images);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onFailure(int flag, String msg) {
                // Failure and error both fall back to a fixed message when the server message is
                // empty.
                view.showToast5(TextUtils.isEmpty(msg) ? "图片上传失败，请重新上传" : msg);
            }

            @Override
            public void onError(int flag, String msg) {
                view.showToast5(TextUtils.isEmpty(msg) ? "图片上传失败，请重新上传" : msg);
            }

            @Override
            public void onEmpty(String msg) {
                // An empty response shows the topic_img_tip resource string instead of a server
                // message.
                view.showToast5(view.getActivity().getResources().getString(ResourceIds.topic_img_tip));
            }
        });
    }

    /**
     * Sends the SECONDE_HAND type code. It is the only submit that adds marketPrice and
     * changeCode, with changeCode taken from goodsCode; goodsId, status and classId follow the
     * shared rules.
     */
    @Override
    public void updateIdle(String title, String description, String image,
                           String salePrice, String marketPrice, String goodsCode) {
        // The event is tagged SECONDE_HAND, matching the type parameter below.
        trackPublish(title, String.valueOf(IdleTypeEnums.SECONDE_HAND.value()));
        view.showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(IdleTypeEnums.SECONDE_HAND.value()));
        if (getIdleVo() != null) {
            params.put("goodsId", String.valueOf(getIdleVo().goodsId));
        }
        if (getIdleStatus() != null && !TextUtils.isEmpty(getIdleStatus())) {
            params.put("status", getIdleStatus());
        }
        params.put("title", title);
        params.put("exp", description);
        params.put("img", image);
        params.put("salePrice", salePrice);
        params.put("marketPrice", marketPrice);
        params.put("changeCode", goodsCode);

        if (getGoodsType() != null) {
            params.put("classId", getGoodsType().typeId);
        }
        // Same callback handling as the other submits, including the flag 1001 save path.
        model.requestIntegralChange(params, (ResponseCallback) new IntegralReportPresenter(view, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data) {
                view.onSaveSuccess();
            }

            @Override
            public void onFailure(int flag, String msg) {
                // Flag 1001 shows have_sensitive_words and still calls onSaveSuccess.
                if (flag == 1001) {
                    view.showMessageRes(ResourceIds.have_sensitive_words);
                    view.onSaveSuccess();
                } else {
                    view.showToast5(msg);
                }
            }

            @Override
            public void onError(int flag, String msg) {
                view.showToast5(msg);
            }

            @Override
            public void onEmpty(String msg) {
            }
        });

    }

    /**
     * Overwrites any category, including one derived by setIdle; passing null makes the submits
     * omit classId.
     */
    @Override
    public void setGoodsType(IdleGoodsTypeVo goodsType) {
        this.goodsType = goodsType;

    }

    /**
     * Sends the LEND type code. The rent fields depositSign, deposit, rent, rentUnit and unitName
     * come from the arguments, not from the rentUnit field built by initRentUnit.
     */
    @Override
    public void saveIdle(String title, String description, String image,
                         String depositSign, String deposit, String rent, String rentUnit, String unitName) {
        trackPublish(title, String.valueOf(IdleTypeEnums.LEND.value()));
        view.showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(IdleTypeEnums.LEND.value()));
        if (getIdleVo() != null) {
            params.put("goodsId", String.valueOf(getIdleVo().goodsId));
        }
        if (getIdleStatus() != null && !TextUtils.isEmpty(getIdleStatus())) {
            params.put("status", getIdleStatus());
        }
        params.put("title", title);
        params.put("exp", description);
        params.put("img", image);
        // Values are put as given, and HashMap accepts nulls, so a null argument enters the map as
        // a null value.
        params.put("depositSign", depositSign);
        params.put("deposit", deposit);
        params.put("rent", rent);
        params.put("rentUnit", rentUnit);
        params.put("unitName", unitName);

        if (getGoodsType() != null) {
            params.put("classId", getGoodsType().typeId);
        }
        // Same callback handling as the other submits: hide loading after preProcess, treat flag
        // 1001 as a save, and ignore an empty response.
        model.requestIntegralChange(params, (ResponseCallback) new IntegralReportPresenter(view, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data) {
                view.onSaveSuccess();
            }

            @Override
            public void onFailure(int flag, String msg) {
                // Flag 1001 shows have_sensitive_words and then reports success to the view.
                if (flag == 1001) {
                    view.showMessageRes(ResourceIds.have_sensitive_words);
                    view.onSaveSuccess();
                } else {
                    view.showToast5(msg);
                }
            }

            @Override
            public void onError(int flag, String msg) {
                view.showToast5(msg);
            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }
}
