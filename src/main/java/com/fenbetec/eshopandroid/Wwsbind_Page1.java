package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * First page of the "绑定WWS卡" wizard, opened by LoginPageWWS when the WWS card has no real
 * customer. The WWS fields are already in AppController. Offers to bind the card to an existing
 * account (Wwsbind_Page2) or to a new one (Wwsbind_Page3); RESULT_OK from either is passed back.
 */
public class Wwsbind_Page1 extends BaseActivity {
	private static final int BINDEXISTINGID = 21;
	private static final int BINDNEWID = 22;

	Button _btnBindExisting;
	Button _btnBindNew;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.wwsbind_page1);

		super.onCreate(savedInstanceState);
		setTitle("绑定WWS卡");

		super.setShoppingCartVisiblie(false);

		setview();
	}

	//***************************************************************//
	private void setview(){
		_btnBindExisting = (Button)findViewById(R.id.btnBindExisting);
		_btnBindNew = (Button)findViewById(R.id.btnBindNew);

		// Existing account: log in, then bind.
		_btnBindExisting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(Wwsbind_Page1.this, Wwsbind_Page2.class);
				startActivityForResult(it, BINDEXISTINGID);
			}
		});

		// New account: register, log in, then bind.
		_btnBindNew.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(Wwsbind_Page1.this, Wwsbind_Page3.class);
				startActivityForResult(it, BINDNEWID);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both pages set RESULT_OK only when the card was bound. LoginPageWWS then checks the
		// login state itself.
		if ((requestCode == BINDEXISTINGID || requestCode == BINDNEWID)
				&& resultCode == RESULT_OK) {
			Intent it = new Intent();
			setResult(RESULT_OK, it);
			finish();
		}
	}
}
