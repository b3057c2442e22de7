/*
 * Describes a product package by id, name, type and description, plus two flags for user selection
 * and favorite status. Equality and hashCode use only id, name and type. Toggling selection or
 * favorite, or changing the description, therefore keeps an object's identity in sets and maps.
 * Changing id, name or type while the object sits in a hash collection leaves it under its old
 * hash.
 */
package com.pelvobex.cmcc.hn.idcard.bean;

public class ProductInfo {
	/**
	 * Four type-code strings exposed as a shared constant; nothing in this class checks mType
	 * against them.
	 */
	public static final String [] PRODUCT_TYPE = {"G00", "G40", "G30", "favorite"};
	private String mID;
	private String mName;
	private String mType;
	private String mDesc;	
	/**
	 * Both flags start false and are left out of equals and hashCode.
	 */
	private boolean mSelected = false;
	private boolean mFavorite = false;
	
	
	public ProductInfo () {
		
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// ProductInfo, even with the same fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		
		ProductInfo other = (ProductInfo)obj;
		// Each field comparison treats two nulls as equal and null versus non-null as different.
		if (mID == null) {
			if (other.mID != null) {
				return false;
			}
		} else if (!mID.equals(other.mID)) {
			return false;
		}
		if (mName == null) {
			if (other.mName != null) {
				return false;
			}
		} else if (!mName.equals(other.mName)) {
			return false;
		}
		if (mType == null) {
			if (other.mType != null) {
				return false;
			}
		} else if (!mType.equals(other.mType)) {
			return false;
		}
		
		return true;
	}	
	

    public String getDesc() {
		return mDesc;
	}


	public String getID() {
        return mID;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same three fields equals compares, with null contributing
        // 0; all three null gives ((1*31+0)*31+0)*31+0 = 29791.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((mID == null) ? 0 : mID.hashCode());
        result = prime * result
                + ((mName == null) ? 0 : mName.hashCode());
        result = prime * result
                + ((mType == null) ? 0 : mType.hashCode());
        return result;
    }

    /**
     * 该产品包是否被用户选中
     * @return 是否被用户选中
     */
    public boolean isSelected() {
    	return mSelected;
    }
    /**
     * 收藏信息
     * @param favorite true 表示收藏
     *            false 表示不收藏
     */
    public void setFavorite(boolean favorite) {
    	mFavorite = favorite;
    }
    /**
     * 返回收藏信息
     * @return true 被收藏
     *         false 未被收藏
     */
    public boolean isFavorite() {
    	return mFavorite;
    }
    
    public void setDesc(String desc) {
    	mDesc = desc;
    }   

    public void setID(String id) {
        this.mID = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * 设置选择状态
     * @param b 
     *        true 表示被用户选中
     *        false 表示未被用户选中
     */
    public void setSelected(boolean b) {
    	mSelected = b;
    }
    
    public void setType(String type) {
        this.mType = type;
    }
    
    @Override
    public String toString() {
        // Omits type and description, so two products differing only in those print identically.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("id : ");
        sBuilder.append(mID);
        sBuilder.append(", name : ");
        sBuilder.append(mName);
        return sBuilder.toString();
    }
}
