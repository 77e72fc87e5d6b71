/*
 * Shows one promo's image, conditions and description, all taken from intent extras, and a play
 * button. On each tap the button checks a login flag in shared preferences. Without a login, it
 * opens LoginActivity marked with "play". With a login, it builds a game link from the stored
 * profile id, the deal id, the merchant id resource and app=1. It then opens that link in
 * MyWebViewActivity through navigateToPage with selection type 20.
 */
package com.lorrerix;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.model.GamesModel;
import com.lorrerix.utils.SharedPreferenceUtil;
import com.squareup.picasso.Picasso;

public class SpinPlayActivity extends BaseActionBarActivity{
 /**
  * These are filled from the "image", "description", "conditions" and "dealid" extras; dealid is
  * read later, inside the play button's click handler.
  */
 String image, desc, cond, dealid;
 TextView txtConditions, txtDescription;
 GamesModel gamesModel=null;
 Button btnPlay;
	private int mSelectionType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamesplay);
		ImageView imgDetail=(ImageView)findViewById(R.id.image_games_details);
		txtConditions= (TextView)findViewById(R.id.txt_gamesconditions);
		txtDescription= (TextView)findViewById(R.id.txt_gamesdescription);
		btnPlay=(Button)findViewById(R.id.btn_play);
		getSupportActionBar().setTitle("Promos");
		Intent i=getIntent();
		Bundle bundle=i.getExtras();
		// Without extras, image, desc, cond and dealid all stay null: the placeholder and empty
		// texts show.
		if(bundle!=null){
			image=bundle.getString("image");
			desc=bundle.getString("description");
			cond=bundle.getString("conditions");
			dealid=bundle.getString("dealid");

		}
		// Spaces are percent-encoded so Picasso receives a loadable URL, e.g. "a b.png" becomes
		// "a%20b.png"; other unsafe characters are left as they are.
		if(image!=null && image.contains(" ")){
			image=image.replace(" ","%20");
		}
		Picasso.with(this)
				.load(image)
				.placeholder(R.drawable.placeholder)
				.error(R.drawable.app_icon).tag(this).into(imgDetail);
		// Each text is a coloured label followed by the value in a second colour. Every span
		// covers only its own SpannableString, from 0 to that string's length, so appending keeps
		// the two colours apart.
		SpannableStringBuilder builderCondition = new SpannableStringBuilder();

		String pinkString = "Conditions: ";
		SpannableString redSpannable= new SpannableString(pinkString);
		redSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.actionbar_bg)), 0, redSpannable.length(), 0);
		builderCondition.append(redSpannable);
		// A null value becomes "", so the span range is 0 to 0 and only the label appears.
		String grayString = cond == null ? "" : cond;
		SpannableString whiteSpannable= new SpannableString(grayString);
		whiteSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.divider_color)), 0, grayString.length(), 0);
		builderCondition.append(whiteSpannable);
		txtConditions.setText(builderCondition, TextView.BufferType.SPANNABLE);

		SpannableStringBuilder builderDescription = new SpannableStringBuilder();

		String pinkStringD= "Description: ";
		SpannableString pinkSpannable= new SpannableString(pinkStringD);
		pinkSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.actionbar_bg)), 0, pinkSpannable.length(), 0);
		builderDescription.append(pinkSpannable);
		String grayStringD = desc == null ? "" : desc;
		SpannableString graySpannable= new SpannableString(grayStringD);
		graySpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.divider_color)), 0, graySpannable.length(), 0);
		builderDescription.append(graySpannable);
		txtDescription.setText(builderDescription, TextView.BufferType.SPANNABLE);
btnPlay.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
	// The login flag is read at tap time rather than in onCreate, so a user who logs in and
	// returns gets the game without the screen being recreated.
	boolean	isloggedin = SharedPreferenceUtil.getBooleanFromSP(SpinPlayActivity.this, "isloggedin", false);
		if (!isloggedin) {
		Intent loginIntent=new Intent(SpinPlayActivity.this,LoginActivity.class);
			loginIntent.putExtra("goactivity","play");
			 startActivity(loginIntent);
		}
		else{
			String userid = SharedPreferenceUtil.getStringFromSP(SpinPlayActivity.this, "profileid");
			// Values are concatenated without URL encoding, so a missing profile id or deal id
			// appears in the link as the text "null".
			String gameLink="http://promogames.example/m/qr/brandgamebyapp?cid="+userid+"&did="+dealid+"&mid="+getString(R.string.merchantid)+"&app=1";
			navigateToPage(gameLink,20);
		}

	}
});
	}

	/**
	 * Passes the link and selection type as extras and starts the web view in a new task; the play
	 * button always passes 20.
	 */
	private void navigateToPage(String link, int type) {
		Intent webViewIntent=new Intent(this,MyWebViewActivity.class);
		webViewIntent.putExtra("INTENT_WEBVIEW_LINK", link);
		webViewIntent.putExtra("INTENT_SELECTION_TYPE", type);
		webViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(webViewIntent);

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			// The up arrow is treated as a back press, which closes this screen.
			case android.R.id.home:
				super.onBackPressed();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
