/*
 * Serializable data holder for one floor entry, with plain getters and setters for its display,
 * type, jump and share fields. Identity rests on customId alone. equals compares only that field,
 * for objects of exactly the same class, and hashCode is derived from it. Two entries with the
 * same id therefore match in sets and maps even when every other field differs.
 */
package com.lanvovia.xjmc.ui.activity.home.floor;

import com.lanvovia.xjmc.ui.activity.share.bean.ShareBean;

import java.io.Serializable;

public class FloorEntity implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 8939783618863356540L;
	private int customId;
	private int sort;
	private int jumps;
	private String contents;
	private String name;
	private String imageIndex;
	private String image;
	private int type;
	private String url;
	private String price;
	private ShareBean shareBean = null;

	@Override
	public boolean equals(Object o) {
		// Starts true and is cleared by the first failing check, in this order: same reference,
		// null, exact class, then customId.
		boolean result = true;
		if (this == o) {
			result = true;
		} else if (o==null) { 
			result = false;
		} else if (this.getClass() != o.getClass()) {
			result = false;
		} else {
			FloorEntity floor = (FloorEntity) o;
			if (this.customId != floor.customId) {
				result = false;
			}
		}
		return result;
	}

	public String getContents() {
		return contents;
	}

	public int getCustomId() {
		return customId;
	}

	public String getImage() {
		return image;
	}

	public String getImageIndex() {
		return imageIndex;
	}

	public int getJumps() {
		return jumps;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public ShareBean getShareBean() {
		return shareBean;
	}

	public int getSort() {
		return sort;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		// The id offset by 31, so customId 5 gives 36; this agrees with equals because both use
		// only customId.
		return this.customId + 31;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setCustomId(int customId) {
		this.customId = customId;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImageIndex(String imageIndex) {
		this.imageIndex = imageIndex;
	}

	public void setJumps(int jumps) {
		this.jumps = jumps;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setShareBean(ShareBean shareBean) {
		this.shareBean = shareBean;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "FloorEntity [customId=" + customId + ", sort=" + sort + ", jumps=" + jumps
				+ ", contents=" + contents + ", name=" + name + ", imageIndex=" + imageIndex
				+ ", image=" + image + ", type=" + type + ", url=" + url + ", price=" + price
				+ ", sharBean=" + shareBean + "]";
	}

}
