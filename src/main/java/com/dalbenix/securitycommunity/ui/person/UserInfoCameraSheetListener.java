/*
 * Action sheet item listener that passes the int it receives to UserInfoFragment.openCamera
 * unchanged and unchecked. The constructor is private, so instances come only from create.
 */
package com.dalbenix.securitycommunity.ui.person;

import com.renvafen.widget.ActionSheetDialog;

final class UserInfoCameraSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
	private final UserInfoFragment fragment;

	private UserInfoCameraSheetListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	public static ActionSheetDialog.OnSheetItemClickListener create(UserInfoFragment fragment) {
		return new UserInfoCameraSheetListener(fragment);
	}

	@Override
	public void onClick(int n) {
		fragment.openCamera(n);
	}
}
