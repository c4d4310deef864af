/*
 * Holds one user or contact record as a LitePal model: extending DataSupport gives instances the
 * library's database save and query methods, while plain getters and setters carry every field.
 * Most flags and numbers are kept as strings, and only unreadMsgCount, userType, callOrder and
 * chatPlacePhoto are ints. AppPreferences turns lists of these records into JSON through GsonUtil
 * and back. UserDisplayNames reads nickName, name and phone to choose a label. The nested
 * UserCommunityListBean holds one entry of userCommunityList plus a local selection flag.
 */
package com.hyphenate.easeui.domain;

import java.util.List;

import org.litepal.crud.DataSupport;

public class EaseUser extends DataSupport {



	/**
	 * age : string
	 * unreadMsgCount : 0
	 * Android_App : string
	 * identityCard : string
	 * showName : string
	 * callOrder : 0
	 * sign : string
	 * groupCard : string
	 * isFocus : string
	 * lastPostTime : string
	 * communityName : string
	 * homeNotice : string
	 * userCommunityList : [{"name":"string","isdefault":"string","id":"string","adminUserPhone":"string","adminUserName":"string"}]
	 * phone : string
	 * userType : 0
	 * tEaseMobID : string
	 * hasCommunity : string
	 * name : string
	 * isNotice : string
	 * tUserId : string
	 * friendRemarks : string
	 * sex : string
	 * relationship : string
	 * initialLetter : string
	 */

	private String age;
	private String autoId;
	/**
	 * Stays 0 until set, as do userType, callOrder and chatPlacePhoto; the getter returns the
	 * stored count as is, with no lower or upper bound applied.
	 */
	private int unreadMsgCount;
	private String Android_App;
	private String identityCard;
	private String showName;
	/**
	 * Flag kept as a String, like isFocus, isNotice, hasCommunity, isCanCall and follow; nothing
	 * here converts these to booleans, so callers compare the text themselves.
	 */
	private String isSysUser;
	private int callOrder;
	private String sign;
	private String groupCard;
	private String isFocus;
	private String owner;
	private String lastPostTime;
	private String communityName;
	private String homeNotice;
	/**
	 * Null until setUserCommunityList is called; the setter keeps the caller's list reference, so
	 * later changes to that list show through this record.
	 */
	private List<UserCommunityListBean> userCommunityList;
	private String phone;
	private int userType;
	private String photoUrl;
	/**
	 * The accessors for this field and for tUserId capitalise the leading t (getTEaseMobID,
	 * setTUserId), so code that derives accessor names from field names by the usual bean rule
	 * will not find them.
	 */
	private String tEaseMobID;
	private String hasCommunity;
	private String name;
	private String isNotice;
	private String tUserId;
	private String friendRemarks;
	private String sex;
	private String relationship;
	private String initialLetter;
	private String birthDay;
	/**
	 * UserDisplayNames prefers this over name and phone whenever it is non-empty.
	 */
	private String nickName;//好友昵称，如果有则显示此字段
	private String buildingName;
	private String follow;
	private String isCanCall;//是否免费通话
	/**
	 * Held as an int rather than as a URL string like photoUrl.
	 */
	private int chatPlacePhoto;//默认头像
	private String postDetail;
	public String getAutoId() {
		return autoId;
	}

	public void setAutoId(String autoId) {
		this.autoId = autoId;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public void setAndroid_App(String Android_App) {
		this.Android_App = Android_App;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setCallOrder(int callOrder) {
		this.callOrder = callOrder;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setGroupCard(String groupCard) {
		this.groupCard = groupCard;
	}

	public void setIsFocus(String isFocus) {
		this.isFocus = isFocus;
	}

	public void setLastPostTime(String lastPostTime) {
		this.lastPostTime = lastPostTime;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public void setHomeNotice(String homeNotice) {
		this.homeNotice = homeNotice;
	}

	public void setUserCommunityList(List<UserCommunityListBean> userCommunityList) {
		this.userCommunityList = userCommunityList;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setTEaseMobID(String tEaseMobID) {
		this.tEaseMobID = tEaseMobID;
	}

	public void setHasCommunity(String hasCommunity) {
		this.hasCommunity = hasCommunity;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIsNotice(String isNotice) {
		this.isNotice = isNotice;
	}

	public void setTUserId(String tUserId) {
		this.tUserId = tUserId;
	}

	public void setFriendRemarks(String friendRemarks) {
		this.friendRemarks = friendRemarks;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public void setInitialLetter(String initialLetter) {
		this.initialLetter = initialLetter;
	}

	public int getChatPlacePhoto() {
		return chatPlacePhoto;
	}

	public void setChatPlacePhoto(int chatPlacePhoto) {
		this.chatPlacePhoto = chatPlacePhoto;
	}

	public String getAge() {
		return age;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public String getAndroid_App() {
		return Android_App;
	}

	public String getIdentityCard() {
		return identityCard;
	}

	public String getShowName() {
		return showName;
	}

	public int getCallOrder() {
		return callOrder;
	}

	public String getSign() {
		return sign;
	}

	public String getGroupCard() {
		return groupCard;
	}

	public String getIsFocus() {
		return isFocus;
	}

	public String getLastPostTime() {
		return lastPostTime;
	}

	public String getCommunityName() {
		return communityName;
	}

	public String getHomeNotice() {
		return homeNotice;
	}

	/**
	 * Returns the stored reference, or null if none was set, so callers that iterate must check
	 * for null first.
	 */
	public List<UserCommunityListBean> getUserCommunityList() {
		return userCommunityList;
	}

	public String getPhone() {
		return phone;
	}

	public int getUserType() {
		return userType;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getTEaseMobID() {
		return tEaseMobID;
	}

	public String getHasCommunity() {
		return hasCommunity;
	}

	public String getName() {
		return name;
	}

	public String getIsNotice() {
		return isNotice;
	}

	public String getTUserId() {
		return tUserId;
	}

	public String getFriendRemarks() {
		return friendRemarks;
	}

	public String getSex() {
		return sex;
	}

	public String getRelationship() {
		return relationship;
	}

	public String getInitialLetter() {
		return initialLetter;
	}

	public String getPostDetail() {
		return postDetail;
	}

	public void setPostDetail(String postDetail) {
		this.postDetail = postDetail;
	}

	public String getIsCanCall() {
		return isCanCall;
	}

	public void setIsCanCall(String isCanCall) {
		this.isCanCall = isCanCall;
	}

	public String getIsSysUser() {
		return isSysUser;
	}

	public void setIsSysUser(String isSysUser) {
		this.isSysUser = isSysUser;
	}

	/**
	 * One community linked to the user; isdefault and id are strings like the parent's flags, and
	 * only isCommunitySelected is a boolean.
	 */
	public static class UserCommunityListBean {
		/**
		 * name : string
		 * isdefault : string
		 * id : string
		 * adminUserPhone : string
		 * adminUserName : string
		 */

		private String name;
		private String isdefault;
		private String id;
		private String adminUserPhone;
		private String adminUserName;
		/**
		 * Local selection state that is absent from the sample block above; it starts false for
		 * every new bean, and its setter is setCommunitySelected, without the is prefix.
		 */
		private boolean isCommunitySelected=false;  //默认不选中

		public boolean isCommunitySelected() {
			return isCommunitySelected;
		}

		public void setCommunitySelected(boolean communitySelected) {
			isCommunitySelected = communitySelected;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setIsdefault(String isdefault) {
			this.isdefault = isdefault;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setAdminUserPhone(String adminUserPhone) {
			this.adminUserPhone = adminUserPhone;
		}

		public void setAdminUserName(String adminUserName) {
			this.adminUserName = adminUserName;
		}

		public String getName() {
			return name;
		}

		public String getIsdefault() {
			return isdefault;
		}

		public String getId() {
			return id;
		}

		public String getAdminUserPhone() {
			return adminUserPhone;
		}

		public String getAdminUserName() {
			return adminUserName;
		}
	}
}
