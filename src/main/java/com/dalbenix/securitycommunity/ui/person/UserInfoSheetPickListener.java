package com.dalbenix.securitycommunity.ui.person;

import com.renvafen.widget.ActionSheetDialog;

final class UserInfoSheetPickListener implements ActionSheetDialog.OnSheetItemClickListener {
	private final UserInfoFragment fragment;

	private UserInfoSheetPickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	public static ActionSheetDialog.OnSheetItemClickListener create(UserInfoFragment fragment) {
		return new UserInfoSheetPickListener(fragment);
	}

	@Override
	public void onClick(int n) {
		fragment.openCamera(n);
	}
}
