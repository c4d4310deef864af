/*
 * Action sheet item listener that passes the int it receives to UserInfoFragment.openAlbum
 * unchanged and unchecked. The constructor is private, so instances come only from create.
 */
package com.dalbenix.securitycommunity.ui.person;

import com.renvafen.widget.ActionSheetDialog;

final class UserInfoAlbumSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
	private final UserInfoFragment fragment;

	private UserInfoAlbumSheetListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	public static ActionSheetDialog.OnSheetItemClickListener create(UserInfoFragment fragment) {
		return new UserInfoAlbumSheetListener(fragment);
	}

	@Override
	public void onClick(int n) {
		fragment.openAlbum(n);
	}
}
