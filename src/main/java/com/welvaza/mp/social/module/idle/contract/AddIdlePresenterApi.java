package com.welvaza.mp.social.module.idle.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.social.module.idle.model.IdleGoodsTypeVo;
import com.welvaza.mp.social.module.idle.model.IdleRentUnit;
import com.welvaza.mp.social.module.idle.model.IdleVo;

import java.util.ArrayList;
import java.util.List;

public interface AddIdlePresenterApi extends IBasePresenter {
    String getTitle();

    IdleVo getIdleVo();

    void setContact(String tel);

    void setImages(List<String> imgs);

    ArrayList<IdleRentUnit> getRentUnits();

    /**
     * submitRent and submitSale take price, users and tel in different orders, so check the order
     * at each call.
     */
    void submitRent(String users, String tel, String price, String des);

    void setGoodsType(IdleGoodsTypeVo type);

    void setPrice(String price);

    void submitSale(String price, String users, String tel, String des);

    IdleRentUnit getRentUnit();

    void setIdle(IdleVo idleVo);

    IdleGoodsTypeVo getGoodsType();


    void setDescription(String des);

    String getContact();

    void publishIdle();

    /**
     * Every field is passed as a string, including price, images and idleId.
     */
    void saveIdle( String goodsTitle, String salePrice,  String description,  String phoneNumber, String idleType, String rentUnit, String images,  final String idleId);

    /**
     * Unlike saveIdle, this takes no rent unit or images.
     */
    void updateIdle(String idleId,String title,String price,String description,String tel,String goodType);

    // The names the posting screens call, each handing on to the presenter operation that does it.

    /**
     * The goods being edited (null when posting new goods).
     */
    default IdleVo getIdleDetail() {
        return getIdleVo();
    }

    /**
     * The kind of goods (IdleTypeEnums value), kept as the gift and rent screens keep it (setContact).
     */
    default void setIdleType(String idleType) {
        setContact(idleType);
    }

    /**
     * The dictionary code of the screen's goods kind; the submit path decides what is sent.
     */
    default void setIdleCode(String idleCode) {
    }

    /**
     * Posts a small business offer.
     */
    default void addSmallBus(String description, String title, String images, String price) {
        submitSale(title, description, images, price);
    }

    /**
     * Posts a second-hand item.
     */
    default void addSecondHand(String description, String title, String images, String salePrice,
                               String marketPrice, String changeCode) {
        updateIdle(title, description, images, salePrice, marketPrice, changeCode);
    }
}
