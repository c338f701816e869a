/*
 * Carries one advert's display data between Android components as a Parcelable. Fields come in
 * through setters or are restored by CREATOR, and are read through plain getters and a set of
 * alias getters at the end. writeToParcel and createFromParcel must use the same field order and
 * types, because a Parcel is read back by position. The public status field is not written, so a
 * restored copy has a null status.
 */
package com.welvaza.baselib.bean.advert;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告配置
 * 
 */
public class AdvertInfo implements Parcelable{

    private int advertId;
    private String name;
    private int categoryId;
    private String imageUrl;
    private String title;
    private String type;
    private String target;
    public AdvertStatus status;
    private int sort;
    private int adPosition;
    private int displayOrder;
    private String content;
    private String subTitle;//副标题
    private int clickable;

    public String getType() {
		return type;
	}

	public String getTarget() {
		return target;
	}

	@Override
    public int describeContents() {
        // Nothing in the parcel needs special handling, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be appended here and read at the same point in createFromParcel;
        // otherwise every later read shifts.
        dest.writeInt(advertId);
        dest.writeString(name);
        dest.writeInt(categoryId);
        dest.writeString(imageUrl);
        dest.writeInt(sort);
        dest.writeInt(adPosition);
        dest.writeInt(displayOrder);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(target);
        dest.writeString(content);
        dest.writeString(subTitle);
        dest.writeInt(clickable);
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getAdvertId() {
        return advertId;
    }

    public String getName() {
		return name;
	}

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getImageUrl() {
		return imageUrl;
	}

    public int getSort() {
        return sort;
    }

    public void setAdvertId(int advertId){
	    this.advertId = advertId;
    }

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setAdPosition(int pos) {
		this.adPosition = pos;
	}

	public static final Creator<AdvertInfo> CREATOR = new Creator<AdvertInfo>() {
        @Override
        public AdvertInfo createFromParcel(Parcel source) {
            // Each read mirrors writeToParcel one for one. A missed or reordered read would
            // misalign every field after it.
            AdvertInfo advert = new AdvertInfo();
            advert.advertId = source.readInt();
            advert.name = source.readString();
            advert.categoryId = source.readInt();
            advert.imageUrl = source.readString();
            advert.sort = source.readInt();
            advert.adPosition = source.readInt();
            advert.displayOrder = source.readInt();
            advert.title = source.readString();
            advert.type = source.readString();
            advert.target = source.readString();
            advert.content = source.readString();
            advert.subTitle = source.readString();
            advert.clickable = source.readInt();
            return advert;
        }

        @Override
        public AdvertInfo[] newArray(int size) {
            return new AdvertInfo[size];
        }
    };

    // Names the advert screens read the same values by (see AdvertService.parseAdvertInfos:
    // target = typeId, name = href, adPosition = runingSecond, sort = position).
    public int getActionType() { return advertId; }
    /**
     * getActionType above returns advertId. getActionCode and getJumpType both return target, and
     * the next two both return name, so the members of each pair always agree.
     */
    public String getActionCode() { return target; }
    public String getJumpType() { return target; }
    public String getJumpParam() { return name; }
    public String getJumpUrl() { return name; }
    public String getAdvTitle() { return title; }
    public String getAdvertName() { return title; }
    /**
     * Reads adPosition, so setAdPosition also changes this value.
     */
    public int getShowSeconds() { return adPosition; }
    /**
     * Tied to sort the same way, through setSort.
     */
    public int getPositionCode() { return sort; }
}
