/*
 * Home menu with four image tiles. The first opens the category submenu, and the other three open
 * MyWebViewActivity with the same link and selection numbers 6, 7 and 8, so only the number
 * differs between them. Views are bound before listeners are attached.
 */
package com.lorrerix;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

public class OurMenuActivity extends BaseActionBarActivity implements View.OnClickListener{

	private ImageView menu1IV, menu2IV, menu3IV, menu4IV;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_ourmenu);
		initUIComponents();
		initUIListeners();

	}


	private void initUIListeners() {
		menu1IV.setOnClickListener(this);
		menu2IV.setOnClickListener(this);
		menu3IV.setOnClickListener(this);
		menu4IV.setOnClickListener(this);

	}

	/**
	 * Also sets the action-bar title, so it must run after the content view and action bar exist.
	 */
	private void initUIComponents() {
		menu1IV = (ImageView) findViewById(R.id.menu1);
		menu2IV = (ImageView) findViewById(R.id.menu2);
		menu3IV = (ImageView) findViewById(R.id.menu3);
		menu4IV = (ImageView) findViewById(R.id.menu4);
		getSupportActionBar().setTitle("Home");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu1: {
				Intent menu1 = new Intent(this, MyOurMenuSubActivity.class);
				startActivity(menu1);
				break;
			}
			case R.id.menu2: {
				Intent menu2 = new Intent(this, MyWebViewActivity.class);
				menu2.putExtra("INTENT_WEBVIEW_LINK", "http://www.company-a.example");
				menu2.putExtra("INTENT_SELECTION_TYPE", 6);
				startActivity(menu2);
				break;
			}
			case R.id.menu3: {
				Intent menu3 = new Intent(this, MyWebViewActivity.class);
				menu3.putExtra("INTENT_WEBVIEW_LINK", "http://www.company-a.example");
				menu3.putExtra("INTENT_SELECTION_TYPE", 7);
				startActivity(menu3);
				break;
			}
			case R.id.menu4: {
				Intent menu4 = new Intent(this, MyWebViewActivity.class);
				menu4.putExtra("INTENT_WEBVIEW_LINK", "http://www.company-a.example");
				menu4.putExtra("INTENT_SELECTION_TYPE", 8);
				startActivity(menu4);
				break;
			}
			default:
				break;

		}

	}

	/**
	 * Returns true without inflating anything, so the options menu is treated as shown but has no
	 * items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	 /**
	  * The up arrow performs back navigation and then falls through to the superclass handler.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		 switch (item.getItemId()) {
		 case android.R.id.home:
			 super.onBackPressed();
			 break;

		 default:
			 break;
		 }
		 return super.onOptionsItemSelected(item);
	 }


}
