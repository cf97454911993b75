/*
 * Settings screen with a title and two rows and no data to load. onViewClicked opens the
 * password-editing screen or the create-or-forget screen, depending on which row's id was tapped.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.view.View;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;

/**
 * 支付管理
 */
public class PayManagerActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getContentId()
	{
		return R.layout.activity_pay_manager;
	}

	@Override
	public void initView()
	{
		setTitle("支付管理");
	}

	@Override
	public void initData()
	{

	}

	@Override
	public boolean isBackRefresh()
	{
		return false;
	}

	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
		case R.id.linearLayout_edit:
			goActivity(EditPayPasswordActivity.class);
			break;
		case R.id.linearLayout_forget:
			goActivity(CreateOrForgetActivity.class);
			break;
		}
	}
}
