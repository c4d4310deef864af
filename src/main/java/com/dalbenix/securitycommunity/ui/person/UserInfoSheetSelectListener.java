package com.dalbenix.securitycommunity.ui.person;

import com.renvafen.widget.ActionSheetDialog;

final class UserInfoSheetSelectListener implements ActionSheetDialog.OnSheetItemClickListener {
	private final UserInfoFragment fragment;

	private UserInfoSheetSelectListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	public static ActionSheetDialog.OnSheetItemClickListener create(UserInfoFragment fragment) {
		return new UserInfoSheetSelectListener(fragment);
	}

	@Override
	public void onClick(int n) {
		fragment.openAlbum(n);
	}
}
