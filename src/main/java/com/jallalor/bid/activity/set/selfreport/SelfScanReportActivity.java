/*
 * Shows a report in a WebView, built from the "selfreport" string extra. The extra is split on
 * "&". The first piece that starts with "uuid=" supplies a serial for a share-report URL with one
 * title; if no piece matches, the whole string is loaded as-is under another title.
 */
package com.jallalor.bid.activity.set.selfreport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.share.DateNow;

public class SelfScanReportActivity extends BaseActivity {

	private WebView wvDiagnosisReport;
	private String linkReport;
	@Override
	public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_diagnosis_report);
        initState();
        initView();

	}

	private void initView() {
		setBack(R.drawable.back_white);
		setBATitleColor(context.getResources().getColor(R.color.white_1));
		setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
		setTitleLeftListener();
		wvDiagnosisReport = (WebView) findViewById(R.id.wvDiagnosisReport);
		// getExtras() must not be null here. An intent with no extras throws NullPointerException.
		linkReport  = (String) getIntent().getExtras().get("selfreport");
		if (!TextUtils.isEmpty(linkReport)){
			String[] share=linkReport.split("&");
			if (share.length!=0) {
				for (int i=0;i<share.length;i++){
					if (share[i] != null && share[i].startsWith("uuid=")){
						setBAMainTitle(getString(R.string.detail_bidding_info_report));
						// substring(5) drops the "uuid=" prefix. Example: "a=1&uuid=ab12" yields
						// sn "ab12".
						String sn=share[i].substring(5);
						DateNow.setWebStyle(wvDiagnosisReport,"http://share.report-host.example/report/h5?sn="+sn,context);
						break;
					}else{
						// The fallback runs only at the last piece, once every piece has failed
						// the "uuid=" check. Example: "x=1&y=2" loads the whole string.
						if (i==(share.length-1)){
							setBAMainTitle(getString(R.string.title_self_diagnosis_other));
							DateNow.setWebStyle(wvDiagnosisReport,linkReport,context);
						}
					}

				}
			}

		}

	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {

	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.linearBack:
				onBackPressed();
				break;
		}

	}


}
