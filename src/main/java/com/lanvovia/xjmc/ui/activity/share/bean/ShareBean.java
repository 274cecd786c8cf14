package com.lanvovia.xjmc.ui.activity.share.bean;

import com.lanvovia.xjmc.ui.activity.share.model.ShareType;

import java.io.Serializable;

/**
 * 分享对象java bean
 * 
 * 
 */
public class ShareBean implements Serializable {

	/**
	 * Equality and hashing use only id; beans with the same id are equal even when their other
	 * fields differ.
	 */
	private static final long serialVersionUID = -1381810380304663671L;
	private String id;
	private String url;
	private String shareLink;
	private String shareContent;
	private String callBack;
	private ShareType shareType;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ShareBean other = (ShareBean) obj;
		// Two null ids count as equal.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	/**
	 * @return the callBack
	 */
	public String getCallBack() {
		return callBack;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the shareContent
	 */
	public String getShareContent() {
		return shareContent;
	}

	/**
	 * @return the shareLink
	 */
	public String getShareLink() {
		return shareLink;
	}

	/**
	 * @return the shareType
	 */
	public ShareType getShareType() {
		return shareType;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Consistent with equals: only id contributes, and a null id gives 31.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * @param callBack
	 *            the callBack to set
	 */
	public void setCallBack(String callBack) {
		this.callBack = callBack;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param shareContent
	 *            the shareContent to set
	 */
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
	 * @param shareLink
	 *            the shareLink to set
	 */
	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	/**
	 * @param shareType
	 *            the shareType to set
	 */
	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "ShareBean [id=" + id + ", url=" + url + ", shareLink="
				+ shareLink + ", shareContent=" + shareContent + ", callBack="
				+ callBack + ", shareType=" + shareType + "]";
	}

}
