/*
 * Builds the "about app" screen: xUtils inflates the layout and fills the annotated views in
 * initView(inflater, container), and onViewCreated then looks up the other views, wires up clicks
 * and shows the installed version name. Every tappable row and link goes to the one onClick, which
 * switches on the view id. Depending on the id it opens another activity, fills the phone dialer
 * with the number shown in a label, opens a web page for the user agreement or privacy policy, or
 * closes the host activity.
 */
package com.jallalor.bid.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallalor.bid.activity.NordaVoActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_aboutapp)
public class AboutAppFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * These are looked up by id in initView(View) rather than injected, so they stay null until
	 * onViewCreated has run.
	 */
	private LinearLayout linear_about_officalurl,linear_about_buydevice,linear_about_servicephone;
	private TextView textView_about_version;
	private TextView textView_about_buy;
	private TextView textView_about_service;
	private TextView textView_about_officalwebreal;
	/**
	 * Filled by the xUtils injection in initView(LayoutInflater, ViewGroup) before onViewCreated
	 * uses it, as are the other annotated views below.
	 */
	@ViewInject(R.id.tvUserAgreementAbout)
	private TextView tvUserAgreementAbout;
	@ViewInject(R.id.tvPrivacyPolicyAbout)
	private TextView tvPrivacyPolicyAbout;
	@ViewInject(R.id.ivBack)
	private ImageView ivBack;
	@ViewInject(R.id.linearBack)
	private LinearLayout linearBack;
	@ViewInject(R.id.tvMainTitle)
	private TextView tvMainTitle;

	private ImageView imageView_set_app_back;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Must run after injection, because it sets listeners on the injected views. This fragment is
	 * the click listener for every view wired here, so onClick needs a case for each of their ids.
	 */
	public void initView(View view){
		linear_about_officalurl = view.findViewById(R.id.linear_about_officalurl);
		linear_about_buydevice = view.findViewById(R.id.linear_about_buydevice);
		linear_about_servicephone = view.findViewById(R.id.linear_about_servicephone);
		textView_about_version = view.findViewById(R.id.textView_about_version);
		textView_about_buy = view.findViewById(R.id.textView_about_buy);
		textView_about_service = view.findViewById(R.id.textView_about_service);
		textView_about_officalwebreal = view.findViewById(R.id.textView_about_officalwebreal);
		linear_about_officalurl.setOnClickListener(this);
		linear_about_buydevice.setOnClickListener(this);
		linear_about_servicephone.setOnClickListener(this);
		//增加下划线
		textView_about_buy.getPaint().setFlags(textView_about_buy.getPaint().getFlags() | Paint. UNDERLINE_TEXT_FLAG);
		// OR-ing UNDERLINE_TEXT_FLAG into the current flags keeps any paint flags already set
		// instead of replacing them.
		textView_about_service.getPaint().setFlags(textView_about_service.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textView_about_officalwebreal.getPaint().setFlags(textView_about_officalwebreal.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		linearBack.setOnClickListener(this);
		tvUserAgreementAbout.setOnClickListener(this);
		tvPrivacyPolicyAbout.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setImageResource(R.drawable.back_new);
		tvMainTitle.setText(getString(R.string.about_app));
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}



	@Override
	public void initData(Bundle now) {
		
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		try {
			// isAdded guards the getActivity() calls below, which would return null for a detached
			// fragment and throw on the package lookup.
			if (isAdded()){
				PackageInfo packageInfo = this.getActivity().getPackageManager()
						.getPackageInfo(this.getActivity().getPackageName(), 0);
				// The app looks up its own package name, so the catch below should not normally
				// run; if it does, the label keeps its layout text.
				textView_about_version.setText(packageInfo.versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		// Inflates the layout named by @ContentView and injects every @ViewInject field from it.
		// The returned root is the view later passed to onViewCreated.
		return x.view().inject(this, inflater, container);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.linear_about_officalurl:
				Intent intent1 = new Intent(getActivity(), NordaVoActivity.class);
				startActivity(intent1);
				break;
			case R.id.linear_about_buydevice:
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				// ACTION_DIAL only opens the dialer with the number filled in and does not place
				// the call. The number is the label's current text, so a label reading 12345
				// becomes the URI tel:12345.
				intent.setData(Uri.parse("tel:" + textView_about_buy.getText().toString()));
				startActivity(intent);
				break;
			case R.id.linear_about_servicephone:
				Intent intent2 = new Intent();
				intent2.setAction(Intent.ACTION_DIAL);
				intent2.setData(Uri.parse("tel:" + textView_about_service.getText().toString()));
				startActivity(intent2);
				break;
			case R.id.linearBack:
				getActivity().finish();
				break;
			case R.id.tvUserAgreementAbout:
				// Passes the inherited activity, a title and a fixed page address to the shared
				// web view screen; the privacy policy case below works the same way.
				BaseWebViewActivity.launch(activity,"用户协议","http://app.example/policy/user_agreement.html");
				break;
			case R.id.tvPrivacyPolicyAbout:
				BaseWebViewActivity.launch(activity,"隐私政策","http://app.example/policy/privacy_policy.html");
				break;
		}
	}
}
